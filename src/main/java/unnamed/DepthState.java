/*
 * Cached depth-test switch, depth write mask and depth function used by GlStateCache.
 */
package unnamed;

class DepthState {

    public GlCapability depthTestEnabled;
    public boolean depthMask;
    public int depthFunc;

    DepthState() {
        this.depthTestEnabled = new GlCapability(2929);
        this.depthMask = true;
        this.depthFunc = 513;
    }
}
