/*
 * Base renderer for living entities: it owns the main model and an ordered list of render layers
 * and drives one draw per entity. renderEntity pushes a matrix, interpolates yaw, pitch and limb
 * swing by partialTicks, translates and rotates, poses the model, then takes one of two paths:
 * with renderOutlines set it draws in a flat team color, otherwise it draws with an optional
 * damage tint followed by every layer. renderDamageFlash configures texture units 0 to 2 and is
 * followed by renderGlowLayer whenever it returns true.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.nio.FloatBuffer;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public abstract class LayerOwner<T extends LivingEntity2> extends EntityRenderer2
{
	private static final Logger LOGGER = LogManager.getLogger();
	protected ModelBase mainModel;
	/**
	 * Drawn in insertion order by renderLayers; as a plain list it accepts the same layer twice.
	 */
	protected List<RenderLayer2<T>> layers = Lists.<RenderLayer2<T>>newArrayList();
	/**
	 * Four floats, refilled on each damage tint in RGBA order and handed to the texture
	 * environment.
	 */
	protected FloatBuffer colorBuffer = GlUtil.createFloatBuffer(4);
	/**
	 * Static and public, so changing either limit affects every renderer; renderNameTagOf compares
	 * squared distances against them.
	 */
	public static float maxNameTagDistance = 64.0F;
	public static float maxSneakNameTagDistance = 32.0F;
	private static final DynamicTexture shadowTexture = new DynamicTexture(16, 16);
	/**
	 * When true, renderEntity draws a flat team color, skips layers and the damage tint, and skips
	 * the superclass pass.
	 */
	protected boolean renderOutlines = false;

	static
	{
		// Fill the 16x16 overlay texture with opaque white.
		int[] textureData = shadowTexture.getPixels();

		for (int i = 0; i < 256; ++i)
		{
			textureData[i] = -1;
		}

		// Uploaded after filling so the GPU copy holds the white pixels; renderDamageFlash binds
		// it on texture unit 2.
		shadowTexture.upload();
	}

	public LayerOwner(RenderManager manager, ModelBase model, float shadowSize)
	{
		super(manager);
		this.mainModel = model;
		this.shadowSize = shadowSize;
	}

	public <V extends LivingEntity2, U extends RenderLayer2<V>> boolean addLayer(U layer)
	{
		return this.layers.add((RenderLayer2<T>)layer);
	}

	protected <V extends LivingEntity2, U extends RenderLayer2<V>> boolean removeLayer(U layer)
	{
		// Removes only the first matching layer and reports whether one was found.
		return this.layers.remove(layer);
	}

	public ModelBase getMainModel()
	{
		return this.mainModel;
	}

	public void setRenderOutlines(boolean renderOutlines)
	{
		this.renderOutlines = renderOutlines;
	}

	protected float interpolateRotation(float prevYawOffset, float yawOffset, float partialTicks)
	{
		float f;

		// Brings the difference into [−180, 180) so the turn takes the short way. Example: prev
		// 170, yaw −170 gives −340, plus 360 is 20, so at partialTicks 0.5 the result is 180.
		for (f = yawOffset - prevYawOffset; f < -180.0F; f += 360.0F)
		{
			;
		}

		while (f >= 180.0F)
		{
			f -= 360.0F;
		}

		return prevYawOffset + partialTicks * f;
	}

	public void reset()
	{
	}

	protected void onPreRender(T entity, float partialTicks)
	{
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		// Unchecked cast. Only the LivingEntity2 erasure is checked at run time, so a non-living
		// entity throws ClassCastException here.
		this.renderEntity((T)entity, x, y, z, entityYaw, partialTicks);
	}

	public void renderEntity(T entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		GlStateCache.pushMatrix();
		GlStateCache.disableCullFace();
		this.mainModel.swingProgress = this.getSwingProgress(entity, partialTicks);
		this.mainModel.isRiding = entity.isRiding();
		this.mainModel.isChild = entity.isChildEntity();

		try
		{
			// f is the head yaw and f1 the body yaw; f2, their difference, is the head yaw
			// relative to the body passed to the model.
			float f = this.interpolateRotation(entity.prevHeadYaw, entity.headYaw, partialTicks);
			float f1 = this.interpolateRotation(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
			float f2 = f1 - f;

			// When riding a LivingEntity, the yaw f handed to applyRotations is rebuilt from f1
			// and the offset f3 to the mount's head yaw: f3 is wrapped, clamped to [−85, 85], and
			// past 50° (f3² > 2500) f gains a further 20% of f3. Example: f3 = 70 gives f = f1 −
			// 70 + 14 = f1 − 56. f2 stays unclamped.
			if (this.mainModel.isRiding && entity.ridingEntity instanceof LivingEntity)
			{
				LivingEntity entitylivingbase = (LivingEntity)entity.ridingEntity;
				f2 = f1 - this.interpolateRotation(entitylivingbase.prevHeadYaw, entitylivingbase.headYaw, partialTicks);
				float f3 = MathHelper.wrapDegrees(f2);

				if (f3 < -85.0F)
				{
					f3 = -85.0F;
				}

				if (f3 >= 85.0F)
				{
					f3 = 85.0F;
				}

				f = f1 - f3;

				if (f3 * f3 > 2500.0F)
				{
					f += f3 * 0.2F;
				}
			}

			float f6 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
			this.translateToEntity(entity, x, y, z);
			float f7 = this.getAgeInTicks(entity, partialTicks);
			this.applyRotations(entity, f7, f, partialTicks);
			GlStateCache.enableRescaleNormal();
			// Flips X and Y; the onPreRender hook then runs before the shift by −1.5078125 (1.5 +
			// 1/128).
			GlStateCache.scale3f(-1.0F, -1.0F, 1.0F);
			this.onPreRender(entity, partialTicks);
			GlStateCache.translate3f(0.0F, -1.5078125F, 0.0F);
			float f5 = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
			// Limb swing is stepped back to the partial tick, and a child's swing runs three times
			// as fast; the amount f5 is capped at 1.
			float f8 = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks);

			if (entity.isChildEntity())
			{
				f8 *= 3.0F;
			}

			if (f5 > 1.0F)
			{
				f5 = 1.0F;
			}

			GlStateCache.enableAlphaTest();
			this.mainModel.setLivingAnimations(entity, f8, f5, partialTicks);
			this.mainModel.setRotationAngles(f8, f5, f7, f2, f6, 0.0625F, entity);

			if (this.renderOutlines)
			{
				boolean flag1 = this.applyTeamColor(entity);
				this.renderModelIfVisible(entity, f8, f5, f7, f2, f6, 0.0625F);

				// applyTeamColor always returns true, so cleanupRenderState always follows in this
				// path.
				if (flag1)
				{
					this.cleanupRenderState();
				}
			}
			else
			{
				boolean flag = this.shouldRenderSilhouette(entity, partialTicks);
				this.renderModelIfVisible(entity, f8, f5, f7, f2, f6, 0.0625F);

				// A true flag means renderDamageFlash changed texture units 0 to 2, which
				// renderGlowLayer resets before the layers draw.
				if (flag)
				{
					this.renderGlowLayer();
				}

				GlStateCache.setDepthMask(true);

				if (!(entity instanceof EntityPlayer) || !((EntityPlayer)entity).isSpectatorMode())
				{
					this.renderLayers(entity, f8, f5, partialTicks, f7, f2, f6, 0.0625F);
				}
			}

			GlStateCache.disableRescaleNormal();
		}
		catch (Exception exception)
		{
			LOGGER.error(StringTable2.strings[0x42de & 0x26ce], exception);
		}

		GlStateCache.setActiveTexture(GlCompat.texture1Unit);
		GlStateCache.enableActiveTexture();
		GlStateCache.setActiveTexture(GlCompat.texture0Unit);
		GlStateCache.enableCullFace();
		GlStateCache.popMatrix();

		if (!this.renderOutlines)
		{
			super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
		}
	}

	protected void renderModelIfVisible(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
	{
		// Draws when the entity is visible, or when it is invisible and isSeenBy is false for the
		// client's player; an invisible entity with isSeenBy true draws nothing.
		boolean flag = !entity.isInvisible();
		boolean flag1 = !flag && !entity.isSeenBy(Minecraft.getMinecraft().player);

		if (flag || flag1)
		{
			// A failed texture bind skips the draw before any blend state is touched.
			if (!this.bindEntityTexture(entity))
			{
				return;
			}

			if (flag1)
			{
				// Translucent pass: 0.15 alpha, blending on, no depth writes and an alpha
				// threshold of 1/255 so faint pixels survive; afterwards the threshold returns to
				// 0.1 and depth writes resume.
				GlStateCache.pushMatrix();
				GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 0.15F);
				GlStateCache.setDepthMask(false);
				GlStateCache.enableBlend();
				GlStateCache.setBlendFunc(770, 771);
				GlStateCache.setAlphaFunc(516, 0.003921569F);
			}

			this.mainModel.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

			if (flag1)
			{
				GlStateCache.disableBlend();
				GlStateCache.setAlphaFunc(516, 0.1F);
				GlStateCache.popMatrix();
				GlStateCache.setDepthMask(true);
			}
		}
	}

	protected boolean applyTeamColor(LivingEntity2 entity)
	{
		// 16777215 is 0xFFFFFF, so without a team color every channel is 255/255 = 1.0 and the
		// model draws white.
		int i = 16777215;

		if (entity instanceof EntityPlayer)
		{
			ScorePlayerTeam scoreboardteambase = (ScorePlayerTeam)entity.getLootTable();

			if (scoreboardteambase != null)
			{
				String s = BitmapFontRenderer.extractFormatting(scoreboardteambase.getPrefix());

				// Only the second character of the extracted formatting string selects the color
				// code; shorter strings keep white.
				if (s.length() >= 2)
				{
					i = this.getFontRenderer().getColorCode(s.charAt(1));
				}
			}
		}

		float f1 = (float)(i >> 16 & 255) / 255.0F;
		float f2 = (float)(i >> 8 & 255) / 255.0F;
		float f3 = (float)(i & 255) / 255.0F;
		// Turns off lighting and texture units 0 and 1 so the model takes the flat color;
		// cleanupRenderState reverses exactly these steps.
		GlStateCache.disableLighting();
		GlStateCache.setActiveTexture(GlCompat.texture0Unit);
		GlStateCache.setColor4f(f1, f2, f3, 1.0F);
		GlStateCache.disableActiveTexture();
		GlStateCache.setActiveTexture(GlCompat.texture1Unit);
		GlStateCache.disableActiveTexture();
		GlStateCache.setActiveTexture(GlCompat.texture0Unit);
		return true;
	}

	protected void cleanupRenderState()
	{
		GlStateCache.enableLighting();
		GlStateCache.setActiveTexture(GlCompat.texture0Unit);
		GlStateCache.enableActiveTexture();
		GlStateCache.setActiveTexture(GlCompat.texture1Unit);
		GlStateCache.enableActiveTexture();
		GlStateCache.setActiveTexture(GlCompat.texture0Unit);
	}

	protected boolean shouldRenderSilhouette(T entitylivingbaseIn, float partialTicks)
	{
		return this.renderDamageFlash(entitylivingbaseIn, partialTicks, true);
	}

	protected boolean renderDamageFlash(T entitylivingbase, float partialTicks, boolean flag)
	{
		// The second argument is the entity's brightness. A tint happens when the overlay color
		// has non-zero alpha, or when hurtTime or deathTime is positive and flag is true.
		int i = this.getOverlayColor(entitylivingbase, entitylivingbase.getBrightness(partialTicks), partialTicks);
		boolean flag1 = (i >> 24 & 255) > 0;
		boolean flag2 = entitylivingbase.hurtTime > 0 || entitylivingbase.deathTime > 0;

		if (!flag1 && !flag2)
		{
			return false;
		}
		else if (!flag1 && !flag)
		{
			return false;
		}
		else
		{
			// Texture units 0, 1 and 2 are each switched into combine mode here; renderGlowLayer
			// writes the matching reset for all three.
			GlStateCache.setActiveTexture(GlCompat.texture0Unit);
			GlStateCache.enableActiveTexture();
			GL11.glTexEnvi(8960, 8704, GlCompat.combineModeEnum);
			GL11.glTexEnvi(8960, GlCompat.combineRgbEnum, 8448);
			GL11.glTexEnvi(8960, GlCompat.source0RgbEnum, GlCompat.texture0Unit);
			GL11.glTexEnvi(8960, GlCompat.source1RgbEnum, GlCompat.envOperandEnum);
			GL11.glTexEnvi(8960, GlCompat.dot3RgbEnum, 768);
			GL11.glTexEnvi(8960, GlCompat.dot3Enum, 768);
			GL11.glTexEnvi(8960, GlCompat.combineAlphaFuncEnum, 7681);
			GL11.glTexEnvi(8960, GlCompat.envSourceEnum, GlCompat.texture0Unit);
			GL11.glTexEnvi(8960, GlCompat.envScaleEnum, 770);
			GlStateCache.setActiveTexture(GlCompat.texture1Unit);
			GlStateCache.enableActiveTexture();
			GL11.glTexEnvi(8960, 8704, GlCompat.combineModeEnum);
			GL11.glTexEnvi(8960, GlCompat.combineRgbEnum, GlCompat.envInterpolateEnum);
			GL11.glTexEnvi(8960, GlCompat.source0RgbEnum, GlCompat.envOperandAlphaEnum);
			GL11.glTexEnvi(8960, GlCompat.source1RgbEnum, GlCompat.envSrcAlphaEnum);
			GL11.glTexEnvi(8960, GlCompat.source2RgbEnum, GlCompat.envOperandAlphaEnum);
			GL11.glTexEnvi(8960, GlCompat.dot3RgbEnum, 768);
			GL11.glTexEnvi(8960, GlCompat.dot3Enum, 768);
			GL11.glTexEnvi(8960, GlCompat.envCombineEnum, 770);
			GL11.glTexEnvi(8960, GlCompat.combineAlphaFuncEnum, 7681);
			GL11.glTexEnvi(8960, GlCompat.envSourceEnum, GlCompat.envSrcAlphaEnum);
			GL11.glTexEnvi(8960, GlCompat.envScaleEnum, 770);
			// Rewound, filled with four floats and flipped, so glTexEnv reads exactly those four
			// values.
			this.colorBuffer.position(0);
			int j;
			float f1;
			float f2;
			float f3;
			float f4;

			// Hurt or death takes precedence over the overlay color: the option6 color is unpacked
			// as ARGB and stored as RGBA.
			if (flag2)
			{
				j = SettingsHolder.instance.option6.getColorValue();
				f1 = (float)(j >> 24 & 255) / 255.0F;
				f2 = (float)(j >> 16 & 255) / 255.0F;
				f3 = (float)(j >> 8 & 255) / 255.0F;
				f4 = (float)(j & 255) / 255.0F;
				this.colorBuffer.put(f2);
				this.colorBuffer.put(f3);
				this.colorBuffer.put(f4);
				this.colorBuffer.put(f1);
				if (GameDisplay.isInLauncher())
					FormatText.setColor(1, 0, 0, 0.3F);
			}
			else
			{
				// Overlay case stores alpha inverted. Example: 0x40000000 gives alpha 64/255 ≈
				// 0.25, stored as 1 − 0.25 ≈ 0.75.
				j = i;
				f4 = (float)(j >> 24 & 255) / 255.0F;
				f1 = (float)(j >> 16 & 255) / 255.0F;
				f2 = (float)(j >> 8 & 255) / 255.0F;
				f3 = (float)(j & 255) / 255.0F;
				this.colorBuffer.put(f1);
				this.colorBuffer.put(f2);
				this.colorBuffer.put(f3);
				this.colorBuffer.put(1.0F - f4);
				if (GameDisplay.isInLauncher())
					FormatText.setColor(f1, f2, f3, 1 - f4);
			}

			this.colorBuffer.flip();
			GL11.glTexEnv(8960, 8705, this.colorBuffer);
			GlStateCache.setActiveTexture(GlCompat.texture2Unit);
			GlStateCache.enableActiveTexture();
			GlStateCache.bindTextureId(shadowTexture.getGlTextureId());
			GL11.glTexEnvi(8960, 8704, GlCompat.combineModeEnum);
			GL11.glTexEnvi(8960, GlCompat.combineRgbEnum, 8448);
			GL11.glTexEnvi(8960, GlCompat.source0RgbEnum, GlCompat.envSrcAlphaEnum);
			GL11.glTexEnvi(8960, GlCompat.source1RgbEnum, GlCompat.texture1Unit);
			GL11.glTexEnvi(8960, GlCompat.dot3RgbEnum, 768);
			GL11.glTexEnvi(8960, GlCompat.dot3Enum, 768);
			GL11.glTexEnvi(8960, GlCompat.combineAlphaFuncEnum, 7681);
			GL11.glTexEnvi(8960, GlCompat.envSourceEnum, GlCompat.envSrcAlphaEnum);
			GL11.glTexEnvi(8960, GlCompat.envScaleEnum, 770);
			GlStateCache.setActiveTexture(GlCompat.texture0Unit);
			return true;
		}
	}

	/**
	 * Undoes renderDamageFlash: units 0 and 1 are reconfigured, unit 2 is disabled and unbound,
	 * the color returns to white and unit 0 is left selected. Both callers here run it only after
	 * a true result.
	 */
	protected void renderGlowLayer()
	{
		GlStateCache.setActiveTexture(GlCompat.texture0Unit);
		GlStateCache.enableActiveTexture();
		GL11.glTexEnvi(8960, 8704, GlCompat.combineModeEnum);
		GL11.glTexEnvi(8960, GlCompat.combineRgbEnum, 8448);
		GL11.glTexEnvi(8960, GlCompat.source0RgbEnum, GlCompat.texture0Unit);
		GL11.glTexEnvi(8960, GlCompat.source1RgbEnum, GlCompat.envOperandEnum);
		GL11.glTexEnvi(8960, GlCompat.dot3RgbEnum, 768);
		GL11.glTexEnvi(8960, GlCompat.dot3Enum, 768);
		GL11.glTexEnvi(8960, GlCompat.combineAlphaFuncEnum, 8448);
		GL11.glTexEnvi(8960, GlCompat.envSourceEnum, GlCompat.texture0Unit);
		GL11.glTexEnvi(8960, GlCompat.envAlphaEnum, GlCompat.envOperandEnum);
		GL11.glTexEnvi(8960, GlCompat.envScaleEnum, 770);
		GL11.glTexEnvi(8960, GlCompat.envScaleAlphaEnum, 770);
		GlStateCache.setActiveTexture(GlCompat.texture1Unit);
		GL11.glTexEnvi(8960, 8704, GlCompat.combineModeEnum);
		GL11.glTexEnvi(8960, GlCompat.combineRgbEnum, 8448);
		GL11.glTexEnvi(8960, GlCompat.dot3RgbEnum, 768);
		GL11.glTexEnvi(8960, GlCompat.dot3Enum, 768);
		GL11.glTexEnvi(8960, GlCompat.source0RgbEnum, 5890);
		GL11.glTexEnvi(8960, GlCompat.source1RgbEnum, GlCompat.envSrcAlphaEnum);
		GL11.glTexEnvi(8960, GlCompat.combineAlphaFuncEnum, 8448);
		GL11.glTexEnvi(8960, GlCompat.envScaleEnum, 770);
		GL11.glTexEnvi(8960, GlCompat.envSourceEnum, 5890);
		GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateCache.setActiveTexture(GlCompat.texture2Unit);
		GlStateCache.disableActiveTexture();
		GlStateCache.bindTextureId(0);
		GL11.glTexEnvi(8960, 8704, GlCompat.combineModeEnum);
		GL11.glTexEnvi(8960, GlCompat.combineRgbEnum, 8448);
		GL11.glTexEnvi(8960, GlCompat.dot3RgbEnum, 768);
		GL11.glTexEnvi(8960, GlCompat.dot3Enum, 768);
		GL11.glTexEnvi(8960, GlCompat.source0RgbEnum, 5890);
		GL11.glTexEnvi(8960, GlCompat.source1RgbEnum, GlCompat.envSrcAlphaEnum);
		GL11.glTexEnvi(8960, GlCompat.combineAlphaFuncEnum, 8448);
		GL11.glTexEnvi(8960, GlCompat.envScaleEnum, 770);
		GL11.glTexEnvi(8960, GlCompat.envSourceEnum, 5890);
		GlStateCache.setActiveTexture(GlCompat.texture0Unit);
		if (GameDisplay.isInLauncher())
			FormatText.setColor(0, 0, 0, 0);
	}

	protected void renderLayers(T entityIn, float p_177093_2_, float p_177093_3_, float partialTicks, float p_177093_5_, float p_177093_6_, float p_177093_7_, float p_177093_8_)
	{
		// Each layer gets its own tint decision from isTranslucent: ArmorLayer2 reports false, so
		// hurt and death alone never tint armor; only a non-zero overlay alpha does.
		for (RenderLayer2<T> layerrenderer : this.layers)
		{
			boolean flag = this.renderDamageFlash(entityIn, partialTicks, layerrenderer.isTranslucent());
			layerrenderer.render(entityIn, p_177093_2_, p_177093_3_, partialTicks, p_177093_5_, p_177093_6_, p_177093_7_, p_177093_8_);

			if (flag)
			{
				this.renderGlowLayer();
			}
		}
	}

	protected float getSwingProgress(T livingBase, float partialTickTime)
	{
		return livingBase.getSwingProgress(partialTickTime);
	}

	protected float getAgeInTicks(T entityIn, float partialTickTime)
	{
		return (float)entityIn.ticksExisted + partialTickTime;
	}

	protected boolean shouldRenderEntity(T entity)
	{
		// Serves both shouldRender and name tags. Checks run in order: the ClientPlayer with the
		// third-person option is always shown; other players with a team follow its tag
		// visibility, and a viewer without a team sees them in both team-only modes; everyone else
		// needs fancy graphics, not being the camera entity, isSeenBy false and no rider.
		ClientPlayer player = Minecraft.getMinecraft().player;

		if ((entity instanceof ClientPlayer) && ClientSettings.options.thirdPersonView.isEnabled())
			return true;

		if (entity instanceof EntityPlayer && entity != player)
		{
			AbstractTeam team = entity.getLootTable();
			AbstractTeam playerTeam = player.getLootTable();

			if (team != null)
			{
				switch (team.getNameTagVisibility())
				{
					case ALWAYS:
						return true;

					case NEVER:
						return false;

					case OWN_TEAM_ONLY:
						return playerTeam == null ? true : team.isSameTeam(playerTeam);

					case OTHER_TEAMS_ONLY:
						return playerTeam == null ? true : !team.isSameTeam(playerTeam);

					default:
						return true;
				}
			}
		}

		return Minecraft.isFancyGraphicsEnabled() && entity != this.context.cameraEntity && !entity.isSeenBy(player) && entity.riddenByEntity == null;
	}

	protected void applyRotations(T entityLiving, float p_77043_2_, float rotationYaw, float partialTicks)
	{
		GlStateCache.rotate(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);

		if (entityLiving.deathTime > 0)
		{
			// Death tilt grows as a square root and caps at 1. Example: deathTime 10, partialTicks
			// 0 gives (10 − 1) / 20 × 1.6 = 0.72, sqrt ≈ 0.85, about 76° of 90°; the cap is
			// reached once deathTime + partialTicks − 1 reaches 12.5.
			float f = ((float)entityLiving.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
			f = MathHelper.sqrt(f);

			if (f > 1.0F)
			{
				f = 1.0F;
			}

			GlStateCache.rotate(f * this.getDeathMaxRotation(entityLiving), 0.0F, 0.0F, 1.0F);
		}
		else
		{
			// An entity whose stripped name equals either table string, and that is not a player
			// or is a player showing the CAPE part, is lifted by height + 0.1 and rotated 180°
			// about Z.
			String s = ActionTarget.stripFormatting(entityLiving.getName());

			if (s != null && (s.equals(StringTableQ.strings[0x23f9 & ~0x7d44]) || s.equals(StringTableQ.strings[0x3bb & 0x2ba])) && (!(entityLiving instanceof EntityPlayer) || ((EntityPlayer)entityLiving).hasPlayerModelPart(PlayerModelPart.CAPE)))
			{
				GlStateCache.translate3f(0.0F, entityLiving.height + 0.1F, 0.0F);
				GlStateCache.rotate(180.0F, 0.0F, 0.0F, 1.0F);
			}
		}
	}

	protected float getDeathMaxRotation(T entityLivingBaseIn)
	{
		return 90.0F;
	}

	protected int getOverlayColor(T livingEntity, float partialTicks, float p_177090_1_)
	{
		// 0 has zero alpha, so unless a subclass overrides this only hurt or death triggers the
		// tint.
		return 0;
	}

	@Override
	protected boolean shouldRender(Entity entity)
	{
		return this.shouldRenderEntity((T)entity);
	}

	@Override
	public void renderName(Entity entity, double x, double y, double z)
	{
		this.renderNameTagOf((T)entity, x, y, z);
	}

	public void renderNameTagOf(T entity, double x, double y, double z)
	{
		if (this.shouldRenderEntity(entity))
		{
			// Squared distances avoid a square root: the default limits become 64² = 4096 and,
			// while sneaking, 32² = 1024. Example: at 40 blocks (1600) a standing entity passes
			// and a sneaking one does not.
			double d0 = entity.getDistanceSq(this.context.cameraEntity);
			float f = entity.isSneaking() ? maxSneakNameTagDistance : maxNameTagDistance;

			if (d0 < (double)(f * f))
			{
				String s = entity.getDisplayName().getUnformattedText();
				GlStateCache.setAlphaFunc(516, 0.1F);

				// Sneaking entities get the billboard drawn here; others go to renderNameAt. Both
				// branches lower a child entity by half its height.
				if (entity.isSneaking())
				{
					BitmapFontRenderer fontrenderer = this.getFontRenderer();
					GlStateCache.pushMatrix();
					GlStateCache.translate3f((float)x, (float)y + entity.height + 0.5F - (entity.isChildEntity() ? entity.height / 2.0F : 0.0F), (float)z);
					GL11.glNormal3f(0.0F, 1.0F, 0.0F);
					GlStateCache.rotate(-this.context.cameraView.minecraft.client.renderTimer.getYawOffset(this.context.cameraYaw), 0.0F, 1.0F, 0.0F);
					float f1 = this.context.cameraView.minecraft.client.renderTimer.getPitchOffset(this.context.cameraPitch);
					GlStateCache.rotate(this.context.cameraView.thirdPersonView == 2 ? -f1 : f1, 1.0F, 0.0F, 0.0F);
					GlStateCache.scale3f(-0.02666667F, -0.02666667F, 0.02666667F);
					GlStateCache.translate3f(0.0F, 9.374999F, 0.0F);
					GlStateCache.disableLighting();
					GlStateCache.setDepthMask(false);
					GlStateCache.enableBlend();
					GlStateCache.disableActiveTexture();
					GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
					// flag reserves room for a 9-pixel icon left of the name, only with the
					// player-names option on and for the local player or the client's own player.
					boolean flag = entity instanceof AbstractPlayerEntity && ClientSettings.options.showPlayerNames.isEnabled() && (((AbstractPlayerEntity)entity).localPlayer || entity == this.context.cameraView.minecraft.player);

					if (ClientSettings.options.showNameBackground.isEnabled())
					{
						// With name width w, the 0.25-alpha black quad spans y −1 to 8 and x from
						// −w/2 − 1 to w/2 + 1; flag widens only the left edge, to −w/2 − 10.
						int i = fontrenderer.getStringWidth(s) / 2;

						if (flag)
						{
							i += 9;
						}

						BufferHolder worldrenderer = BufferHolder.getSharedInstance();
						VertexBuilder2 vertexbuffer = worldrenderer.getBuffer();
						vertexbuffer.begin(7, VertexFormats2.POSITION_COLOR);
						vertexbuffer.setVertexPosition((double)(-i - 1), -1.0D, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
						vertexbuffer.setVertexPosition((double)(-i - 1), 8.0D, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();

						if (flag)
						{
							i -= 9;
						}

						vertexbuffer.setVertexPosition((double)(i + 1), 8.0D, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
						vertexbuffer.setVertexPosition((double)(i + 1), -1.0D, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
						worldrenderer.flushBuffer();
					}

					if (flag)
					{
						GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
						GlStateCache.enableDepthTest();
						GlStateCache.setDepthMask(true);
						GlStateCache.enableActiveTexture();
						this.context.cameraView.minecraft.getTextureManager().bindTexture(new ResourceLocation(StringTableQ.strings[0x1296 & ~0x3539]));
						// The 9×9 icon starts at −w/2 − 10, the same left edge as the widened
						// background.
						GuiComponent.drawScaledTextureSimple(-fontrenderer.getStringWidth(entity.getDisplayName().getUnformattedText()) / 2 - 10, -1, 9.0F, 9.0F, 9, 9, 9.0F, 9.0F);
					}

					GlStateCache.enableActiveTexture();
					GlStateCache.setDepthMask(true);
					fontrenderer.drawString(s, -fontrenderer.getStringWidth(s) / 2, 0, 553648127);
					GlStateCache.enableLighting();
					GlStateCache.disableBlend();
					GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
					GlStateCache.popMatrix();
				}
				else
				{
					this.renderNameAt(entity, x, y - (entity.isChildEntity() ? entity.height / 2.0F : 0.0D), z, s, 0.02666667F, d0);
				}
			}
		}
	}

	protected void translateToEntity(T paramEntity, double paramDouble1, double paramDouble2, double paramDouble3)
	{
		GlStateCache.translate3f((float)paramDouble1, (float)paramDouble2, (float)paramDouble3);
	}
}
