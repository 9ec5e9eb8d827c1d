/*
 * Provides the shared base for structure pieces. Each block write goes through adjustBlockState,
 * so subclasses name ordinary blocks and get cold substitutes when coldBiome is set. Subclasses
 * measure groundLevel with findGroundLevel on their first placement and shift their box to match.
 * Child pieces are attached along the sides through PieceGenerator. Villagers are spawned by
 * index, and groundLevel, entitiesPlaced and coldBiome are saved and read back under string-table
 * keys. Because entitiesPlaced is saved, a piece that is placed again resumes spawning where it
 * stopped instead of starting over.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class BoundedPiece extends StructurePiece
{
    /**
     * A value of -1 means the ground has not been measured yet. Subclasses check for a negative
     * value before calling findGroundLevel, so the box is shifted only once.
     */
    protected int groundLevel = -1;
    /**
     * Holds the number of villagers already spawned. spawnEntities starts its loop at this index,
     * so later calls with the same count add none twice.
     */
    private int entitiesPlaced;
    /**
     * Set from the start piece in the constructor or through setColdBiome. adjustBlockState reads
     * it.
     */
    private boolean coldBiome;

    /**
     * Returns the input unchanged unless coldBiome is set. Blocks outside the listed ones are
     * always returned as they are. For example, planks become coldBlock with the SMOOTH metadata,
     * and foundation becomes coldBlock with the PLAIN metadata.
     */
    protected BlockState2 adjustBlockState(BlockState2 blockstateIn)
    {
        if (this.coldBiome)
        {
            if (blockstateIn.getBlock() == Blocks.log || blockstateIn.getBlock() == Blocks.altLog)
            {
                blockstateIn = Blocks.coldBlock.getDefaultState();
            }
            else if (blockstateIn.getBlock() == Blocks.foundation)
            {
                blockstateIn = Blocks.coldBlock.getStateFromMeta(SandstoneVariant.PLAIN.getMetadata());
            }
            else if (blockstateIn.getBlock() == Blocks.planks)
            {
                blockstateIn = Blocks.coldBlock.getStateFromMeta(SandstoneVariant.SMOOTH.getMetadata());
            }
            else if (blockstateIn.getBlock() == Blocks.altStairs)
            {
                // Copies the facing so the replacement stair points the same way. Both stair kinds
                // map to coldStairs.
                blockstateIn = Blocks.coldStairs.getDefaultState().withProperty(ConnectingBlock2.facing, blockstateIn.getValue(ConnectingBlock2.facing));
            }
            else if (blockstateIn.getBlock() == Blocks.stairs)
            {
                blockstateIn = Blocks.coldStairs.getDefaultState().withProperty(ConnectingBlock2.facing, blockstateIn.getValue(ConnectingBlock2.facing));
            }
            else if (blockstateIn.getBlock() == Blocks.pathBlock)
            {
                blockstateIn = Blocks.coldBlock.getDefaultState();
            }
        }

        return blockstateIn;
    }

    protected void setColdBiome(boolean cold)
    {
        this.coldBiome = cold;
    }

    /**
     * x is added to minY as a height, and z is an offset along the piece. For NORTH or SOUTH, the
     * child starts one block west of minX at minZ + z and faces WEST. For WEST or EAST, it starts
     * one block north of minZ at minX + z and faces NORTH. The method returns null when
     * orientation is null.
     */
    protected StructurePiece createLeftBranch(StartPiece start, List<StructurePiece> children, Random random, int x, int z)
    {
        if (this.orientation != null)
        {
            switch (this.orientation)
            {
                case NORTH:
                    return PieceGenerator.generateChild(start, children, random, this.boundingBox.minX - 1, this.boundingBox.minY + x, this.boundingBox.minZ + z, Direction.WEST, this.getType());

                case SOUTH:
                    return PieceGenerator.generateChild(start, children, random, this.boundingBox.minX - 1, this.boundingBox.minY + x, this.boundingBox.minZ + z, Direction.WEST, this.getType());

                case WEST:
                    return PieceGenerator.generateChild(start, children, random, this.boundingBox.minX + z, this.boundingBox.minY + x, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());

                case EAST:
                    return PieceGenerator.generateChild(start, children, random, this.boundingBox.minX + z, this.boundingBox.minY + x, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());

                default:
                    break;
            }
        }

        return null;
    }

    /**
     * Works like createLeftBranch on the maximum side: the child starts at maxX + 1 facing EAST,
     * or at maxZ + 1 facing SOUTH.
     */
    protected StructurePiece createRightBranch(StartPiece start, List<StructurePiece> children, Random random, int x, int z)
    {
        if (this.orientation != null)
        {
            switch (this.orientation)
            {
                case NORTH:
                    return PieceGenerator.generateChild(start, children, random, this.boundingBox.maxX + 1, this.boundingBox.minY + x, this.boundingBox.minZ + z, Direction.EAST, this.getType());

                case SOUTH:
                    return PieceGenerator.generateChild(start, children, random, this.boundingBox.maxX + 1, this.boundingBox.minY + x, this.boundingBox.minZ + z, Direction.EAST, this.getType());

                case WEST:
                    return PieceGenerator.generateChild(start, children, random, this.boundingBox.minX + z, this.boundingBox.minY + x, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());

                case EAST:
                    return PieceGenerator.generateChild(start, children, random, this.boundingBox.minX + z, this.boundingBox.minY + x, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());

                default:
                    break;
            }
        }

        return null;
    }

    @Override
    protected void placeEdgeBlocks(World world, StructureBoundingBox boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 boundaryBlockState, BlockState2 insideBlockState, boolean existingOnly)
    {
        // Both the boundary state and the inside state are substituted before the base method
        // runs.
        super.placeEdgeBlocks(world, boundingBox, minX, minY, minZ, maxX, maxY, maxZ, this.adjustBlockState(boundaryBlockState), this.adjustBlockState(insideBlockState), existingOnly);
    }

    @Override
    protected void readAdditional(CompoundTag tagCompound)
    {
        // These keys must pick the same entries that writeAdditional writes, or a reloaded piece
        // loses its ground level, spawn count or cold flag.
        this.groundLevel = tagCompound.getInt(MessageKeys.strings[0xC6D & 0x236D]);
        this.entitiesPlaced = tagCompound.getInt(Messages.strings[0x1D3 & 0x67C3]);
        this.coldBiome = tagCompound.getBoolean(EndermiteStrings.strings[0x7FD & ~0x7402]);
    }

    @Override
    protected void setBlockIfInBounds(World world, BlockState2 blockstateIn, int x, int y, int z, StructureBoundingBox boundingBox)
    {
        super.setBlockIfInBounds(world, this.adjustBlockState(blockstateIn), x, y, z, boundingBox);
    }

    /**
     * Villager i stands at local (x + i, y, z), centered in the block by the 0.5 offsets. For
     * example, count 2 with none placed gives local x and x + 1. The loop stops at the first
     * position outside boundingbox, and the remaining villagers wait for a later call with a box
     * that covers them.
     */
    protected void spawnEntities(World world, StructureBoundingBox boundingbox, int x, int y, int z, int count)
    {
        if (this.entitiesPlaced < count)
        {
            for (int i = this.entitiesPlaced; i < count; ++i)
            {
                int j = this.getXWithOffset(x + i, z);
                int k = this.getYWithOffset(y);
                int l = this.getZWithOffset(x + i, z);

                if (!boundingbox.contains(new BlockPos(j, k, l)))
                {
                    break;
                }

                // The counter is raised before the spawn, so each index that passed the bounds
                // check counts as done.
                ++this.entitiesPlaced;
                TradingVillager entityvillager = new TradingVillager(world);
                entityvillager.setLocationAndAngles((double)j + 0.5D, (double)k, (double)l + 0.5D, 0.0F, 0.0F);
                entityvillager.onInitialSpawn(world.getDifficultyAt(new BlockPos(entityvillager)), null);
                // getYOffset lets subclasses replace the tier. The default keeps the rolled
                // one.
                entityvillager.setTier(this.getYOffset(i, entityvillager.getTier()));
                world.spawnEntity(entityvillager);
            }
        }
    }

    /**
     * Averages, by integer division, max(top solid-or-liquid y, provider height) over each column
     * of this piece's footprint that lies inside structurebb. The 64 is used only for the contains
     * test. For example, columns giving 70 and 73 yield 143 / 2 = 71.
     */
    protected int findGroundLevel(World worldIn, StructureBoundingBox structurebb)
    {
        int i = 0;
        int j = 0;
        MutableVec3i blockpos$mutableblockpos = new MutableVec3i();

        for (int k = this.boundingBox.minZ; k <= this.boundingBox.maxZ; ++k)
        {
            for (int l = this.boundingBox.minX; l <= this.boundingBox.maxX; ++l)
            {
                blockpos$mutableblockpos.setPos(l, 64, k);

                if (structurebb.contains(blockpos$mutableblockpos))
                {
                    i += Math.max(worldIn.getTopSolidOrLiquidBlock(blockpos$mutableblockpos).getY(), worldIn.provider.getHeight());
                    ++j;
                }
            }
        }

        // No column was inside structurebb. Callers treat -1 as "not measured" and retry on a
        // later call.
        if (j == 0)
        {
            return -1;
        }
        else
        {
            return i / j;
        }
    }

    protected static boolean isLargeEnough(StructureBoundingBox boundingBox)
    {
        // The box must exist and start above y 10.
        return boundingBox != null && boundingBox.minY > 10;
    }

    protected static boolean isBoxValid(StructureBoundingBox boundingBox)
    {
        // Applies the same test as isLargeEnough.
        return isLargeEnough(boundingBox);
    }

    protected void clearAirBox(World world, StructureBoundingBox boundingbox, int x, int y, int z, int count)
    {
        // Forwards unchanged to spawnEntities.
        this.spawnEntities(world, boundingbox, x, y, z, count);
    }

    protected static boolean isDeepEnough(StructureBoundingBox boundingBox)
    {
        // Applies the same test as isLargeEnough.
        return isLargeEnough(boundingBox);
    }

    protected void spawnVillagers(World world, StructureBoundingBox boundingbox, int x, int y, int z, int count)
    {
        // Forwards unchanged to spawnEntities.
        this.spawnEntities(world, boundingbox, x, y, z, count);
    }

    protected BoundedPiece(StartPiece start, int type)
    {
        super(type);

        // StartPiece passes null here and sets its own flag through setColdBiome afterward.
        if (start != null)
        {
            this.coldBiome = start.cold;
        }
    }

    @Override
    protected void fillDownUntilSolid(World world, BlockState2 stateIn, int x, int y, int z, StructureBoundingBox boundingBox)
    {
        // The fill state goes through the cold substitution first.
        super.fillDownUntilSolid(world, this.adjustBlockState(stateIn), x, y, z, boundingBox);
    }

    @Override
    protected void writeAdditional(CompoundTag tagCompound)
    {
        // Stores the three values that readAdditional reads back.
        tagCompound.putInt(MessageKeys.strings[0x8ED & ~0x1E82], this.groundLevel);
        tagCompound.putInt(Messages.strings[0xBF3 & 0x21C3], this.entitiesPlaced);
        tagCompound.putBoolean(EndermiteStrings.strings[0x7FD & 0x2BFD], this.coldBiome);
    }

    /**
     * The shell of a plain house, width x depth: a cobblestone floor at y 0, walls of planks
     * between log corner posts from y 1 to wallTop, a flat plank roof on top, a door in the middle
     * of the front wall and a glass pane in the middle of each other wall at y 2. Inside is
     * cleared, every floor cell is propped up to the ground and the space over the roof emptied.
     */
    protected void buildHouse(World world, Random random, StructureBoundingBox box, int width, int wallTop, int depth)
    {
        // Coordinates are local to the piece. maxX and maxZ are the last indices. For example,
        // width 5 gives maxX 4, which puts the door at x 2.
        int maxX = width - 1;
        int maxZ = depth - 1;
        this.placeEdgeBlocks(world, box, 0, 0, 0, maxX, 0, maxZ, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 1, 0, maxX, wallTop, maxZ, Blocks.planks.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, wallTop + 1, 0, maxX, wallTop + 1, maxZ, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);

        // The log posts replace the plank corners laid by the wall pass just above.
        for (int y = 1; y <= wallTop; ++y)
        {
            this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 0, y, 0, box);
            this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), maxX, y, 0, box);
            this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), 0, y, maxZ, box);
            this.setBlockIfInBounds(world, Blocks.log.getDefaultState(), maxX, y, maxZ, box);
        }

        this.setBlockIfInBounds(world, Blocks.glassPane.getDefaultState(), 0, 2, maxZ / 2, box);
        this.setBlockIfInBounds(world, Blocks.glassPane.getDefaultState(), maxX, 2, maxZ / 2, box);
        this.setBlockIfInBounds(world, Blocks.glassPane.getDefaultState(), maxX / 2, 2, maxZ, box);
        // Cuts the two-high opening in the front wall before the door goes in.
        this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), maxX / 2, 1, 0, box);
        this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), maxX / 2, 2, 0, box);
        // The door opens toward the front, away from the inside of the house.
        this.placeOrientedBlocks(world, box, random, maxX / 2, 1, 0, this.orientation.getOpposite().rotateYCCW());

        for (int z = 0; z <= maxZ; ++z)
        {
            for (int x = 0; x <= maxX; ++x)
            {
                this.clearColumn(world, x, wallTop + 2, z, box);
                // Cobblestone has no cold substitute, so the floor and props stay cobblestone even
                // when coldBiome is set.
                this.fillDownUntilSolid(world, Blocks.cobblestone.getDefaultState(), x, -1, z, box);
            }
        }
    }

    /**
     * The first argument is the villager's index i.
     */
    protected int getYOffset(int needsInitializationIn, int exists)
    {
        return exists;
    }

    /**
     * Leaves groundLevel at -1 and coldBiome false until readAdditional sets them.
     */
    public BoundedPiece()
    {
    }
}
