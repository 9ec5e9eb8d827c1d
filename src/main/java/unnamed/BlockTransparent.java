package unnamed;

/**
 * Always reports the PRIMARY plant variant, whatever the state.
 */
public class BlockTransparent extends VariantPlantBlock {
    @Override
    public PlantVariant getVariantType() {
        return PlantVariant.PRIMARY;
    }
}
