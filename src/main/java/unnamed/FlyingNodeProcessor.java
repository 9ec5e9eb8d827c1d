package unnamed;

/**
 * Path points for a mover that swims through open water in all six directions: a point counts
 * only when the entity's whole box there is water.
 */
public class FlyingNodeProcessor extends PathNodeProcessor {
    @Override
    public PathPoint findPath(Entity ent) {
        return this.openPoint(MathHelper.floor(ent.getEntityBoundingBox().minX), MathHelper.floor(ent.getEntityBoundingBox().minY + 0.5D), MathHelper.floor(ent.getEntityBoundingBox().minZ));
    }

    @Override
    public PathPoint getPathPointAt(Entity ent, double x, double y, double z) {
        return this.openPoint(MathHelper.floor(x - (double) (ent.width / 2.0F)), MathHelper.floor(y + 0.5D), MathHelper.floor(z - (double) (ent.width / 2.0F)));
    }

    @Override
    public int findNeighbors(PathPoint[] aptp, Entity ent, PathPoint current, PathPoint target, float max) {
        int neighbors = 0;
        for (Direction facing : Direction.VALUES) {
            int x = current.x + facing.getXOffset();
            int y = current.y + facing.getYOffset();
            int z = current.z + facing.getZOffset();
            if (this.isWaterAround(x, y, z)) {
                PathPoint point = this.openPoint(x, y, z);
                if (!point.closed && point.distanceTo(target) < max) {
                    aptp[neighbors++] = point;
                }
            }
        }

        return neighbors;
    }

    private boolean isWaterAround(int x, int y, int z) {
        MutableVec3i pos = new MutableVec3i();
        for (int i = x; i < x + this.entitySizeX; ++i) {
            for (int j = y; j < y + this.entitySizeY; ++j) {
                for (int k = z; k < z + this.entitySizeZ; ++k) {
                    pos.setPos(i, j, k);
                    if (this.blockAccess.getBlockState(pos).getBlock().getMaterial() != Material.water) {
                        return false;
                    }
                }
            }
        }

        return true;
    }
}
