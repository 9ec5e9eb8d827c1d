package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A dead end closing off a way when no other piece fits: a short 5x5 stub, at most 4 deep and
 * made shallower until it fits between the pieces already placed.
 */
public class ExtraRoom
        extends StyledPiece {
    private static final int DEPTH = 4;

    public ExtraRoom() {
    }

    public ExtraRoom(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    /**
     * The full-depth box if it is free. When it overlaps a piece on the same level, the depth is
     * cut one block at a time until it is free; otherwise null.
     */
    public static StructureBoundingBox findBoundingBox(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 5, 5, DEPTH, enumfacing);
        StructurePiece other = StructurePiece.findIntersecting(list, boundingBox);
        if (other == null) {
            return boundingBox;
        }
        if (other.getBoundingBox().minY == boundingBox.minY) {
            for (int depth = DEPTH - 1; depth >= 1; --depth) {
                boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 5, 5, depth, enumfacing);
                if (other.getBoundingBox().intersects(boundingBox)) {
                    continue;
                }
                return StructurePiece.findIntersecting(list, boundingBox) == null ? boundingBox : null;
            }
        }
        return null;
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        // The depth comes from the box, which runs along z when facing north or south and along
        // x otherwise.
        int depth = this.orientation == Direction.NORTH || this.orientation == Direction.SOUTH ? this.boundingBox.getZSize() : this.boundingBox.getXSize();
        this.fillRandom(world, boundingbox, 0, 0, 0, 4, 4, depth - 1, true, random, StructureGenerator.pieceRegistry);
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        if (depth > 2) {
            this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 3, 3, depth - 2, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        }
        return true;
    }
}
