/*
 * Reload listener that reruns TextureUtil.initialize on every resource reload.
 */
package unnamed;

final class InitListener implements ReloadListener {
    @Override
    public void reload(ResourcePack resourceManager) {
        TextureUtil.initialize();
    }
}
