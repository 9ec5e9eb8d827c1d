package unnamed;

/**
 * Crop whose seed drop and mature drop are both carrots.
 */
public class BlockSlabVariant extends CropBlock {

    @Override
    protected Item getSeedDrop() {
        return Items.carrot;
    }

    @Override
    protected Item getMatureDrop() {
        return Items.carrot;
    }
}
