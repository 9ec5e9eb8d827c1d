package unnamed;

/**
 * The four corners of each block face, in the order baked quads store them: top left, bottom left,
 * bottom right, top right, as seen from outside the face. Each corner names the entries of a
 * six-value bounds array (indexed by RenderTypeIds) that give its x, y and z.
 */
public enum FaceVertexOrder {
    DOWN(corner(RenderTypeIds.westIndex, RenderTypeIds.downIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.westIndex, RenderTypeIds.downIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.downIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.downIndex, RenderTypeIds.southIndex)),
    UP(corner(RenderTypeIds.westIndex, RenderTypeIds.upIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.westIndex, RenderTypeIds.upIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.upIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.upIndex, RenderTypeIds.northIndex)),
    NORTH(corner(RenderTypeIds.eastIndex, RenderTypeIds.upIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.downIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.westIndex, RenderTypeIds.downIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.westIndex, RenderTypeIds.upIndex, RenderTypeIds.northIndex)),
    SOUTH(corner(RenderTypeIds.westIndex, RenderTypeIds.upIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.westIndex, RenderTypeIds.downIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.downIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.upIndex, RenderTypeIds.southIndex)),
    WEST(corner(RenderTypeIds.westIndex, RenderTypeIds.upIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.westIndex, RenderTypeIds.downIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.westIndex, RenderTypeIds.downIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.westIndex, RenderTypeIds.upIndex, RenderTypeIds.southIndex)),
    EAST(corner(RenderTypeIds.eastIndex, RenderTypeIds.upIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.downIndex, RenderTypeIds.southIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.downIndex, RenderTypeIds.northIndex),
            corner(RenderTypeIds.eastIndex, RenderTypeIds.upIndex, RenderTypeIds.northIndex));

    private final IntTriplet[] corners;

    FaceVertexOrder(IntTriplet... corners) {
        this.corners = corners;
    }

    private static IntTriplet corner(int x, int y, int z) {
        return new IntTriplet(x, y, z);
    }

    public static FaceVertexOrder forFacing(Direction facing) {
        if (facing == Direction.DOWN) {
            return DOWN;
        } else if (facing == Direction.UP) {
            return UP;
        } else if (facing == Direction.NORTH) {
            return NORTH;
        } else if (facing == Direction.SOUTH) {
            return SOUTH;
        } else if (facing == Direction.WEST) {
            return WEST;
        } else {
            return EAST;
        }
    }

    public IntTriplet getVertex(int index) {
        return this.corners[index];
    }
}
