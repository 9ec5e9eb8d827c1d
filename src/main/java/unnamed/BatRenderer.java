package unnamed;

/**
 * Renderer for Bat with the model and shadow size its caller gives, drawn with the squid texture,
 * turned by the squid's pitch and yaw and handing the model the tentacle angle as the age.
 */
public class BatRenderer extends LeashedEntityRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ItemKeys.strings[35]);

    public BatRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected float getAgeInTicks(LivingEntity2 entity, float partialTicks) {
        Bat squid = (Bat) entity;
        return squid.prevWingFlap + (squid.wingFlap - squid.prevWingFlap) * partialTicks;
    }

    @Override
    protected void applyRotations(LivingEntity2 entity, float ageInTicks, float rotationYaw, float partialTicks) {
        Bat squid = (Bat) entity;
        super.applyRotations(entity, ageInTicks, rotationYaw, partialTicks);
        // Pitch and yaw turn the squid about the middle of its body, half a block up: pitch -90
        // lays it along its heading, head first, and the yaw spins it about its own length.
        GlStateCache.translate3f(0.0F, 0.5F, 0.0F);
        GlStateCache.rotate(squid.prevPitch + (squid.pitch - squid.prevPitch) * partialTicks, 1.0F, 0.0F, 0.0F);
        GlStateCache.rotate(squid.prevYaw + (squid.yaw - squid.prevYaw) * partialTicks, 0.0F, 1.0F, 0.0F);
        GlStateCache.translate3f(0.0F, -0.5F, 0.0F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
