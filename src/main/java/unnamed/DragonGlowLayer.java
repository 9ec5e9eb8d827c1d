package unnamed;

/**
 * Layer that redraws the DragonEntity's model full-bright and additively with the eye texture, so
 * the eyes glow, then puts the entity's own light back.
 */
public class DragonGlowLayer implements RenderLayer2
{
    private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable3.strings[107]);
    private final BeamRenderer host;

    public DragonGlowLayer(final BeamRenderer host)
    {
        this.host = host;
    }

    public void renderGlow(final DragonEntity dragon, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.host.bindTexture(TEXTURE);
        GlStateCache.enableBlend();
        GlStateCache.disableAlphaTest();
        GlStateCache.setBlendFunc(1, 1);
        GlStateCache.disableLighting();
        // The eyes only show on the outside of the model, so depth is tested but not compared
        // equal.
        GlStateCache.setDepthFunc(514);
        // full-bright lightmap coordinates
        final int bright = 61680;
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)(bright % 65536), (float)(bright / 65536));
        GlStateCache.enableLighting();
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.host.getMainModel().render(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        final int light = dragon.getBrightnessForRender(partialTicks);
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)(light % 65536), (float)(light / 65536));
        GlStateCache.disableBlend();
        GlStateCache.enableAlphaTest();
        GlStateCache.setDepthFunc(515);
    }

    @Override
    public void render(final LivingEntity2 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.renderGlow((DragonEntity) entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }
}
