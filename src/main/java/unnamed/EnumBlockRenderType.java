package unnamed;

/**
 * The block render passes, in drawing order; each chunk keeps one vertex buffer per pass.
 */
public enum EnumBlockRenderType {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT
}
