/*
 * Cached colour-material switch with its face and mode, compared by GlStateCache.setColorMaterial
 * before calling glColorMaterial.
 */
package unnamed;

class ColorMaterialState {

    public GlCapability colorMaterialEnabled;
    public int colorMaterialFace;
    public int colorMaterialMode;

    ColorMaterialState() {
        this.colorMaterialEnabled = new GlCapability(2903);
        this.colorMaterialFace = 1032;
        this.colorMaterialMode = 5634;
    }
}
