package unnamed;

/**
 * Crop whose seed drop and mature drop are both wheat.
 */
public class BlockSlabVariant extends CropBlock {

    @Override
    protected Item getSeedDrop() {
        return Items.wheat;
    }

    @Override
    protected Item getMatureDrop() {
        return Items.wheat;
    }
}
