package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * A texture built by drawing several images from the resource packs over each other, in the order
 * given, and uploading the result under one GL id. Null entries are skipped; the first image sets
 * the size.
 */
public class LayeredTexture extends FilteredTexture {
    public final String[] layers;

    public LayeredTexture(String... layers) {
        this.layers = layers;
    }

    @Override
    public void loadTexture(ResourcePack resourcePack) throws IOException {
        this.deleteTexture();
        BufferedImage combined = null;

        for (String layer : this.layers) {
            if (layer == null) {
                continue;
            }

            InputStream stream = resourcePack.getResource(new ResourceLocation(layer)).getInputStream();

            try {
                BufferedImage image = TextureHelper.readImage(stream);

                if (combined == null) {
                    combined = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
                }

                Graphics graphics = combined.getGraphics();
                graphics.drawImage(image, 0, 0, null);
                graphics.dispose();
            } finally {
                stream.close();
            }
        }

        if (combined != null) {
            TextureHelper.uploadImage(this.getGlTextureId(), combined);
        }
    }
}
