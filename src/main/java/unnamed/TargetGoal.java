package unnamed;

import java.util.List;

/**
 * Makes a mob flee from the nearest visible entity of a class within range: it runs to a spot
 * away from that entity, at the far speed, and at the near speed once within 7 blocks of it.
 */
public class TargetGoal<T extends Entity> extends AIBase {
    protected final TargetingMob mob;
    private final Class<T> avoidClass;
    private final float range;
    private final double farSpeed;
    private final double nearSpeed;
    protected T closest;
    private Path2 path;

    public TargetGoal(TargetingMob mob, Class<T> avoidClass, float range, double farSpeed, double nearSpeed) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.range = range;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
        this.setMutexBits(1);
    }

    @Override
    public boolean canStart() {
        List<T> list = this.mob.world.getEntitiesWithinAABB(this.avoidClass, this.mob.getEntityBoundingBox().expand((double) this.range, 3.0D, (double) this.range),
                entity -> entity.isAlive() && this.mob.getSensor().hasLineOfSight(entity));
        if (list.isEmpty()) {
            return false;
        }
        this.closest = list.get(0);
        for (T entity : list) {
            if (this.mob.getDistanceSqToEntity(entity) < this.mob.getDistanceSqToEntity(this.closest)) {
                this.closest = entity;
            }
        }
        Vec3 away = RandomPositionGenerator.findRandomTargetAway(this.mob, 16, 7, new Vec3(this.closest.posX, this.closest.posY, this.closest.posZ));
        if (away == null) {
            return false;
        }
        if (this.closest.getDistanceSqToPoint(away.x, away.y, away.z) < this.closest.getDistanceSqToEntity(this.mob)) {
            return false;
        }
        this.path = this.mob.getNavigator().pathTo(away.x, away.y, away.z);
        return this.path != null;
    }

    @Override
    public boolean shouldExecute() {
        return !this.mob.getNavigator().isDone();
    }

    @Override
    public void startExecuting() {
        this.mob.getNavigator().setPath(this.path, this.farSpeed);
    }

    @Override
    public void stopExecuting() {
        this.closest = null;
    }

    @Override
    public void updateTask() {
        this.mob.getNavigator().setSpeed(this.mob.getDistanceSqToEntity(this.closest) < 49.0D ? this.nearSpeed : this.farSpeed);
    }
}
