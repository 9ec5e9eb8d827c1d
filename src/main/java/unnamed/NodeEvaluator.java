/*
 * Maps block cells to PathPoint nodes for a path search. init stores the world and the entity's
 * size in whole blocks and empties the node cache. getOrCreateNode returns one shared node per
 * cell until the next init. Subclasses supply the start node, target node and neighbors. The
 * PathNodeProcessor overrides forward to those methods, and postProcess calls done.
 */
package unnamed;

public abstract class NodeEvaluator extends PathNodeProcessor
{
	protected IntHashMap<PathPoint> nodes = new IntHashMap<>();
    protected int sizeZ;
    protected IBlockAccess level;
    protected int sizeX;
    protected int sizeY;

    public abstract PathPoint getNodeFromPos(Entity entity, double x, double y, double z);

    public void init(IBlockAccess level, Entity entity)
    {
        this.level = level;
        this.nodes.clear();
        // The size is floor(dimension + 1). For example, width 0.6 gives 1, and width 1.4 gives 2.
        this.sizeX = MathHelper.floorFloat(entity.width + 1.0F);
        this.sizeY = MathHelper.floorFloat(entity.height + 1.0F);
        this.sizeZ = MathHelper.floorFloat(entity.width + 1.0F);
    }

    public void done()
    {
        // The node cache is emptied only by the next init.
        this.level = null;
    }

    public abstract PathPoint getNodeFromEntity(Entity entity);

    protected PathPoint getOrCreateNode(int x, int y, int z)
    {
        // Nodes are keyed by the packed coordinate hash. The same cell yields the same object, so
        // a flag such as closed persists across neighbor queries.
        int i = PathPoint.packHash(x, y, z);
        PathPoint pathpoint = this.nodes.get(i);

        if (pathpoint == null)
        {
            pathpoint = new PathPoint(x, y, z);
            this.nodes.put(i, pathpoint);
        }

        return pathpoint;
    }

    public abstract int getNeighbors(PathPoint[] pathOptions, Entity currentPoint, PathPoint targetPoint, PathPoint points, float maxDistance);

    // The path finder's names for the methods above.
    @Override
    public PathPoint findPath(Entity entity)
    {
        return this.getNodeFromEntity(entity);
    }

    @Override
    public PathPoint getPathPointAt(Entity entity, double x, double y, double z)
    {
        return this.getNodeFromPos(entity, x, y, z);
    }

    @Override
    public int findNeighbors(PathPoint[] pathOptions, Entity entity, PathPoint current, PathPoint target, float maxDistance)
    {
        return this.getNeighbors(pathOptions, entity, current, target, maxDistance);
    }

    @Override
    public void postProcess()
    {
        this.done();
    }
}
