package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A long 5x5x11 stronghold corridor: a styled entrance, an open far end that continues forward,
 * cobwebs here and there and a torch on each side halfway along.
 */
public class CorridorPiece
        extends StyledPiece {

    public CorridorPiece() {
    }

    public CorridorPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    /**
     * Null unless the box has minY above 10 and overlaps no piece already in list.
     */
    public static CorridorPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 5, 5, 11, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new CorridorPiece(l, random, boundingBox, enumfacing) : null;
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
        this.fillRandom(world, boundingbox, 0, 0, 0, 4, 4, 10, true, random, StructureGenerator.pieceRegistry);
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 1, 1, 10);
        for (int z = 2; z <= 8; z += 3) {
            this.placeBlockWithChance(world, boundingbox, random, 0.1f, 1, 3, z, Blocks.blockTd.getDefaultState());
            this.placeBlockWithChance(world, boundingbox, random, 0.1f, 3, 3, z, Blocks.blockTd.getDefaultState());
        }
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 1, 1, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 3, 1, 5, boundingbox);
        return true;
    }
}
