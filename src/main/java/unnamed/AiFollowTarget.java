/*
 * Sets a Creeper2's state from its attack target. canStart fires on a positive state or a target
 * within 3 blocks. updateTask sets state 1 while the target stays within 7 blocks and visible, and
 * -1 otherwise.
 */
package unnamed;

public class AiFollowTarget extends AIBase {
	LivingEntity2 target;
	Creeper2 mob;

	@Override
	public void startExecuting() {
		this.mob.getNavigator().clearPath();
		this.target = this.mob.getAttackTarget();
	}

	@Override
	public void updateTask() {
		if (this.target == null) {
			this.mob.setCreeperState(-1);
		} else if (this.mob.getDistanceSq(this.target) > 49.0) {
			this.mob.setCreeperState(-1);
		} else if (!this.mob.getSensor().canSee(this.target)) {
			this.mob.setCreeperState(-1);
		} else {
			this.mob.setCreeperState(1);
		}
	}

	@Override
	public boolean canStart() {
		LivingEntity2 attackTarget = this.mob.getAttackTarget();
		// Starts when the state is already positive or the target is within 3 blocks (9 = 3
		// squared).
		return this.mob.getCreeperState() > 0
				|| attackTarget != null && this.mob.getDistanceSq(attackTarget) < 9.0;
	}

	@Override
	public void stopExecuting() {
		this.target = null;
	}

	public AiFollowTarget(Creeper2 mob) {
		this.mob = mob;
		this.setMutexBits(1);
	}
}
