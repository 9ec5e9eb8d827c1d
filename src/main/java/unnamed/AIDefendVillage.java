/*
 * Picks a village defender's attack target: the village's nearest aggressor, unless it is a
 * Creeper2 or fails the validity check. startExecuting gives the chosen target to the defender
 * before the base goal starts.
 */
package unnamed;

public class AIDefendVillage extends AbstractTargetGoal {
	LivingEntity2 target;
	VillageDefender villager;

	@Override
	public boolean canStart() {
		Village village = this.villager.getVillage();
		if (village == null) {
			return false;
		} else {
			this.target = village.getNearestAggressor(this.villager);
			if (this.target instanceof Creeper2) {
				return false;
			} else if (!this.isValidTarget(this.target, false)) {
				// When the aggressor is rejected, there is a 1 in 20 chance per check of trying
				// the village's closest player instead.
				if (this.mob.getRandom().nextInt(20) == 0) {
					this.target = village.findClosestPlayer(this.villager);
					return this.isValidTarget(this.target, false);
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}

	@Override
	public void startExecuting() {
		// The owner is set before super.startExecuting() runs.
		this.villager.setAttackTarget(this.target);
		super.startExecuting();
	}

	public AIDefendVillage(VillageDefender villager) {
		super(villager, false, true);
		this.villager = villager;
		this.setMutexBits(1);
	}
}
