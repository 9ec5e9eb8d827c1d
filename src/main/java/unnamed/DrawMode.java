package unnamed;

/**
 * How a block is drawn, as Block.getDrawMode returns it, and the chunk pass (render layer) that
 * Block.getBlockLayer takes from it: TRANSLUCENT for a see-through model and for the liquid on
 * water material (CARPET), the rest for alpha-tested models (CROSS two crossed planes, CROP
 * the other liquid). MODEL, the plain block's mode, is CUTOUT too: RenderChunk.resolvePass moves
 * CUTOUT to SOLID on the fast path for every block but redstone wire and sugar cane, and SOLID to
 * CUTOUT otherwise, so a plain block ends in the same pass either way.
 */
public enum DrawMode
{
    MODEL(EnumBlockRenderType.CUTOUT),
    TRANSLUCENT(EnumBlockRenderType.TRANSLUCENT),
    CROSS(EnumBlockRenderType.CUTOUT),
    CROP(EnumBlockRenderType.CUTOUT),
    CARPET(EnumBlockRenderType.TRANSLUCENT);

    private final EnumBlockRenderType layer;

    DrawMode(EnumBlockRenderType layer)
    {
        this.layer = layer;
    }

    public EnumBlockRenderType getLayer()
    {
        return this.layer;
    }
}
