package unnamed;

class FacingStateMapper extends AbstractStateMapper {

	final StateModelRegistry owner;

	FacingStateMapper(StateModelRegistry registry) {
		super();
		owner = registry;
	}

	/**
	 * The key depends only on the RedstoneVariant; VARIANT_C to VARIANT_E take their second part
	 * from StringTable2, all others from StringTableQ. If getValue returned null the switch would
	 * throw NullPointerException
	 */
	@Override
	protected VariantKey getVariantKey(BlockState2 state) {
		RedstoneVariant variant = state.getValue(MultiVariantBlock.variantProperty);
		switch (variant) {
			case VARIANT_B:
				return new VariantKey(StringTableQ.strings[0x2339 & ~0x6CC2], StringTableQ.strings[0x12BE & 0x7BE]);
			case VARIANT_C:
				return new VariantKey(StringTableQ.strings[~0x3845 & 0x37F],
						StringTable2.strings[~0x7F94 & 0x86F]);
			case VARIANT_D:
				return new VariantKey(StringTableQ.strings[0x37A & 0xB3A],
						StringTable2.strings[0x106C & ~0x7B13]);
			case VARIANT_E:
				return new VariantKey(StringTableQ.strings[~0x3CC1 & 0x37A],
						StringTable2.strings[~0x3F90 & 0xBED]);
			default:
				return new VariantKey(StringTableQ.strings[0x2778 & 0xB39], StringTableQ.strings[0xABE & ~0x2801]);
		}
	}
}
