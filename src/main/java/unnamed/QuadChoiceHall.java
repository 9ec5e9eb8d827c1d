/*
 * Builds a 13-wide, 4-high, 9-deep piece with four pairs of block strips, each pair of a randomly
 * chosen block type. It has the same flow as the two-strip hall, only wider: createPiece validates
 * the box, the constructor draws four block choices, and writeAdditional and readAdditional store
 * them as registry ids under four keys. placeStructure shifts the box to the ground once, lays the
 * walls, pillars, beams, trim and choice blocks, then runs clearColumn and fillDownUntilSolid on
 * every column. Beams at x 0, 6 and 12 split the width into two halves, each with a trim row at x
 * 3 or x 9 between its two pillar strips.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class QuadChoiceHall extends BoundedPiece
{
    /**
     * These are placed at x 1-2, 4-5, 7-8 and 10-11 in that order; all four are null after the
     * no-argument constructor until readAdditional runs.
     */
    private Block blockChoiceA, blockChoiceB, blockChoiceC, blockChoiceD;

    @Override
    protected void readAdditional(CompoundTag tag)
    {
        super.readAdditional(tag);
        // Each key here has to select the same string that writeAdditional uses for that field, or
        // a reload swaps or loses choices.
        this.blockChoiceA = Block.byId(tag.getInt(StringTable.strings[0x7ea & 0x23ca]));
        this.blockChoiceB = Block.byId(tag.getInt(StringTable.strings[~0x5414 & 0x7db]));
        this.blockChoiceC = Block.byId(tag.getInt(StringTable.strings[~0x329c & 0x273]));
        this.blockChoiceD = Block.byId(tag.getInt(StringTable.strings[0x17cc & ~0x5423]));
    }

    public static QuadChoiceHall createPiece(StartPiece coordinateValue, List<StructurePiece> pieces, Random rnd, int x, int y, int z, Direction orientation, int depth)
    {
        // The box is 13 by 4 by 9; the method yields null if it fails isBoxValid or overlaps any
        // piece in pieces.
        StructureBoundingBox boundingbox = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 13, 4, 9, orientation);
        return isBoxValid(boundingbox) && StructurePiece.findIntersecting(pieces, boundingbox) == null ? new QuadChoiceHall(coordinateValue, depth, rnd, boundingbox, orientation) : null;
    }

    private Block pickBlock(Random rnd)
    {
        // 0 and 1 each pick their own variant one time in five; 2, 3 and 4 all return
        // blockVariantC, three times in five.
        switch(rnd.nextInt(5))
        {
            case 0:
                return Blocks.blockVariantA;
            case 1:
                return Blocks.blockVariantB;
            default:
                return Blocks.blockVariantC;
        }
    }

    /**
     * This constructor leaves all four block choices null, so readAdditional must fill them before
     * placeStructure runs.
     */
    public QuadChoiceHall() {}

    public QuadChoiceHall(StartPiece coordinateValue, int depth, Random rnd, StructureBoundingBox boundingbox, Direction orientation)
    {
        super(coordinateValue, depth);
        this.orientation = orientation;
        this.boundingBox = boundingbox;
        // The draws run A, B, C, D in sequence; reordering them changes the blocks produced for
        // the same rng state.
        this.blockChoiceA = pickBlock(rnd);
        this.blockChoiceB = pickBlock(rnd);
        this.blockChoiceC = pickBlock(rnd);
        this.blockChoiceD = pickBlock(rnd);
    }

    @Override
    protected void writeAdditional(CompoundTag tag)
    {
        super.writeAdditional(tag);
        // These keys must match those read in readAdditional, field for field.
        tag.putInt(StringTable.strings[0xbce & 0x3ea], Block.registry.getId(this.blockChoiceA));
        tag.putInt(StringTable.strings[0xfeb & 0x3db], Block.registry.getId(this.blockChoiceB));
        tag.putInt(StringTable.strings[~0x7f94 & 0x1777], Block.registry.getId(this.blockChoiceC));
        tag.putInt(StringTable.strings[0x17cd & ~0x7c33], Block.registry.getId(this.blockChoiceD));
    }

    @Override
    public boolean placeStructure(World world, Random rnd, StructureBoundingBox boundingbox)
    {
        // The box is shifted only on the first call that finds ground; after that groundLevel is
        // non-negative and this block is skipped.
        if(this.groundLevel < 0)
        {
            this.groundLevel = findGroundLevel(world, boundingbox);

            if(this.groundLevel < 0)
            {
                // No ground found means success is reported with nothing placed.
                return true;
            }

            // The height 4 enters the shift groundLevel - maxY + 3; with groundLevel 60 and maxY
            // 65 the box moves by -2.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
        }

        // The wall box spans the full width x 0 to 12, at y 1 to 4 and z 0 to 8.
        this.placeEdgeBlocks(world, boundingbox, 0, 1, 0, 12, 4, 8, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 1, 2, 0, 7, Blocks.pillarBlock.getDefaultState(), Blocks.pillarBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 4, 0, 1, 5, 0, 7, Blocks.pillarBlock.getDefaultState(), Blocks.pillarBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 7, 0, 1, 8, 0, 7, Blocks.pillarBlock.getDefaultState(), Blocks.pillarBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 10, 0, 1, 11, 0, 7, Blocks.pillarBlock.getDefaultState(), Blocks.pillarBlock.getDefaultState(), false);
        // The beams at x 0, 6 and 12 bound the two halves; the rows at z 0 and z 8 close the base
        // front and back.
        this.placeEdgeBlocks(world, boundingbox, 0, 0, 0, 0, 0, 8, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 6, 0, 0, 6, 0, 8, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 12, 0, 0, 12, 0, 8, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 0, 11, 0, 0, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 8, 11, 0, 8, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 3, 0, 1, 3, 0, 7, Blocks.trimBlock.getDefaultState(), Blocks.trimBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 9, 0, 1, 9, 0, 7, Blocks.trimBlock.getDefaultState(), Blocks.trimBlock.getDefaultState(), false);

        for(int i = 1; i <= 7; ++i)
        {
            // Each strip gets its choice block at y 1 over the matching pillar strip; eight metas
            // are drawn per z step, 56 in all, in this fixed order.
            this.setBlockIfInBounds(world, this.blockChoiceA.getStateFromMeta(MathHelper.randomInt(rnd, 2, 7)), 1, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceA.getStateFromMeta(MathHelper.randomInt(rnd, 2, 7)), 2, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceB.getStateFromMeta(MathHelper.randomInt(rnd, 2, 7)), 4, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceB.getStateFromMeta(MathHelper.randomInt(rnd, 2, 7)), 5, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceC.getStateFromMeta(MathHelper.randomInt(rnd, 2, 7)), 7, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceC.getStateFromMeta(MathHelper.randomInt(rnd, 2, 7)), 8, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceD.getStateFromMeta(MathHelper.randomInt(rnd, 2, 7)), 10, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceD.getStateFromMeta(MathHelper.randomInt(rnd, 2, 7)), 11, 1, i, boundingbox);
        }

        for(int i = 0; i < 9; ++i)
        {
            // The ranges j < 13 and i < 9 match the box footprint; clearColumn starts at y 4, one
            // above the top, and floorBlock is filled starting at y -1.
            for(int j = 0; j < 13; ++j)
            {
                this.clearColumn(world, j, 4, i, boundingbox);
                this.fillDownUntilSolid(world, Blocks.floorBlock.getDefaultState(), j, -1, i, boundingbox);
            }
        }

        return true;
    }
}
