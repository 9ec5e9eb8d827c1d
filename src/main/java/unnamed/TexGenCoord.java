package unnamed;

/**
 * The four texture coordinates whose generation GlStateCache tracks.
 */
public enum TexGenCoord {
    S,
    T,
    R,
    Q;

    public static final TexGenCoord coordS = S;
    public static final TexGenCoord coordT = T;
    public static final TexGenCoord coordR = R;
    public static final TexGenCoord coordQ = Q;
}
