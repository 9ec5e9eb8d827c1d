/*
 * Cached alpha-test switch, function and reference that GlStateCache compares before calling
 * glAlphaFunc.
 */
package unnamed;

class AlphaTestState {

    public GlCapability alphaTest;
    public int alphaFunc;
    public float alphaRef;

    AlphaTestState() {
        this.alphaTest = new GlCapability(3008);
        this.alphaFunc = 519;
        this.alphaRef = -1.0f;
    }
}
