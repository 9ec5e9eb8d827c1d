/*
 * Base for goals that keep a mob on its attack target. shouldExecute keeps such a goal running
 * while the target is alive, off the mob's team, within follow range, not an invulnerable player
 * and, when sight is required, unseen for at most 60 calls in a row. The static isSuitableTarget
 * screens candidates by identity, life, targetable class, team, ownership, invulnerability and
 * sight. isValidTarget adds the mob's home restriction and an optional reachability test. The
 * reachability result is cached in targetState and refreshed when targetTimer runs out.
 * startExecuting resets that state, and stopExecuting clears the mob's attack target.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractTargetGoal extends AIBase {
   /**
    * Also passed as checkSight to the static filter from isValidTarget.
    */
   protected boolean needsLineOfSight;
   private final boolean hasTimeout;
   protected final TargetingMob mob;
   /**
    * Holds the same creature as mob; both are set from the one constructor argument.
    */
   protected final TargetingMob taskOwner;
   /**
    * Number of shouldExecute calls in a row that found the target out of sight.
    */
   private int unseenTicks;
   /**
    * Decremented on each isValidTarget call and re-armed to 10–14 by canReachTarget.
    */
   private int targetTimer;
   /**
    * 0 means unknown and forces a path check, 1 means reachable and 2 means unreachable.
    */
   private int targetState;

   @Override
   public boolean shouldExecute() {
      LivingEntity2 livingentity = this.mob.getAttackTarget();
      if (livingentity == null) {
         return false;
      } else if (!livingentity.isAlive()) {
         return false;
      } else {
         AbstractTeam team = this.mob.getTeam();
         AbstractTeam team1 = livingentity.getTeam();
         // Two entities whose non-null team is the same object count as allies, so the goal ends.
         if (team != null && team1 == team) {
            return false;
         } else {
            double d0 = this.getTargetDistance();
            // Compared squared to avoid a square root. A range of 16 allows a squared distance of
            // up to 256.
            if (this.mob.getDistanceSqToEntity(livingentity) > d0 * d0) {
               return false;
            } else {
               if (this.needsLineOfSight) {
                  if (this.mob.getSensor().canSee(livingentity)) {
                     this.unseenTicks = 0;
                  } else if (++this.unseenTicks > 60) {
                     return false;
                  }
               }

               return !(livingentity instanceof EntityPlayer) || !((EntityPlayer)livingentity).abilities.invulnerable;
            }
         }
      }
   }

   protected double getTargetDistance() {
      AttributeInstance iattributeinstance = this.mob.getAttribute(Attributes.followRange);
      // Falls back to 16 when the mob lacks the follow-range attribute.
      return iattributeinstance == null ? 16.0 : iattributeinstance.getAttributeValue();
   }

   protected boolean isSuitableTarget(LivingEntity2 target, boolean includeTeam) {
      // Overridable hook that by default applies isValidTarget unchanged.
      return this.isValidTarget(target, includeTeam);
   }

   protected boolean isValidTarget(LivingEntity2 target, boolean includeTeam) {
      if (!isSuitableTarget(this.mob, target, includeTeam, this.needsLineOfSight)) {
         return false;
      } else if (!this.mob.isWithinRestriction(new BlockPos(target))) {
         return false;
      } else {
         if (this.hasTimeout) {
            // Because the timer drops on every call, a cached result lasts about 10–14 calls
            // before the path is checked again.
            if (--this.targetTimer <= 0) {
               this.targetState = 0;
            }

            if (this.targetState == 0) {
               this.targetState = this.canReachTarget(target) ? 1 : 2;
            }

            // By this point the state is 1 or 2, and only 2 rejects the target.
            return this.targetState != 2;
         } else {
            return true;
         }
      }
   }

   public AbstractTargetGoal(TargetingMob creature, boolean checkSight) {
      this(creature, checkSight, false);
   }

   public AbstractTargetGoal(TargetingMob creature, boolean checkSight, boolean checkCanNavigate) {
      this.mob = creature;
      this.taskOwner = creature;
      this.needsLineOfSight = checkSight;
      this.hasTimeout = checkCanNavigate;
   }

   public static boolean isSuitableTarget(LivingEntity attacker, LivingEntity2 target, boolean includeTeam, boolean checkSight) {
      if (target == null) {
         return false;
      } else if (target == attacker) {
         return false;
      } else if (!target.isAlive()) {
         return false;
      } else if (!attacker.isTargetable(target.getClass())) {
         return false;
      } else {
         AbstractTeam team = attacker.getTeam();
         AbstractTeam team1 = target.getTeam();
         if (team != null && team1 == team) {
            return false;
         } else {
            // An attacker with a non-empty owner UUID skips the invulnerable-player rule. Instead
            // it refuses targets that share that owner UUID and refuses its own owner entity.
            if (attacker instanceof Ownable && StringUtils.isNotEmpty(((Ownable)attacker).getOwnerUuid())) {
               if (target instanceof Ownable && ((Ownable)attacker).getOwnerUuid().equals(((Ownable)target).getOwnerUuid())) {
                  return false;
               }

               if (target == ((Ownable)attacker).getOwnerEntity()) {
                  return false;
               }
            } else if (target instanceof EntityPlayer && !includeTeam && ((EntityPlayer)target).abilities.invulnerable) {
               return false;
            }

            return !checkSight || attacker.getSensor().canSee(target);
         }
      }
   }

   @Override
   public void startExecuting() {
      this.targetState = 0;
      this.targetTimer = 0;
      this.unseenTicks = 0;
   }

   private boolean canReachTarget(LivingEntity2 target) {
      // Re-armed before the search, so a failed search also waits 10–14 calls before the next one.
      // nextInt(5) yields 0–4.
      this.targetTimer = 10 + this.mob.getRandom().nextInt(5);
      Path2 path = this.mob.getNavigator().findPathTo(target);
      if (path == null) {
         return false;
      } else {
         PathPoint pathpoint = path.getLastNode();
         if (pathpoint == null) {
            return false;
         } else {
            // Height is ignored. Because i and j are whole blocks, the 2.25 bound admits offsets
            // with i²+j² ≤ 2, such as (1,1), but not (2,0).
            int i = pathpoint.x - MathHelper.floor(target.posX);
            int j = pathpoint.z - MathHelper.floor(target.posZ);
            return i * i + j * j <= 2.25;
         }
      }
   }

   @Override
   public void stopExecuting() {
      // With the target null, this goal's shouldExecute fails on its first check.
      this.mob.setAttackTarget(null);
   }
}
