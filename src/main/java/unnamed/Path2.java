/*
 * Holds an ordered array of PathPoints together with a cursor (index) and a usable length (count).
 * Callers move the cursor with advance or setIndex and treat the path as finished once index
 * reaches count. positionOf turns a node into a world position centred for an entity of a given
 * width. samePath compares two paths node by node.
 */
package unnamed;

public class Path2 {

    private final PathPoint[] nodes;


    /**
     * Starts at the array length; setCount can shorten the part that isAtEnd and getLastNode see.
     */
    private int count;
    private int index;


    public Vec3 currentPosition(Entity entity) {
        return this.positionOf(entity, this.index);
    }

    public PathPoint getNode(int index) {
        return this.nodes[index];
    }


    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAtEnd() {
        return this.index >= this.count;
    }

    public PathPoint getLastNode() {
        return this.count > 0 ? this.nodes[this.count - 1] : null;
    }


    public int getIndex() {
        return this.index;
    }


    /**
     * Compares only x and z of the last node against the truncated position, ignoring y, and
     * returns false for an empty path.
     */
    public boolean isAt(Vec3 position) {
        PathPoint node = this.getLastNode();
        return node != null && node.x == (int) position.x && node.z == (int) position.z;
    }

    public void advance() {
        ++this.index;
    }

    public Vec3 positionOf(Entity entity, int n) {
        // Offsets by half of (int)(width + 1): a width of 0.6 gives (int)1.6 = 1, so +0.5, and a
        // width of 1.4 gives 2, so +1.0. y is used unchanged.
        double x = (double) this.nodes[n].x + (double) ((int) (entity.width + 1.0F)) * 0.5D;
        double y = (double) this.nodes[n].y;
        double z = (double) this.nodes[n].z + (double) ((int) (entity.width + 1.0F)) * 0.5D;
        return new Vec3(x, y, z);
    }


    public Path2(PathPoint[] points) {
        // The given array is stored as it is, without copying.
        this.nodes = points;
        this.count = points.length;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Compares the full arrays, not count or index, and only x, y and z. A path with equal
     * coordinates therefore counts as the same even if its cursor differs.
     */
    public boolean samePath(Path2 other) {
        if (other == null) {
            return false;
        } else if (other.nodes.length != this.nodes.length) {
            return false;
        } else {
            for (int i = 0; i < this.nodes.length; ++i) {
                if (this.nodes[i].x != other.nodes[i].x ||
                        this.nodes[i].y != other.nodes[i].y ||
                        this.nodes[i].z != other.nodes[i].z) {
                    return false;
                }
            }

            return true;
        }
    }

    public int getCount() {
        return this.count;
    }
}
