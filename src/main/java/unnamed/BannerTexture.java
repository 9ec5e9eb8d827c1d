package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A banner's cloth, composed once from the resource packs: the base image, then each pattern image
 * in order, used as a mask (its red channel times its alpha) and tinted with the dye colour at the
 * same index, blended over what is already there.
 */
public class BannerTexture extends DynamicTexture2 {
    private final List<String> patternTextures;
    private final List<DyeColor> colors;

    public BannerTexture(ResourceLocation baseTexture, List<String> patternTextures, List<DyeColor> colors) {
        super(baseTexture);
        this.patternTextures = patternTextures;
        this.colors = colors;
    }

    @Override
    public void loadTexture(ResourcePack resourcePack) throws IOException {
        this.deleteTexture();
        BufferedImage base = readImage(resourcePack, this.textureLocation);
        BufferedImage result = new BufferedImage(base.getWidth(), base.getHeight(), BufferedImage.TYPE_INT_ARGB);
        result.getGraphics().drawImage(base, 0, 0, null);

        for (int i = 0; i < this.patternTextures.size() && i < this.colors.size(); ++i) {
            BufferedImage mask = readImage(resourcePack, new ResourceLocation(this.patternTextures.get(i)));
            int tint = this.colors.get(i).getMapColor().rgb;
            int width = Math.min(mask.getWidth(), result.getWidth());
            int height = Math.min(mask.getHeight(), result.getHeight());

            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    int maskPixel = mask.getRGB(x, y);
                    // Coverage 0..255 from the mask's grey level and alpha.
                    int cover = (maskPixel >> 16 & 255) * (maskPixel >>> 24) / 255;

                    if (cover > 0) {
                        int under = result.getRGB(x, y);
                        int red = blend(under >> 16 & 255, tint >> 16 & 255, cover);
                        int green = blend(under >> 8 & 255, tint >> 8 & 255, cover);
                        int blue = blend(under & 255, tint & 255, cover);
                        result.setRGB(x, y, under & 0xFF000000 | red << 16 | green << 8 | blue);
                    }
                }
            }
        }

        TextureHelper.uploadImage(this.getGlTextureId(), result);
    }

    private static int blend(int under, int over, int cover) {
        return (under * (255 - cover) + over * cover) / 255;
    }

    private static BufferedImage readImage(ResourcePack resourcePack, ResourceLocation location) throws IOException {
        InputStream stream = resourcePack.getResource(location).getInputStream();

        try {
            return TextureHelper.readImage(stream);
        } finally {
            stream.close();
        }
    }
}
