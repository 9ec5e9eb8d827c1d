/*
 * Draws an Arrow with a HeadModel, choosing between two textures by isCritical. Yaw is
 * interpolated the short way round and pitch linearly between the previous and current values,
 * then the base renderer runs after the matrix is restored.
 */
package unnamed;

public class BobbingEntityRenderer extends EntityRenderer2
{
    private static final ResourceLocation alternateTexture = new ResourceLocation(StringTable3.strings[~0x6583 & 0x56c]);
    private static final ResourceLocation defaultTexture = new ResourceLocation(StringTable3.strings[0x87d & 0x2ef]);
    private final HeadModel model = new HeadModel(0, 0, 64, 32);

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return getTexture((Arrow)entity);
    }

    public void renderEntity(Arrow entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateCache.pushMatrix();
        GlStateCache.disableCullFace();
        float f = interpolateRotation(entity.prevRotationYaw, entity.rotationYaw, partialTicks);
        float f1 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
        GlStateCache.translate3f((float)x, (float)y, (float)z);
        // 1/16, passed to the model as its scale argument.
        float f8 = 0.0625F;
        GlStateCache.enableRescaleNormal();
        GlStateCache.scale3f(-1.0F, -1.0F, 1.0F);
        GlStateCache.enableAlphaTest();
        this.bindEntityTexture(entity);
        model.render(entity, 0.0F, 0.0F, 0.0F, f, f1, f8);
        GlStateCache.popMatrix();
        // Runs after popMatrix, so the base renderer sees the caller's matrix.
        super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        renderEntity((Arrow)entity, x, y, z, entityYaw, partialTicks);
    }

    public BobbingEntityRenderer(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
    }

    private float interpolateRotation(float prevYawOffset, float yawOffset, float partialTicks)
    {
        float f;

        // The difference is brought into [-180, 180) before scaling, so the turn takes the short
        // way: prev 170 and current -170 give -340, then 20, and partialTicks 0.5 yields 180.
        for (f = yawOffset - prevYawOffset; f < -180.0F; f += 360.0F)
        {
            ;
        }

        while (f >= 180.0F)
        {
            f -= 360.0F;
        }

        return prevYawOffset + partialTicks * f;
    }

    protected ResourceLocation getTexture(Arrow arrow)
    {
        return arrow.isCritical() ? alternateTexture : defaultTexture;
    }
}
