package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A 7x15x7 hall two storeys high. A ladder on the back wall climbs to a ledge along it, from
 * which a second way leads on forward above the one at floor level.
 */
public class TowerPiece
        extends StyledPiece {

    public TowerPiece() {
    }

    public TowerPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    public static TowerPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 7, 15, 7, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new TowerPiece(l, random, boundingBox, enumfacing) : null;
    }

    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        this.generateForward((PieceParent) structurecomponent, list, random, 1, 1);
        this.generateForward((PieceParent) structurecomponent, list, random, 3, 8);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 6, 14, 6, true, random, StructureGenerator.pieceRegistry);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 5, 13, 5, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        // The ledge runs along the back wall at y 7, so the upper way (y 8..10) opens onto it.
        this.fillRandom(world, boundingbox, 1, 7, 5, 5, 7, 5, false, random, StructureGenerator.pieceRegistry);
        // The ladder hangs on the side wall at x 0, facing into the hall, up to the ledge's top.
        for (int y = 1; y <= 8; ++y) {
            this.setBlockIfInBounds(world, Blocks.ladder.getStateFromMeta(this.getRotatedMeta(Blocks.ladder, Direction.EAST.getIndex())), 1, y, 4, boundingbox);
        }
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 1, 1, 6);
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 3, 8, 6);
        return true;
    }
}
