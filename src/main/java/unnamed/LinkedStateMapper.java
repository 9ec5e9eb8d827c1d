/*
 * Builds the model key from the block's registry name and its remaining properties in their
 * original order. STAGE is dropped whenever fruitDirection is not UP.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class LinkedStateMapper extends AbstractStateMapper {

	final StateModelRegistry owner;

	LinkedStateMapper(StateModelRegistry registry) {
		super();
		owner = registry;
	}

	@Override
	protected VariantKey getVariantKey(BlockState2 state) {
		Map map = Maps.newLinkedHashMap(state.getProperties());
		if (state.getValue(StemBlock2.fruitDirection) != Direction.UP)
			map.remove(StemBlock2.STAGE);
		return new VariantKey(Block.registry.getNameForObject(state.getBlock()), buildPropertyString(map));
	}
}
