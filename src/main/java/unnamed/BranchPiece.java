/*
 * Builds a 5 by 5 by 7 corridor piece with a rolled entrance style, an open far end and up to two
 * side openings. createPiece sizes the box and rejects it when it is too low or overlaps a listed
 * piece. The constructor rolls the style and two side flags, which writeAdditional and
 * readAdditional persist. addAdditionalStructures then asks StyledPiece to spawn a forward child
 * and one child per set flag, and placeStructure cuts the matching wall openings.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BranchPiece
        extends StyledPiece {
    /**
     * Set with chance one half in the constructor; it decides both a side child and a wall opening
     * at x 0.
     */
    private boolean hasLeftBranch;
    private boolean hasRightBranch;

    @Override
    protected void writeAdditional(CompoundTag nbt) {
        super.writeAdditional(nbt);
        nbt.putBoolean(ShaderStringTable.strings[0x17a8 & ~0x7c1f], this.hasLeftBranch);
        nbt.putBoolean(StringPool.strings[~0x6888 & 0x2275], this.hasRightBranch);
    }

    public static BranchPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 5, 5, 7, enumfacing);
        // Null means no piece: isLargeEnough failed (null box or minY of 10 or less) or
        // findIntersecting found an overlapping piece already in list.
        return !(!BranchPiece.isLargeEnough(boundingBox) || StructurePiece.findIntersecting(list, boundingBox) != null) ? new BranchPiece(l, random, boundingBox, enumfacing) : null;
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
        super.readAdditional(nbt);
        this.hasLeftBranch = nbt.getBoolean(ShaderStringTable.strings[0x43e4 & 0x3a0]);
        this.hasRightBranch = nbt.getBoolean(StringPool.strings[0xf75 & 0x527d]);

    }

    public BranchPiece() {
    }

    public BranchPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
        // Two independent nextInt(2) draws, so each of the four flag combinations has chance one
        // quarter.
        this.hasLeftBranch = random.nextInt(2) == 0;
        this.hasRightBranch = random.nextInt(2) == 0;
    }

    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        // The forward child sits 1 across and 1 up; for example, facing SOUTH with minX 0, minY 64
        // and maxZ 6 it starts at x 1, y 65, z 7. The cast throws ClassCastException if
        // structurecomponent is not a PieceParent.
        this.generateForward((PieceParent) structurecomponent, list, random, 1, 1);
        if (this.hasLeftBranch) {
            // The side children are placed 1 up and 2 along the side, level with the openings at z
            // 2 to 4.
            this.generateRight((PieceParent) structurecomponent, list, random, 1, 2);
        }
        if (this.hasRightBranch) {
            this.generateLeft((PieceParent) structurecomponent, list, random, 1, 2);
        }
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        // Returning false skips the whole piece when isNearFluid reports fluid.
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 4, 4, 6, true, random, StructureGenerator.pieceRegistry);
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        // The far wall at z 6 always gets the OPENING frame, while the entrance at z 0 uses the
        // rolled style.
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 1, 1, 6);
        // Each of these four blocks is placed independently with chance 0.1.
        this.placeBlockWithChance(world, boundingbox, random, 0.1f, 1, 2, 1, Blocks.blockTd.getDefaultState());
        this.placeBlockWithChance(world, boundingbox, random, 0.1f, 3, 2, 1, Blocks.blockTd.getDefaultState());
        this.placeBlockWithChance(world, boundingbox, random, 0.1f, 1, 2, 5, Blocks.blockTd.getDefaultState());
        this.placeBlockWithChance(world, boundingbox, random, 0.1f, 3, 2, 5, Blocks.blockTd.getDefaultState());
        if (this.hasLeftBranch) {
            this.placeEdgeBlocks(world, boundingbox, 0, 1, 2, 0, 3, 4, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        }
        if (this.hasRightBranch) {
            // Same opening on the opposite wall at x 4, spanning y 1 to 3 and z 2 to 4.
            this.placeEdgeBlocks(world, boundingbox, 4, 1, 2, 4, 3, 4, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        }
        return true;
    }
}
