/*
 * Builds a key from the ExtendedVariantBlock VARIANT name plus a fixed table string. The second
 * part is one of two table strings, picked by ExtendedVariantBlock.ENABLED; no other property
 * affects the key.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class SimpleStateMapper extends AbstractStateMapper {

	final StateModelRegistry owner;

	@Override
	protected VariantKey getVariantKey(BlockState2 state) {
		Map map = Maps.newLinkedHashMap(state.getProperties());
		String variantName = ExtendedVariantBlock.VARIANT.getName((DirectionVariant) map.remove(ExtendedVariantBlock.VARIANT));
		map.remove(DirectionalVariantBlock.ENABLED);
		String suffix = state.getValue(ExtendedVariantBlock.ENABLED).booleanValue()
				? StringTable.strings[0x11D9 & 0x4D99]
				: StringTableQ.strings[0x2BE & 0x17BE];
		return new VariantKey(variantName + ShaderStringTable.strings[0x7C3 & 0x43A2], suffix);
	}

	SimpleStateMapper(StateModelRegistry registry) {
		super();
		owner = registry;
	}
}
