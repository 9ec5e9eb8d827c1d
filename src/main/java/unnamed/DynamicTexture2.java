package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * A texture read from one image in the resource packs and uploaded under its own GL id.
 */
public class DynamicTexture2 extends FilteredTexture {
    protected final ResourceLocation textureLocation;

    public DynamicTexture2(ResourceLocation textureLocation) {
        this.textureLocation = textureLocation;
    }

    /**
     * Frees any earlier upload first, so a reload replaces the texture.
     */
    @Override
    public void loadTexture(ResourcePack resourcePack) throws IOException {
        this.deleteTexture();
        InputStream stream = null;
        try {
            stream = resourcePack.getResource(this.textureLocation).getInputStream();
            BufferedImage image = TextureHelper.readImage(stream);
            TextureHelper.uploadImage(this.getGlTextureId(), image);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public void release() {
        this.deleteTexture();
    }
}
