/*
 * Cached cull-face switch and mode for GlStateCache's cull calls.
 */
package unnamed;

class CullFaceState {

    public GlCapability cullFaceEnabled;
    public int cullFaceMode;

    CullFaceState() {
        this.cullFaceEnabled = new GlCapability(2884);
        this.cullFaceMode = 1029;
    }
}
