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
    public void onEntityCollided(World var1, BlockPos var2, BlockState2 var3, Entity var4)
    {
        // Entities that are riding or being ridden are never passed to setPortal.
        if (var4.ridingEntity == null && var4.riddenByEntity == null)
        {
            var4.setPortal(var2);
        }
    }

    @Override
    public Item getItem(World var1, BlockPos var2)
    {
        // No item is tied to this block, so callers receive null.
        return null;
    }

    /**
     * Tries to create a new portal around the given position, first along the X axis, then along the Z axis.
     */
    public boolean tryCreatePortal(World var1, BlockPos var2)
    {
        PortalSize var3 = new PortalSize(var1, var2, Axis.X);

        // A frame that already holds portal blocks is not refilled, because portalBlockCount must
        // be zero.
        if (var3.isValid() && var3.portalBlockCount == 0)
        {
            var3.createPortal();
            return true;
        }
        else
        {
            var3 = new PortalSize(var1, var2, Axis.Z);

            if (var3.isValid() && var3.portalBlockCount == 0)
            {
                var3.createPortal();
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    @Override
    public void randomDisplayTick(World var1, BlockPos var2, BlockState2 var3, Random var4)
    {
        // About one display tick in 100 plays the sound, with pitch between 0.8 and 1.2.
        if (var4.nextInt(100) == 0)
        {
            var1.playSound((double)var2.getX() + 0.5D, (double)var2.getY() + 0.5D, (double)var2.getZ() + 0.5D, MessageKeys.strings[0xb33 & 0x33b3], 0.5F, var4.nextFloat() * 0.4F + 0.8F, false);
        }

        for (int var5 = 0; var5 < 4; ++var5)
        {
            double var6 = (double)((float)var2.getX() + var4.nextFloat());
            double var8 = (double)((float)var2.getY() + var4.nextFloat());
            double var10 = (double)((float)var2.getZ() + var4.nextFloat());
            double var12 = ((double)var4.nextFloat() - 0.5D) * 0.5D;
            double var14 = ((double)var4.nextFloat() - 0.5D) * 0.5D;
            double var16 = ((double)var4.nextFloat() - 0.5D) * 0.5D;
            // var18 is -1 or +1 and picks which face the particles leave from.
            int var18 = var4.nextInt(2) * 2 - 1;

            // With no portal to the west or east, particles start 0.25 off the X centre and move along
            // X. Otherwise they start off the Z centre and move along Z. For example, var18 = -1
            // puts X at x + 0.25.
            if (var1.getBlockState(var2.west()).getBlock() != this && var1.getBlockState(var2.east()).getBlock() != this)
            {
                var6 = (double)var2.getX() + 0.5D + 0.25D * (double)var18;
                var12 = (double)(var4.nextFloat() * 2.0F * (float)var18);
            }
            else
            {
                var10 = (double)var2.getZ() + 0.5D + 0.25D * (double)var18;
                var16 = (double)(var4.nextFloat() * 2.0F * (float)var18);
            }

            var1.spawnParticle(EnumParticleTypes.PORTAL, var6, var8, var10, var12, var14, var16, new int[0]);
        }
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World var1, BlockPos var2, BlockState2 var3)
    {
        // No collision box, so entities are not blocked by the portal.
        return null;
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess var1, BlockPos var2)
    {
        // A pane 0.25 thick. For AXIS X the bounds are x 0..1 and z 0.375..0.625, and Z is the
        // mirror case.
        Axis var3 = var1.getBlockState(var2).getValue(AXIS);
        float var4 = 0.125F;
        float var5 = 0.125F;

        if (var3 == Axis.X)
        {
            var4 = 0.5F;
        }

        if (var3 == Axis.Z)
        {
            var5 = 0.5F;
        }

        setBlockBounds(0.5F - var4, 0.0F, 0.5F - var5, 0.5F + var4, 1.0F, 0.5F + var5);
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState2 getStateFromMeta(int var1)
    {
        // Only the low two bits are read. 2 means Z, and every other value, including 0 and 3,
        // gives X.
        return this.getDefaultBlockState().withProperty(AXIS, (var1 & 3) == 2 ? Axis.Z : Axis.X);
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess var1, BlockPos var2, Direction var3)
    {
        // When var2 holds this block, only the faces crossing its plane can render: EAST/WEST for
        // Z, NORTH/SOUTH for X.
        Axis var4 = null;
        BlockState2 var5 = var1.getBlockState(var2);

        if (var1.getBlockState(var2).getBlock() == this)
        {
            var4 = var5.getValue(AXIS);

            if (var4 == null)
            {
                return false;
            }

            if (var4 == Axis.Z && var3 != Direction.EAST && var3 != Direction.WEST)
            {
                return false;
            }

            if (var4 == Axis.X && var3 != Direction.SOUTH && var3 != Direction.NORTH)
            {
                return false;
            }
        }

        // Each flag is true when the neighbour that way is a portal but the block two steps away
        // is not.
        boolean var6 = var1.getBlockState(var2.west()).getBlock() == this && var1.getBlockState(var2.west(2)).getBlock() != this;
        boolean var7 = var1.getBlockState(var2.east()).getBlock() == this && var1.getBlockState(var2.east(2)).getBlock() != this;
        boolean var8 = var1.getBlockState(var2.north()).getBlock() == this && var1.getBlockState(var2.north(2)).getBlock() != this;
        boolean var9 = var1.getBlockState(var2.south()).getBlock() == this && var1.getBlockState(var2.south(2)).getBlock() != this;
        boolean var10 = var6 || var7 || var4 == Axis.X;
        boolean var11 = var8 || var9 || var4 == Axis.Z;
        // WEST/EAST render when var10 holds and NORTH/SOUTH when var11 holds. UP and DOWN never
        // render.
        return var10 && var3 == Direction.WEST ? true : (var10 && var3 == Direction.EAST ? true : (var11 && var3 == Direction.NORTH ? true : var11 && var3 == Direction.SOUTH));
    }

    public BlockPortal()
    {
        super(Material.lilyPad, false);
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
    public int quantityDropped(Random var1)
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
    public int getMetaFromState(BlockState2 var1)
    {
        return getMetaForAxis(var1.getValue(AXIS));
    }

    public static int getMetaForAxis(Axis var0)
    {
        // X maps to 1, Z to 2 and anything else to 0. getStateFromMeta reads 0 back as X.
        return var0 == Axis.X ? 1 : (var0 == Axis.Z ? 2 : 0);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public void neighborChanged(World var1, BlockPos var2, BlockState2 var3, Block var4)
    {
        // Any neighbour change re-measures the frame. If the frame is invalid or not every
        // interior cell is a portal (count below height * width, e.g. 6 for 2 x 3), this block
        // turns to air.
        Axis var5 = var3.getValue(AXIS);

        if (var5 == Axis.X)
        {
            PortalSize var6 = new PortalSize(var1, var2, Axis.X);

            if (!var6.isValid() || var6.portalBlockCount < var6.height * var6.width)
            {
                var1.setBlockState(var2, Blocks.blockTX.getDefaultBlockState());
            }
        }
        else if (var5 == Axis.Z)
        {
            PortalSize var7 = new PortalSize(var1, var2, Axis.Z);

            if (!var7.isValid() || var7.portalBlockCount < var7.height * var7.width)
            {
                var1.setBlockState(var2, Blocks.blockTX.getDefaultBlockState());
            }
        }
    }

    /**
     * Picks the frame orientation whose area in front of the portal holds the fewest non-empty blocks.
     */
    public PatternHelper getBestPortalFrame(World var1, BlockPos var2)
    {
        // var3 is the axis opposite the one the frame was found on. If the X frame fails, Z is
        // measured and var3 becomes X.
        Axis var3 = Axis.Z;
        PortalSize var4 = new PortalSize(var1, var2, Axis.X);
        LoadingCache var5 = BlockPatternBuilder.createCache(var1, true);

        if (!var4.isValid())
        {
            var3 = Axis.X;
            var4 = new PortalSize(var1, var2, Axis.Z);
        }

        if (!var4.isValid())
        {
            // With no frame on either axis, the result is a 1 x 1 helper at var2 facing NORTH.
            return new PatternHelper(var2, Direction.NORTH, Direction.UP, var5, 1, 1);
        }
        else
        {
            // var6 counts, for each AxisDirection, the blocks in front of the portal whose
            // material is not leaves.
            int[] var6 = new int[AxisDirection.values().length];
            Direction var7 = var4.rightDir.rotateYCCW();
            BlockPos var8 = var4.bottomLeft.up(var4.getWidth() - 1);
            AxisDirection[] var11 = AxisDirection.values();
            int var12 = var11.length;

            for (int var13 = 0; var13 < var12; ++var13)
            {
                AxisDirection var14 = var11[var13];
                // The origin is var8 for the direction matching var7. Otherwise it is var8 moved
                // height - 1 along rightDir.
                PatternHelper var15 = new PatternHelper(var7.getAxisDirection() == var14 ? var8 : var8.offsetTimes(var4.rightDir, var4.getHeight() - 1), Direction.fromAxis(var14, var3), Direction.UP, var5, var4.getHeight(), var4.getWidth());

                for (int var9 = 0; var9 < var4.getHeight(); ++var9)
                {
                    for (int var10 = 0; var10 < var4.getWidth(); ++var10)
                    {
                        CachedBlockInfo var16 = var15.getBlockInfo(var9, var10, 1);

                        if (var16.getBlockState() != null && var16.getBlockState().getBlock().getMaterial() != Material.leaves)
                        {
                            ++var6[var14.ordinal()];
                        }
                    }
                }
            }

            // Ties keep POSITIVE, since only a strictly smaller count replaces it.
            AxisDirection var17 = AxisDirection.POSITIVE;
            AxisDirection[] var18 = AxisDirection.values();
            int var19 = var18.length;

            for (int var20 = 0; var20 < var19; ++var20)
            {
                AxisDirection var21 = var18[var20];

                if (var6[var21.ordinal()] < var6[var17.ordinal()])
                {
                    var17 = var21;
                }
            }

            return new PatternHelper(var7.getAxisDirection() == var17 ? var8 : var8.offsetTimes(var4.rightDir, var4.getHeight() - 1), Direction.fromAxis(var17, var3), Direction.UP, var5, var4.getHeight(), var4.getWidth());
        }
    }

    @Override
    public void updateTick(World var1, BlockPos var2, BlockState2 var3, Random var4)
    {
        super.updateTick(var1, var2, var3, var4);

        // Runs only in surface worlds with the game rule on, and with chance difficulty id in
        // 2000; id 3 gives 3/2000.
        if (var1.provider.isSurfaceWorld() && var1.getGameRules().getBoolean(MessageKeys.strings[0x10ca & 0x68f]) && var4.nextInt(2000) < var1.getDifficulty().getId())
        {
            int var5 = var2.getY();
            BlockPos var6;

            // Steps via down() until a solid top surface is found or Y reaches 0.
            for (var6 = var2; !World.hasSolidTopSurface(var1, var6) && var6.getY() > 0; var6 = var6.down())
            {
                ;
            }

            // var5 is the starting Y. Spawning needs it above 0 and needs the block at
            // var6.up() to be non-solid.
            if (var5 > 0 && !var1.getBlockState(var6.up()).getBlock().isSolidBlock())
            {
                Entity var7 = SpawnEggItem.spawnEntity(var1, 57, (double)var6.getX() + 0.5D, (double)var6.getY() + 1.1D, (double)var6.getZ() + 0.5D);

                if (var7 != null)
                {
                    // The spawned entity starts with timeUntilPortal equal to its portal cooldown.
                    var7.portalCooldown = var7.getCooldownTicks();
                }
            }
        }
    }
}
