package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Maps block states to model variants through per-block mappers; lookups find nothing until
 * rebuildModels runs
 */
public class StateModelRegistry {

	/**
	 * Identity keys: a state finds its model only if it is the same instance the mappers produced,
	 * not merely an equal one
	 */
	private final Map<BlockState2, ModelVariant> modelsByState = Maps.newIdentityHashMap();
	private final VariantRegistry modelFactory;
	private final MapperRegistry mapperRegistry = new MapperRegistry();

	/**
	 * States with no entry get the factory's default variant
	 */
	public ModelVariant getModel(BlockState2 state) {
		ModelVariant m = modelsByState.get(state);
		if (m == null)
			m = modelFactory.getDefaultVariant();
		return m;
	}

	public VariantRegistry getModelFactory() {
		return modelFactory;
	}

	/**
	 * mapperRegistry is set by its field initializer before this body runs, so registerMappers can
	 * use it; the mappers receive this registry before construction finishes
	 */
	public StateModelRegistry(VariantRegistry factory) {
		modelFactory = factory;
		registerMappers();
	}

	/**
	 * Takes effect only on the next rebuildModels, since models are resolved there
	 */
	public void addIgnoredProperties(Block... blocks) {
		mapperRegistry.addIgnoredProperties(blocks);
	}

	/**
	 * For the listed blocks, a state left on the default variant returns a fixed named sprite
	 * instead of the default's transforms. Every block tested here is also in the
	 * ignored-properties list of registerMappers
	 */
	public AtlasSprite getDefaultedModel(BlockState2 state) {
		Block block = state.getBlock();
		ModelVariant m = getModel(state);
		// Compared by reference, so only the default instance itself triggers the fallback
		if (m == null || m == modelFactory.getDefaultVariant()) {
			if (block == Registries.BLOCK_14 || block == Registries.BLOCK_10 || block == Registries.BLOCK_7 || block == Registries.BLOCK_9
					|| block == Registries.BLOCK_16 || block == Registries.BLOCK_15)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0xB7A & ~0x4C05]);
			if (block == Registries.BLOCK_8)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0x4B7F & 0x237B]);
			if (block == Registries.BLOCK_4 || block == Registries.BLOCK_5)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0x737E & 0x37C]);
			if (block == Registries.BLOCK_2 || block == Registries.BLOCK_3)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[~0x7C80 & 0x277D]);
			if (block == Registries.BLOCK_11)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0x237E & ~0x3C01]);
			if (block == Registries.BLOCK_13)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0x2B7F & 0x577F]);
		}
		if (m == null)
			m = modelFactory.getDefaultVariant();
		return m.getTransforms();
	}

	public MapperRegistry getMapperRegistry() {
		return mapperRegistry;
	}

	/**
	 * Replaces every entry; states no mapper covers afterwards fall back to the default. Call
	 * again after adding mappers or ignored properties
	 */
	public void rebuildModels() {
		modelsByState.clear();
		// Raw types: a key that is not a BlockState2 or a value that is not a VariantKey throws
		// ClassCastException here
		for (Map.Entry entry : mapperRegistry.getMappers().entrySet())
			modelsByState.put((BlockState2) entry.getKey(),
					modelFactory.getVariant(((VariantKey) entry.getValue())));
	}

	/**
	 * Runs once from the constructor; more mappers can be added later through registerMapper
	 */
	private void registerMappers() {
		addIgnoredProperties(Registries.BLOCK_1, Registries.BLOCK_2, Registries.BLOCK_3, Registries.BLOCK_4, Registries.BLOCK_5, Registries.BLOCK_6, Registries.BLOCK_7,
				Registries.BLOCK_8, Registries.BLOCK_9, Registries.BLOCK_10, Registries.BLOCK_11, Registries.BLOCK_12, Registries.BLOCK_13, Registries.BLOCK_14, Registries.BLOCK_15,
				Registries.BLOCK_16);
		// Builder mappers name one variant property, optionally with a suffix, and list properties
		// to ignore
		registerMapper(Registries.BLOCK_17, new PropertyStateMapperBuilder().setProperty(VariantBlock2.VARIANT).build());
		registerMapper(Registries.BLOCK_18, new PropertyStateMapperBuilder().setProperty(PlantBlock.VARIANT).build());
		// Both leaf mappers ignore the same two LeavesBlock properties
		registerMapper(Registries.BLOCK_19, new PropertyStateMapperBuilder().setProperty(FlowerBlock.VARIANT)
				.setSuffix(ShaderStringTable.strings[~0x3C3B & 0x2B82])
				.ignore(LeavesBlock.needsDecayCheck, LeavesBlock.decayable)
				.build());
		registerMapper(Registries.BLOCK_20, new PropertyStateMapperBuilder().setProperty(LeavesBlock3.VARIANT)
				.setSuffix(ShaderStringTable.strings[0x4393 & 0x2FC4])
				.ignore(LeavesBlock.needsDecayCheck, LeavesBlock.decayable)
				.build());
		registerMapper(Registries.BLOCK_21, new PropertyStateMapperBuilder().ignore(BlockSugarCane.AGE).build());
		registerMapper(Registries.BLOCK_22, new PropertyStateMapperBuilder().ignore(SugarCane.age).build());
		registerMapper(Registries.BLOCK_23, new PropertyStateMapperBuilder().ignore(Jukebox.hasRecord).build());
		registerMapper(Registries.BLOCK_24, new PropertyStateMapperBuilder().ignore(InventoryBlock.powered).build());
		registerMapper(Registries.BLOCK_25, new PropertyStateMapperBuilder().setProperty(ConnectedPaneBlock.SHAPE)
				.setSuffix(ShaderStringTable.strings[0x389 & 0x2395]).build());
		registerMapper(Registries.BLOCK_26, new PropertyStateMapperBuilder().setProperty(BlockPressurePlate.STAGE).ignore(BlockPressurePlate.FACING).build());
		// BLOCK_27 to BLOCK_32 share one rule, each with its own built mapper instance
		registerMapper(Registries.BLOCK_27, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Registries.BLOCK_28, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Registries.BLOCK_29, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Registries.BLOCK_30, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Registries.BLOCK_31, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Registries.BLOCK_32, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Registries.BLOCK_33, new PropertyStateMapperBuilder().ignore(SwitchBlock.ACTIVE, SwitchBlock.POWERED).build());
		registerMapper(Registries.BLOCK_34, new PropertyStateMapperBuilder().setProperty(BlockMultiVariant.variant)
				.setSuffix(ShaderStringTable.strings[~0x7465 & 0x782]).build());
		registerMapper(Registries.BLOCK_35, new PropertyStateMapperBuilder().setProperty(BlockMultiVariant.variant)
				.setSuffix(ShaderStringTable.strings[~0x745C & 0x578F]).build());
		registerMapper(Registries.BLOCK_36, new PropertyStateMapperBuilder().ignore(PressurePlate.POWERED).build());
		registerMapper(Registries.BLOCK_37, new PropertyStateMapperBuilder().ignore(FireBlock2.age).build());
		registerMapper(Registries.BLOCK_38, new PropertyStateMapperBuilder().ignore(RedstoneWire2.power).build());
		// BLOCK_39 to BLOCK_45 likewise share one rule, each with its own instance
		registerMapper(Registries.BLOCK_39, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Registries.BLOCK_40, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Registries.BLOCK_41, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Registries.BLOCK_42, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Registries.BLOCK_43, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Registries.BLOCK_44, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Registries.BLOCK_45, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Registries.BLOCK_46, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[~0x5869 & 0x38C]).build());
		registerMapper(Registries.BLOCK_47, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[0x78D & 0x43C5]).build());
		registerMapper(Registries.BLOCK_48, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[0x2B86 & ~0x2C39]).build());
		registerMapper(Registries.BLOCK_49, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[~0x3470 & 0x1787]).build());
		registerMapper(Registries.BLOCK_50, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[~0x7C51 & 0x1B88]).build());
		registerMapper(Registries.BLOCK_51, new PropertyStateMapperBuilder().setProperty(PillarBlock.variant).build());
		registerMapper(Registries.BLOCK_52, new PropertyStateMapperBuilder().setProperty(BlockSnow2.layers).build());
		registerMapper(Registries.BLOCK_53, new PropertyStateMapperBuilder().setProperty(PlantBlock3.VARIANT).build());
		registerMapper(Registries.BLOCK_54, new PropertyStateMapperBuilder().ignore(DoorBlock.POWERED).build());
		// Uses the block's own default state as read when this registry is constructed
		registerMapper(Registries.BLOCK_55, new PropertyStateMapperBuilder().setDefaultState(Registries.BLOCK_55.getDefaultState()).build());
		registerMapper(Registries.BLOCK_56, new PropertyStateMapperBuilder().setDefaultState(Registries.BLOCK_56.getDefaultState()).build());
		registerMapper(Registries.BLOCK_57, new PropertyStateMapperBuilder().setProperty(DirectionalVariantBlock.VARIANT)
				.setSuffix(ShaderStringTable.strings[~0x707C & 0x387]).build());
		registerMapper(Registries.BLOCK_58, new PropertyStateMapperBuilder().setProperty(ExtendedVariantBlock.VARIANT)
				.setSuffix(ShaderStringTable.strings[0x783 & ~0x1C5C]).build());
		registerMapper(Registries.BLOCK_59, new PropertyStateMapperBuilder().setProperty(PlantBlock2.variant)
				.setSuffix(ShaderStringTable.strings[~0x6856 & 0x23CD]).build());
		registerMapper(Registries.BLOCK_60, new PropertyStateMapperBuilder().setProperty(TripleVariantBlock.VARIANT).build());
		registerMapper(Registries.BLOCK_61, new PropertyStateMapperBuilder().ignore(BlockComparator.POWERED).build());
		registerMapper(Registries.BLOCK_62, new PropertyStateMapperBuilder().ignore(BlockRepeater.POWERED).build());
		registerMapper(Registries.BLOCK_63, new PropertyStateMapperBuilder().setProperty(BlockPressurePlate.STAGE)
				.setSuffix(ShaderStringTable.strings[0x13AF & 0x7CA]).build());
		registerMapper(Registries.BLOCK_64, new PropertyStateMapperBuilder().setProperty(LogBlock.VARIANT2)
				.setSuffix(ShaderStringTable.strings[~0x7C71 & 0x438A]).build());
		registerMapper(Registries.BLOCK_65, new PropertyStateMapperBuilder().setProperty(BlockMultiVariant.variant)
				.setSuffix(ShaderStringTable.strings[0x138B & 0xFAB]).build());
		registerMapper(Registries.BLOCK_66, new PropertyStateMapperBuilder().setProperty(SaplingBlock.treeType)
				.setSuffix(ShaderStringTable.strings[~0x5833 & 0x139D]).build());
		registerMapper(Registries.BLOCK_67, new PropertyStateMapperBuilder().setProperty(VariantBlock3.variant).build());
		registerMapper(Registries.BLOCK_68, new PropertyStateMapperBuilder().ignore(GateBlock.OPEN).build());
		registerMapper(Registries.BLOCK_69, new PropertyStateMapperBuilder().ignore(FlowerPotBlock.dataValue).build());
		// Mappers with custom key rules; each keeps a reference to this registry
		registerMapper(Registries.BLOCK_70, new FacingStateMapper(this));
		registerMapper(Registries.BLOCK_71, new DefaultStateMapper(this));
		registerMapper(Registries.BLOCK_72, new LinkedStateMapper(this));
		registerMapper(Registries.BLOCK_73, new ConnectedStateMapper(this));
		registerMapper(Registries.BLOCK_74, new SnowyStateMapper(this));
		registerMapper(Registries.BLOCK_75, new GrassStateMapper(this));
		registerMapper(Registries.BLOCK_76, new SimpleStateMapper(this));
	}

	/**
	 * Registrations made after construction take effect only on the next rebuildModels
	 */
	public void registerMapper(Block block, StateMapper mapper) {
		mapperRegistry.registerMapper(block, mapper);
	}
}
