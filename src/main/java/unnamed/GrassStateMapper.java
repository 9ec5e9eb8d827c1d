/*
 * Builds a key whose first part is the state's VARIANT name followed by a fixed table string. Its
 * second part is one of two table strings, chosen by ENABLED.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class GrassStateMapper extends AbstractStateMapper {

	final StateModelRegistry owner;

	@Override
	protected VariantKey getVariantKey(BlockState2 state) {
		Map map = Maps.newLinkedHashMap(state.getProperties());
		String variantName = DirectionalVariantBlock.VARIANT.getName((PistonVariant) map.remove(DirectionalVariantBlock.VARIANT));
		map.remove(DirectionalVariantBlock.ENABLED);
		// ENABLED is read from the state itself, because it was removed from the copied map; no
		// other property affects the key.
		String suffix = state.getValue(DirectionalVariantBlock.ENABLED).booleanValue()
				? StringTable.strings[~0x3E42 & 0x1199]
				: StringTableQ.strings[0x1ABE & 0x2FE];
		return new VariantKey(variantName + ShaderStringTable.strings[0xF82 & ~0xC6D], suffix);
	}

	GrassStateMapper(StateModelRegistry registry) {
		super();
		owner = registry;
	}
}
