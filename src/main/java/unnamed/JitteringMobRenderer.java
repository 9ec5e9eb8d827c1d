/*
 * Renders an enderman with an EndermanModel, a glow layer and a held-item layer. Before each draw,
 * the typed renderEntity copies the carrying and screaming flags into the shared model. While the
 * enderman screams, the draw position is shifted by random Gaussian offsets so the body shakes.
 * The base-typed overrides cast to Enderman and forward.
 */
package unnamed;

import java.util.Random;

public class JitteringMobRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable.strings[0x55e & 0x137c]);
	/**
	 * The same object as mainModel, typed so its flags can be set.
	 */
	private final EndermanModel model = (EndermanModel)this.mainModel;
	private final Random random = new Random();

	public JitteringMobRenderer(RenderManager renderManager) {
		super(renderManager, new EndermanModel(0.0F), 0.5F);
		this.addLayer(new GlowLayerRenderer(this));
		this.addLayer(new HeldItemLayerRenderer(this));
	}

	@Override
	public void renderEntity(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.renderEntity((Enderman)entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.renderEntity((Enderman)entity, x, y, z, entityYaw, partialTicks);
	}

	public void renderEntity(Enderman enderman, double x, double y, double z, float entityYaw, float partialTicks) {
		// getCarriedBlock and getBlock must not return null. Any carried material other than
		// air counts as carrying.
		this.model.carryingBlock = enderman.getCarriedBlock().getBlock().getMaterial() != Material.air;
		this.model.screaming = enderman.isScreaming();
		if (enderman.isScreaming()) {
			// The shake has standard deviation 0.02 on x and z only, and the shared Random gives
			// fresh values every frame.
			double d0 = 0.02D;
			x += this.random.nextGaussian() * d0;
			z += this.random.nextGaussian() * d0;
		}

		super.renderEntity(enderman, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void render(LivingEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.renderEntity((Enderman)entity, x, y, z, entityYaw, partialTicks);
	}

	/** Puts the lightmap back to the entity's own brightness after the full-bright glow layer. */
	public void prepare(Enderman enderman, float partialTicks) {
		int light = enderman.getBrightnessForRender(partialTicks);
		// The packed brightness is split into a remainder and a quotient of 65536. For example,
		// 131080 gives coordinates 8 and 2.
		GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)(light % 65536), (float)(light / 65536));
	}

	protected ResourceLocation getEntityTexture(Enderman enderman) { return TEXTURE; }

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((Enderman)entity);
	}
}
