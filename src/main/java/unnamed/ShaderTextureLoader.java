package unnamed;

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

    public static void bindTexture(TextureManager textureManager, ResourceLocation location) {
        textureManager.ensureUploaded(location);
    }

    /**
     * Unit 0 is active again on return, with the base texture bound.
     */
    public static void bindTexture(CacheEntry texture) {
        TextureData data = texture.getTextureData();
        GlStateCache.setActiveTexture(GlCompat.texture0Unit + 2);
        GlStateCache.bindTextureId(data.normalTexture);
        GlStateCache.setActiveTexture(GlCompat.texture0Unit + 3);
        GlStateCache.bindTextureId(data.specularTexture);
        GlStateCache.setActiveTexture(GlCompat.texture0Unit);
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
}
