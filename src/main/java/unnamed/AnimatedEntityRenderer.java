/*
 * Draws a PrimedTnt with an AnimationModel and one fixed texture, animating the model from the
 * entity's tick count plus partialTicks, then hands off to the base renderer for its own drawing.
 */
package unnamed;

public class AnimatedEntityRenderer extends EntityRenderer2
{
    private static final ResourceLocation texture = new ResourceLocation(StringTable4.strings[0x11ee & 0x1da]);
    private final ModelBase model = new AnimationModel(0.0F, true);

    protected ResourceLocation getTexture(PrimedTnt entity)
    {
        return texture;
    }

    public AnimatedEntityRenderer(RenderManager manager)
    {
        super(manager);
        shadowSize = 0.5F;
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        renderEntity((PrimedTnt)entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderEntity(PrimedTnt entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        // f2 is the tick count plus partialTicks. f3 = sin(0.2·f2)/2 + 0.5 lies in [0, 1], then
        // (f3² + f3)·0.2 maps it into [0, 0.4]; f3 = 0.5 gives 0.15.
        float f2 = entity.ticks + partialTicks;
        GlStateCache.pushMatrix();
        GlStateCache.translate3f((float)x, (float)y, (float)z);
        bindTexture(texture);
        float f3 = MathHelper.sin(f2 * 0.2F) / 2.0F + 0.5F;
        f3 = (f3 * f3 + f3) * 0.2F;
        model.render(entity, 0.0F, f2 * 3.0F, f3, 0.0F, 0.0F, 0.0625F);
        GlStateCache.popMatrix();
        // Called after popMatrix, so the base renderer sees the caller's matrix unchanged.
        super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return getTexture((PrimedTnt)entity);
    }
}
