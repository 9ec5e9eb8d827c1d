/*
 * Draws a fishing hook as a small camera-facing textured quad and, when the hook has an angler, a
 * black line from the angler to the hook. The quad is drawn inside its own matrix push and pop at
 * the hook's render offset. The line is built afterwards in the unpushed frame: world positions
 * interpolated by partialTicks are turned into offsets from the hook. The base renderer runs only
 * when an angler exists.
 */
package unnamed;

public class FishingBobberRenderer extends EntityRenderer2
{

	private static final ResourceLocation hookTexture;

	static
	{
		hookTexture = new ResourceLocation(ShaderStringTable.strings[25]);
	}

	public FishingBobberRenderer(RenderManager renderManagerIn)
	{
		super(renderManagerIn);
	}

	protected ResourceLocation getTexture(FishingHook entity)
	{
		return hookTexture;
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		render((FishingHook) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return getTexture((FishingHook) entity);
	}

	public void render(FishingHook entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		GlStateCache.pushMatrix();
		GlStateCache.translate3f((float) x, (float) y, (float) z);
		GlStateCache.enableRescaleNormal();
		GlStateCache.scale3f(0.5F, 0.5F, 0.5F);
		this.bindEntityTexture(entity);
		BufferHolder tessellator = BufferHolder.getSharedInstance();
		VertexBuilder2 worldrenderer = tessellator.getBuffer();
		// The quad samples a 1/16 by 1/16 cell of the texture, with u from 0.0625 to 0.125 and v
		// from 0.125 to 0.1875.
		int i = 1;
		int j = 2;
		float f = 0.0625F;
		float f1 = 0.125F;
		float f2 = 0.125F;
		float f3 = 0.1875F;
		float f4 = 1.0F;
		float f5 = 0.5F;
		float f6 = 0.5F;
		// Rotating against the camera yaw and pitch turns the quad toward the viewer.
		GlStateCache.rotate(180.0F - this.context.cameraYaw, 0.0F, 1.0F, 0.0F);
		GlStateCache.rotate(-this.context.cameraPitch, 1.0F, 0.0F, 0.0F);
		worldrenderer.begin(7, VertexFormats2.colorFormat);

		worldrenderer.setVertexPosition(-0.5D, -0.5D, 0.0D).setTexCoord(f, f3).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
		worldrenderer.setVertexPosition(0.5D, -0.5D, 0.0D).setTexCoord(f1, f3).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
		worldrenderer.setVertexPosition(0.5D, 0.5D, 0.0D).setTexCoord(f1, f2).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
		worldrenderer.setVertexPosition(-0.5D, 0.5D, 0.0D).setTexCoord(f, f2).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
		tessellator.flushBuffer();

		GlStateCache.disableRescaleNormal();
		GlStateCache.popMatrix();

		if (entity.angler != null)
		{
			float f7 = entity.angler.getSwingProgress(partialTicks);
			float f8 = MathHelper.sin(MathHelper.sqrt(f7) * (float) Math.PI);
			// First-person line start: a hand offset rotated by the angler's interpolated pitch
			// and yaw in radians, then bent by the swing; f8 = sin(sqrt(swing) * pi) is 0 at both
			// ends of a swing and 1 at swing 0.25.
			Vec3 vec3 = new Vec3(-0.36D, 0.03D, 0.35D).rotatePitch(-(entity.angler.prevRotationPitch + (entity.angler.rotationPitch - entity.angler.prevRotationPitch) * partialTicks) * 3.1415927F / 180.0F).rotateYaw(
					-(entity.angler.prevRotationYaw + (entity.angler.rotationYaw - entity.angler.prevRotationYaw) * partialTicks) * 3.1415927F / 180.0F).rotateYaw(f8 * 0.5F).rotatePitch(-f8 * 0.7F);
			double d3 = entity.angler.prevPosX + (entity.angler.posX - entity.angler.prevPosX) * partialTicks + vec3.x;
			double d4 = entity.angler.prevPosY + (entity.angler.posY - entity.angler.prevPosY) * partialTicks + vec3.y;
			double d5 = entity.angler.prevPosZ + (entity.angler.posZ - entity.angler.prevPosZ) * partialTicks + vec3.z;
			double d6 = entity.angler.getEyeHeight();

			// && binds before ||, so this body-anchored start applies to any angler other than the
			// local player, and to the local player only in third-person view; d6 then becomes a
			// sneak drop instead of the eye height.
			if (this.context.cameraView != null && this.context.cameraView.thirdPersonView > 0 || entity.angler != Minecraft.getMinecraft().player)
			{
				float f9 = (entity.angler.prevHeadYaw + (entity.angler.headYaw - entity.angler.prevHeadYaw) * partialTicks) * 3.1415927F / 180.0F;
				double d12 = MathHelper.sin(f9);
				double d8 = MathHelper.cos(f9);
				d3 = entity.angler.prevPosX + (entity.angler.posX - entity.angler.prevPosX) * partialTicks - d8 * 0.35D - d12 * 0.8D;
				d4 = entity.angler.prevPosY + d6 + (entity.angler.posY - entity.angler.prevPosY) * partialTicks - 0.45D;
				d5 = entity.angler.prevPosZ + (entity.angler.posZ - entity.angler.prevPosZ) * partialTicks - d12 * 0.35D + d8 * 0.8D;
				d6 = entity.angler.isSneaking() ? -0.1875D : 0.0D;
			}

			double d13 = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
			double d9 = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks + 0.25D;
			double d10 = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
			double d11 = (float) (d3 - d13);
			double d1 = (float) (d4 - d9) + d6;
			double d2 = (float) (d5 - d10);
			GlStateCache.disableActiveTexture();
			GlStateCache.disableLighting();
			worldrenderer.begin(3, VertexFormats2.POSITION_COLOR);

			// The 17 vertices at t = j1 / 16 form a line strip (mode 3), and the height follows d1
			// * (t*t + t) / 2. At t = 0.5 that is 0.375 * d1, so the line sags below a straight
			// run before it reaches d1 at the angler end.
			for (int j1 = 0; j1 <= 16; ++j1)
			{
				float f12 = j1 / 16.0F;
				worldrenderer.setVertexPosition(x + d11 * f12, y + d1 * (f12 * f12 + f12) * 0.5D + 0.25D, z + d2 * f12).setColor(0, 0, 0, 255)
						.beginVertex();
			}

			tessellator.flushBuffer();
			GlStateCache.enableLighting();
			GlStateCache.enableActiveTexture();
			super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
		}
	}
}
