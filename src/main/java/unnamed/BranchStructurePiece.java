/*
 * Builds a 3-wide road strip whose length comes from createBranchBox. addAdditionalStructures
 * walks both sides, attaching child pieces with gaps between them. If any child appeared, it may
 * also branch new side pieces off near the ends. placeStructure paves each column of the strip
 * just below the surface and puts a foundation block under it. span, the longer side of the box,
 * is saved with the inherited state.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BranchStructurePiece extends SizedStructurePiece
{
    /**
     * Holds the longer horizontal side of the box. It bounds how far along the strip the side
     * children go.
     */
    private int span;

    public BranchStructurePiece()
    {
    }

    @Override
    public void addAdditionalStructures(StructurePiece parent, List<StructurePiece> children, Random random)
    {
        // Records whether any side child was made. The end branches below are tried only when it
        // is true.
        boolean i = false;
        int j = random.nextInt(5);

        // Starts 0 to 4 blocks in and advances 2 to 6 blocks per step, plus the size of each child
        // made. It stops once k reaches span - 8. For example, with span 21 and a start of 3, a
        // 5-block child moves k to 8 before the random step is added.
        for (int k = j; k < this.span - 8; k += 2 + random.nextInt(5))
        {
            StructurePiece structurepiece = this.createLeftBranch((StartPiece)parent, children, random, 0, k);

            if (structurepiece != null)
            {
                // Skips past the new child's longer side so the next child does not overlap it.
                k += Math.max(structurepiece.boundingBox.getXSize(), structurepiece.boundingBox.getZSize());
                i = true;
            }
        }

        for (int l = random.nextInt(5); l < this.span - 8; l += 2 + random.nextInt(5))
        {
            StructurePiece structurepiece1 = this.createRightBranch((StartPiece)parent, children, random, 0, l);

            if (structurepiece1 != null)
            {
                l += Math.max(structurepiece1.boundingBox.getXSize(), structurepiece1.boundingBox.getZSize());
                i = true;
            }
        }

        // nextInt(3) > 0 holds for 1 or 2, a 2-in-3 chance. The left and right end branches roll
        // separately.
        if (i && random.nextInt(3) > 0 && this.orientation != null)
        {
            switch (this.orientation)
            {
                case NORTH:
                    PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, Direction.WEST, this.getType());
                    break;

                case SOUTH:
                    // The - 2 aligns the child with the last three blocks of the strip's far end.
                    PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, Direction.WEST, this.getType());
                    break;

                case WEST:
                    PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());
                    break;

                case EAST:
                    PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());
            }
        }

        if (i && random.nextInt(3) > 0 && this.orientation != null)
        {
            switch (this.orientation)
            {
                case NORTH:
                    PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, Direction.EAST, this.getType());
                    break;

                case SOUTH:
                    PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, Direction.EAST, this.getType());
                    break;

                case WEST:
                    PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());
                    break;

                case EAST:
                    PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());
            }
        }
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingBox)
    {
        // Both states are substituted once, before the loop, rather than per block.
        BlockState2 iblockstate = this.adjustBlockState(Blocks.pathBlock.getDefaultState());
        BlockState2 iblockstate1 = this.adjustBlockState(Blocks.foundation.getDefaultState());

        for (int i = this.boundingBox.minX; i <= this.boundingBox.maxX; ++i)
        {
            for (int j = this.boundingBox.minZ; j <= this.boundingBox.maxZ; ++j)
            {
                BlockPos blockpos = new BlockPos(i, 64, j);

                if (boundingBox.contains(blockpos))
                {
                    // The path goes one below the position that getTopSolidOrLiquidBlock returns,
                    // and the foundation goes one below that.
                    blockpos = world.getTopSolidOrLiquidBlock(blockpos).down();
                    world.setBlockState(blockpos, iblockstate, 2);
                    world.setBlockState(blockpos.down(), iblockstate1, 2);
                }
            }
        }

        // Always returns true.
        return true;
    }

    @Override
    protected void writeAdditional(CompoundTag tagCompound)
    {
        super.writeAdditional(tagCompound);
        tagCompound.putInt(ItemKeys.strings[0x538C & ~0x7483], this.span);
    }

    @Override
    protected void readAdditional(CompoundTag tagCompound)
    {
        super.readAdditional(tagCompound);
        this.span = tagCompound.getInt(ItemKeys.strings[0x32c & ~0x3cf2]);
    }

    public BranchStructurePiece(StartPiece start, int type, Random random, StructureBoundingBox boundingBox, Direction orientation)
    {
        super(start, type);
        this.orientation = orientation;
        this.boundingBox = boundingBox;
        // For example, a 3 by 21 box gives a span of 21.
        this.span = Math.max(boundingBox.getXSize(), boundingBox.getZSize());
    }

    public static StructureBoundingBox createBranchBox(StartPiece start, List<StructurePiece> children, Random random, int x, int y, int z, Direction facing)
    {
        // Tries lengths from 7 times a value drawn between 3 and 5, stepping down by 7 to 7. For
        // example, a draw of 4 tries 28, 21, 14 and then 7. The first 3 by 3 cross-section box
        // that hits no existing child wins; the method returns null if none fits.
        for (int i = 7 * MathHelper.randomIntInRange(random, 3, 5); i >= 7; i -= 7)
        {
            StructureBoundingBox structureboundingbox = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 3, 3, i, facing);

            if (StructurePiece.findIntersecting(children, structureboundingbox) == null)
            {
                return structureboundingbox;
            }
        }

        return null;
    }
}
