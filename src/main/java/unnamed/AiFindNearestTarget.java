/*
 * Finds a living target of a configured class and hands it to the entity. canStart queries
 * targetClass in a box around the entity, filters it through NearestTargetFilter and sorts it with
 * the distance comparator. The filter reads getTargetDistance and the entity field back from this
 * goal. startExecuting sets the stored target as the attack target, and stopExecuting clears it.
 * shouldExecute checks the entity's current attack target, whoever set it.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Picks the nearest targetClass entity within follow range as attack target. It keeps that target
 * while it is alive, in range and not a spectator.
 */
public class AiFindNearestTarget extends AIBase {
	private LivingEntity target;
	private static final Logger LOGGER = LogManager.getLogger();
	private final Predicate<LivingEntity> targetPredicate;
	final LivingEntity entity;
	/**
	 * The class passed to the world query, so only entities of that class or its subclasses are
	 * candidates.
	 */
	private final Class<? extends LivingEntity> targetClass;
	private final DistanceComparator3 sorter;

	@Override
	public void stopExecuting() {
		// Clears the attack target so it is dropped when the goal ends.
		this.entity.setAttackTarget(null);
		super.startExecuting();
	}

	@Override
	public boolean shouldExecute() {
		LivingEntity2 candidate = this.entity.getAttackTarget();
		if (candidate == null) {
			return false;
		} else if (!candidate.isAlive()) {
			return false;
		} else {
			double range = this.getTargetDistance();
			// The distance test is inclusive; range 16 keeps a target at exactly 16 blocks,
			// because 256 is not greater than 256.
			return !(this.entity.getDistanceSq(candidate) > range * range)
					&& (!(candidate instanceof ServerPlayer) || !((ServerPlayer) candidate).gameModeData.isSpectatorMode());
		}
	}

	protected double getTargetDistance() {
		AttributeInstance attribute = this.entity.getAttribute(Attributes.followRange);
		// Falls back to 16 blocks when the entity has no follow range attribute.
		return attribute == null ? 16.0 : attribute.getAttributeValue();
	}

	public AiFindNearestTarget(LivingEntity entity, Class<? extends LivingEntity> targetClass) {
		this.entity = entity;
		this.targetClass = targetClass;
		if (entity instanceof TargetingMob) {
			// A warning is logged for a TargetingMob, but construction continues.
			LOGGER.warn(StringTableQ.strings[0x23ed & 0x43ff]);
		}

		this.targetPredicate = new NearestTargetFilter(this);
		this.sorter = new DistanceComparator3(entity);
	}

	@Override
	public void startExecuting() {
		this.entity.setAttackTarget(this.target);
		super.startExecuting();
	}

	@Override
	public boolean canStart() {
		double range = this.getTargetDistance();
		// The box grows by the range horizontally but only 4 blocks vertically, so tall ranges are
		// cut off.
		List list = this.entity.world.getEntitiesWithinAABB(
				this.targetClass,
				this.entity.getEntityBoundingBox().expand(range, 4.0, range),
				this.targetPredicate
		);
		Collections.sort(list, this.sorter);
		if (list.isEmpty()) {
			return false;
		} else {
			// Index 0 after sorting becomes the pending target until startExecuting applies it.
			this.target = (LivingEntity) list.get(0);
			return true;
		}
	}
}
