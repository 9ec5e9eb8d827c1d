package unnamed;

/**
 * The two flower blocks a FlowerType belongs to: TILE_ENTITY is the yellow block, RED the red one.
 */
public enum RenderType
{
    TILE_ENTITY,
    RED;

    /**
     * The flower block holding this type's flowers.
     */
    public VariantPlantBlock getBlock()
    {
        return this == RED ? Blocks.blockQT : Blocks.blockSd;
    }
}
