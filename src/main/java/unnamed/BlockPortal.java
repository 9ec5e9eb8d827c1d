package unnamed;

import com.google.common.cache.LoadingCache;

import java.util.Random;

/**
 * Transparent block filling an obsidian frame. AXIS is limited to X or Z, so a portal always
 * stands in a vertical plane.
 */
public class BlockPortal extends TransparentBlock
{
    public static final PropertyEnum<Axis> AXIS = PropertyEnum.createFromArray(MessageKeys.strings[0x22bd & ~0x7986], Axis.class, new Axis[] {Axis.X, Axis.Z});

    @Override
    public void onEntityCollided(World world, BlockPos pos, BlockState2 state, Entity entity)
    {
        // Entities that are riding or being ridden are never passed to setPortal.
        if (entity.ridingEntity == null && entity.riddenByEntity == null)
        {
            entity.setPortal(pos);
        }
    }

    @Override
    public Item getItem(World world, BlockPos pos)
    {
        // No item is tied to this block, so callers receive null.
        return null;
    }

    /**
     * Tries to create a new portal around the given position, first along the X axis, then along the Z axis.
     */
    public boolean tryCreatePortal(World world, BlockPos pos)
    {
        PortalSize portalSize = new PortalSize(world, pos, Axis.X);

        // A frame that already holds portal blocks is not refilled, because portalBlockCount must
        // be zero.
        if (portalSize.isValid() && portalSize.portalBlockCount == 0)
        {
            portalSize.createPortal();
            return true;
        }
        else
        {
            portalSize = new PortalSize(world, pos, Axis.Z);

            if (portalSize.isValid() && portalSize.portalBlockCount == 0)
            {
                portalSize.createPortal();
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random random)
    {
        // About one display tick in 100 plays the sound, with pitch between 0.8 and 1.2.
        if (random.nextInt(100) == 0)
        {
            world.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, MessageKeys.strings[0xb33 & 0x33b3], 0.5F, random.nextFloat() * 0.4F + 0.8F, false);
        }

        for (int i = 0; i < 4; ++i)
        {
            double x = (double)((float)pos.getX() + random.nextFloat());
            double y = (double)((float)pos.getY() + random.nextFloat());
            double z = (double)((float)pos.getZ() + random.nextFloat());
            double xSpeed = ((double)random.nextFloat() - 0.5D) * 0.5D;
            double ySpeed = ((double)random.nextFloat() - 0.5D) * 0.5D;
            double zSpeed = ((double)random.nextFloat() - 0.5D) * 0.5D;
            // sign is -1 or +1 and picks which face the particles leave from.
            int sign = random.nextInt(2) * 2 - 1;

            // With no portal to the west or east, particles start 0.25 off the X centre and move along
            // X. Otherwise they start off the Z centre and move along Z. For example, sign = -1
            // puts X at x + 0.25.
            if (world.getBlockState(pos.west()).getBlock() != this && world.getBlockState(pos.east()).getBlock() != this)
            {
                x = (double)pos.getX() + 0.5D + 0.25D * (double)sign;
                xSpeed = (double)(random.nextFloat() * 2.0F * (float)sign);
            }
            else
            {
                z = (double)pos.getZ() + 0.5D + 0.25D * (double)sign;
                zSpeed = (double)(random.nextFloat() * 2.0F * (float)sign);
            }

            world.spawnParticle(EnumParticleTypes.PORTAL, x, y, z, xSpeed, ySpeed, zSpeed, new int[0]);
        }
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state)
    {
        // No collision box, so entities are not blocked by the portal.
        return null;
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos)
    {
        // A pane 0.25 thick. For AXIS X the bounds are x 0..1 and z 0.375..0.625, and Z is the
        // mirror case.
        Axis axis = world.getBlockState(pos).getValue(AXIS);
        float halfX = 0.125F;
        float halfZ = 0.125F;

        if (axis == Axis.X)
        {
            halfX = 0.5F;
        }

        if (axis == Axis.Z)
        {
            halfZ = 0.5F;
        }

        setBlockBounds(0.5F - halfX, 0.0F, 0.5F - halfZ, 0.5F + halfX, 1.0F, 0.5F + halfZ);
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Only the low two bits are read. 2 means Z, and every other value, including 0 and 3,
        // gives X.
        return this.getDefaultBlockState().withProperty(AXIS, (meta & 3) == 2 ? Axis.Z : Axis.X);
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess world, BlockPos pos, Direction side)
    {
        // When pos holds this block, only the faces crossing its plane can render: EAST/WEST for
        // Z, NORTH/SOUTH for X.
        Axis axis = null;
        BlockState2 state = world.getBlockState(pos);

        if (world.getBlockState(pos).getBlock() == this)
        {
            axis = state.getValue(AXIS);

            if (axis == null)
            {
                return false;
            }

            if (axis == Axis.Z && side != Direction.EAST && side != Direction.WEST)
            {
                return false;
            }

            if (axis == Axis.X && side != Direction.SOUTH && side != Direction.NORTH)
            {
                return false;
            }
        }

        // Each flag is true when the neighbour that way is a portal but the block two steps away
        // is not.
        boolean westPortal = world.getBlockState(pos.west()).getBlock() == this && world.getBlockState(pos.west(2)).getBlock() != this;
        boolean eastPortal = world.getBlockState(pos.east()).getBlock() == this && world.getBlockState(pos.east(2)).getBlock() != this;
        boolean northPortal = world.getBlockState(pos.north()).getBlock() == this && world.getBlockState(pos.north(2)).getBlock() != this;
        boolean southPortal = world.getBlockState(pos.south()).getBlock() == this && world.getBlockState(pos.south(2)).getBlock() != this;
        boolean spansX = westPortal || eastPortal || axis == Axis.X;
        boolean spansZ = northPortal || southPortal || axis == Axis.Z;
        // WEST/EAST render when spansX holds and NORTH/SOUTH when spansZ holds. UP and DOWN never
        // render.
        return spansX && side == Direction.WEST ? true : (spansX && side == Direction.EAST ? true : (spansZ && side == Direction.NORTH ? true : spansZ && side == Direction.SOUTH));
    }

    public BlockPortal()
    {
        super(Material.portal, false);
        // Default axis is X. Random ticks drive updateTick.
        this.setDefaultState(this.blockState.getDefaultState().withProperty(AXIS, Axis.X));
        this.setTickRandomly(true);
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, AXIS);
    }

    @Override
    public int quantityDropped(Random random)
    {
        // Breaking a portal drops nothing.
        return 0;
    }

    @Override
    public EnumBlockRenderType getBlockRenderType()
    {
        return EnumBlockRenderType.SPECIAL;
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState2 state)
    {
        return getMetaForAxis(state.getValue(AXIS));
    }

    public static int getMetaForAxis(Axis axis)
    {
        // X maps to 1, Z to 2 and anything else to 0. getStateFromMeta reads 0 back as X.
        return axis == Axis.X ? 1 : (axis == Axis.Z ? 2 : 0);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock)
    {
        // Any neighbour change re-measures the frame. If the frame is invalid or not every
        // interior cell is a portal (count below width * height, e.g. 6 for 2 x 3), this block
        // turns to air.
        Axis axis = state.getValue(AXIS);

        if (axis == Axis.X)
        {
            PortalSize portalSize = new PortalSize(world, pos, Axis.X);

            if (!portalSize.isValid() || portalSize.portalBlockCount < portalSize.width * portalSize.height)
            {
                world.setBlockState(pos, Blocks.blockTX.getDefaultBlockState());
            }
        }
        else if (axis == Axis.Z)
        {
            PortalSize portalSize = new PortalSize(world, pos, Axis.Z);

            if (!portalSize.isValid() || portalSize.portalBlockCount < portalSize.width * portalSize.height)
            {
                world.setBlockState(pos, Blocks.blockTX.getDefaultBlockState());
            }
        }
    }

    /**
     * Picks the frame orientation whose area in front of the portal holds the fewest non-empty blocks.
     */
    public PatternHelper getBestPortalFrame(World world, BlockPos pos)
    {
        // otherAxis is the axis opposite the one the frame was found on. If the X frame fails, Z is
        // measured and otherAxis becomes X.
        Axis otherAxis = Axis.Z;
        PortalSize portalSize = new PortalSize(world, pos, Axis.X);
        LoadingCache cache = BlockPatternBuilder.createCache(world, true);

        if (!portalSize.isValid())
        {
            otherAxis = Axis.X;
            portalSize = new PortalSize(world, pos, Axis.Z);
        }

        if (!portalSize.isValid())
        {
            // With no frame on either axis, the result is a 1 x 1 helper at pos facing NORTH.
            return new PatternHelper(pos, Direction.NORTH, Direction.UP, cache, 1, 1);
        }
        else
        {
            // blockCounts counts, for each AxisDirection, the blocks in front of the portal whose
            // material is not air.
            int[] blockCounts = new int[AxisDirection.values().length];
            Direction facing = portalSize.rightDir.rotateYCCW();
            BlockPos corner = portalSize.bottomLeft.up(portalSize.getHeight() - 1);
            AxisDirection[] directions = AxisDirection.values();
            int directionCount = directions.length;

            for (int i = 0; i < directionCount; ++i)
            {
                AxisDirection direction = directions[i];
                // The origin is corner for the direction matching facing. Otherwise it is corner moved
                // width - 1 along rightDir.
                PatternHelper pattern = new PatternHelper(facing.getAxisDirection() == direction ? corner : corner.offsetTimes(portalSize.rightDir, portalSize.getWidth() - 1), Direction.fromAxis(direction, otherAxis), Direction.UP, cache, portalSize.getWidth(), portalSize.getHeight());

                for (int x = 0; x < portalSize.getWidth(); ++x)
                {
                    for (int y = 0; y < portalSize.getHeight(); ++y)
                    {
                        CachedBlockInfo info = pattern.getBlockInfo(x, y, 1);

                        if (info.getBlockState() != null && info.getBlockState().getBlock().getMaterial() != Material.air)
                        {
                            ++blockCounts[direction.ordinal()];
                        }
                    }
                }
            }

            // Ties keep POSITIVE, since only a strictly smaller count replaces it.
            AxisDirection best = AxisDirection.POSITIVE;
            AxisDirection[] candidates = AxisDirection.values();
            int candidateCount = candidates.length;

            for (int i = 0; i < candidateCount; ++i)
            {
                AxisDirection candidate = candidates[i];

                if (blockCounts[candidate.ordinal()] < blockCounts[best.ordinal()])
                {
                    best = candidate;
                }
            }

            return new PatternHelper(facing.getAxisDirection() == best ? corner : corner.offsetTimes(portalSize.rightDir, portalSize.getWidth() - 1), Direction.fromAxis(best, otherAxis), Direction.UP, cache, portalSize.getWidth(), portalSize.getHeight());
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random)
    {
        super.updateTick(world, pos, state, random);

        // Runs only in surface worlds with the game rule on, and with chance difficulty id in
        // 2000; id 3 gives 3/2000.
        if (world.provider.isSurfaceWorld() && world.getGameRules().getBoolean(MessageKeys.strings[0x10ca & 0x68f]) && random.nextInt(2000) < world.getDifficulty().getId())
        {
            int startY = pos.getY();
            BlockPos ground;

            // Steps via down() until a solid top surface is found or Y reaches 0.
            for (ground = pos; !World.hasSolidTopSurface(world, ground) && ground.getY() > 0; ground = ground.down())
            {
                ;
            }

            // startY is the Y the search began at. Spawning needs it above 0 and needs the block
            // at ground.up() to be non-solid.
            if (startY > 0 && !world.getBlockState(ground.up()).getBlock().isSolidBlock())
            {
                Entity entity = SpawnEggItem.spawnEntity(world, 57, (double)ground.getX() + 0.5D, (double)ground.getY() + 1.1D, (double)ground.getZ() + 0.5D);

                if (entity != null)
                {
                    // The spawned entity starts with timeUntilPortal equal to its portal cooldown.
                    entity.portalCooldown = entity.getCooldownTicks();
                }
            }
        }
    }
}
