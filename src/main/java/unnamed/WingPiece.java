package unnamed;

import java.util.List;
import java.util.Random;

/**
 * An 11x7x11 hall with ways on to the front, left and right, all at floor level. A stone column
 * stands in its middle with a torch on the floor at each of its four sides.
 */
public class WingPiece
        extends StyledPiece {

    public WingPiece() {
    }

    public WingPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    public static WingPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -4, -1, 0, 11, 7, 11, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new WingPiece(l, random, boundingBox, enumfacing) : null;
    }

    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        this.generateForward((PieceParent) structurecomponent, list, random, 4, 1);
        this.generateLeft((PieceParent) structurecomponent, list, random, 1, 4);
        this.generateRight((PieceParent) structurecomponent, list, random, 1, 4);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 10, 6, 10, true, random, StructureGenerator.pieceRegistry);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 9, 5, 9, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeStyleBlocks(world, random, boundingbox, this.style, 4, 1, 0);
        // Openings: front at x 4..6, left at z 4..6 (x 0), right at z 4..6 (x 10).
        this.placeEdgeBlocks(world, boundingbox, 4, 1, 10, 6, 3, 10, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 1, 4, 0, 3, 6, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 10, 1, 4, 10, 3, 6, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        // The column at x 5, z 5 runs from floor to ceiling.
        this.fillRandom(world, boundingbox, 5, 1, 5, 5, 5, 5, false, random, StructureGenerator.pieceRegistry);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 4, 1, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 6, 1, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 5, 1, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 5, 1, 6, boundingbox);
        return true;
    }
}
