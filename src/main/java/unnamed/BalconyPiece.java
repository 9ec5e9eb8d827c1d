package unnamed;

import java.util.List;
import java.util.Random;

/**
 * An 11x11x11 room with a walkway around its walls at half height. One way leads on from the
 * floor through the right wall, another from the walkway through the left wall.
 */
public class BalconyPiece
        extends StyledPiece {

    public BalconyPiece() {
    }

    public BalconyPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    public static BalconyPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 11, 11, 11, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new BalconyPiece(l, random, boundingBox, enumfacing) : null;
    }

    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        this.generateRight((PieceParent) structurecomponent, list, random, 1, 4);
        this.generateLeft((PieceParent) structurecomponent, list, random, 6, 4);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 10, 10, 10, true, random, StructureGenerator.pieceRegistry);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 9, 9, 9, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        // The walkway is the ring of cells next to the walls at y 5.
        for (int x = 1; x <= 9; ++x) {
            for (int z = 1; z <= 9; ++z) {
                if (x == 1 || x == 9 || z == 1 || z == 9) {
                    this.setBlockIfInBounds(world, Blocks.blockTT.getDefaultState(), x, 5, z, boundingbox);
                }
            }
        }
        // Steps up to the walkway along the back wall, one block higher per cell.
        for (int step = 0; step < 4; ++step) {
            this.fillRandom(world, boundingbox, 5 + step, 1, 8, 5 + step, 1 + step, 8, false, random, StructureGenerator.pieceRegistry);
        }
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        this.placeEdgeBlocks(world, boundingbox, 0, 1, 4, 0, 3, 6, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 10, 6, 4, 10, 8, 6, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        return true;
    }
}
