/*
 * Steers a mob ridden by a player. Each tick it turns toward the rider's yaw, eases its speed
 * toward maxSpeed, adds a sine-shaped extra during a boost, jumps when a one-block step lies
 * ahead, and moves forward. startBoost sets the boost state from outside, and canStart also
 * accepts that state as a reason to run. stopExecuting ends any boost and resets speed. While the
 * goal runs it can also wear down a carrot on a stick held by a rider who is not in creative mode.
 */
package unnamed;

public class AiBoostRide extends AIBase {
	private int boostTicks;
	private final LivingEntity entity;
	private final float maxSpeed;
	private boolean boosting;
	private int boostTick;
	private float speed;

	@Override
	public void startExecuting() {
		this.speed = 0.0F;
	}

	public void startBoost() {
		this.boosting = true;
		this.boostTick = 0;
		// A boost lasts a random 140 to 980 ticks.
		this.boostTicks = this.entity.getRandom().nextInt(841) + 140;
	}

	private boolean isUnsafeBlock(Block block) {
		return block instanceof ConnectingBlock2 || block instanceof BlockSlab;
	}

	public AiBoostRide(LivingEntity entity, float maxSpeed) {
		this.entity = entity;
		this.maxSpeed = maxSpeed;
		// Claims mutex bits 3 and 4, so it excludes goals using any of bits 1, 2 or 4.
		this.setMutexBits(3 | 4);
	}

	@Override
	public void updateTask() {
		EntityPlayer rider = (EntityPlayer) this.entity.riddenByEntity;
		TargetingMob mob = (TargetingMob) this.entity;
		// The mob turns half the wrapped yaw gap toward the rider's yaw, clamped to 5 degrees per
		// tick. A 30 degree gap gives 15, which is cut to 5.
		float yawDelta = MathHelper
				.wrapDegrees(rider.rotationYaw - this.entity.rotationYaw) * 0.5F;
		if (yawDelta > 5.0F) {
			yawDelta = 5.0F;
		}

		if (yawDelta < -5.0F) {
			yawDelta = -5.0F;
		}

		this.entity.rotationYaw = MathHelper.wrapDegrees(this.entity.rotationYaw + yawDelta);
		// Speed closes 1% of the remaining gap each tick; with maxSpeed 1 it goes 0, 0.01, 0.0199
		// and so on, never above maxSpeed.
		if (this.speed < this.maxSpeed) {
			this.speed += (this.maxSpeed - this.speed) * 0.01F;
		}

		if (this.speed > this.maxSpeed) {
			this.speed = this.maxSpeed;
		}

		int x = MathHelper.floorDouble(this.entity.posX);
		int y = MathHelper.floorDouble(this.entity.posY);
		int z = MathHelper.floorDouble(this.entity.posZ);
		float effectiveSpeed = this.speed;
		if (this.boosting) {
			// The boost ends on the tick after boostTick passes boostTicks, so the sine term runs
			// from 0 to π.
			if (this.boostTick++ > this.boostTicks) {
				this.boosting = false;
			}

			// Extra speed follows a sine curve over the boost duration
			effectiveSpeed += effectiveSpeed * 1.15F
					* MathHelper.sin((float) this.boostTick / (float) this.boostTicks * (float) Math.PI);
		}

		// In the air friction stays 0.91; on the ground it is the slipperiness of the block below
		// times 0.91.
		float friction = 0.91F;
		if (this.entity.onGround) {
			friction = this.entity.world.getBlockState(
					new BlockPos(
						MathHelper.floorFloat(x),
						MathHelper.floorFloat(y) - 1,
						MathHelper.floorFloat(z)
				)
			).getBlock().slipperiness * 0.91F;
		}

		float speedFactor = 0.16277136F / (friction * friction * friction);
		float sinYaw = MathHelper.sin(mob.rotationYaw * (float) Math.PI / 180.0F);
		float cosYaw = MathHelper.cos(mob.rotationYaw * (float) Math.PI / 180.0F);
		// The ridden mob's move speed comes from its movement-speed attribute, not its last walk.
		this.entity.setAbsorption((float) this.entity.getAttribute(Attributes.movementSpeed).getAttributeValue());
		// moveSpeed only sizes the step probe below; when effectiveSpeed is 1 or less it is the
		// attribute value times speedFactor times effectiveSpeed.
		float moveSpeed = effectiveSpeed * (mob.getAbsorption() * speedFactor / Math.max(effectiveSpeed, 1.0F));
		float moveX = -(moveSpeed * sinYaw);
		float moveZ = moveSpeed * cosYaw;
		// The probe keeps only the dominant axis and extends it by half the mob's width, so it
		// looks at the cell just past the mob's edge.
		if (MathHelper.abs(moveX) > MathHelper.abs(moveZ)) {
			if (moveX < 0.0F) {
				moveX -= this.entity.width / 2.0F;
			}

			if (moveX > 0.0F) {
				moveX += this.entity.width / 2.0F;
			}

			moveZ = 0.0F;
		} else {
			moveX = 0.0F;
			if (moveZ < 0.0F) {
				moveZ -= this.entity.width / 2.0F;
			}

			if (moveZ > 0.0F) {
				moveZ += this.entity.width / 2.0F;
			}
		}

		int nextX = MathHelper.floorDouble(this.entity.posX + moveX);
		int nextZ = MathHelper.floorDouble(this.entity.posZ + moveZ);
		int sizeX = MathHelper.floorFloat(this.entity.width + 1.0F);
		int sizeY = MathHelper.floorFloat(this.entity.height + rider.height + 1.0F);
		int sizeZ = MathHelper.floorFloat(this.entity.width + 1.0F);
		// The jump check runs only when the probe lands in a different block column from the
		// current one.
		if (x != nextX || z != nextZ) {
			Block block = this.entity.world.getBlockState(new BlockPos(x, y, z)).getBlock();
			// The block stood in must not be unsafe; if it is air, the block below it must not
			// be unsafe either.
			boolean walkable = !isUnsafeBlock(block) && (block.getMaterial() != Material.air
					|| !isUnsafeBlock(this.entity.world.getBlockState(new BlockPos(x, y - 1, z)).getBlock()));
			// A jump needs the next cell at foot level to report status 0 and the cells one block
			// up, here and ahead, to report status 1.
			if (walkable && 0 == WalkerPathNavigator.checkPathStatus(
					this.entity.world, this.entity, nextX, y, nextZ, sizeX, sizeY, sizeZ, false, false, true)
					&& 1 == WalkerPathNavigator.checkPathStatus(
							this.entity.world, this.entity, x, y + 1, z, sizeX, sizeY, sizeZ, false, false, true)
					&& 1 == WalkerPathNavigator.checkPathStatus(
							this.entity.world, this.entity, nextX, y + 1, nextZ, sizeX, sizeY, sizeZ, false, false,
							true)) {
				mob.getJumpHelper().jump();
			}
		}

		// A rider not in creative mode who is at half of maxSpeed or more and not boosting has a
		// 0.6% chance per tick of using one durability of a held carrot on a stick. Once the stack
		// is used up, it becomes a fishing rod with the same tag.
		if (!rider.abilities.isCreativeMode && this.speed >= this.maxSpeed * 0.5F
				&& this.entity.getRandom().nextFloat() < 0.006F && !this.boosting) {
			ItemStack heldItem = rider.getHeldItem();
			if (heldItem != null && heldItem.getItem() == Items.carrotOnAStick) {
				heldItem.damageItem(1, rider);
				if (heldItem.stackSize == 0) {
					ItemStack newStack = new ItemStack(Items.fishingRod);
					newStack.setTagCompound(heldItem.getTagCompound());
					rider.inventory.mainSlots[rider.inventory.selectedSlot] = newStack;
				}
			}
		}

		this.entity.moveWithInput(0.0F, effectiveSpeed);
	}

	@Override
	public void stopExecuting() {
		this.boosting = false;
		this.speed = 0.0F;
	}

	/**
	 * Coasting means not boosting while above 30% of maxSpeed.
	 */
	public boolean isCoasting() {
		return !this.isBoosting() && this.speed > this.maxSpeed * 0.3F;
	}

	@Override
	public boolean canStart() {
		// Needs a living mob ridden by a player, plus either an active boost or isStationary().
		return this.entity.isAlive()
				&& this.entity.riddenByEntity != null
				&& this.entity.riddenByEntity instanceof EntityPlayer
				&& (this.boosting || this.entity.isStationary());
	}

	public boolean isBoosting() {
		return this.boosting;
	}
}
