package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A 5x11x5 shaft with steps winding down around a central pillar. It is entered at the top (y 7)
 * and left forward at the bottom (y 1). The stronghold's first piece is one of these, standing
 * on its own at the start position.
 */
public class StairDownPiece
        extends StyledPiece {
    /**
     * The ring of cells around the pillar at (2, 2), walked from the entrance side, each one
     * block lower than the last until the bottom floor at y 1.
     */
    private static final int[][] STEPS = {{2, 1, 7}, {3, 1, 6}, {3, 2, 5}, {3, 3, 4}, {2, 3, 3}, {1, 3, 2}, {1, 2, 1}, {1, 1, 1}};

    public StairDownPiece() {
    }

    public StairDownPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    /**
     * A free-standing shaft at (x, 64, z) facing a random horizontal side, with an open
     * entrance.
     */
    protected StairDownPiece(int i, Random random, int x, int z) {
        super(i);
        this.orientation = Plane.HORIZONTALS[random.nextInt(4)];
        this.style = PieceKind.OPENING;
        this.boundingBox = new StructureBoundingBox(x, 64, z, x + 4, 74, z + 4);
    }

    public static StairDownPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -7, 0, 5, 11, 5, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new StairDownPiece(l, random, boundingBox, enumfacing) : null;
    }

    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        this.generateForward((PieceParent) structurecomponent, list, random, 1, 1);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 4, 10, 4, true, random, StructureGenerator.pieceRegistry);
        // Each ring cell is cleared from its step up to the ceiling, leaving solid stone under
        // it; the pillar in the middle is never cleared.
        for (int[] step : STEPS) {
            this.placeEdgeBlocks(world, boundingbox, step[0], step[2], step[1], step[0], 9, step[1], Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        }
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 7, 0);
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 1, 1, 4);
        return true;
    }
}
