package unnamed;

/**
 * The two flower blocks a FlowerType belongs to: TILE_ENTITY is the yellow block, RED the red one.
 */
public enum RenderType
{
    TILE_ENTITY,
    RED;

    /** The two flower item name functions' names for the yellow and the red block. */
    public static final RenderType ENCHANTMENT = TILE_ENTITY;
    public static final RenderType POTION = RED;

    /**
     * The flower block holding this type's flowers.
     */
    public VariantPlantBlock getBlock()
    {
        return this == RED ? Blocks.blockQT : Blocks.blockSd;
    }

    /** getBlock, under the name the grass block's bonemeal growth calls it by. */
    public VariantPlantBlock getPlantBlock()
    {
        return this.getBlock();
    }
}
