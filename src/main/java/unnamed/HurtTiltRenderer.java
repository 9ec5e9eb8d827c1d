/*
 * Draws a boat with a fixed texture and a BoatPaddleModel inside its own matrix push and pop, then
 * lets the superclass finish. The base-typed overrides cast to Boat.
 */
package unnamed;

public class HurtTiltRenderer extends EntityRenderer2 {
	private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable5.strings[0x2b9 & 0xe71]);
	protected ModelBase itemRenderer = new BoatPaddleModel();

	public HurtTiltRenderer(RenderManager renderManager) {
		super(renderManager);
		this.shadowSize = 0.5F;
	}

	public void renderEntity(Boat boat, double x, double y, double z, float entityYaw, float partialTicks) {
		GlStateCache.pushMatrix();
		GlStateCache.translate3f((float)x, (float)y + 0.25F, (float)z);
		GlStateCache.rotate(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
		// f is time since hit and f1 is damage, both reduced by partialTicks, with f1 floored at
		// 0. While f > 0 the boat rolls about x by sin(f)*f*f1/10 times its forward direction. For
		// example, f = 1 and f1 = 10 give about 0.84 degrees.
		float f = boat.getTimeSinceHit() - partialTicks;
		float f1 = boat.getDamageTaken() - partialTicks;
		if (f1 < 0.0F) {
			f1 = 0.0F;
		}

		if (f > 0.0F) {
			GlStateCache.rotate(MathHelper.sin(f) * f * f1 / 10.0F * boat.getForwardDirection(), 1.0F, 0.0F, 0.0F);
		}

		float f2 = 0.75F;
		GlStateCache.scale3f(f2, f2, f2);
		GlStateCache.scale3f(1.0F / f2, 1.0F / f2, 1.0F / f2);
		this.bindEntityTexture(boat);
		GlStateCache.scale3f(-1.0F, -1.0F, 1.0F);
		this.itemRenderer.render(boat, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
		GlStateCache.popMatrix();
		super.renderEntity(boat, x, y, z, entityYaw, partialTicks);
	}

	protected ResourceLocation getEntityTexture(Boat boat) { return TEXTURE; }

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.renderEntity((Boat)entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((Boat)entity);
	}
}
