/*
 * Cached blend switch and factor pairs that GlStateCache's setBlendFunc and setBlendFuncSeparate
 * compare against before issuing GL calls.
 */
package unnamed;

class BlendState {

    public GlCapability blendEnabled;
    public int blendSrc;
    public int blendDst;
    public int blendSrcAlpha;
    public int blendDstAlpha;

    BlendState() {
        this.blendEnabled = new GlCapability(3042);
        this.blendSrc = 1;
        this.blendDst = 0;
        this.blendSrcAlpha = 1;
        this.blendDstAlpha = 0;
    }
}
