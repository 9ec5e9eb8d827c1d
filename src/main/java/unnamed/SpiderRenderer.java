package unnamed;

/**
 * Renderer for Spider, with a full-bright eye layer drawn over the body.
 */
public class SpiderRenderer<T extends LivingEntity> extends LeashedEntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(MessageKeys.strings[0x374]);

    public SpiderRenderer(RenderManager renderManager) {
        super(renderManager, new SpiderModel(), 1.0F);
        this.addLayer(new ShadowLayerRenderer(this));
    }

    /**
     * Subclasses scale the model here; the plain spider keeps the model's size.
     */
    @Override
    protected void onPreRender(T entity, float partialTicks) {
        super.onPreRender(entity, partialTicks);
    }

    protected ResourceLocation getEntityTexture(Spider spider) {
        return TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getEntityTexture((Spider) entity);
    }

    /** Puts the lightmap back to the entity's own brightness after the full-bright eye layer. */
    public void prepare(Spider spider, float partialTicks) {
        int light = spider.getBrightnessForRender(partialTicks);
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float) (light % 65536), (float) (light / 65536));
    }
}
