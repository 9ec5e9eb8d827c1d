/*
 * Runs an A*-style search over PathPoints for one entity. findPathAt sets up the
 * PathNodeProcessor, gets the start and end points from it, searches, and then lets it
 * post-process. search pulls the cheapest point from the shared BinaryHeap, asks the processor for
 * neighbours, and relaxes them. When the end is never reached, it returns a path to the point that
 * came closest instead. The neighbour array and the heap are reused across searches, so one
 * instance runs one search at a time.
 */
package unnamed;

public class PathFinder {

    /**
     * The processor fills this array and returns how many entries it used, so it must return no
     * more than 32.
     */
    private final PathPoint[] neighbors = new PathPoint[32];

    private final BinaryHeap openSet = new BinaryHeap();

    private final PathNodeProcessor env;


    public PathFinder(PathNodeProcessor environ) {
        this.env = environ;
    }


    /**
     * hCost accumulates the squared step distances from the start, gCost is the squared distance
     * to the end, and the heap orders points by their sum.
     */
    private Path2 search(Entity entity, PathPoint start, PathPoint end, float range) {
        start.hCost = 0.0F;
        start.gCost = start.distanceSqTo(end);
        start.fCost = start.gCost;
        this.openSet.clear();
        this.openSet.add(start);
        PathPoint nearest = start;

        while (!this.openSet.isEmpty()) {
            PathPoint current = this.openSet.poll();

            if (current.equals(end)) {
                return this.reconstructPath(start, end);
            }

            // Remembers the closest point reached so far, as a fallback target for when the end is
            // unreachable.
            if (current.distanceSqTo(end) < nearest.distanceSqTo(end)) {
                nearest = current;
            }

            current.closed = true;
            int count = this.env.findNeighbors(this.neighbors, entity, current, end, range);

            for (int i = 0; i < count; ++i) {
                PathPoint neighbor = this.neighbors[i];
                float tentative = current.hCost + current.distanceSqTo(neighbor);

                // A step is taken only if its total stays below twice the range, so with a range
                // of 16 a cost of 32 or more is dropped. It must also either reach a new point or
                // improve a known one.
                if (tentative < range * 2.0F && (!neighbor.isAssigned() || tentative < neighbor.hCost)) {
                    neighbor.cameFrom = current;
                    neighbor.hCost = tentative;
                    neighbor.gCost = neighbor.distanceSqTo(end);

                    // A point the heap already holds has its cost changed in place; a new point
                    // gets fCost set before add, because add orders by it.
                    if (neighbor.isAssigned()) {
                        this.openSet.update(neighbor, neighbor.hCost + neighbor.gCost);
                    } else {
                        neighbor.fCost = neighbor.hCost + neighbor.gCost;
                        this.openSet.add(neighbor);
                    }
                }
            }
        }

        // Returns null when no explored point got closer to the end than the start itself.
        if (nearest == start) {
            return null;
        }
        return this.reconstructPath(start, nearest);
    }

    /**
     * First counts the cameFrom chain, then fills the array from the back. For end ← b ← start,
     * the length is 3 and the result is [start, b, end].
     */
    private Path2 reconstructPath(PathPoint start, PathPoint end) {
        int len = 1;

        for (PathPoint point = end; point.cameFrom != null; ++len) {
            point = point.cameFrom;
        }

        PathPoint[] nodes = new PathPoint[len];
        PathPoint point = end;
        nodes[--len] = end;

        while (point.cameFrom != null) {
            point = point.cameFrom;
            nodes[--len] = point;
        }

        return new Path2(nodes);
    }


    public Path2 findPath(IBlockAccess access, Entity entity, Entity target, float range) {
        // Aims at the target's feet: its x and z position and the bottom of its bounding box.
        return this.findPathAt(access, entity, target.posX, target.getEntityBoundingBox().minY, target.posZ, range);
    }


    public Path2 findPath(IBlockAccess access, Entity entity, BlockPos pos, float range) {
        // Aims at the centre of the block, so (3, 64, -2) becomes (3.5, 64.5, -1.5).
        return this.findPathAt(access, entity, (float) pos.getX() + 0.5F, (float) pos.getY() + 0.5F,
                (float) pos.getZ() + 0.5F, range);
    }

    /**
     * The processor is initialised before the start and end points are requested, and postProcess
     * runs after the search whether or not a path was found.
     */
    private Path2 findPathAt(IBlockAccess access, Entity entity, double x, double y, double z, float range) {
        this.openSet.clear();
        this.env.init(access, entity);
        PathPoint start = this.env.getStartPoint(entity);
        PathPoint end = this.env.getEndPoint(entity, x, y, z);
        Path2 path = this.search(entity, start, end, range);
        this.env.postProcess();
        return path;
    }

}
