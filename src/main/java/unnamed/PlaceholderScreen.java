/*
 * Tickable texture that holds no data, reports GL id 0 and ignores loading and blur calls;
 * TextureUtil.registerInitScreen registers it so each renderer tick calls
 * TextureLoader.updateIfNeeded.
 */
package unnamed;

final class PlaceholderScreen implements Reloadable {
    @Override
    public TextureData getTextureData() {
        return null;
    }

    @Override
    public void loadTexture(ResourcePack resourceManager) {
    }

    @Override
    public void tick() {
        TextureLoader.updateIfNeeded();
    }

    @Override
    public int getGlTextureId() {
        return 0;
    }

    @Override
    public void setBlurMipmap(boolean blur, boolean mipmap) {
    }

    @Override
    public void restoreLastBlurMipmap() {
    }
}
