/*
 * Makes a tamed animal walk to its owner once it is at least minDistance away. If pathing fails at
 * 12 or more blocks, the animal teleports beside the owner instead. canStart records the owner as
 * target, startExecuting saves the navigator's water avoidance and turns it off, and updateTask
 * re-paths every 10 ticks. stopExecuting drops the target, clears the path and turns water
 * avoidance on. The constructor rejects any entity whose navigator is not a GroundPathNavigator,
 * because the other methods cast to it.
 */
package unnamed;

public class AIFollowOwner extends AIBase {
	float maxDistance;
	private final TamableAnimal entity;
	private boolean oldAvoidWater;
	private final PathNavigation navigator;
	float minDistance;
	private final double speed;
	private int pathTimer;
	private LivingEntity2 target;
	World world;

	@Override
	public boolean shouldExecute() {
		// Keeps running while a path is active, the owner is farther than maxDistance and the
		// animal is not sitting; maxDistance 2 means beyond 4 squared.
		return !this.navigator.isDone()
				&& this.entity.getDistanceSq(this.target) > this.maxDistance * this.maxDistance
				&& !this.entity.isSitting();
	}

	@Override
	public void stopExecuting() {
		this.target = null;
		this.navigator.clearPath();
		((GroundPathNavigator) this.entity.getNavigator()).setAvoidsWater(true);
	}

	private boolean isPassable(BlockPos pos) {
		Block block = this.world.getBlockState(pos).getBlock();
		// A block counts as passable if it is air or is not pathfindable.
		return block == Blocks.blockTX || !block.isPathfindable();
	}

	public AIFollowOwner(TamableAnimal entity, double speed, float minDistance, float maxDistance) {
		this.entity = entity;
		this.world = entity.world;
		this.speed = speed;
		this.navigator = entity.getNavigator();
		this.minDistance = minDistance;
		this.maxDistance = maxDistance;
		// Claims mutex bits 1 and 2, so goals sharing either bit cannot run alongside this one.
		this.setMutexBits(1 | 2);
		if (!(entity.getNavigator() instanceof GroundPathNavigator)) {
			throw new IllegalArgumentException(StringTable5.strings[0x769 & 0xb6c]);
		}
	}

	@Override
	public void startExecuting() {
		this.pathTimer = 0;
		// Water avoidance is off while the goal runs; stop turns it back on.
		this.oldAvoidWater = ((GroundPathNavigator) this.entity.getNavigator()).getAvoidsWater();
		((GroundPathNavigator) this.entity.getNavigator()).setAvoidsWater(false);
	}

	@Override
	public void updateTask() {
		this.entity.getLookHelper().lookAt(this.target, 10.0F, this.entity.getPickupCooldown());
		// pathTimer starts at 0, so the first tick paths at once; after that, a new path is
		// requested every 10 ticks.
		if (!this.entity.isSitting() && --this.pathTimer <= 0) {
			this.pathTimer = 10;
			// Teleporting is tried only when moveTo fails, the animal is not bound and it is at
			// least 12 blocks away (144 = 12 squared).
			if (!this.navigator.moveTo(this.target, this.speed) && !this.entity.isBound() && this.entity.getDistanceSq(this.target) >= 144.0) {
				// Subtracting 2 makes dx and dz from 0 to 4 cover the cells from the target's
				// column minus 2 to plus 2.
				int x = MathHelper.floorDouble(this.target.posX) - 2;
				int z = MathHelper.floorDouble(this.target.posZ) - 2;
				int y = MathHelper.floorDouble(this.target.getEntityBoundingBox().minY);

				// Teleport to a free spot on the border of the 5x5 area around the target
				for (int dx = 0; dx <= 4; ++dx) {
					for (int dz = 0; dz <= 4; ++dz) {
						// The first test skips the inner 3x3, where dx and dz are both 1 to 3,
						// leaving the 16 border cells. A cell needs a solid top below and two
						// passable blocks for the body.
						if ((dx < 1 || dz < 1 || dx > 3 || dz > 3)
								&& World.hasSolidTopSurface(this.world, new BlockPos(x + dx, y - 1, z + dz))
								&& this.isPassable(new BlockPos(x + dx, y, z + dz))
								&& this.isPassable(new BlockPos(x + dx, y + 1, z + dz))) {
							// Adding 0.5 puts the animal in the centre of the chosen block; yaw
							// and pitch stay unchanged.
							this.entity.setPositionAndRotation(
									(float) (x + dx) + 0.5F, y, (float) (z + dz) + 0.5F,
									this.entity.rotationYaw, this.entity.rotationPitch
							);
							this.navigator.clearPath();
							return;
						}
					}
				}
			}
		}
	}

	@Override
	public boolean canStart() {
		LivingEntity2 owner = this.entity.getOwner();
		if (owner == null) {
			return false;
		} else if (owner instanceof EntityPlayer && ((EntityPlayer) owner).isSpectatorMode()) {
			return false;
		} else if (this.entity.isSitting()) {
			return false;
		} else if (this.entity.getDistanceSq(owner) < this.minDistance * this.minDistance) {
			return false;
		} else {
			this.target = owner;
			return true;
		}
	}
}
