package unnamed;

import java.awt.image.BufferedImage;
import java.util.Arrays;

/**
 * Binds and fills the normal and specular textures that go with a texture while shaders are on:
 * the base texture on unit 0, its normal map on unit 2 and its specular map on unit 3.
 */
public class ShaderTextureLoader {
    /**
     * The resource pack the atlas is being loaded from, set before its sprites load.
     */
    public static ResourcePack resourceContext;
    /**
     * The companion textures of the atlas whose animations are being updated; null outside that.
     */
    public static TextureData shaderTextures;

    /**
     * The shader options screen's call after one of its options changed: the pack is built again,
     * with its textures, from the values now held.
     */
    public static void applyShaders() {
        FormatText.applyOptions();
    }

    public static void bindTexture(TextureManager textureManager, ResourceLocation location) {
        textureManager.ensureUploaded(location);
    }

    /**
     * The unit that was active is active again on return, with the base texture bound (the
     * lightmap goes to unit 1).
     */
    public static void bindTexture(CacheEntry texture) {
        TextureData data = texture.getTextureData();
        int unit = GlStateCache.getActiveTextureUnit();
        GlStateCache.setActiveTexture(GlCompat.texture0Unit + 2);
        GlStateCache.bindTextureId(data.normalTexture);
        GlStateCache.setActiveTexture(GlCompat.texture0Unit + 3);
        GlStateCache.bindTextureId(data.specularTexture);
        GlStateCache.setActiveTexture(unit);
        GlStateCache.bindTextureId(data.baseTexture);
    }

    /**
     * Uploads a sprite's mipmap levels into the bound texture. While an atlas publishes its
     * companions, levels that also carry the normal and specular planes (three planes of
     * width * height pixels each) go into those textures at the same place.
     */
    public static void uploadMipmaps(int[][] data, int width, int height, int x, int y, boolean linear, boolean clamp) {
        TextureHelper.uploadMipmaps(data, width, height, x, y, linear, clamp);
        TextureData companions = shaderTextures;
        if (companions != null && data.length > 0 && data[0].length >= 3 * width * height) {
            int bound = GlStateCache.getBoundTexture();
            GlStateCache.bindTextureId(companions.normalTexture);
            TextureHelper.uploadMipmaps(plane(data, width, height, 1), width, height, x, y, linear, clamp);
            GlStateCache.bindTextureId(companions.specularTexture);
            TextureHelper.uploadMipmaps(plane(data, width, height, 2), width, height, x, y, linear, clamp);
            GlStateCache.bindTextureId(bound);
        }
    }

    private static int[][] plane(int[][] data, int width, int height, int index) {
        int[][] out = new int[data.length][];
        for (int level = 0; level < data.length; ++level) {
            int size = (width >> level) * (height >> level);
            out[level] = Arrays.copyOfRange(data[level], index * size, (index + 1) * size);
        }
        return out;
    }

    /**
     * Uploads the image into the texture and fills its normal and specular companions from the
     * images beside it, named with the normal or specular suffix before the extension. A companion
     * that is missing or unreadable gets a plain one of the image's size: a flat normal (0x7F7FFF)
     * or no specular. The base texture is left bound.
     */
    public static void loadWithShader(int textureId, BufferedImage image, boolean blur, boolean clamp, ResourcePack resourcePack, ResourceLocation location, TextureData data) {
        TextureHelper.uploadImage(textureId, image, blur, clamp);
        loadCompanion(data.normalTexture, image, blur, clamp, resourcePack, location, StringTable5.strings[272], StringTable5.strings[273], 0xFF7F7FFF);
        loadCompanion(data.specularTexture, image, blur, clamp, resourcePack, location, StringTable5.strings[274], StringTable5.strings[275], 0);
        GlStateCache.bindTextureId(textureId);
    }

    private static void loadCompanion(int textureId, BufferedImage base, boolean blur, boolean clamp, ResourcePack resourcePack, ResourceLocation location, String suffix, String error, int fill) {
        String path = location.getPath();
        int dot = path.lastIndexOf('.');
        String companionPath = dot < 0 ? path + suffix : path.substring(0, dot) + suffix + path.substring(dot);
        ResourceLocation companion = new ResourceLocation(location.getNamespace(), companionPath);
        BufferedImage image = null;
        if (GameDisplay.resourceExists(resourcePack, companion)) {
            try {
                image = TextureHelper.readImage(resourcePack.getResource(companion).getInputStream());
            } catch (Exception e) {
                GameDisplay.logWarning(error + companion);
            }
        }
        if (image == null) {
            image = new BufferedImage(base.getWidth(), base.getHeight(), BufferedImage.TYPE_INT_ARGB);
            int[] pixels = new int[base.getWidth() * base.getHeight()];
            Arrays.fill(pixels, fill);
            image.setRGB(0, 0, base.getWidth(), base.getHeight(), pixels, 0, base.getWidth());
        }
        TextureHelper.uploadImage(textureId, image, blur, clamp);
    }
}
