/*
 * Layer that redraws a Spider's host model on every call, with a fixed texture, additive blending
 * and full-bright lightmap coordinates. It then restores the spider's own lightmap value before
 * calling the host's prepare. Depth writes are on only for visible spiders and are forced back on
 * afterwards, with blend turned off and alpha test turned on.
 */
package unnamed;

public class ShadowLayerRenderer implements RenderLayer2
{
    private final SpiderRenderer host;
    private static final ResourceLocation TEXTURE;

    public ShadowLayerRenderer(final SpiderRenderer host) {
        this.host = host;
    }

    @Override
    public void render(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.renderShadow((Spider)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void renderShadow(final Spider spiderEntity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        this.host.bindTexture(ShadowLayerRenderer.TEXTURE);
        GlStateCache.enableBlend();
        GlStateCache.disableAlphaTest();
        GlStateCache.setBlendFunc(1, 1);
        GlStateCache.setDepthMask(!spiderEntity.isInvisible());
        // full-bright lightmap coordinates
        final int k = 61680;
        // 61680 % 65536 = 61680 and 61680 / 65536 = 0.
        final int l = k % 65536;
        final int i1 = k / 65536; GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, l / 1.0f, i1 / 1.0f);
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        if (GameDisplay.isInLauncher()) {
            FormatText.beginGlow();
        }
        this.host.getMainModel().render(spiderEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Restores the entity's real light so draws after this layer are not full-bright.
        final int l2 = spiderEntity.getLightColor(partialTicks);
        final int j2 = l2 % 65536;
        final int ix = l2 / 65536;
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, j2 / 1.0f, ix / 1.0f);
        // prepare runs after the light is restored, so it sees the entity's normal lightmap.
        this.host.prepare(spiderEntity, partialTicks);
        GlStateCache.setDepthMask(true);
        GlStateCache.disableBlend();
        GlStateCache.enableAlphaTest();
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }

    static {
        TEXTURE = new ResourceLocation(TextureStrings.strings[0x13cd & 0x3df]);
    }
}
