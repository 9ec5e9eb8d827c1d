/*
 * Sends a young trading villager toward a nearby defender whose anger timer is positive, but only
 * while world.isNotTooDark() holds. canStart chooses the defender. startExecuting draws a random
 * value from 0 to 319 and stops the defender's path. updateTask starts moving when the timer
 * equals that value, then calls setAngerTimer(false) once within 2 blocks.
 */
package unnamed;

import java.util.List;

public class AiAttackVillager extends AIBase {
	private final TradingVillager entity;
	private VillageDefender target;
	private int cooldown;
	private boolean reachedVillager;

	@Override
	public boolean canStart() {
		// Only a villager with a negative growing age can start this goal.
		if (this.entity.getGrowingAge() >= 0) {
			return false;
		} else if (!this.entity.world.isNotTooDark()) {
			return false;
		} else {
			List list = this.entity.world.getEntitiesWithinAABB(
					VillageDefender.class,
					this.entity.getEntityBoundingBox().expand(6.0, 2.0, 6.0)
			);
			if (list.isEmpty()) {
				return false;
			} else {

				// The first defender in the list with a positive anger timer is taken, not the
				// closest one.
				for (VillageDefender defender : (List<VillageDefender>) list) {
					if (defender.getAngerTimer() > 0) {
						this.target = defender;
						break;
					}
				}

				return this.target != null;
			}
		}
	}

	public AiAttackVillager(TradingVillager entity) {
		this.entity = entity;
		this.setMutexBits(1 | 2);
	}

	@Override
	public void stopExecuting() {
		this.target = null;
		this.entity.getNavigator().clearPath();
	}

	@Override
	public boolean shouldExecute() {
		return this.target.getAngerTimer() > 0;
	}

	@Override
	public void updateTask() {
		this.entity.getLookHelper().lookAt(this.target, 30.0F, 30.0F);
		if (this.target.getAngerTimer() == this.cooldown) {
			this.entity.getNavigator().moveTo(this.target, 0.5);
			this.reachedVillager = true;
		}

		// reachedVillager marks that movement has begun; 4.0 is 2 blocks squared.
		if (this.reachedVillager && this.entity.getDistanceSq(this.target) < 4.0) {
			this.target.setAngerTimer(false);
			this.entity.getNavigator().clearPath();
		}
	}

	@Override
	public void startExecuting() {
		this.cooldown = this.entity.getRandom().nextInt(320);
		this.reachedVillager = false;
		this.target.getNavigator().clearPath();
	}
}
