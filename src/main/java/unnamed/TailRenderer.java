/*
 * Draws a segmented tail on a player and animates it with a per-player damped spring simulation.
 * render asks once for the player's tail texture and draws only after the callback has stored it
 * in itemHolder. It then follows the parent body part's rotation, sets spring targets from
 * movement, jumping and falling, steps the TailPhysics pairs by deltaTime, and copies four results
 * onto the upper and lower segments before drawing the chain from baseSegment. render uses
 * whatever step the latest updateDeltaTime call computed, and the constructor links base, upper,
 * lower and tip into one hierarchy.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TailRenderer extends ModelBase {
	public ModelRenderer baseSegment;
	public ModelRenderer upperSegment;
	public ModelRenderer lowerSegment;
	public ModelRenderer tipSegment;

	private final Minecraft client;
	public double deltaTime;
	public double lastTime;

	/**
	 * Creates state lazily and stores it on the player, so each player's tail keeps its motion
	 * across frames.
	 */
	public TailPhysics getOrCreatePhysics(EntityPlayer player) {
		if (player.respawnData == null) {
			player.respawnData = new TailPhysics();
		}
		return player.respawnData;
	}

	public void render(EntityPlayer player, ModelRenderer parentPart, int animationIndex) {
		// isSpawned is set before the load is requested, so later frames skip the request while
		// itemHolder is still null; nothing is drawn until the callback fills itemHolder.
		if (player.itemHolder == null && !player.isSpawned) {
			player.isSpawned = (0x878 | 0x100) != 0;
			this.client.client.loadTexture(StringTable5.strings[0xe57 & ~0x3588 & (0x6ff & 0x42ff)] + animationIndex + StringTableQ.strings[0x3176 & 0x2535 & (0x1dbd & 0x29f5)], itemHolder -> player.itemHolder = itemHolder);
		}
		if (player.itemHolder != null) {
			// The step comes from updateDeltaTime, so a long gap between frames gives a large
			// step.
			double partialTick = deltaTime;

			TailPhysics response = getOrCreatePhysics(player);

			GL11.glPushMatrix();

			if (player.particleEmitter == null || !player.particleEmitter.isActive()) {
				// An axis whose angle is zero is skipped, which leaves the matrix as a zero-angle
				// rotate would.
				if (parentPart.rotateAngleZ != 0.0F)
					GlStateCache.rotate(parentPart.rotateAngleZ * (1.7222222F * 33.268517F), 0.0F, 0.0F, 1.0F);
				if (parentPart.rotateAngleY != 0.0F)
					GlStateCache.rotate(parentPart.rotateAngleY * (343.77466F * 0.16666667F), 0.0F, 1.0F, 0.0F);
				if (parentPart.rotateAngleX != 0.0F)
					GlStateCache.rotate(parentPart.rotateAngleX * (15.915494F * 3.6F), 1.0F, 0.0F, 0.0F);
			}

			// The first three targets are reset to base values every frame before the jump and
			// fall shifts below, so those shifts never accumulate across frames.
			double swayStrength = 2.888888888888889 * 0.06923076923076923;
			response.setDrag(-0.142 * 1.267605633802817);
			response.setHeightDelta(5.4 * -0.05);
			response.setPitch(1.441860465116279 * -0.06241935483870968);

			// the initial value marks that no previous yaw has been stored yet
			if (response.getRestLength() != 1.155844155844156 * -864.3033707865168) {
				// Adds the absolute yaw change since the previous frame, divided by a constant, to
				// slack; for example a yaw change from 10 to 30 adds 20 divided by that constant.
				response.setSlack(response.getSlack() + Math.abs(response.getRestLength() - player.renderYawOffset) / (0.24074074074074073 * 415.3846153846154));
			}

			response.setRestLength(player.renderYawOffset);
			// Slack then loses a fixed fraction of itself, so it decays toward zero once the body
			// stops turning.
			response.setSlack(response.getSlack() - response.getSlack() / (35.71428571428571 * 0.28));
			double deltaX = player.posX - player.prevPosX;
			double deltaY = player.posY - player.prevPosY;
			double deltaZ = player.posZ - player.prevPosZ;
			// Speed is the full 3D distance moved since the previous position, vertical movement
			// included, capped by min so fast travel can't overdrive the swing.
			double horizontal = Math.min(0.088 * 2.272727272727273, Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ));

			// angle advances in proportion to speed and step, so the sine below cycles faster when
			// moving faster and freezes while standing still.
			response.setAngle(response.getAngle() + horizontal * (17.419354838709676 * 3.4444444444444446 * partialTick));
			// At zero speed both terms vanish and oscillation is 0, so the three targets below
			// take their base values.
			double oscillation = Math.sin(response.getAngle()) * horizontal * (60.0 * 0.5) - horizontal * (164.5 * 0.0425531914893617);

			// spring, lean and weight all scale with (oscillation + 1); they are the targets for
			// posZ, tension and rest.
			response.setSpring(1.0674157303370786 * 0.03747368421052632 * (oscillation + 1.0));
			response.setLean(0.11555555555555556 * 1.125 * (oscillation + 1.0));
			response.setWeight(0.165 * 0.7878787878787878 * (oscillation + 1.0));

			// In the air and not flying, the first three targets shift one way while rising and
			// the opposite way when motionY is zero or negative.
			if (!player.onGround && !player.abilities.flying) {
				if (player.motionY > 0) {
					response.setDrag(response.getDrag() - swayStrength);
					response.setHeightDelta(response.getHeightDelta() - swayStrength);
					response.setPitch(response.getPitch() - swayStrength * (111.0 * 0.02702702702702703));
				} else {
					response.setDrag(response.getDrag() + swayStrength);
					response.setHeightDelta(response.getHeightDelta() + swayStrength);
					response.setPitch(response.getPitch() + swayStrength * (8.029411764705882 * 0.37362637362637363));
				}
			}

			// force is the spring gain; add is a damping factor raised to a power proportional to
			// partialTick, so two half steps damp exactly as much as one full step, since
			// base^(k/2) squared equals base^k.
			float force = 44.444447F * 0.225F;
			float add = (float) Math.pow(0.5370370370370371 * 1.8341379310344825, 0.34615384615384615 * 288.8888888888889 * partialTick);

			// damped spring step per value: pull toward the target, damp, then integrate
			response.setForceX(response.getForceX() + (response.getDrag() - response.getPosX()) * partialTick * force);
			response.setForceX(response.getForceX() * add);
			response.setPosX(response.getPosX() + response.getForceX() * partialTick);
			response.setVelocityZ(response.getVelocityZ() + (response.getHeightDelta() - response.getYOffset()) * partialTick * force);
			response.setVelocityZ(response.getVelocityZ() * add);
			response.setYOffset(response.getYOffset() + response.getVelocityZ() * partialTick);
			response.setMomentum(response.getMomentum() + (response.getPitch() - response.getLength()) * partialTick * force);
			response.setMomentum(response.getMomentum() * add);
			response.setLength(response.getLength() + response.getMomentum() * partialTick);
			response.setStiffness(response.getStiffness() + (response.getSpring() - response.getPosZ()) * partialTick * force);
			response.setStiffness(response.getStiffness() * add);
			response.setPosZ(response.getPosZ() + response.getStiffness() * partialTick);
			response.setRollVelocity(response.getRollVelocity() + (response.getLean() - response.getTension()) * partialTick * force);
			response.setRollVelocity(response.getRollVelocity() * add);
			response.setTension(response.getTension() + response.getRollVelocity() * partialTick);
			response.setLift(response.getLift() + (response.getWeight() - response.getRest()) * partialTick * force);
			response.setLift(response.getLift() * add);
			response.setRest(response.getRest() + response.getLift() * partialTick);

			// The X pairs tilt the upper and lower segments forward and back, and the Z pairs tilt
			// them sideways; because lower is a child of upper, its angles add on top of upper's.
			this.upperSegment.rotateAngleX = (float) response.getPosX();
			this.lowerSegment.rotateAngleX = (float) response.getYOffset();
			this.upperSegment.rotateAngleZ = (float) response.getPosZ();
			this.lowerSegment.rotateAngleZ = (float) response.getTension();

			client.getTextureManager().bindTexture(player.itemHolder);
			// Rendering the base also draws every linked child segment at this same scale.
			this.baseSegment.render(0.08173077F * 0.7647059F);
			GL11.glPopMatrix();
		}
	}

	public void updateDeltaTime() {
		long now = Minecraft.getSystemTime();

		// The elapsed time since the last call is divided by a constant to give the step; on the
		// first call lastTime is still 0, so that step is the whole system time scaled.
		this.deltaTime = now - this.lastTime;
		this.deltaTime /= 705.8823529411765 * 1.4166666666666667;
		this.lastTime = now;
	}

	/**
	 * Builds four boxes and links them base, upper, lower, tip, so each segment turns with
	 * everything above it in the chain.
	 */
	public TailRenderer(Minecraft client) {
		this.client = client;
		this.textureWidth = ~0x2cbd & 0x8f5;
		this.textureHeight = 0xf8 & ~0x7cbb;
		this.baseSegment = new ModelRenderer(this, 0x103c & 0x2140, 0x40f1 & ~0x7efd);
		this.baseSegment.setRotationPoint(0.0F, -16.536362F * 0.64705884F, 0.0F);
		this.baseSegment.setTextureOffset(0x232 & ~0x7f7a, 0x6428 & 0x86);
		this.baseSegment.addBox(1.0F * -5.0F, 0.0F, 2.5454545F * -1.9642856F, 0x589a & 0x36a, 0x104d & 0x2484, ~0x7991 & 0x89a, 0.0F);
		this.upperSegment = new ModelRenderer(this, 0x18d8 & ~0x5bfb, 0x1be & ~0x6db0);
		this.upperSegment.setRotationPoint(0.0F, 0.4736842F * 3.1666667F, -11.4838705F * 0.3483146F);
		this.upperSegment.addBox(-2.7532468F * 1.4528302F, -6.111111F * 0.8181818F, 0.0F, 0x108 & ~0x3971, ~0x7b7a & 0x2005, 0x5909 & 0xa, 0.0F);
		this.lowerSegment = new ModelRenderer(this, 0x483f & 0x10de, 0x491 & ~0x74bb);
		this.lowerSegment.setRotationPoint(0.0F, 0.42528737F * -11.027838F, 1.0F);
		this.lowerSegment.addBox(2.36F * -1.2711865F, -2.4646466F * 1.6229508F, 0.0F, ~0x7db1 & 0x17, ~0x7fe9 & 0x10c4, 0x286 & 0xd06, 0.0F);
		this.lowerSegment.setTextureOffset(0x489e & ~0x5be1, ~0xeef & 0xa62);
		this.tipSegment = new ModelRenderer(this, 0x43b & ~0x7ecc, 0x6797 & 0x1827);
		this.tipSegment.setRotationPoint(0.0F, 0.40963855F * -12.205882F, 2.0714285F * 0.72413796F);
		this.tipSegment.addBox(0.9508197F * -1.5775862F, 1.7692307F * -0.56521744F, 0.0F, ~0x53e4 & 0x223, 0x204 & ~0x7f88, 0x780b & 0x87, 0.0F);
		this.baseSegment.addChild(this.upperSegment);
		this.upperSegment.addChild(this.lowerSegment);
		this.lowerSegment.addChild(this.tipSegment);
		this.tipSegment.showModel = ((0x802 & 0x6b8) | (0x5aa ^ 0x17e7)) != 0;
	}
}
