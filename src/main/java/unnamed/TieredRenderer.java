/*
 * Renders WitherBoss entities with a TieredModel and an EnergySwirlRenderer layer. Every render
 * entry point casts and goes through renderTiered, and the pre-render hook scales the entity down
 * while its invulnerability counter is positive. The texture also depends on that counter and
 * flashes between two textures once the counter is 80 or less.
 */
package unnamed;

public class TieredRenderer extends LeashedEntityRenderer {

    private static final ResourceLocation TEXTURE_A = new ResourceLocation(StringTable3.strings[17150 & 108]);
    private static final ResourceLocation TEXTURE_B = new ResourceLocation(StringTable3.strings[16623 & 8301]);

    @Override
    protected void onPreRender(LivingEntity2 entity, float partialTicks) {
        scaleTiered((WitherBoss)entity, partialTicks);
    }

    @Override
    public void renderEntity(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderTiered((WitherBoss)entity, x, y, z, yaw, partialTicks);
    }

    public TieredRenderer(RenderManager renderManager) {
        super(renderManager, new TieredModel(0.0F), 1.0F);
        addLayer(new EnergySwirlRenderer(this));
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getTierTexture((WitherBoss)entity);
    }

    @Override
    public void render(LivingEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderTiered((WitherBoss)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderTiered((WitherBoss)entity, x, y, z, yaw, partialTicks);
    }

    /**
     * A counter of 0 or less gives TEXTURE_B, and above 80 gives TEXTURE_A. From 1 to 80 the two
     * textures alternate every 5 units: 75 gives 15, which is odd, so TEXTURE_B, while 80 gives
     * 16, which is even, so TEXTURE_A.
     */
    protected ResourceLocation getTierTexture(WitherBoss tiered) {
        int invulnerability = tiered.getInvulnerability();
        return invulnerability <= 0 || invulnerability <= 80 && invulnerability / 5 % 2 == 1 ? TEXTURE_B : TEXTURE_A;
    }

    public void renderTiered(WitherBoss tiered, double x, double y, double z, float yaw, float partialTicks) {
        // The entity is handed to ProgressState (the boss bar) before the base render runs.
        ProgressState.update(tiered, true);
        super.renderEntity(tiered, x, y, z, yaw, partialTicks);
    }

    /**
     * The scale starts at 2.0 and drops by up to 0.5 over 220 units. A counter of 220 gives 1.5,
     * 110 gives 1.75, and 0 leaves 2.0. partialTicks is subtracted so the size eases between
     * ticks.
     */
    protected void scaleTiered(WitherBoss tiered, float partialTicks) {
        float scale = 2.0F;
        int invulnerability = tiered.getInvulnerability();
        if (invulnerability > 0) {
            scale -= ((float)invulnerability - partialTicks) / 220.0F * 0.5F;
        }
        GlStateCache.scale3f(scale, scale, scale);
    }
}
