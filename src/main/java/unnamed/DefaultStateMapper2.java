/*
 * Keys each state by its block's registry key plus the property string of all of its properties.
 */
package unnamed;

public class DefaultStateMapper2 extends AbstractStateMapper {
    @Override
    protected VariantKey getVariantKey(final BlockState2 state) {
        return new VariantKey(Block.registry.getKey(state.getBlock()), this.propertiesToString(state.getProperties()));
    }
}
