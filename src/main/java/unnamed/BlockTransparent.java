package unnamed;

/**
 * The red flower block: its flowers are those of type RED, whatever the state.
 */
public class BlockTransparent extends VariantPlantBlock {
    @Override
    public RenderType getVariantType() {
        return RenderType.RED;
    }
}
