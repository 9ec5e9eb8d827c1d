package unnamed;

/**
 * The three GL textures that stand for one texture when shaders read normal and specular maps: the
 * baseTexture texture and its normal and specular companions.
 */
public class TextureData {
    public final int baseTexture;
    public final int normalTexture;
    public final int specularTexture;

    public TextureData(int baseTexture, int normalTexture, int specularTexture) {
        this.baseTexture = baseTexture;
        this.normalTexture = normalTexture;
        this.specularTexture = specularTexture;
    }
}
