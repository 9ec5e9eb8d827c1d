/*
 * Renders a chicken with a supplied model and one fixed texture, and feeds a wing-flap value into
 * the age-in-ticks hook.
 */
package unnamed;

public class BounceRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable.strings[0x29fd & 0x7ff]);

	@Override
	protected float getAgeInTicks(LivingEntity2 entity, float partialTicks) { return this.getBounceScale((Chicken)entity, partialTicks); }

	/**
	 * Interpolates two wing field pairs by partialTicks and returns (sin(first) + 1) * second,
	 * which ranges from 0 to twice the second value. For example, first 0 and second 1 give 1.
	 */
	protected float getBounceScale(Chicken chicken, float partialTicks) {
		float f = chicken.wingRotation + (chicken.wingRotationDelta - chicken.wingRotation) * partialTicks;
		float f1 = chicken.prevWingRotation + (chicken.wingFlap - chicken.prevWingRotation) * partialTicks;
		return (MathHelper.sin(f) + 1.0F) * f1;
	}

	public BounceRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}

	protected ResourceLocation getEntityTexture(Chicken chicken) { return TEXTURE; }

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((Chicken)entity);
	}
}
