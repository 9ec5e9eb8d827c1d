/*
 * Makes a mob that is on the ground leap at its attack target when the target is 2 to 4 blocks
 * away, on a one-in-five roll per check. The goal lasts while the mob is off the ground.
 */
package unnamed;

public class LeapAtTargetGoal extends AIBase {
    LivingEntity2 target;
    LivingEntity mob;
    float speed;

    @Override
    public boolean shouldExecute() {
        return !mob.onGround;
    }

    @Override
    public boolean canStart() {
        target = mob.getAttackTarget();

        if (target == null) {
            return false;
        } else {
            double distanceSq = mob.distanceSqTo(target);
            // 4.0 and 16.0 are squared values, so the range is 2 to 4 blocks.
            return distanceSq >= 4.0 && distanceSq <= 16.0 && mob.onGround && mob.getRandom().nextInt(5) == 0;
        }
    }

    @Override
    public void startExecuting() {
        double dx = target.posX - mob.posX;
        double dz = target.posZ - mob.posZ;

        float dist = MathHelper.sqrt(dx * dx + dz * dz);
        // The added push is the horizontal unit direction times 0.4 plus 20% of the current
        // motion. For example, a still mob with its target due east gets motionX 0.4.
        mob.motionX += dx / dist * 0.5 * 0.800000011920929 + mob.motionX * 0.20000000298023224;
        mob.motionZ += dz / dist * 0.5 * 0.800000011920929 + mob.motionZ * 0.20000000298023224;
        // speed replaces the vertical motion rather than adding to it.
        mob.motionY = speed;
    }

    public LeapAtTargetGoal(LivingEntity mob, float speed) {
        this.mob = mob;
        this.speed = speed;
        setFlags(5);
    }
}
