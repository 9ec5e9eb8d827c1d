package unnamed;

/**
 * Renderer for SlimeBase: the solid inner model, with BeamLayerRenderer drawing the translucent
 * outer cube over it, both scaled by the slime's size and squish.
 */
public class BeamHost extends LeashedEntityRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable.strings[139]);

    public BeamHost(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager, model, shadowSize);
        this.addLayer(new BeamLayerRenderer(this));
    }

    @Override
    protected void onPreRender(LivingEntity2 entity, float partialTicks) {
        this.applyScale((SlimeBase) entity, partialTicks);
    }

    /**
     * Scales by size, widening and flattening as the squish grows; a larger slime squishes less.
     */
    protected void applyScale(SlimeBase slime, float partialTicks) {
        float size = (float) slime.getSlimeSize();
        float squish = (slime.prevSquishAmount + (slime.squishAmount - slime.prevSquishAmount) * partialTicks) / (size * 0.5F + 1.0F);
        float widen = 1.0F / (squish + 1.0F);
        GlStateCache.scale3f(widen * size, 1.0F / widen * size, widen * size);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
