/*
 * Renders players with a ModelPlayer that has normal or slim arms and four layers. Before each
 * full draw or first-person draw, setupHeldItemModel writes this player's visible parts, sneaking
 * state and arm pose into the one shared model, so the model holds the state of whichever player
 * was set up last. A full draw can be taken over by an emitter or skipped entirely, and close
 * players get a scoreboard line above the name.
 */
package unnamed;

/**
 * Every base-typed override here casts to AbstractPlayerEntity, so passing any other entity throws
 * ClassCastException.
 */
public class HumanoidRenderer extends LayerOwner {
	public HumanoidRenderer(RenderManager renderManager, boolean useSmallArms) {
		super(renderManager, new ModelPlayer(0.0F, useSmallArms), 0.5F);
		addLayer(new BoatLayerBase(this));
		addLayer(new ItemOnHeadRenderer(this));
		addLayer(new CapeLayer(this));
		addLayer(new ChestLayer(this.getModel().head));

	}

	protected ResourceLocation getPlayerTexture(AbstractPlayerEntity player) { 
		return player.getKey(); 
	}

	/** Whether an animation drawing the player also draws its name tag: the name tag test. */
	private boolean resolveTexture(AbstractPlayerEntity player) {
		return this.shouldRenderEntity(player);
	}

	/**
	 * A player sleeping in a bed is shifted by its bed offsets before the normal translation.
	 */
	protected void translateToEntity(AbstractPlayerEntity player, double x, double y, double z) {
		if (player.isSleeping() && player.isInBed()) {
			super.translateToEntity(player, x + player.bedOffsetZ, y + player.bedOffsetY, z + player.bedOffsetX);
		} else {
			super.translateToEntity(player, x, y, z);
		}

	}

	public void renderEntity(AbstractPlayerEntity player, double x, double y, double z, float entityYaw, float partialTicks) {
		// a custom emitter may take over the whole rendering
		if (player.particleEmitter == null || !player.particleEmitter.renderCustom(player, this, x, y, z, partialTicks, this.resolveTexture(player))) {
			// Drawing goes on only if canSleepAnywhere is false or the player is the camera
			// entity; otherwise nothing is drawn.
			if (!player.canSleepAnywhere() || this.context.cameraEntity == player) {
				double d3 = y;
				// Sneaking lowers the draw by 0.125 for every player except a ClientPlayer.
				if (player.isSneaking() && !(player instanceof ClientPlayer)) {
					d3 = y - 0.125D;
				}

				// The model state must be written before the superclass draw reads it.
				this.setupHeldItemModel(player);
				super.renderEntity(player, x, d3, z, entityYaw, partialTicks);

			}
		}
	}

	/**
	 * Draws only the right arm in a neutral pose: white color, the model refreshed for this
	 * player, sneaking and swing cleared, and all angles zero at scale 0.0625.
	 */
	public void renderRightArm(AbstractPlayerEntity player) {
		float f = 1.0F;
		GlStateCache.setColor3f(f, f, f);
		ModelPlayer modelplayer = this.getModel();
		this.setupHeldItemModel(player);
		modelplayer.sneaking = false;
		modelplayer.swingProgress = 0.0F;
		modelplayer.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
		modelplayer.renderRightArm();
	}

	public ModelPlayer getModel() { return (ModelPlayer)super.getMainModel(); }

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		renderEntity((AbstractPlayerEntity) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected void applyRotations(LivingEntity2 entity, float ageInTicks, float rotationYaw, float partialTicks) {
		applyRotations((AbstractPlayerEntity) entity, ageInTicks, rotationYaw, partialTicks);
	}

	/**
	 * Same setup as renderRightArm, except it also clears isAttacking and draws the sleeves.
	 */
	public void renderHeldItem(AbstractPlayerEntity player) {
		float f = 1.0F;
		GlStateCache.setColor3f(f, f, f);
		ModelPlayer modelplayer = this.getModel();
		this.setupHeldItemModel(player);
		modelplayer.swingProgress = 0.0F;
		modelplayer.sneaking = false;
		modelplayer.isAttacking = false;
		modelplayer.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
		modelplayer.renderSleeves();
	}

	@Override
	protected void renderNameAt(Entity entity, double x, double y, double z, String name, float scale, double distanceSq) {
		renderNameAt((AbstractPlayerEntity) entity, x, y, z, name, scale, distanceSq);
	}

	@Override
	protected void translateToEntity(LivingEntity2 entity, double x, double y, double z) {
		translateToEntity((AbstractPlayerEntity) entity, x, y, z);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getPlayerTexture((AbstractPlayerEntity) entity);
	}

	protected void renderNameAt(AbstractPlayerEntity player, double x, double y, double z, String name, float scale, double distanceSq) {
		// Within squared distance 100 (distance 10), if slot 2 holds an objective, a score line is
		// drawn first. y then rises by 1.15 font heights times scale, so the regular name lands
		// above the score line.
		if (distanceSq < 100.0D) {
			Scoreboard scoreboard = player.getScoreboard();
			Objective objective = scoreboard.getObjectiveInSlot(2);
			if (objective != null) {
				Score score = scoreboard.getOrCreateScore(player.getName(), objective);
				this.renderNameTag(player, score.getScore() + StringTable.strings[0x14d & 0x745d] + objective.getDisplayName(), x, y, z, 64);
				y += (double)(this.getFontRenderer().fontHeight * 1.15F * scale);
			}
		}

		super.renderNameAt(player, x, y, z, name, scale, distanceSq);
	}

	@Override
	protected void onPreRender(LivingEntity2 entity, float partialTicks) {
		onPreRender((AbstractPlayerEntity) entity, partialTicks);
	}

	protected void onPreRender(AbstractPlayerEntity player, float partialTicks) {
		float f = 0.9375F;
		GlStateCache.scale3f(f, f, f);
	}

	private void setupHeldItemModel(AbstractPlayerEntity player) {
		ModelPlayer modelplayer = this.getModel();
		// Spectators show only the head and headwear.
		if (player.isSpectatorMode()) {
			modelplayer.setModelVisible(false);
			modelplayer.head.showModel = true;
			modelplayer.headwear.showModel = true;
		} else {
			ItemStack itemstack = player.inventory.getSelectedItem();
			modelplayer.setModelVisible(true);
			modelplayer.headwear.showModel = player.hasPlayerModelPart(PlayerModelPart.HAT);
			modelplayer.jacket.showModel = player.hasPlayerModelPart(PlayerModelPart.JACKET);
			modelplayer.leftArmOverlay.showModel = player.hasPlayerModelPart(PlayerModelPart.LEFT_PANTS_LEG);
			modelplayer.rightArmOverlay.showModel = player.hasPlayerModelPart(PlayerModelPart.RIGHT_PANTS_LEG);
			modelplayer.rightSleeve.showModel = player.hasPlayerModelPart(PlayerModelPart.RIGHT_SLEEVE);
			modelplayer.leftSleeve.showModel = player.hasPlayerModelPart(PlayerModelPart.LEFT_SLEEVE);
			modelplayer.leftArmPose = 0;
			modelplayer.aimedBow = false;
			modelplayer.sneaking = player.isSneaking();
			// Arm pose is 0 with an empty hand and 1 when holding an item. It becomes 3 while
			// using an item whose action is BLOCK; a BOW in use keeps pose 1 and sets aimedBow.
			if (itemstack == null) {
				modelplayer.armPose = 0;
			} else {
				modelplayer.armPose = 1;
				if (player.getItemUseCount() > 0) {
					UseAction itemuseaction = itemstack.getItemUseAction();
					if (itemuseaction == UseAction.BLOCK) {
						modelplayer.armPose = 3;
					} else if (itemuseaction == UseAction.BOW) {
						modelplayer.aimedBow = true;
					}
				}
			}
		}

	}

	public HumanoidRenderer(RenderManager renderManager) {
		this(renderManager, false);
	}

	protected void applyRotations(AbstractPlayerEntity player, float ageInTicks, float rotationYaw, float partialTicks) {
		// In bed the player rotates by the bed rotation, then by the death-rotation value about z,
		// then by a fixed 270 about y. The superclass rotations are not applied.
		if (player.isSleeping() && player.isInBed()) {
			GlStateCache.rotate(player.getBedRotation(), 0.0F, 1.0F, 0.0F);
			GlStateCache.rotate(this.getDeathMaxRotation(player), 0.0F, 0.0F, 1.0F);
			GlStateCache.rotate(270.0F, 0.0F, 1.0F, 0.0F);
		} else {
			super.applyRotations(player, ageInTicks, rotationYaw, partialTicks);
		}

	}

	@Override
	public void renderEntity(LivingEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
		renderEntity((AbstractPlayerEntity) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void reset() { GlStateCache.translate3f(0.0F, 0.1875F, 0.0F); }

	@Override
	public ModelBase getMainModel() {
		return getModel();
	}
}
