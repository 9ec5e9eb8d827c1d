/*
 * Ground navigator that remembers the block it was last sent toward. When no path is found, or the
 * path has been followed to the end, tick steers the move helper straight at that block. It stops
 * once the entity is within its width of the block.
 */
package unnamed;

public class GroundFollowNavigator extends GroundPathNavigator {
    private BlockPos targetPos;

    @Override
    public Path2 findPath(BlockPos targetPos) {
        // Records the target before the search, so the fallback still knows it if the search
        // fails.
        this.targetPos = targetPos;
        return super.findPath(targetPos);
    }

    public GroundFollowNavigator(LivingEntity entityLike, World world) {
        super(entityLike, world);
    }


    @Override
    public boolean moveTo(Entity target, double speed) {
        Path2 newPath = findPathTo(target);
        if (newPath != null) {
            return setPath(newPath, speed);
        }

        // With no path, this keeps the target and speed and still reports success, so tick takes
        // the direct route.
        this.targetPos = new BlockPos(target);
        this.speed = speed;
        return true;
    }

    @Override
    public void tick() {
        if (!isDone()) {
            super.tick();
        } else {
            if (targetPos != null) {
                double d0 = this.entity.width * this.entity.width;

                // Keeps moving while the entity is farther than width squared from the target, and
                // is either not above it or also that far from the target column at its own
                // height. Width 0.6 gives 0.36.
                if (this.entity.distanceSq(targetPos) >= d0 && (this.entity.posY <= this.targetPos.getY() || this.entity.distanceSq(new BlockPos(this.targetPos.getX(), MathHelper.floor(this.entity.posY), this.targetPos.getZ())) >= d0)) {
                    this.entity.getMoveHelper().setMoveTo((double) targetPos.getX(), (double) targetPos.getY(), (double) targetPos.getZ(), speed);
                } else {
                    // Clearing the target ends the direct steering, so later ticks do nothing
                    // until a new target is set.
                    this.targetPos = null;
                }
            }
        }
    }

    @Override
    public Path2 findPathTo(Entity target) {
        // Recorded here as well, because moveTo calls this method and not findPath.
        targetPos = new BlockPos(target);
        return super.findPathTo(target);
    }
}
