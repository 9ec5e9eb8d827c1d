/*
 * Builds a key from the COLOR value's name and the remaining properties. colorProperty is removed
 * unless COLOR is DEFAULT, so only DEFAULT-colored states differ by colorProperty.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class SnowyStateMapper extends AbstractStateMapper {

	final StateModelRegistry owner;

	SnowyStateMapper(StateModelRegistry registry) {
		super();
		owner = registry;
	}

	@Override
	protected VariantKey getVariantKey(BlockState2 state) {
		Map map = Maps.newLinkedHashMap(state.getProperties());
		String colorName = PaintedBlock.COLOR.getName((PaintColor) map.remove(PaintedBlock.COLOR));
		if (PaintColor.DEFAULT != state.getValue(PaintedBlock.COLOR))
			map.remove(PaintedBlock.colorProperty);
		return new VariantKey(colorName, buildPropertyString(map));
	}
}
