package unnamed;

import java.io.IOException;

/**
 * A texture the TextureManager keeps under its location: loaded once from the resource packs, then
 * bound by its GL id.
 */
public interface CacheEntry {
    void setBlurMipmap(boolean blur, boolean mipmap);

    void restoreLastBlurMipmap();

    void loadTexture(ResourcePack resourcePack) throws IOException;

    int getGlTextureId();

    /**
     * The ids of the base, normal and specular textures kept beside this texture.
     */
    TextureData getTextureData();

    /**
     * A short description for listings: the GL texture id.
     */
    default String describe() {
        return String.valueOf(this.getGlTextureId());
    }
}
