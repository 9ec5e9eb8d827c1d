/*
 * Cached fog switch, mode, density, start and end; GlStateCache calls glFog only when a new value
 * differs.
 */
package unnamed;

class FogState {

    public GlCapability fogEnabled;
    public int fogMode;
    public float fogDensity;
    public float fogStart;
    public float fogEnd;

    FogState() {
        this.fogEnabled = new GlCapability(2912);
        this.fogMode = 2048;
        this.fogDensity = 1.0f;
        this.fogStart = 0.0f;
        this.fogEnd = 1.0f;
    }
}
