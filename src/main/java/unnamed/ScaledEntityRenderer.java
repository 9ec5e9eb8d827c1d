/*
 * Renders SlimeEntity instances with a ModelTieredHat and one fixed texture, and in onPreRender
 * scales the model by size and interpolated squish.
 */
package unnamed;

public class ScaledEntityRenderer extends LeashedEntityRenderer {
    private static final ResourceLocation TEXTURE;

    @Override
    protected void onPreRender(final LivingEntity2 livingEntity, final float n) {
        this.applyScale((SlimeEntity) livingEntity, n);
    }

    protected void applyScale(final SlimeEntity slime, final float n) {
        final int size = slime.getSize();
        // With squish s, n2 = 1/(s/(size*0.5+1)+1). Size 2 and s 1 give n2 ≈ 0.667, so X and Z
        // scale by 1.33 and Y by 3; s of 0 scales uniformly by size.
        final float n2 = 1.0f / ((slime.prevSquishAmount + (slime.squishAmount - slime.prevSquishAmount) * n) / (size * 0.5f + 1.0f) + 1.0f);
        final float n3 = size;
        GlStateCache.scale3f(n2 * n3, 1.0f / n2 * n3, n2 * n3);
    }

    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTextureFor((SlimeEntity) entity);
    }

    public ScaledEntityRenderer(final RenderManager renderManager) {
        super(renderManager, new ModelTieredHat(), 0.25f);
    }

    static {
        TEXTURE = new ResourceLocation(StringBank.values[0x32ba & ~0x7541]);
    }

    protected ResourceLocation getTextureFor(final SlimeEntity slime) {
        return ScaledEntityRenderer.TEXTURE;
    }
}
