package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A straight flight of steps, 5 wide, 11 tall and 8 deep. It is entered at the top (y 7) and
 * left through the far end at the bottom (y 1), one block lower for every block forward.
 */
public class StairPiece
        extends StyledPiece {

    public StairPiece() {
    }

    public StairPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    /**
     * The box reaches 7 below the entrance, so the doorway handed in lines up with the top
     * landing.
     */
    public static StairPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -7, 0, 5, 11, 8, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new StairPiece(l, random, boundingBox, enumfacing) : null;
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
        this.fillRandom(world, boundingbox, 0, 0, 0, 4, 10, 7, true, random, StructureGenerator.pieceRegistry);
        // The walkway at depth z starts at y 7 - z and never below 1; three blocks of headroom
        // above it. Everything under the walkway stays solid and makes the steps.
        for (int z = 0; z <= 7; ++z) {
            int floor = Math.max(1, 7 - z);
            this.placeEdgeBlocks(world, boundingbox, 1, floor, z, 3, Math.min(9, floor + 2), z, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        }
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 7, 0);
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 1, 1, 7);
        return true;
    }
}
