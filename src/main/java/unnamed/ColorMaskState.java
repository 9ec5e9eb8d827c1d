/*
 * Cached per-channel write mask, all true at start, compared by GlStateCache.setColorMask before
 * calling glColorMask.
 */
package unnamed;

class ColorMaskState {

    public boolean maskRed;
    public boolean maskGreen;
    public boolean maskBlue;
    public boolean maskAlpha;

    ColorMaskState() {
        this.maskRed = true;
        this.maskGreen = true;
        this.maskBlue = true;
        this.maskAlpha = true;
    }
}
