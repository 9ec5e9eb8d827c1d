/*
 * Layer that redraws the host's main model for an Enderman with a fixed texture, additive
 * blending, alpha testing off and full-bright lightmap coordinates. renderGlow has no visibility
 * condition, so it draws on every call. After the draw the host's prepare(entity, partialTicks)
 * runs, and depth mask, blend and alpha test are restored.
 */
package unnamed;

public class GlowLayerRenderer implements RenderLayer2
{
    private final JitteringMobRenderer renderer;
    private static final ResourceLocation TEXTURE;

    @Override
    public boolean isTranslucent()
    {
        return false;
    }

    public GlowLayerRenderer(final JitteringMobRenderer renderEndermanIn)
    {
        this.renderer = renderEndermanIn;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.renderGlow((Enderman)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void renderGlow(final Enderman endermanEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        this.renderer.bindTexture(GlowLayerRenderer.TEXTURE);
        GlStateCache.enableBlend();
        GlStateCache.disableAlphaTest();
        GlStateCache.setBlendFunc(1, 1);
        GlStateCache.disableLighting();
        // Depth writes stay on only for visible entities.
        GlStateCache.setDepthMask(!endermanEntity.isInvisible());
        // full-bright lightmap coordinates
        final int j = 61680;
        // 61680 % 65536 = 61680 and 61680 / 65536 = 0, so the second texture unit gets coordinates
        // (61680, 0).
        final int k = j % 65536;
        final int l = j / 65536;
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, k / 1.0f, l / 1.0f);
        // Lighting is switched on again right after being switched off above, so the model is
        // drawn with lighting enabled.
        GlStateCache.enableLighting();
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        if (GameDisplay.isInLauncher()) {
            FormatText.beginGlow();
        }
        this.renderer.getMainModel().render(endermanEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.renderer.prepare(endermanEntity, partialTicks);
        GlStateCache.setDepthMask(true);
        GlStateCache.disableBlend();
        GlStateCache.enableAlphaTest();
    }

    static {
        TEXTURE = new ResourceLocation(ItemKeys.strings[~0x74c7 & 0x4630]);
    }
}
