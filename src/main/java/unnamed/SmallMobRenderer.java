/*
 * Renders a bat with a BatModel at 0.35 scale, shadow 0.25 and one fixed texture. The typed
 * applyRotations adds a vertical offset before the superclass rotations.
 */
package unnamed;

public class SmallMobRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(ItemKeys.strings[~0x1fdd & 0x3ee]);

	public SmallMobRenderer(RenderManager renderManager) {
		super(renderManager, new BatModel(), 0.25F);
	}

	protected void onPreRender(Bat2 bat, float partialTicks) { GlStateCache.scale3f(0.35F, 0.35F, 0.35F); }

	@Override
	protected void onPreRender(LivingEntity2 entity, float partialTicks) {
		this.onPreRender((Bat2)entity, partialTicks);
	}

	protected ResourceLocation getEntityTexture(Bat2 bat) { return TEXTURE; }

	protected void applyRotations(Bat2 bat, float ageInTicks, float rotationYaw, float partialTicks) {
		// A flying bat bobs by cos(ageInTicks * 0.3) * 0.1, between -0.1 and 0.1; ageInTicks 0
		// gives +0.1. A hanging bat sits at the fixed -0.1, the bottom of that range.
		if (!bat.getIsBatHanging()) {
			GlStateCache.translate3f(0.0F, MathHelper.cos(ageInTicks * 0.3F) * 0.1F, 0.0F);
		} else {
			GlStateCache.translate3f(0.0F, -0.1F, 0.0F);
		}

		super.applyRotations(bat, ageInTicks, rotationYaw, partialTicks);
	}

	@Override
	protected void applyRotations(LivingEntity2 entity, float ageInTicks, float rotationYaw, float partialTicks) {
		this.applyRotations((Bat2)entity, ageInTicks, rotationYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((Bat2)entity);
	}
}
