package unnamed;

/**
 * Crop whose seed drop and mature drop are both wheat.
 */
public class BlockSlabVariant extends CropBlock {

    @Override
    protected Item getSeedDrop() {
        return Items.WHEAT;
    }

    @Override
    protected Item getMatureDrop() {
        return Items.WHEAT;
    }
}
