package unnamed;

/**
 * Places the path points for one kind of mover. A search starts with onPathTick, which takes the
 * world view and the entity's size in whole blocks, and ends with onPathReset; points are shared
 * per position in between.
 */
public abstract class PathNodeProcessor {
    protected IBlockAccess blockAccess;
    protected IntHashMap<PathPoint> pointMap = new IntHashMap<>();
    protected int entitySizeX;
    protected int entitySizeY;
    protected int entitySizeZ;

    public void onPathTick(IBlockAccess blockaccess, Entity ent) {
        this.blockAccess = blockaccess;
        this.pointMap.clear();
        // A width of 0.6 takes one block, 1.4 takes two.
        this.entitySizeX = MathHelper.floor(ent.width + 1.0F);
        this.entitySizeY = MathHelper.floor(ent.height + 1.0F);
        this.entitySizeZ = MathHelper.floor(ent.width + 1.0F);
    }

    public void onPathReset() {
    }

    /**
     * The one point at this position for the current search.
     */
    protected PathPoint openPoint(int x, int y, int z) {
        int hash = PathPoint.packHash(x, y, z);
        PathPoint point = this.pointMap.get(hash);
        if (point == null) {
            point = new PathPoint(x, y, z);
            this.pointMap.put(hash, point);
        }

        return point;
    }

    public abstract PathPoint findPath(Entity ent);

    public abstract PathPoint getPathPointAt(Entity ent, double x, double y, double z);

    /**
     * Writes the reachable points next to current that lie within max of the target into aptp and
     * returns how many there are.
     */
    public abstract int findNeighbors(PathPoint[] aptp, Entity ent, PathPoint current, PathPoint target, float max);

    // The names the path finder calls these under.
    public void init(IBlockAccess access, Entity entity) {
        this.onPathTick(access, entity);
    }

    public PathPoint getStartPoint(Entity entity) {
        return this.findPath(entity);
    }

    public PathPoint getEndPoint(Entity entity, double x, double y, double z) {
        return this.getPathPointAt(entity, x, y, z);
    }

    public void postProcess() {
        this.onPathReset();
    }
}
