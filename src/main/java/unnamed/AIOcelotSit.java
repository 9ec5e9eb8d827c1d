package unnamed;

public class AIOcelotSit extends AIBase {
    World world;
    int pathTimer;
    LivingEntity entity;
    LivingEntity2 target;

    @Override
    public boolean canStart() {
        LivingEntity2 owner = entity.getOwner();
        if(owner == null) {
            return false;
        } else {
            target = owner;
            return true;
        }
    }

    @Override
    public boolean shouldExecute() {
        // Gives up beyond 15 blocks (225 squared). After navigation ends, canUse is called again
        // to refresh the target.
        return target.isAlive() && !(entity.distanceSqTo(target) > 225.0) && (!entity.getMoveHelper().isDone() || canStart());
    }

    @Override
    public void updateTask() {
        entity.getJumpHelper().lookAt(target, 30.0F, 30.0F);
        // Attack range is twice the width, squared. For example, width 0.6 gives 1.44.
        double attackRangeSq = entity.width * 2.0F * entity.width * 2.0F;
        double distanceSq = entity.distanceSqTo(target.posX, target.getEntityBoundingBox().minY, target.posZ);
        double speed = 0.8;
        // Speed is 1.33 between attack range and 4 blocks, 0.6 otherwise under 15 blocks, and 0.8
        // beyond that.
        if(distanceSq > attackRangeSq && distanceSq < 16.0) {
            speed = 1.33;
        } else if(distanceSq < 225.0) {
            speed = 0.6;
        }

        entity.getMoveHelper().moveTo(target, speed);
        // The timer is clamped at 0, allowing at most one attack per 20 ticks.
        pathTimer = Math.max(pathTimer - 1, 0);
        if(distanceSq <= attackRangeSq && pathTimer <= 0) {
            pathTimer = 20;
            entity.onAttackedByEntity(target);
        }

    }

    @Override
    public void stopExecuting() {
        target = null;
        entity.getMoveHelper().stopMoving();
    }

    public AIOcelotSit(LivingEntity entity) {
        this.entity = entity;
        world = entity.world;
        setFlags(3);
    }
}
