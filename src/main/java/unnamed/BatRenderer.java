package unnamed;

/**
 * Renderer for Bat with the model and shadow size its caller gives, drawn with the squid texture.
 */
public class BatRenderer extends LeashedEntityRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ItemKeys.strings[35]);

    public BatRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
