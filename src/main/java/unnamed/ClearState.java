/*
 * Cached clear depth, stencil value and clear colour for GlStateCache, starting at 1, 0 and
 * all-zero RGBA.
 */
package unnamed;

class ClearState {

    public double clearDepth;
    public int clearStencil;
    public Color4f clearColor;

    ClearState() {
        this.clearDepth = 1.0;
        this.clearStencil = 0;
        this.clearColor = new Color4f(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
