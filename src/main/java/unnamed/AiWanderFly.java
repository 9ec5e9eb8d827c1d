/*
 * Moves a mob from a spot open to the sky to a nearby covered spot. canStart requires
 * world.isNotTooDark(), canWander() and sky at the feet, then searches for a destination.
 * startExecuting starts navigation there, and the goal runs until the navigator is done.
 */
package unnamed;

import java.util.Random;

public class AiWanderFly extends AIBase {
	private double targetZ;
	private double targetY;
	private final World world;
	private final TargetingMob mob;
	private final double speed;
	private double targetX;

	@Override
	public void startExecuting() {
		this.mob.getNavigator().navigateTo(this.targetX, this.targetY, this.targetZ, this.speed);
	}

	@Override
	public boolean shouldExecute() {
		return !this.mob.getNavigator().isDone();
	}

	private Vec3 findRandomPosition() {
		Random random = this.mob.getRandom();
		BlockPos pos = new BlockPos(this.mob.posX, this.mob.getEntityBoundingBox().minY, this.mob.posZ);

		for (int i = 0; i < 10; ++i) {
			// Offsets range from -10 to 9 on x and z and from -3 to 2 on y, with at most 10 tries.
			BlockPos pos1 = pos.addCoords(random.nextInt(20) - 10, random.nextInt(6) - 3, random.nextInt(20) - 10);
			// A spot counts only if it cannot see the sky and its path weight is below zero;
			// otherwise null is returned after 10 misses.
			if (!this.world.canSeeSky(pos1) && this.mob.getBlockPathWeight(pos1) < 0.0F) {
				return new Vec3((double) pos1.getX(), (double) pos1.getY(), (double) pos1.getZ());
			}
		}

		return null;
	}

	public AiWanderFly(TargetingMob mob, double speed) {
		this.mob = mob;
		this.speed = speed;
		this.world = mob.world;
		this.setMutexBits(1);
	}

	@Override
	public boolean canStart() {
		if (!this.world.isNotTooDark()) {
			return false;
		} else if (!this.mob.canWander()) {
			return false;
		} else if (!this.world.canSeeSky(new BlockPos(this.mob.posX, this.mob.getEntityBoundingBox().minY, this.mob.posZ))) {
			return false;
		} else {
			Vec3 vec = this.findRandomPosition();
			if (vec == null) {
				return false;
			} else {
				this.targetX = vec.x;
				this.targetY = vec.y;
				this.targetZ = vec.z;
				return true;
			}
		}
	}
}
