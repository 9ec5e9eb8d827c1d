/*
 * Active only while the entity reports isHalfHealth(). A separate TieredModel built with 0.5f
 * copies the host model's attributes and living animations, then is drawn additively at half
 * brightness while the texture matrix is translated over time. At the end all GL state changed
 * here is restored: texture matrix back to identity, lighting on, depth mask on, blend off.
 */
package unnamed;

/**
 * Layer that draws a swirling, scrolling texture over the model of a WitherBoss.
 */
public class EnergySwirlRenderer implements RenderLayer2
{
    private final TieredModel swirlModel;
    private final TieredRenderer host;
    private static final ResourceLocation TEXTURE;

    public void renderSwirl(final WitherBoss creeperEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (creeperEntity.isHalfHealth()) {
            // Depth writes are off for invisible entities, so the swirl does not hide what is
            // drawn behind it.
            GlStateCache.setDepthMask(!creeperEntity.isInvisible());
            this.host.bindTexture(EnergySwirlRenderer.TEXTURE);
            // scroll the texture matrix
            GlStateCache.matrixMode(5890);
            GlStateCache.loadIdentity();
            // Time in ticks including the partial tick, so the scroll moves smoothly between
            // ticks.
            final float f = creeperEntity.ticksExisted + partialTicks;
            // X swings between -3 and 3 through cos(f*0.02), and Y grows by 0.01 per tick. For
            // example, at f = 100 the offset is (3·cos 2, 1.0), about (-1.25, 1.0).
            GlStateCache.translate3f(MathHelper.cos(f * 0.02f) * 3.0f, f * 0.01f, 0.0f);
            // Switches back to the modelview matrix (5888) so the model draw uses normal
            // transforms.
            GlStateCache.matrixMode(5888);
            GlStateCache.enableBlend();
            final float f2 = 0.5f;
            GlStateCache.setColor4f(f2, f2, f2, 1.0f);
            GlStateCache.disableLighting();
            // One-to-one additive blending means the swirl can only brighten, and the 0.5 grey
            // colour halves how much it adds.
            GlStateCache.setBlendFunc(1, 1);
            this.swirlModel.setLivingAnimations(creeperEntity, limbSwing, limbSwingAmount, partialTicks);
            this.swirlModel.setModelAttributes(this.host.getMainModel());
            this.swirlModel.render(creeperEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            // Resets the texture matrix; otherwise the scroll would apply to every later textured
            // draw.
            GlStateCache.matrixMode(5890);
            GlStateCache.loadIdentity();
            GlStateCache.matrixMode(5888);
            GlStateCache.enableLighting();
            GlStateCache.setDepthMask(true);
            GlStateCache.disableBlend();
        }
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        // The cast assumes this layer is only attached to renderers of WitherBoss.
        this.renderSwirl((WitherBoss)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public EnergySwirlRenderer(final TieredRenderer creeperRendererIn) {
        this.swirlModel = new TieredModel(0.5f);
        this.host = creeperRendererIn;
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }

    static {
        TEXTURE = new ResourceLocation(StringTableQ.strings[~0x3f13 & 0x5e5]);
    }
}
