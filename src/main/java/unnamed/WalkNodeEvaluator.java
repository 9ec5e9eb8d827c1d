/*
 * Finds path nodes by accepting only cells where the entity-sized box is entirely water. Neighbors
 * are the six adjacent cells from Direction.values(), filtered by checkArea, by closed and by
 * distance. Start and target nodes are the floored cells of the entity's box corner or of a point.
 */
package unnamed;

public class WalkNodeEvaluator extends NodeEvaluator
{
    /**
     * Returns -1 only if every block in the entity-sized box from the origin has water material.
     * Returns 0 at the first that does not.
     */
    private int checkArea(Entity entity, int xOrigin, int yOrigin, int zOrigin)
    {
        MutableVec3i posLoop = new MutableVec3i();

        for (int x = xOrigin; x < xOrigin + this.sizeX; ++x)
        {
            for (int y = yOrigin; y < yOrigin + this.sizeY; ++y)
            {
                for (int z = zOrigin; z < zOrigin + this.sizeZ; ++z)
                {
                    if (this.level.getBlockState(posLoop.setPos(x, y, z)).getBlock().getMaterial() != Material.water)
                    {
                        return 0;
                    }
                }
            }
        }

        return -1;
    }

    @Override
    public PathPoint getNodeFromPos(Entity entity, double x, double y, double z)
    {
        // Subtracting half the width turns a center point into the box's minimum corner. Adding
        // 0.5 to y rounds it. For example, x 10.3 with width 0.6 gives 10.
        return this.getOrCreateNode(MathHelper.floorDouble(x - (double)(entity.width / 2.0F)), MathHelper.floorDouble(y + 0.5D), MathHelper.floorDouble(z - (double)(entity.width / 2.0F)));
    }

    @Override
    public void init(IBlockAccess level, Entity entity)
    {
        super.init(level, entity);
    }

    @Override
    public void done()
    {
        super.done();
    }

    private PathPoint getNodeIfClear(Entity entity, int x, int y, int z)
    {
        // A cell is used only if its whole entity-sized box is water, and the node is shared
        // through the cache.
        return this.checkArea(entity, x, y, z) == -1 ? this.getOrCreateNode(x, y, z) : null;
    }

    @Override
    public int getNeighbors(PathPoint[] neighbors, Entity currentPoint, PathPoint targetPoint, PathPoint points, float maxDistance)
    {
        int i = 0;

        for (Direction direction : Direction.values())
        {
            PathPoint pathpoint = this.getNodeIfClear(currentPoint, targetPoint.x + direction.getOffsetX(), targetPoint.y + direction.getOffsetY(), targetPoint.z + direction.getOffsetZ());

            if (pathpoint != null && !pathpoint.closed && pathpoint.distanceTo(points) < maxDistance)
            {
                neighbors[i++] = pathpoint;
            }
        }

        return i;
    }

    @Override
    public PathPoint getNodeFromEntity(Entity entity)
    {
        // Uses the floored minimum corner of the entity's box, with y rounded by adding 0.5.
        return this.getOrCreateNode(MathHelper.floorDouble(entity.getEntityBoundingBox().minX), MathHelper.floorDouble(entity.getEntityBoundingBox().minY + 0.5D), MathHelper.floorDouble(entity.getEntityBoundingBox().minZ));
    }
}
