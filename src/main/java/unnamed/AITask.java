/*
 * Abstract goal that searches outward from the mob for a block that passes the subclass's
 * isValidPosition, then walks to stand on top of it. canStart limits how often searches run with
 * searchCooldown. startExecuting sends the navigator and draws a random time budget into maxTime.
 * updateTask moves stuckTime up while the mob is away and down while it is at the target.
 * shouldExecute ends the goal when stuckTime leaves its window or the block stops being valid.
 */
package unnamed;

public abstract class AITask extends AIBase {
    private int maxTime;
    private boolean reachedTarget;

    private final double speed;
    protected int searchCooldown;
    private int stuckTime;
    private final TargetingMob entity;
    private final int searchRange;
    protected BlockPos targetPos = BlockPos.ZERO;

    protected boolean isReached() {
        return reachedTarget;
    }

    protected boolean isAtTarget() {
        return this.isReached();
    }

    public AITask(TargetingMob entity, double speed, int searchRange) {
        this.entity = entity;
        this.speed = speed;
        this.searchRange = searchRange;
        setFlags(5);
    }

    protected abstract boolean isValidPosition(World world, BlockPos pos);

    @Override
    public boolean shouldExecute() {
        // stuckTime climbs while the mob is away and falls while it is at the target. The goal
        // ends past 1200 ticks of being away, or once time spent at the target drives it below
        // minus maxTime, so a mob resting there also leaves eventually.
        return stuckTime >= -maxTime && stuckTime <= 1200 && isValidPosition(entity.world, targetPos);
    }

    @Override
    public void stopExecuting() {}

    @Override
    public boolean canStart() {
        if (searchCooldown > 0) {
            --searchCooldown;
            return false;
        } else {
            // After each search the next one waits 200 to 399 further calls, and each call in
            // between only decrements the counter.
            searchCooldown = 200 + entity.getRandom().nextInt(200);
            return searchForPosition();
        }
    }

    @Override
    public void updateTask() {
        // The target counts as reached within 1 block (squared) of the centre of
        // targetPos.up().
        if (entity.distanceSqToCenter(targetPos.up()) > 1.0) {
            reachedTarget = false;
            ++stuckTime;
            // The move order is sent again every 40 ticks spent away, for example at stuckTime 40,
            // 80 and 120.
            if (stuckTime % 40 == 0) {
                entity.getNavigator().setMoveTo((float)targetPos.getX() + 0.5, (double)(targetPos.getY() + 1), (float)targetPos.getZ() + 0.5, speed);
            }
        } else {
            reachedTarget = true;
            --stuckTime;
        }
    }

    private boolean searchForPosition() {
        int range = searchRange;
        BlockPos origin = new BlockPos(entity);

        // The toggle makes dy run 0, 1, -1, so the candidate Y offsets (dy - 1) are tested in the
        // order -1, 0, -2 relative to the mob.
        for (int dy = 0; dy <= 1; dy = dy > 0 ? -dy : 1 - dy) {
            for (int dist = 0; dist < range; ++dist) {
                for (int dx = 0; dx <= dist; dx = dx > 0 ? -dx : 1 - dx) {
                    // For inner dx columns only dz = dist and -dist are visited; on the two edge
                    // columns dz sweeps 0, 1, -1 and so on up to ±dist. Each dist therefore covers
                    // only the square ring at that distance, for example the 8 cells around the
                    // centre at dist 1, nearest rings first.
                    for (int dz = dx < dist && dx > -dist ? dist : 0; dz <= dist; dz = dz > 0 ? -dz : 1 - dz) {
                        BlockPos candidate = origin.addCoords(dx, dy - 1, dz);
                        if (entity.isWithinRestriction(candidate) && isValidPosition(entity.world, candidate)) {
                            targetPos = candidate;
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void startExecuting() {
        entity.getNavigator().setMoveTo((float) targetPos.getX() + 0.5, (double)(targetPos.getY() + 1), (float) targetPos.getZ() + 0.5, speed);
        // Reset so the window check in shouldExecute starts from zero for this target.
        stuckTime = 0;
        // The inner bound is 1200 + nextInt(1200), which lies in 1200..2399. The result is 1200
        // plus a draw below that bound, so it lies between 1200 and 3598, and values above 2400
        // are less likely.
        maxTime = entity.getRandom().nextInt(entity.getRandom().nextInt(1200) + 1200) + 1200;
    }
}
