package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A 9x9x9 chamber under a stepped vault, with ways on forward and to both sides.
 */
public class RoofPiece
        extends StyledPiece {

    public RoofPiece() {
    }

    public RoofPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    public static RoofPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 9, 9, 9, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new RoofPiece(l, random, boundingBox, enumfacing) : null;
    }

    /**
     * The far opening is centred (x 3..5) and the side ones sit in the middle of each side wall
     * (z 3..5), all at floor level.
     */
    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        this.generateForward((PieceParent) structurecomponent, list, random, 3, 1);
        this.generateRight((PieceParent) structurecomponent, list, random, 1, 3);
        this.generateLeft((PieceParent) structurecomponent, list, random, 1, 3);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 8, 8, 8, true, random, StructureGenerator.pieceRegistry);
        // Open up to y 5, then the vault narrows by one block on every side per layer.
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 7, 5, 7, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 2, 6, 2, 6, 6, 6, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 3, 7, 3, 5, 7, 5, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 3, 1, 8);
        this.placeEdgeBlocks(world, boundingbox, 0, 1, 3, 0, 3, 5, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 8, 1, 3, 8, 3, 5, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 4, 1, 4, boundingbox);
        return true;
    }
}
