/*
 * Draws a Witch with a WitchModel and a HandItemRenderer layer. Each frame, renderEntity(Witch)
 * sets the model's holdingItem flag from the held item and then runs the base render. The
 * pre-render hook shrinks the entity uniformly.
 */
package unnamed;

/**
 * Renders Witch only. Every base overload casts its argument and forwards to the Witch
 * overload, so any other entity type throws ClassCastException.
 */
public class HeadLayerRenderer extends LeashedEntityRenderer {

    private static final ResourceLocation TEXTURE = new ResourceLocation(MessageKeys.strings[2005 & 21373]);

    @Override
    public void renderEntity(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderEntity((Witch)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected void onPreRender(LivingEntity2 entity, float partialTicks) {
        onPreRender((Witch)entity, partialTicks);
    }

    /**
     * 0.9375 is 15/16, so the entity is drawn at 15/16 of model size on every axis.
     */
    protected void onPreRender(Witch head, float partialTicks) {
        float scale = 0.9375F;
        GlStateCache.scale3f(scale, scale, scale);
    }

    @Override
    public void render(LivingEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        renderEntity((Witch)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderEntity((Witch)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getHeadTexture((Witch)entity);
    }

    /**
     * holdingItem is rewritten on every frame before the base render, so a null held item clears
     * it. The cast relies on mainModel being a WitchModel.
     */
    public void renderEntity(Witch head, double x, double y, double z, float yaw, float partialTicks) {
        ((WitchModel)this.mainModel).holdingItem = head.getHeldItem() != null;
        super.renderEntity(head, x, y, z, yaw, partialTicks);
    }

    /**
     * Moves up by 0.1875 (3/16) on y. Nothing in this class calls it.
     */
    public void applyTransform() {
        GlStateCache.translate3f(0.0F, 0.1875F, 0.0F);
    }

    /**
     * Every Witch gets the same texture.
     */
    protected ResourceLocation getHeadTexture(Witch head) {
        return TEXTURE;
    }

    public HeadLayerRenderer(RenderManager renderManager) {
        super(renderManager, new WitchModel(0.0F), 0.5F);
        addLayer(new HandItemRenderer(this));
    }
}
