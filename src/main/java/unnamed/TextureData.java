package unnamed;

/**
 * The three GL textures that stand for one texture when shaders read normal and specular maps: the
 * base texture and its normal and specular companions.
 */
public class TextureData {
    public final int base;
    public final int norm;
    public final int spec;

    public TextureData(int base, int norm, int spec) {
        this.base = base;
        this.norm = norm;
        this.spec = spec;
    }
}
