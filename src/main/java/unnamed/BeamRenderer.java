/*
 * Renders a dragon entity with a death fade, a red hurt tint and a beam toward its nearest
 * crystal. The typed renderEntity updates progress state, hands drawing to the superclass and then
 * draws the beam. The constructor installs a DragonModel and two layers. Every base-typed override
 * casts to DragonEntity and forwards to a typed overload.
 */
package unnamed;

public class BeamRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation shadowTexture = new ResourceLocation(ItemKeys.strings[~0x3b79 & 0xa6]);
	private static final ResourceLocation beamTexture = new ResourceLocation(ItemKeys.strings[~0x3e60 & 0x887]);
	private static final ResourceLocation baseTexture = new ResourceLocation(ItemKeys.strings[0xe9 & 0x3c98]);

	public void renderEntity(DragonEntity dragon, double x, double y, double z, float entityYaw, float partialTicks) {
		ProgressState.update(dragon, false);
		super.renderEntity(dragon, x, y, z, entityYaw, partialTicks);
		// The beam is drawn after the body and only while a crystal is linked; with no crystal, no
		// crystal field is read.
		if (dragon.nearestCrystal != null) {
			this.renderBeam(dragon, x, y, z, partialTicks);
		}

	}

	@Override
	protected void renderModelIfVisible(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.renderModelIfVisible((DragonEntity)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	}

	@Override
	public void renderEntity(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.renderEntity((DragonEntity)entity, x, y, z, entityYaw, partialTicks);
	}

	protected void renderModelIfVisible(DragonEntity dragon, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// During death the alpha reference is deathTicks / 200, so 100 ticks gives 0.5 and the
		// cutoff rises as the animation goes on. The reference is reset to 0.1 and the depth
		// function is switched before the normal textured pass.
		if (dragon.deathTicks > 0) {
			float f = dragon.deathTicks / 200.0F;
			GlStateCache.setDepthFunc(515);
			GlStateCache.enableAlphaTest();
			GlStateCache.setAlphaFunc(516, f);
			this.bindTexture(beamTexture);
			this.mainModel.render(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
			GlStateCache.setAlphaFunc(516, 0.1F);
			GlStateCache.setDepthFunc(514);
		}

		this.bindEntityTexture(dragon);
		this.mainModel.render(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// While hurt, the model is drawn a third time without texture, blended in half-alpha red
		// (1, 0, 0, 0.5). Texturing, blending and the depth function are restored afterwards.
		if (dragon.hurtTime > 0) {
			GlStateCache.setDepthFunc(514);
			GlStateCache.disableActiveTexture();
			GlStateCache.enableBlend();
			GlStateCache.setBlendFunc(770, 771);
			GlStateCache.setColor4f(1.0F, 0.0F, 0.0F, 0.5F);
			this.mainModel.render(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
			GlStateCache.enableActiveTexture();
			GlStateCache.disableBlend();
			GlStateCache.setDepthFunc(515);
		}

	}
	protected DragonModel model = (DragonModel) mainModel;

	public BeamRenderer(RenderManager renderManager) {
		super(renderManager, new DragonModel(0.0F), 0.5F);
		this.addLayer(new DragonGlowLayer(this));
		this.addLayer(new DragonDeathLayer());
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.renderEntity((DragonEntity)entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void render(LivingEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.renderEntity((DragonEntity)entity, x, y, z, entityYaw, partialTicks);
	}

	protected ResourceLocation getEntityTexture(DragonEntity dragon) { return baseTexture; }

	protected void renderBeam(DragonEntity dragon, double x, double y, double z, float partialTicks) {
		// The crystal's tick count gives a sine mapped into 0..1, then (f*f + f)*0.2 maps it into
		// 0..0.4 (f = 1 gives 0.4). This bobs the beam's target height.
		float f = MathHelper.sin((dragon.nearestCrystal.ticks + partialTicks) * 0.2F) / 2.0F + 0.5F;
		f = (f * f + f) * 0.2F;
		// f1..f3 are the crystal's offset from the dragon's interpolated position, which is
		// prevPos*(1 - partialTicks) + pos*partialTicks. f2 also adds the bob and lowers the
		// target by 1.0.
		float f1 = (float)(dragon.nearestCrystal.posX - dragon.posX - (dragon.prevPosX - dragon.posX) * (1.0F - partialTicks));
		float f2 = (float)(f + dragon.nearestCrystal.posY - 1.0D - dragon.posY - (dragon.prevPosY - dragon.posY) * (1.0F - partialTicks));
		float f3 = (float)(dragon.nearestCrystal.posZ - dragon.posZ - (dragon.prevPosZ - dragon.posZ) * (1.0F - partialTicks));
		float f4 = MathHelper.sqrt(f1 * f1 + f3 * f3);
		float f5 = MathHelper.sqrt(f1 * f1 + f2 * f2 + f3 * f3);
		GlStateCache.pushMatrix();
		// The origin is lifted 2.0 above the entity. The yaw from atan2(f3, f1) and the pitch from
		// atan2(f4, f2), in degrees minus 90, aim the local z axis along the offset, where the far
		// vertices sit at length f5.
		GlStateCache.translate3f((float)x, (float)y + 2.0F, (float)z);
		GlStateCache.rotate((float)(-Math.atan2(f3, f1)) * 180.0F / 3.1415927F - 90.0F, 0.0F, 1.0F, 0.0F);
		GlStateCache.rotate((float)(-Math.atan2(f4, f2)) * 180.0F / 3.1415927F - 90.0F, 1.0F, 0.0F, 0.0F);
		BufferHolder tessellator = BufferHolder.getSharedInstance();
		VertexBuilder2 vertexbuffer = tessellator.getBuffer();
		LightingSetup.disableLighting();
		GlStateCache.disableCullFace();
		this.bindTexture(shadowTexture);
		GlStateCache.setShadeModel(7425);
		// f6 is the far-end v coordinate and f7 the near-end one. Both slide 0.01 per tick so the
		// texture scrolls, and they differ by length / 32, so the texture repeats once per 32
		// units.
		float f6 = 0.0F - (dragon.ticksExisted + partialTicks) * 0.01F;
		float f7 = MathHelper.sqrt(f1 * f1 + f2 * f2 + f3 * f3) / 32.0F - (dragon.ticksExisted + partialTicks) * 0.01F;
		int i = 8;
		vertexbuffer.begin(5, VertexFormats2.POSITION_TEX_COLOR);

		// The loop runs j = 0..8 inclusive; j % i maps the last step back to angle 0 and u 0,
		// which closes the ring. Each step emits a black near vertex at radius 0.15 (0.75 * 0.2)
		// and a white far vertex at radius 0.75.
		for(int j = 0; j <= i; ++j) {
			float f8 = MathHelper.sin((float)(j % i) * 6.2831855F / (float)i) * 0.75F;
			float f9 = MathHelper.cos((float)(j % i) * 6.2831855F / (float)i) * 0.75F;
			float f10 = (float)(j % i) * 1.0F / (float)i;
			vertexbuffer.setVertexPosition(f8 * 0.2F, f9 * 0.2F, 0.0D).setTexCoord(f10, f7).setColor(0, 0, 0, 255).beginVertex();
			vertexbuffer.setVertexPosition((double)f8, (double)f9, (double)f5).setTexCoord(f10, f6).setColor(255, 255, 255, 255).beginVertex();
		}

		tessellator.flushBuffer();
		GlStateCache.enableCullFace();
		GlStateCache.setShadeModel(7424);
		LightingSetup.applyLightingParams();
		GlStateCache.popMatrix();
	}

	@Override
	protected void applyRotations(LivingEntity2 entity, float ageInTicks, float rotationYaw, float partialTicks) {
		this.applyRotations((DragonEntity)entity, ageInTicks, rotationYaw, partialTicks);
	}

	protected void applyRotations(DragonEntity dragon, float ageInTicks, float rotationYaw, float partialTicks) {
		// Yaw is element 0 of history entry 7. Pitch is ten times the difference in element 1
		// between entries 5 and 10.
		float f = (float)dragon.getHistoricalPosition(7, partialTicks)[0];
		float f1 = (float)(dragon.getHistoricalPosition(5, partialTicks)[1] - dragon.getHistoricalPosition(10, partialTicks)[1]);
		GlStateCache.rotate(-f, 0.0F, 1.0F, 0.0F);
		GlStateCache.rotate(f1 * 10.0F, 1.0F, 0.0F, 0.0F);
		GlStateCache.translate3f(0.0F, 0.0F, 1.0F);
		// The death roll factor is sqrt((deathTime + partialTicks - 1) / 20 * 1.6), capped at 1.
		// For example, deathTime 6 at partialTicks 0 gives sqrt(0.4) ≈ 0.63 of
		// getDeathMaxRotation.
		if (dragon.deathTime > 0) {
			float f2 = (dragon.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
			f2 = MathHelper.sqrt(f2);
			if (f2 > 1.0F) {
				f2 = 1.0F;
			}

			GlStateCache.rotate(f2 * this.getDeathMaxRotation((LivingEntity)dragon), 0.0F, 0.0F, 1.0F);
		}

	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((DragonEntity)entity);
	}
}
