/*
 * Predicate used by findLightningTarget; it accepts a living entity only if it is non-null, alive
 * and can see the sky.
 */
package unnamed;

import com.google.common.base.Predicate;

class WorldEntityFilter implements Predicate<LivingEntity> {
	@Override
	public boolean apply(LivingEntity object) {
		return this.isValidTarget(object);
	}

	public boolean isValidTarget(LivingEntity m) {
		return m != null && m.isEntityAlive()
				&& this.world.canSeeSky(m.getPosition());
	}

	final ServerWorld world;

	WorldEntityFilter(ServerWorld world) {
		this.world = world;
	}
}
