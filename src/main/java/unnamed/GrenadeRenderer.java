package unnamed;

/**
 * Draws a Grenade as a TNT block. In its last 10 ticks the block swells by up to 30%, and every
 * other 5 ticks it is overdrawn in translucent white so the fuse flashes.
 */
public class GrenadeRenderer extends EntityRenderer2 {

    public GrenadeRenderer(RenderManager renderManager) {
        super(renderManager);
        this.shadowSize = 0.5F;
    }

    public void renderGrenade(Grenade grenade, double x, double y, double z, float entityYaw, float partialTicks) {
        BlockRenderDispatcher dispatcher = Minecraft.getMinecraft().getEffectRenderer();
        GlStateCache.pushMatrix();
        GlStateCache.translate3f((float) x, (float) y + 0.5F, (float) z);
        float left = (float) grenade.lifeTime - partialTicks + 1.0F;

        if (left < 10.0F) {
            float swell = MathHelper.clamp(1.0F - left / 10.0F, 0.0F, 1.0F);
            float scale = 1.0F + swell * swell * 0.3F;
            GlStateCache.scale3f(scale, scale, scale);
        }

        float brightness = grenade.getBrightness(partialTicks);
        this.bindEntityTexture(grenade);
        GlStateCache.translate3f(-0.5F, -0.5F, 0.5F);
        dispatcher.renderHeldBlock(Blocks.tnt.getDefaultState(), brightness);

        if (grenade.lifeTime / 5 % 2 == 0) {
            // The white pass: untextured, additive over the block just drawn.
            GlStateCache.disableActiveTexture();
            GlStateCache.disableLighting();
            GlStateCache.enableBlend();
            GlStateCache.setBlendFunc(770, 772);
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 0.5F);
            dispatcher.renderHeldBlock(Blocks.tnt.getDefaultState(), 1.0F);
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.disableBlend();
            GlStateCache.enableLighting();
            GlStateCache.enableActiveTexture();
        }

        GlStateCache.popMatrix();
        super.renderEntity(grenade, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderGrenade((Grenade) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TextureAtlas.TEXTURE_ATLAS_LOCATION;
    }
}
