/*
 * Cached polygon-offset switches for fill and line plus factor and units; setPolygonOffset issues
 * glPolygonOffset only when either number changes.
 */
package unnamed;

class PolygonOffsetState {

    public GlCapability polygonOffsetFillEnabled;
    public GlCapability polygonOffsetLineEnabled;
    public float polygonOffsetFactor;
    public float polygonOffsetUnits;

    PolygonOffsetState() {
        this.polygonOffsetFillEnabled = new GlCapability(32823);
        this.polygonOffsetLineEnabled = new GlCapability(10754);
        this.polygonOffsetFactor = 0.0f;
        this.polygonOffsetUnits = 0.0f;
    }
}
