/*
 * Maps every state of its block to one fixed key taken from string tables, whatever its properties
 * are.
 */
package unnamed;

class DefaultStateMapper extends AbstractStateMapper {

	final StateModelRegistry owner;

	@Override
	protected VariantKey getVariantKey(BlockState2 state) {
		return new VariantKey(StringTableQ.strings[0x53FC & ~0x7507], StringTableQ.strings[~0x5D40 & 0xABE]);
	}

	DefaultStateMapper(StateModelRegistry registry) {
		super();
		owner = registry;
	}
}
