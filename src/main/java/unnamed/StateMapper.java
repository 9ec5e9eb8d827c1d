/*
 * Contract that turns a block into a map from block states to VariantKeys, which StateMapRegistry
 * merges across blocks.
 */
package unnamed;

import java.util.Map;

public interface StateMapper {
    Map<BlockState2, VariantKey> mapStates(final Block block);
}
