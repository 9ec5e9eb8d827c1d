/*
 * Path navigation for entities that fly. It searches with a FlyingNodeProcessor and measures
 * positions from the entity's mid-height. canPass uses a block ray trace in place of ground
 * checks. trimPath moves past a point once the entity is within its width of it, then jumps ahead
 * to the furthest of the next six points that is within six blocks and has a clear line of sight.
 */
package unnamed;

public class FlyingPathNavigator extends PathNavigation {
    public FlyingPathNavigator(LivingEntity entity, World world) {
        super(entity, world);
    }

    @Override
    protected boolean canFindPath() {
        // Unlike ground navigation, this does not require the entity to be on the ground.
        return canNavigate();
    }

    @Override
    protected void onPathSearched() {
        super.onPathSearched();
    }

    @Override
    protected PathFinder createPathFinder() {
        return new PathFinder(new FlyingNodeProcessor());
    }

    @Override
    protected boolean canPass(Vec3 currentPoint, Vec3 targetPoint, int sizeX, int sizeY, int sizeZ) {
        // The target is raised by half the entity height to match getEntityPos; the three size
        // arguments are not used.
        Placement movingobjectposition = this.world.rayTraceBlocksFull(currentPoint, new Vec3(targetPoint.x, targetPoint.y + (double) this.entity.height * 0.5D, targetPoint.z), false, true, false);
        // A clear line means no hit at all, or a result of kind MISS.
        return movingobjectposition == null || movingobjectposition.kind == PlacementKind.MISS;
    }

    @Override
    protected void trimPath() {
        Vec3 vec3d = this.getEntityPos();
        // This is a squared value compared against a squared distance: width 0.6 gives 0.36,
        // meaning within 0.6 blocks.
        float width = this.entity.width * this.entity.width;
        int arraySizeCheck = 6;
        if (vec3d.distanceToSquared(this.path.positionOf(this.entity, this.path.getIndex())) < width) {
            this.path.advance();
        }

        // Clamped to the last node: index 2 on a 5-node path gives min(8, 4) = 4.
        int lastIndex = Math.min(this.path.getIndex() + arraySizeCheck, this.path.getCount() - 1);

        // skip ahead to the furthest nearby point that can be reached directly
        for (int i = lastIndex; i > this.path.getIndex(); --i) {
            Vec3 finalDestination = this.path.positionOf(this.entity, i);
            // 36.0 is 6 squared, which limits shortcuts to 6 blocks.
            if (finalDestination.distanceToSquared(vec3d) <= 36.0D && this.canPass(vec3d, finalDestination, 0, 0, 0)) {
                this.path.setIndex(i);
                break;
            }
        }

        // Stuck detection uses the same mid-height position used for trimming.
        this.checkStuck(vec3d);
    }

    @Override
    protected Vec3 getEntityPos() {
        return new Vec3(this.entity.posX, this.entity.posY + (double) this.entity.height * 0.5D, this.entity.posZ);
    }
}
