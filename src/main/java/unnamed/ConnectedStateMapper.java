/*
 * Builds the model key from the block's registry name and all its properties, in their original
 * order. STAGE is left out unless fruitDirection is UP.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class ConnectedStateMapper extends AbstractStateMapper {

	final StateModelRegistry owner;

	ConnectedStateMapper(StateModelRegistry registry) {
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
