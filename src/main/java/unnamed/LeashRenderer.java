/*
 * Renders a SwarmMonster with a SwarmModel and, while the monster has a target, a rotating
 * textured beam from its eyes to the target's mid-height. The Entity-typed overrides cast and
 * forward to the SwarmMonster versions. Visibility is widened so the monster still counts as
 * visible when only the beam's bounding box is in view. The model is rebuilt whenever SwarmModel
 * reports a new version, and an enraged monster is scaled by 2.35 and uses the second texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LeashRenderer extends LeashedEntityRenderer
{
	private static final ResourceLocation normalTexture;

	static
	{
		normalTexture = new ResourceLocation(StringTable4.strings[350]);
	}

	private static final ResourceLocation hurtTexture;

	static
	{
		hurtTexture = new ResourceLocation(StringTable4.strings[351]);
	}

	/**
	 * Field initializers run after the super constructor returns, so mainModel is already the
	 * SwarmModel passed there.
	 */
	private int lastVersion = ((SwarmModel) mainModel).getVersion();

	public LeashRenderer(RenderManager renderManagerIn)
	{
		super(renderManagerIn, new SwarmModel(), 0.5F);
	}

	/**
	 * Interpolates linearly between the last-tick position and the current one and adds y on top;
	 * partialTicks 1.0 yields the current position.
	 */
	private Vec3 getInterpolatedPos(LivingEntity2 entityLivingBase, double y, float partialTicks)
	{
		double d0 = entityLivingBase.lastTickPosX + (entityLivingBase.posX - entityLivingBase.lastTickPosX) * partialTicks;
		double d1 = y + entityLivingBase.lastTickPosY + (entityLivingBase.posY - entityLivingBase.lastTickPosY) * partialTicks;
		double d2 = entityLivingBase.lastTickPosZ + (entityLivingBase.posZ - entityLivingBase.lastTickPosZ) * partialTicks;
		return new Vec3(d0, d1, d2);
	}

	@Override
	public boolean isVisibleTo(Entity entity, Culler camera, double camX, double camY, double camZ)
	{
		return isVisibleTo((SwarmMonster) entity, camera, camX, camY, camZ);
	}

	@Override
	public void renderEntity(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		render((SwarmMonster) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		render((SwarmMonster) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return getTexture((SwarmMonster) entity);
	}

	@Override
	public void render(LivingEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		render((SwarmMonster) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected void onPreRender(LivingEntity2 entity, float partialTickTime)
	{
		applyScale((SwarmMonster) entity, partialTickTime);
	}

	protected void applyScale(SwarmMonster swarmMonster, float partialTickTime)
	{
		if (swarmMonster.isEnraged())
		{
			GlStateCache.scale3f(2.35F, 2.35F, 2.35F);
		}
	}

	public boolean isVisibleTo(SwarmMonster entity, Culler camera, double camX, double camY, double camZ)
	{
		if (super.isVisibleTo(entity, camera, camX, camY, camZ))
		{
			return true;
		}

		// Fallback test: a box spanning the monster's eyes and the target's mid-height at current
		// positions, so the beam can still be visible when the monster's own check fails.
		if (entity.hasTarget())
		{
			LivingEntity2 eLivingBase = entity.getTarget();

			if (eLivingBase != null)
			{
				Vec3 vec3 = getInterpolatedPos(eLivingBase, eLivingBase.height * 0.5D, 1.0f);
				Vec3 vec31 = getInterpolatedPos(entity, entity.getEyeHeight(), 1.0f);
				AxisAlignedBB boundingBox = AxisAlignedBB.fromCorners(vec31.x, vec31.y, vec31.z, vec3.x, vec3.y, vec3.z);
				return camera.isBoxVisible(boundingBox);
			}
		}
		return false;
	}

	@Override
	public boolean isVisibleTo(LivingEntity entity, Culler camera, double camX, double camY, double camZ)
	{
		return isVisibleTo((SwarmMonster) entity, camera, camX, camY, camZ);
	}

	protected ResourceLocation getTexture(SwarmMonster entity)
	{
		return entity.isEnraged() ? hurtTexture : normalTexture;
	}

	public void render(SwarmMonster entity, double x, double y, double z, float entityYaw, float partialTicks)
	{

		// A version different from the stored one triggers a fresh SwarmModel, and storing its
		// version means the rebuild happens once per change.
		if (lastVersion != ((SwarmModel) mainModel).getVersion())
		{
			mainModel = new SwarmModel();
			lastVersion = ((SwarmModel) mainModel).getVersion();
		}
		super.renderEntity(entity, x, y, z, entityYaw, partialTicks);

		LivingEntity2 eLivingBase = entity.getTarget();

		if (eLivingBase != null)
		{
			float f = entity.getChargeProgress(partialTicks);
			BufferHolder tessellator = BufferHolder.getSharedInstance();
			VertexBuilder2 worldrenderer = tessellator.getBuffer();
			bindTexture(beamTexture);
			// Repeat wrapping lets the side v coordinates, which span many texture lengths, tile
			// the texture.
			GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
			GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
			GlStateCache.disableLighting();
			GlStateCache.disableCullFace();
			GlStateCache.disableBlend();
			GlStateCache.setDepthMask(true);
			float f2 = 240.0F;
			GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, f2, f2);
			GlStateCache.setBlendFuncSeparate(770, 1, 1, 0);
			float f3 = entity.world.getTotalWorldTime() + partialTicks;
			// f3 is world time in ticks, and f4 = f3 * 0.5 mod 1 is a scroll offset that cycles
			// every 2 ticks; for example, f3 = 101.5 gives 0.75.
			float f4 = f3 * 0.5F % 1.0F;
			float f5 = entity.getEyeHeight();
			GlStateCache.pushMatrix();
			GlStateCache.translate3f((float) x, (float) y + f5, (float) z);
			Vec3 vec3 = getInterpolatedPos(eLivingBase, eLivingBase.height * 0.5D, partialTicks);
			Vec3 vec31 = getInterpolatedPos(entity, f5, partialTicks);
			Vec3 vec32 = vec3.subtractVector(vec31);
			// The beam length is the eye-to-target distance plus 1, so a distance of 3 gives 4.
			double d2 = vec32.length() + 1.0D;
			vec32 = vec32.normalize();
			// f6 is the angle from straight up and f7 the heading in the XZ plane. The two
			// rotations below turn local +Y toward the target, so vertices drawn along Y from 0 to
			// d2 reach it.
			float f6 = (float) Math.acos(vec32.y);
			float f7 = (float) Math.atan2(vec32.z, vec32.x);
			GlStateCache.rotate((((float) Math.PI / 2F) + -f7) * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
			GlStateCache.rotate(f6 * (180F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
			int i = 1;
			// With i = 1, d3 = f3 * 0.05 * (1 - 2.5) = -0.075 * f3 radians, so the beam spins
			// steadily as world time grows.
			double d3 = f3 * 0.05D * (1.0D - (i & 1) * 2.5D);
			worldrenderer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
			float f8 = f * f;
			// The color brightens with the square of the charge progress: f = 0.5 gives f8 = 0.25
			// and rgb 124, 80, 112, while f = 0 gives 64, 32, 128.
			int j = 64 + (int) (f8 * 240.0F);
			int k = 32 + (int) (f8 * 192.0F);
			int l = 128 - (int) (f8 * 64.0F);
			double d4 = i * 0.2D;
			double d5 = d4 * 1.41D;
			// Four corner points at radius 0.2 * 1.41, at angles 3pi/4, pi/4, 5pi/4 and 7pi/4 past
			// d3, form the end cap.
			double d6 = 0.0D + Math.cos(d3 + 2.356194490192345D) * d5;
			double d7 = 0.0D + Math.sin(d3 + 2.356194490192345D) * d5;
			double d8 = 0.0D + Math.cos(d3 + (Math.PI / 4D)) * d5;
			double d9 = 0.0D + Math.sin(d3 + (Math.PI / 4D)) * d5;
			double d10 = 0.0D + Math.cos(d3 + 3.9269908169872414D) * d5;
			double d11 = 0.0D + Math.sin(d3 + 3.9269908169872414D) * d5;
			double d12 = 0.0D + Math.cos(d3 + 5.497787143782138D) * d5;
			double d13 = 0.0D + Math.sin(d3 + 5.497787143782138D) * d5;
			// Four points at radius 0.2, at pi, 0, pi/2 and 3pi/2 past d3, give two crossed quads
			// through the beam axis.
			double d14 = 0.0D + Math.cos(d3 + Math.PI) * d4;
			double d15 = 0.0D + Math.sin(d3 + Math.PI) * d4;
			double d16 = 0.0D + Math.cos(d3 + 0.0D) * d4;
			double d17 = 0.0D + Math.sin(d3 + 0.0D) * d4;
			double d18 = 0.0D + Math.cos(d3 + (Math.PI / 2D)) * d4;
			double d19 = 0.0D + Math.sin(d3 + (Math.PI / 2D)) * d4;
			double d20 = 0.0D + Math.cos(d3 + 4.71238898038469D) * d4;
			double d21 = 0.0D + Math.sin(d3 + 4.71238898038469D) * d4;
			double d24 = 0.4999;
			double d25 = (-1.0F + f4);
			// v advances 0.5 / 0.2 = 2.5 texture lengths per unit of beam, so d2 = 4 spans 10
			// repeats, shifted by the scroll offset d25 in [-1, 0).
			double d26 = d2 * (0.5 / d4) + d25;
			worldrenderer.setVertexPosition(d14, d2, d15).setTexCoord(d24, d26).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d14, 0.0D, d15).setTexCoord(d24, d25).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d16, 0.0D, d17).setTexCoord(0.0D, d25).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d16, d2, d17).setTexCoord(0.0D, d26).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d18, d2, d19).setTexCoord(d24, d26).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d18, 0.0D, d19).setTexCoord(d24, d25).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d20, 0.0D, d21).setTexCoord(0.0D, d25).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d20, d2, d21).setTexCoord(0.0D, d26).setColor(j, k, l, 255).beginVertex();
			double d28 = 0.0D;

			// Even ticksExisted values use the other half of the texture for the end cap.
			if (entity.ticksExisted % 2 == 0)
			{
				d28 = 0.5D;
			}

			// The cap at the far end of the beam uses the right half of the texture, u from 0.5 to
			// 1.
			worldrenderer.setVertexPosition(d6, d2, d7).setTexCoord(0.5D, d28 + 0.5D).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d8, d2, d9).setTexCoord(1.0D, d28 + 0.5D).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d12, d2, d13).setTexCoord(1.0D, d28).setColor(j, k, l, 255).beginVertex();
			worldrenderer.setVertexPosition(d10, d2, d11).setTexCoord(0.5D, d28).setColor(j, k, l, 255).beginVertex();
			tessellator.flushBuffer();
			GlStateCache.popMatrix();
		}
	}

	private static final ResourceLocation beamTexture;

	static
	{
		beamTexture = new ResourceLocation(StringTable4.strings[352]);
	}
}
