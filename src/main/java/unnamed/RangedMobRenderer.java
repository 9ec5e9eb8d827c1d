package unnamed;

/**
 * Renderer for RangedMob with the VillagerModel. The tree holds no texture entry for this mob, so
 * getEntityTexture gives none and the body is drawn only once a texture is supplied.
 */
public class RangedMobRenderer extends LeashedEntityRenderer {

    public RangedMobRenderer(RenderManager renderManager) {
        super(renderManager, new VillagerModel(), 0.5F);
        this.addLayer(new ThrownItemRenderer(this));
    }

    /** The model whose head the pumpkin layer follows. */
    public VillagerModel getRenderer() {
        return (VillagerModel) this.getMainModel();
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return null;
    }
}
