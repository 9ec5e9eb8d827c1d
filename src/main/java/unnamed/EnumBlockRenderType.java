package unnamed;

/**
 * The block render passes, in drawing order; each chunk keeps one vertex buffer per pass.
 */
public enum EnumBlockRenderType {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT;

    /** The passes under the names the blocks' getBlockRenderType overrides return them by. */
    public static final EnumBlockRenderType MODEL = CUTOUT;
    public static final EnumBlockRenderType SPECIAL = CUTOUT_MIPPED;
    public static final EnumBlockRenderType WALL_CONNECT = CUTOUT;
}
