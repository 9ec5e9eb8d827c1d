package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A 10x9x11 crossing with ways on in every direction: forward and right at floor level, left from
 * a raised platform reached by two steps.
 */
public class CrossPiece
        extends StyledPiece {

    public CrossPiece() {
    }

    public CrossPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    public static CrossPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 10, 9, 11, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new CrossPiece(l, random, boundingBox, enumfacing) : null;
    }

    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        this.generateForward((PieceParent) structurecomponent, list, random, 5, 1);
        this.generateRight((PieceParent) structurecomponent, list, random, 1, 3);
        this.generateLeft((PieceParent) structurecomponent, list, random, 4, 5);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 9, 8, 10, true, random, StructureGenerator.pieceRegistry);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 8, 7, 9, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        // Platform under the left way at x 7..8 (top y 3) with steps at x 5 (y 1) and x 6 (y 1..2).
        this.fillRandom(world, boundingbox, 7, 1, 4, 8, 3, 8, false, random, StructureGenerator.pieceRegistry);
        this.fillRandom(world, boundingbox, 6, 1, 4, 6, 2, 8, false, random, StructureGenerator.pieceRegistry);
        this.fillRandom(world, boundingbox, 5, 1, 4, 5, 1, 8, false, random, StructureGenerator.pieceRegistry);
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 5, 1, 10);
        this.placeEdgeBlocks(world, boundingbox, 0, 1, 3, 0, 3, 5, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 9, 4, 5, 9, 6, 7, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 2, 1, 8, boundingbox);
        return true;
    }
}
