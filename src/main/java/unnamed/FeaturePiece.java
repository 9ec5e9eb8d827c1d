/*
 * Builds a 4 by 5 hut whose box is 6 tall. It has a foundation floor, log corner posts and rim,
 * plank walls, two window panes, a door with an optional step, and a roof layer whose height
 * depends on hasTopOpening. An optional fence and tableTop appear when variant is above 0. The
 * first placement shifts the box to the measured ground. Columns are then propped down and cleared
 * above, and one villager is spawned. createPiece rejects boxes that are too low or overlap other
 * pieces. The two random choices are rolled in the constructor and saved.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class FeaturePiece extends BoundedPiece
{
    /**
     * When true, the inner log roof sits at y 4, level with the rim. When false, it sits one layer
     * higher at y 5.
     */
    private boolean hasTopOpening;
    /**
     * Ranges from 0 to 2. A value of 0 means no table; otherwise it is the local x of the fence
     * and tableTop at z 3.
     */
    private int variant;

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingBox)
    {
        if (this.groundLevel < 0)
        {
            this.groundLevel = this.findGroundLevel(world, boundingBox);

            if (this.groundLevel < 0)
            {
                return true;
            }

            // Sets maxY to groundLevel + 5, so for a 6-tall box minY equals groundLevel. For
            // example, y 64 to 69 with ground 70 shifts by 6 to y 70 to 75.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 6 - 1, 0);
        }

        // Clears the interior before the floor and walls are laid.
        this.placeEdgeBlocks(world, boundingBox, 1, 1, 1, 3, 5, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingBox, 0, 0, 0, 3, 0, 4, Blocks.foundation.getDefaultState(), Blocks.foundation.getDefaultState(), false);
        // The floorBlock covers the inner 2 by 3 of the foundation.
        this.placeEdgeBlocks(world, boundingBox, 1, 0, 1, 2, 0, 3, Blocks.floorBlock.getDefaultState(), Blocks.floorBlock.getDefaultState(), false);

        if (this.hasTopOpening)
        {
            this.placeEdgeBlocks(world, boundingBox, 1, 4, 1, 2, 4, 3, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
        }
        else
        {
            this.placeEdgeBlocks(world, boundingBox, 1, 5, 1, 2, 5, 3, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
        }

        // Logs form a rim at y 4 along each wall, leaving out the corners.
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 1, 4, 0, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 2, 4, 0, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 1, 4, 4, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 2, 4, 4, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 0, 4, 1, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 0, 4, 2, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 0, 4, 3, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 3, 4, 1, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 3, 4, 2, boundingBox);
        this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 3, 4, 3, boundingBox);
        // The corner posts run from y 1 to 3 and meet the rim above.
        this.placeEdgeBlocks(world, boundingBox, 0, 1, 0, 0, 3, 0, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingBox, 3, 1, 0, 3, 3, 0, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingBox, 0, 1, 4, 0, 3, 4, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingBox, 3, 1, 4, 3, 3, 4, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingBox, 0, 1, 1, 0, 3, 3, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingBox, 3, 1, 1, 3, 3, 3, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingBox, 1, 1, 0, 2, 3, 0, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingBox, 1, 1, 4, 2, 3, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
        // The panes go in the middle of the two side walls at y 2.
        this.setBlockIfInBounds(world, Blocks.windowPane.getDefaultState(), 0, 2, 2, boundingBox);
        this.setBlockIfInBounds(world, Blocks.windowPane.getDefaultState(), 3, 2, 2, boundingBox);

        if (this.variant > 0)
        {
            this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), this.variant, 1, 3, boundingBox);
            this.setBlockIfInBounds(world, Blocks.tableTop.getDefaultState(), this.variant, 2, 3, boundingBox);
        }

        // Opens two blocks of the front wall at x 1 for the door. The door's facing comes from
        // getRotatedMeta for the piece's orientation.
        this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), 1, 1, 0, boundingBox);
        this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), 1, 2, 0, boundingBox);
        this.placeOrientedBlocks(world, boundingBox, random, 1, 1, 0, Direction.fromHorizontalIndex(this.getRotatedMeta(Blocks.door, 1)));

        // Adds a stair as a step in front of the door when that spot is air and the block below
        // is not.
        if (this.getBlockIfInBounds(world, 1, 0, -1, boundingBox).getBlock().getMaterial() == Material.air && this.getBlockIfInBounds(world, 1, -1, -1, boundingBox).getBlock().getMaterial() != Material.air)
        {
            this.setBlockIfInBounds(world, Blocks.stairs.getStateFromMeta(this.getRotatedMeta(Blocks.stairs, 3)), 1, 0, -1, boundingBox);
        }

        // Covers the whole 4 by 5 footprint. Foundation is substituted in cold biomes.
        for (int i = 0; i < 5; ++i)
        {
            for (int j = 0; j < 4; ++j)
            {
                this.clearColumn(world, j, 6, i, boundingBox);
                this.fillDownUntilSolid(world, Blocks.foundation.getDefaultState(), j, -1, i, boundingBox);
            }
        }

        // Spawns one villager at local (1, 1, 2).
        this.spawnEntities(world, boundingBox, 1, 1, 2, 1);
        return true;
    }

    public static FeaturePiece createPiece(StartPiece start, List<StructurePiece> children, Random random, int x, int y, int z, Direction direction, int type)
    {
        // The box is 4 wide, 6 tall and 5 deep, rotated by direction. The method returns null when
        // minY is 10 or lower or when the box overlaps an existing child.
        StructureBoundingBox structureboundingbox = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 4, 6, 5, direction);
        return isLargeEnough(structureboundingbox) && StructurePiece.findIntersecting(children, structureboundingbox) == null ? new FeaturePiece(start, type, random, structureboundingbox, direction) : null;
    }

    @Override
    protected void readAdditional(CompoundTag tagCompound)
    {
        super.readAdditional(tagCompound);
        // These keys must pick the same entries that writeAdditional writes.
        this.variant = tagCompound.getInt(EndermiteStrings.strings[0x5397 & 0x35D]);
        this.hasTopOpening = tagCompound.getBoolean(StringTable5.strings[0x3CD & 0x13F8]);
    }

    public FeaturePiece(StartPiece start, int type, Random random, StructureBoundingBox boundingBox, Direction facing)
    {
        super(start, type);
        this.orientation = facing;
        this.boundingBox = boundingBox;
        // The boolean is drawn before the int. Swapping the two would change which pieces a given
        // seed produces.
        this.hasTopOpening = random.nextBoolean();
        this.variant = random.nextInt(3);
    }

    @Override
    protected void writeAdditional(CompoundTag tagCompound)
    {
        super.writeAdditional(tagCompound);
        tagCompound.putInt(EndermiteStrings.strings[0x79F & 0xB55], this.variant);
        tagCompound.putBoolean(StringTable5.strings[~0x6436 & 0x23DA], this.hasTopOpening);
    }

    public FeaturePiece()
    {
    }
}
