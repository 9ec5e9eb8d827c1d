/*
 * Filters candidates for AiFindNearestTarget, using the parent's range and entity.
 */
package unnamed;

import com.google.common.base.Predicate;

class NearestTargetFilter implements Predicate<LivingEntity> {
	final AiFindNearestTarget parent;

	NearestTargetFilter(AiFindNearestTarget parent) {
		this.parent = parent;
	}

	public boolean isValidTarget(LivingEntity entity) {
		double range = this.parent.getTargetDistance();
		if (entity.isSneaking()) {
			// Sneaking shrinks the range to 0.8 times; 16 becomes 12.8.
			range *= 0.800000011920929;
		}

		// A sprinting candidate is always rejected, whatever its distance.
		return !entity.isSprinting()
				&& !(entity.getDistance(this.parent.entity) > range)
				&& AbstractTargetGoal.isSuitableTarget(this.parent.entity, entity, false, true);
	}

	@Override
	public boolean apply(LivingEntity o) {
		return this.isValidTarget(o);
	}
}
