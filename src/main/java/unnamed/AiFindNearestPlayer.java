/*
 * Picks a player around the entity as its attack target and keeps it while that player stays a
 * fair target. canStart gathers players that pass PlayerTargetFilter and stores the first after
 * sorting; the filter calls back into getTargetDistance and this entity. startExecuting sets that
 * player as the entity's attack target, and stopExecuting clears it. shouldExecute judges whatever
 * attack target the entity currently has, not only the one this goal set.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AiFindNearestPlayer extends AIBase {
	final LivingEntity entity;
	private final Predicate<Entity> targetPredicate;
	private LivingEntity2 target;
	private final DistanceComparator3 sorter;
	private static final Logger LOGGER = LogManager.getLogger();

	@Override
	public void stopExecuting() {
		this.entity.setAttackTarget(null);
		super.startExecuting();
	}

	public AiFindNearestPlayer(LivingEntity entity) {
		this.entity = entity;
		// A warning is logged for a TargetingMob, but construction continues.
		if (entity instanceof TargetingMob) {
			LOGGER.warn(StringTableQ.strings[0x3ed & 0x3bed]);
		}

		this.targetPredicate = new PlayerTargetFilter(this);
		this.sorter = new DistanceComparator3(entity);
	}

	@Override
	public boolean canStart() {
		double range = this.getTargetDistance();
		// The search box reaches the target range horizontally and 4 blocks vertically.
		List list = this.entity.world.getEntitiesWithinAABB(
				EntityPlayer.class,
				this.entity.getEntityBoundingBox().expand(range, 4.0, range),
				this.targetPredicate
		);
		// Sorting with the entity's distance comparator decides which candidate is index 0.
		Collections.sort(list, this.sorter);
		if (list.isEmpty()) {
			return false;
		} else {
			this.target = (LivingEntity2) list.get(0);
			return true;
		}
	}

	@Override
	public void startExecuting() {
		this.entity.setAttackTarget(this.target);
		super.startExecuting();
	}

	protected double getTargetDistance() {
		AttributeInstance attribute = this.entity.getAttribute(Attributes.followRange);
		// Falls back to 16 blocks when the entity has no follow range attribute.
		return attribute == null ? 16.0 : attribute.getAttributeValue();
	}

	@Override
	public boolean shouldExecute() {
		LivingEntity2 candidate = this.entity.getAttackTarget();
		if (candidate == null) {
			return false;
		} else if (!candidate.isAlive()) {
			return false;
		} else if (candidate instanceof EntityPlayer && ((EntityPlayer) candidate).abilities.invulnerable) {
			return false;
		} else {
			AbstractTeam team = this.entity.getLootTable();
			AbstractTeam team1 = candidate.getLootTable();
			// Stops when both sides return the same non-null AbstractTeam from getLootTable.
			if (team != null && team1 == team) {
				return false;
			} else {
				double range = this.getTargetDistance();
				// Keeps the target up to the range inclusive (16 gives 256 squared) and drops a
				// ServerPlayer in spectator mode.
				return !(this.entity.getDistanceSq(candidate) > range * range)
						&& (!(candidate instanceof ServerPlayer) || !((ServerPlayer) candidate).gameModeData.isSpectatorMode());
			}
		}
	}
}
