/*
 * Moves a mob back toward the centre of its restriction area once it has left that area. canStart
 * picks a random point toward the centre and caches its coordinates. startExecuting sends the
 * navigator there at the fixed speed, and the goal runs until navigation is done.
 */
package unnamed;

public class AIMoveSpeed extends AIBase {
    private final TargetingMob entity;
    private double targetZ;
    private double targetX;
    private final double speed;
    private double targetY;

    @Override
    public void startExecuting() {
        entity.getNavigator().setMoveTo(targetX, targetY, targetZ, speed);
    }

    @Override
    public boolean shouldExecute() {
        return !entity.getNavigator().isDone();
    }

    public AIMoveSpeed(TargetingMob entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        setFlags(1);
    }

    @Override
    public boolean canStart() {
        // Inside the restriction there is nothing to return to, so the goal does not start.
        if(entity.isInsideRestriction()) {
            return false;
        } else {
            BlockPos center = entity.getRestrictionCenter();

            Vec3 pos = RandomPositionGenerator.findRandomTargetTowards(entity, 16, 7, new Vec3(center.getX(), center.getY(), center.getZ()));
            // With no point found the goal does not start, and the cached coordinates keep their
            // earlier values.
            if(pos == null) {
                return false;
            } else {
                targetX = pos.x;
                targetY = pos.y;
                targetZ = pos.z;
                return true;
            }
        }
    }
}
