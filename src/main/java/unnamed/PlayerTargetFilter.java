package unnamed;

import com.google.common.base.Predicate;

class PlayerTargetFilter implements Predicate<Entity> {
	final AiFindNearestPlayer parent;

	PlayerTargetFilter(AiFindNearestPlayer parent) {
		this.parent = parent;
	}

	@Override
	public boolean apply(Entity o) {
		return this.isValidPlayerTarget(o);
	}

	public boolean isValidPlayerTarget(Entity entity) {
		if (!(entity instanceof EntityPlayer)) {
			return false;
		} else if (((EntityPlayer) entity).abilities.invulnerable) {
			return false;
		} else {
			double range = this.parent.getTargetDistance();
			if (entity.isSneaking()) {
				range *= 0.800000011920929;
			}

			// Invisibility scales the range by 0.7 times fullness, with fullness at least 0.1. Range
			// 16 at fullness 0.5 gives 5.6; the smallest factor is 0.07. This stacks with the
			// sneaking cut.
			if (entity.isInvisible()) {
				float fullness = ((EntityPlayer) entity).getInventoryFullness();
				if (fullness < 0.1F) {
					fullness = 0.1F;
				}

				range *= (double) (0.7F * fullness);
			}

			return !(entity.getDistance(this.parent.entity) > range)
					&& AbstractTargetGoal.isSuitableTarget(this.parent.entity, (LivingEntity) entity, false, true);
		}
	}
}
