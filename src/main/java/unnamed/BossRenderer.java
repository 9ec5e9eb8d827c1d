/*
 * Renders Wolf entities, with an ArrowLayerRenderer layer added to the caller's model. Each render
 * entry point goes through renderBoss, which tints the colour grey while the entity is rearing and
 * then runs the base render. The texture is chosen from three by the tamed and alternate-state
 * flags. The age-in-ticks hook is answered with the entity's scale factor.
 */
package unnamed;

/**
 * The model and shadow size come from the caller. Every entry point casts to Wolf.
 */
public class BossRenderer extends LeashedEntityRenderer {

    private static final ResourceLocation TEXTURE_A = new ResourceLocation(ItemKeys.strings[~24136 & 6782]);
    private static final ResourceLocation TEXTURE_B = new ResourceLocation(ItemKeys.strings[8311 & 819]);
    private static final ResourceLocation TEXTURE_C = new ResourceLocation(ItemKeys.strings[1077 & 28917]);

    public BossRenderer(RenderManager renderManager, ModelBase model, float f) {
        super(renderManager, model, f);
        this.addLayer(new ArrowLayerRenderer(this));
    }

    public void renderBoss(Wolf boss, double x, double y, double z, float yaw, float partialTicks) {
        if (boss.isRearing()) {
            // The shade is rear amount times tail angle and is used for all three channels. For
            // example, 0.5 × 0.8 gives grey 0.4. Nothing here resets the colour afterwards.
            float shade = boss.getRearAmount(partialTicks) * boss.getTailAngle(partialTicks);
            GlStateCache.setColor3f(shade, shade, shade);
        }
        super.renderEntity(boss, x, y, z, yaw, partialTicks);
    }

    /**
     * partialTicks is ignored, and this value is what getAgeInTicks returns for the entity.
     */
    protected float getBossScale(Wolf boss, float partialTicks) {
        return boss.getScaleFactor();
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getBossTexture((Wolf)entity);
    }

    @Override
    public void renderEntity(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderBoss((Wolf)entity, x, y, z, yaw, partialTicks);
    }

    /**
     * isTamed is checked first, so a tamed entity gets TEXTURE_A whatever isAlternateState
     * returns. An untamed entity gets TEXTURE_B or TEXTURE_C.
     */
    protected ResourceLocation getBossTexture(Wolf boss) {
        return boss.isTamed() ? TEXTURE_A : (boss.isAlternateState() ? TEXTURE_B : TEXTURE_C);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderBoss((Wolf)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected float getAgeInTicks(LivingEntity2 entity, float partialTicks) {
        return getBossScale((Wolf)entity, partialTicks);
    }

    @Override
    public void render(LivingEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderBoss((Wolf)entity, x, y, z, yaw, partialTicks);
    }
}
