/*
 * Renders a creeper with a fixed texture and a power layer. getCreeperFlashIntensity drives a
 * pre-explosion effect: the pre-render hook swells the model and the overlay hook returns a
 * flashing white tint.
 */
package unnamed;

public class CreeperRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable3.strings[0xb93 & ~0x5a7c]);

	public CreeperRenderer(RenderManager renderManager) {
		super(renderManager, new CreeperModel(), 0.5F);
		this.addLayer(new CreeperPowerLayer(this));
	}

	protected int getOverlayColor(Creeper2 creeper, float brightness, float partialTicks) {
		float f = creeper.getCreeperFlashIntensity(partialTicks);
		// When (int)(f*10) is even the overlay is 0. Otherwise the alpha is f*0.2*255, clamped to
		// 0..255 and placed in the top byte above the constant low bits. For example, f = 0.15
		// gives 1, which is odd, so alpha is 7.
		return (int)(f * 10.0F) % 2 == 0 ? 0 : MathHelper.clampInt((int)(f * 0.2F * 255.0F), 0, 255) << 24 | 16777215;
	}

	@Override
	protected int getOverlayColor(LivingEntity2 entity, float brightness, float partialTicks) {
		return this.getOverlayColor((Creeper2)entity, brightness, partialTicks);
	}

	protected ResourceLocation getEntityTexture(Creeper2 creeper) { return TEXTURE; }

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((Creeper2)entity);
	}

	protected void scaleFlashing(Creeper2 creeperIn, float partialTicks) {
		float f = creeperIn.getCreeperFlashIntensity(partialTicks);
		// f1 is a wobble of at most ±1% of f, computed before clamping. The clamped f is raised to
		// the fourth power, so width grows up to 1.4 and height up to 1.1; f1 multiplies the width
		// and divides the height.
		float f1 = 1.0F + MathHelper.sin(f * 100.0F) * f * 0.01F;
		f = MathHelper.clamp(f, 0.0F, 1.0F);
		f = f * f;
		f = f * f;
		float f2 = (1.0F + f * 0.4F) * f1;
		float f3 = (1.0F + f * 0.1F) / f1;
		GlStateCache.scale3f(f2, f3, f2);
	}

	@Override
	protected void onPreRender(LivingEntity2 entity, float partialTicks) {
		this.scaleFlashing((Creeper2)entity, partialTicks);
	}

}
