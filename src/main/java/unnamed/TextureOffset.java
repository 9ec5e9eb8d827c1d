package unnamed;

/**
 * A texture offset a model stores under a box name, read back by ModelRenderer.addNamedBox.
 */
public class TextureOffset {
    public final int textureOffsetX;
    public final int textureOffsetY;

    public TextureOffset(int textureOffsetX, int textureOffsetY) {
        this.textureOffsetX = textureOffsetX;
        this.textureOffsetY = textureOffsetY;
    }
}
