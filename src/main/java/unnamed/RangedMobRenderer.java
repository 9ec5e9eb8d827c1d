package unnamed;

/**
 * Renderer for RangedMob, the snow golem: VillagerModel's head, body, base and two arms fit the
 * golem's 64x64 texture, and the pumpkin layer sits on the head.
 */
public class RangedMobRenderer extends LeashedEntityRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable2.strings[881]);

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
        return TEXTURE;
    }
}
