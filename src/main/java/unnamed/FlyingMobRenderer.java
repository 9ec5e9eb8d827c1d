/*
 * Renders a FlyingMob with a FlyingModel, shadow size 0.3 and one fixed texture.
 */
package unnamed;

public class FlyingMobRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(SharedStrings.strings[0x7af & ~0x7d70]);

	@Override
	protected float getDeathMaxRotation(LivingEntity2 entity) { return this.getSwingAngle((FlyingMob)entity); }

	protected float getSwingAngle(FlyingMob mob) {
		return 180.0F;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((FlyingMob)entity);
	}

	protected ResourceLocation getEntityTexture(FlyingMob mob) {
		return TEXTURE;
	}

	public FlyingMobRenderer(RenderManager renderManager) {
		super(renderManager, new FlyingModel(), 0.3F);
	}
}
