package unnamed;

/**
 * Holds no texture (id 0) and ignores load and filtering calls. Its only effect is driving
 * animated texture updates on tick.
 */
final class PlaceholderScreen implements Reloadable {
    @Override
    public TextureSet getTextureSet() {
        return null;
    }

    @Override
    public void load(ResourcePack resourceManager) {
    }

    @Override
    public void tick() {
        AnimatedTextures.updateIfNeeded();
    }

    @Override
    public int getTextureId() {
        return 0;
    }

    @Override
    public void setFiltering(boolean blur, boolean mipmap) {
    }

    @Override
    public void restoreFiltering() {
    }
}
