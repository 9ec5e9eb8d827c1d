package unnamed;

import java.util.Arrays;

/**
 * Keeps the normal and specular textures paired with a texture. A texture's pixel array then holds
 * three planes of width * height pixels: base, normal and specular, in that order.
 */
public class VboRenderer {
    /**
     * Made on first request: the base is the texture's own id, the other two are new GL ids.
     */
    public static TextureData getTextureData(FilteredTexture texture) {
        if (texture.textureData == null) {
            texture.textureData = new TextureData(texture.getGlTextureId(), GlStateCache.genTextures(), GlStateCache.genTextures());
        }
        return texture.textureData;
    }

    public static void allocateTexture(int textureId, int width, int height, FilteredTexture texture) {
        TextureData data = getTextureData(texture);
        TextureHelper.allocateTexture(data.normalTexture, width, height);
        TextureHelper.allocateTexture(data.specularTexture, width, height);
        // Allocated last, so the base texture is the one left bound.
        TextureHelper.allocateTexture(textureId, width, height);
    }

    public static void uploadTexture(int textureId, int[] pixels, int width, int height, FilteredTexture texture) {
        TextureData data = getTextureData(texture);
        int size = width * height;
        TextureHelper.uploadTexture(data.normalTexture, Arrays.copyOfRange(pixels, size, 2 * size), width, height);
        TextureHelper.uploadTexture(data.specularTexture, Arrays.copyOfRange(pixels, 2 * size, 3 * size), width, height);
        TextureHelper.uploadTexture(textureId, Arrays.copyOfRange(pixels, 0, size), width, height);
    }

    /**
     * Deletes the two companions; the base id is left to the texture itself.
     */
    public static void releaseTexture(FilteredTexture texture, int textureId) {
        TextureData data = texture.textureData;
        if (data != null) {
            GlStateCache.deleteTexture(data.normalTexture);
            GlStateCache.deleteTexture(data.specularTexture);
            texture.textureData = null;
        }
    }
}
