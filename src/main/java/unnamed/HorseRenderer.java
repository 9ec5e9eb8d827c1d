/*
 * Renders an Endermite with an EndermiteModel, shadow 0.3 and one fixed texture. The
 * death-rotation hook always returns 180 degrees through getJumpAngle, and every override casts to
 * Endermite.
 */
package unnamed;

public class HorseRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable5.strings[0x1279 & ~0x1b06]);

	public HorseRenderer(RenderManager renderManager) {
		super(renderManager, new EndermiteModel(), 0.3F);
	}

	protected ResourceLocation getEntityTexture(Endermite endermite) { return TEXTURE; }

	protected float getJumpAngle(Endermite endermite) {
		return 180.0F;
	}

	@Override
	protected float getDeathMaxRotation(LivingEntity2 entity) { return this.getJumpAngle((Endermite)entity); }

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((Endermite)entity);
	}
}
