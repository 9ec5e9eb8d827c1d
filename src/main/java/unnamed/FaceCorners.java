package unnamed;

/**
 * For each block face, the quad vertex (in FaceVertexOrder's order) that stands at each of the
 * four corners where BlockLighter places its averages: corner0 between FaceInfo's corner offsets 0
 * and 3, corner1 between 0 and 2, corner2 between 1 and 2, corner3 between 1 and 3.
 */
public enum FaceCorners {
    DOWN(0, 1, 2, 3),
    UP(1, 0, 3, 2),
    NORTH(3, 2, 1, 0),
    SOUTH(0, 1, 2, 3),
    WEST(0, 1, 2, 3),
    EAST(3, 2, 1, 0);

    final int corner0;
    final int corner1;
    final int corner2;
    final int corner3;

    FaceCorners(int corner0, int corner1, int corner2, int corner3) {
        this.corner0 = corner0;
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.corner3 = corner3;
    }

    public static FaceCorners forFace(Direction facing) {
        return values()[facing.getIndex()];
    }
}
