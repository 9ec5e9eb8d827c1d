/*
 * Makes a young mob walk toward the nearest adult of its own class. canStart picks that adult,
 * updateTask re-paths to it every 10 ticks, and shouldExecute stops once the mob grows up, the
 * adult dies, or the distance leaves the 3 to 16 block band.
 */
package unnamed;

import java.util.List;

public class AiFollowFarEntity extends AIBase {
	AgeableMob target;
	double speed;
	private int timer;
	AgeableMob entity;

	@Override
	public boolean canStart() {
		// Only a mob with a negative growing age can start.
		if (this.entity.getGrowingAge() >= 0) {
			return false;
		} else {
			List list = this.entity.world.getEntitiesWithinAABB(
					this.entity.getClass(),
					this.entity.getEntityBoundingBox().expand(8.0, 4.0, 8.0)
			);
			AgeableMob closest = null;
			double closestDistanceSq = Double.MAX_VALUE;

			// Adults are those with growing age 0 or more. Because the test is <=, a later adult
			// at an equal distance replaces an earlier one.
			for (AgeableMob candidate : (List<AgeableMob>) list) {
				if (candidate.getGrowingAge() >= 0) {
					double distanceSq = this.entity.getDistanceSq(candidate);
					if (distanceSq <= closestDistanceSq) {
						closestDistanceSq = distanceSq;
						closest = candidate;
					}
				}
			}

			if (closest == null) {
				return false;
			} else if (closestDistanceSq < 9.0) {
				return false;
			} else {
				this.target = closest;
				return true;
			}
		}
	}

	@Override
	public void updateTask() {
		// timer is reset to 0 in startExecuting, so the first update paths at once.
		if (--this.timer <= 0) {
			this.timer = 10;
			this.entity.getNavigator().moveTo(this.target, this.speed);
		}
	}

	public AiFollowFarEntity(AgeableMob entity, double speed) {
		this.entity = entity;
		this.speed = speed;
	}

	@Override
	public void startExecuting() {
		this.timer = 0;
	}

	@Override
	public void stopExecuting() {
		this.target = null;
	}

	@Override
	public boolean shouldExecute() {
		if (this.entity.getGrowingAge() >= 0) {
			return false;
		} else if (!this.target.isAlive()) {
			return false;
		} else {
			double distanceSq = this.entity.getDistanceSq(this.target);
			// Runs while the distance is from 3 to 16 blocks, 9 to 256 squared.
			return distanceSq >= 9.0 && distanceSq <= 256.0;
		}
	}
}
