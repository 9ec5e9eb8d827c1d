/*
 * Draws a LeashKnot entity as a ModelHead with one fixed texture, then hands the same coordinates
 * to the base renderer's renderEntity.
 */
package unnamed;

public class CubeRenderer2 extends EntityRenderer2 {
    private final ModelHead cubeModel;
    private static final ResourceLocation DEFAULT_TEXTURE;

    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTextureFor((LeashKnot) entity);
    }

    @Override
    public void renderEntity(final Entity entity, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.renderCube((LeashKnot) entity, n, n2, n3, n4, n5);
    }

    public CubeRenderer2(final RenderManager renderManager) {
        super(renderManager);
        this.cubeModel = new ModelHead();
    }

    static {
        DEFAULT_TEXTURE = new ResourceLocation(StringTable5.values[~0x74a8 & 0x75f]);
    }

    protected ResourceLocation getTextureFor(final LeashKnot knot) {
        return CubeRenderer2.DEFAULT_TEXTURE;
    }

    public void renderCube(final LeashKnot knot, final double n, final double n2, final double n3, final float n4, final float n5) {
        // This push pairs with the pop before the super call, so the translate and flip stay local
        // to the cube.
        GlStateCache.pushMatrix();
        GlStateCache.disableCullFace();
        GlStateCache.translate3f((float) n, (float) n2, (float) n3);
        // The value 0.0625, one sixteenth, is the scale factor passed to the model's render call.
        final float n6 = 0.0625f;
        GlStateCache.enableRescaleNormal();
        // Negating both X and Y amounts to a half turn about Z around the translated origin.
        GlStateCache.scale3f(-1.0f, -1.0f, 1.0f);
        GlStateCache.enableAlphaTest();
        this.bindEntityTexture(knot);
        this.cubeModel.render(knot, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, n6);
        GlStateCache.popMatrix();
        super.renderEntity(knot, n, n2, n3, n4, n5);
    }
}
