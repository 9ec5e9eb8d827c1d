package unnamed;

/**
 * Layer that draws a scrolling, additive shell over a powered Creeper2, with a slightly larger
 * copy of the creeper model.
 */
public class CreeperPowerLayer implements RenderLayer2
{
    private static final ResourceLocation TEXTURE = new ResourceLocation(StringTableQ.strings[12]);
    private final CreeperRenderer host;
    private final CreeperModel shellModel = new CreeperModel(2.0F);

    public CreeperPowerLayer(final CreeperRenderer host)
    {
        this.host = host;
    }

    public void renderPower(final Creeper2 creeper, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        if (!creeper.getPowered())
        {
            return;
        }

        GlStateCache.setDepthMask(!creeper.isInvisible());
        this.host.bindTexture(TEXTURE);
        // Scrolls the texture matrix diagonally with time.
        GlStateCache.matrixMode(5890);
        GlStateCache.loadIdentity();
        final float time = creeper.ticksExisted + partialTicks;
        GlStateCache.translate3f(time * 0.01f, time * 0.01f, 0.0f);
        GlStateCache.matrixMode(5888);
        GlStateCache.enableBlend();
        GlStateCache.setColor4f(0.5f, 0.5f, 0.5f, 1.0f);
        GlStateCache.disableLighting();
        GlStateCache.setBlendFunc(1, 1);
        this.shellModel.setModelAttributes(this.host.getMainModel());
        this.shellModel.render(creeper, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Back to the identity texture matrix and the usual state for later draws.
        GlStateCache.matrixMode(5890);
        GlStateCache.loadIdentity();
        GlStateCache.matrixMode(5888);
        GlStateCache.enableLighting();
        GlStateCache.disableBlend();
        GlStateCache.setDepthMask(true);
    }

    @Override
    public void render(final LivingEntity2 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale)
    {
        this.renderPower((Creeper2) entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }
}
