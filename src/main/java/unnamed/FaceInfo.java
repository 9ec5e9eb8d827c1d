package unnamed;

/**
 * For each block face, the four block sides around it that BlockLighter samples, and the weights
 * that carry its four corner averages onto the vertices of a quad that covers only part of the
 * face. Corner offsets 0 and 1 are opposite sides, as are 2 and 3; the four averages sit at the
 * corners between offsets 0 and 3, 0 and 2, 1 and 2, and 1 and 3, in that order.
 */
public enum FaceInfo {
    DOWN(Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH),
    UP(Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH),
    NORTH(Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP),
    SOUTH(Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP),
    WEST(Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP),
    EAST(Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP);

    final Direction[] cornerOffsets;
    /**
     * Every face carries its averages onto partial quads.
     */
    final boolean smooth = true;
    /**
     * weightSetK is for the vertex at average corner K-1; entries 2j and 2j+1 give the two factors
     * of that vertex's weight for average j.
     */
    final Bound[] weightSet1;
    final Bound[] weightSet2;
    final Bound[] weightSet3;
    final Bound[] weightSet4;

    FaceInfo(Direction... cornerOffsets) {
        this.cornerOffsets = cornerOffsets;
        this.weightSet1 = this.weightsAt(0, 3);
        this.weightSet2 = this.weightsAt(0, 2);
        this.weightSet3 = this.weightsAt(1, 2);
        this.weightSet4 = this.weightsAt(1, 3);
    }

    /**
     * The weights of the quad's vertex on sides cornerOffsets[u] and cornerOffsets[v] toward each
     * of the four averages, read from the quad's bounds on those two sides.
     */
    private Bound[] weightsAt(int u, int v) {
        Direction sideU = this.cornerOffsets[u];
        Direction sideV = this.cornerOffsets[v];
        return new Bound[] {
                new Bound(sideU, this.cornerOffsets[0]), new Bound(sideV, this.cornerOffsets[3]),
                new Bound(sideU, this.cornerOffsets[0]), new Bound(sideV, this.cornerOffsets[2]),
                new Bound(sideU, this.cornerOffsets[1]), new Bound(sideV, this.cornerOffsets[2]),
                new Bound(sideU, this.cornerOffsets[1]), new Bound(sideV, this.cornerOffsets[3]) };
    }

    public static FaceInfo forFace(Direction facing) {
        return values()[facing.getIndex()];
    }

    /**
     * An entry of the bounds array BlockRenderer fills: the quad's coordinate on one side, which
     * weighs a corner on a positive side, or one minus it (entry + 6), which weighs a corner on a
     * negative side.
     */
    static final class Bound {
        final int index;

        Bound(Direction side, Direction toward) {
            this.index = side.getIndex() + (toward.getAxisDirection() == AxisDirection.NEGATIVE ? 6 : 0);
        }
    }
}
