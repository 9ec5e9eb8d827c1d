package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class FireBlock2 extends Block
{
public static final PropertyInteger age;
public static final BooleanStateProperty halfParity;
 public static final BooleanStateProperty oddParity;
public static final BooleanStateProperty northFire;
    public static final BooleanStateProperty eastFire;
    public static final BooleanStateProperty southFire;
public static final BooleanStateProperty westFire;
    public static final PropertyInteger upperFireType;
    /**
     * Both maps are keyed by block identity. A block with no entry reads as 0.
     */
    private final Map<Block, Integer> flammabilities = Maps.newIdentityHashMap();
    private final Map<Block, Integer> encouragements = Maps.newIdentityHashMap();

    /**
     * Sets how strongly a block encourages fire to spread next to it and how easily it burns away.
     */
    public void setFireInfo(Block block, int encouragement, int flammability)
    {
        // Calling this again for the same block replaces both earlier values.
        this.encouragements.put(block, Integer.valueOf(encouragement));
        this.flammabilities.put(block, Integer.valueOf(flammability));
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }

    @Override
    public MapColor getMapColor(BlockState2 state)
    {
        return MapColor.FIRE;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isPassable(IBlockAccess world, BlockPos pos)
    {
        return false;
    }

    @Override
    public BlockState2 getActualState(BlockState2 state, IBlockAccess worldIn, BlockPos pos)
    {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        // Derived properties apply only when pos.down() has no solid top and does not encourage
        // fire. Otherwise the default state is returned. & binds below +, so (i+j+k) & 1 is the
        // parity of the sum. Example for (3, 4, 6): the sum 13 is odd, so oddParity is true.
        // Halves 1 + 2 + 3 = 6 are even, so halfParity is false. Integer division truncates toward
        // zero, so -1 / 2 is 0. upperFireType is 0 unless pos.up() encourages fire; then it is
        // 1 for odd parity and 2 for even.
        return (!World.hasSolidTopSurface(worldIn, pos.down()) && !Blocks.blockQW.isFlammableAt(worldIn, pos.down())) ? state.withProperty(oddParity, Boolean.valueOf((i + j + k & 1) == 1)).withProperty(halfParity, Boolean.valueOf((i / 2 + j / 2 + k / 2 & 1) == 1)).withProperty(northFire, Boolean.valueOf(this.isFlammableAt(worldIn, pos.north()))).withProperty(eastFire, Boolean.valueOf(this.isFlammableAt(worldIn, pos.east()))).withProperty(southFire, Boolean.valueOf(this.isFlammableAt(worldIn, pos.south()))).withProperty(westFire, Boolean.valueOf(this.isFlammableAt(worldIn, pos.west()))).withProperty(upperFireType, Integer.valueOf(this.isFlammableAt(worldIn, pos.up()) ? ((i + j + k & 1) == 1 ? 1 : 2) : 0)) : this.getDefaultState();
    }

    /**
     * Now and then plays the fire sound and spawns smoke particles next to burning neighbours.
     */
    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random rand)
    {
        // On average once in 24 display ticks.
        if (rand.nextInt(24) == 0)
        {
            world.playSound((double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 0.5F), StringTableQ.strings[0x65a6 & ~0x7c10], 1.0F + rand.nextFloat(), rand.nextFloat() * 0.7F + 0.3F, false);
        }

        // When pos.down() is solid or encourages fire, three particles appear in the upper half
        // of the block. Otherwise two appear for each neighbour that encourages fire, placed
        // within 0.1 of one face.
        if (World.hasSolidTopSurface(world, pos.down()) || Blocks.blockQW.isFlammableAt(world, pos.down()))
        {
            for (int i = 0; i < 3; ++i)
            {
                double x = (double)pos.getX() + rand.nextDouble();
                double y = (double)pos.getY() + rand.nextDouble() * 0.5D + 0.5D;
                double z = (double)pos.getZ() + rand.nextDouble();
                world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }
        else
        {
            if (Blocks.blockQW.isFlammableAt(world, pos.west()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double x = (double)pos.getX() + rand.nextDouble() * 0.10000000149011612D;
                    double y = (double)pos.getY() + rand.nextDouble();
                    double z = (double)pos.getZ() + rand.nextDouble();
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (Blocks.blockQW.isFlammableAt(world, pos.east()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double x = (double)(pos.getX() + 1) - rand.nextDouble() * 0.10000000149011612D;
                    double y = (double)pos.getY() + rand.nextDouble();
                    double z = (double)pos.getZ() + rand.nextDouble();
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (Blocks.blockQW.isFlammableAt(world, pos.north()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double x = (double)pos.getX() + rand.nextDouble();
                    double y = (double)pos.getY() + rand.nextDouble();
                    double z = (double)pos.getZ() + rand.nextDouble() * 0.10000000149011612D;
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (Blocks.blockQW.isFlammableAt(world, pos.south()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double x = (double)pos.getX() + rand.nextDouble();
                    double y = (double)pos.getY() + rand.nextDouble();
                    double z = (double)(pos.getZ() + 1) - rand.nextDouble() * 0.10000000149011612D;
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (Blocks.blockQW.isFlammableAt(world, pos.up()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double x = (double)pos.getX() + rand.nextDouble();
                    double y = (double)(pos.getY() + 1) - rand.nextDouble() * 0.10000000149011612D;
                    double z = (double)pos.getZ() + rand.nextDouble();
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }
        }
    }

    protected FireBlock2()
    {
        super(Material.fire);
        // Age and every derived property start at 0 or false.
        this.setDefaultState(this.blockState.getDefaultState().withProperty(age, Integer.valueOf(0)).withProperty(halfParity, Boolean.valueOf(false)).withProperty(oddParity, Boolean.valueOf(false)).withProperty(northFire, Boolean.valueOf(false)).withProperty(eastFire, Boolean.valueOf(false)).withProperty(southFire, Boolean.valueOf(false)).withProperty(westFire, Boolean.valueOf(false)).withProperty(upperFireType, Integer.valueOf(0)));
        this.setTickRandomly(true);
    }

    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state)
    {
        return null;
    }

    /**
     * How many world ticks before ticking
     */
    @Override
    public int tickRate(World worldIn)
    {
        return 30;
    }

    /**
     * Ticks the block if it's been scheduled
     */
    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random rand)
    {
        // Nothing below runs unless the game rule named by this string-table entry is true.
        if (world.getGameRules().getBoolean(StringTableQ.strings[~0x7648 & 0x21ed]))
        {
            if (!this.canPlaceBlockAt(world, pos))
            {
                world.setBlockToAir(pos);
            }

            Block block = world.getBlockState(pos.down()).getBlock();
            // Fire is permanent when the block at pos.down() is netherrack, or bedrock in a
            // FlatDimension. Permanent fire is not put out by rain and does not burn out.
            boolean permanent = block == Blocks.blockRD;

            if (world.provider instanceof FlatDimension && block == Blocks.blockRq)
            {
                permanent = true;
            }

            // Rain puts out non-permanent fire only if one of the five positions checked by
            // touchesFlammable is rained on.
            if (!permanent && world.isRaining() && this.touchesFlammable(world, pos))
            {
                world.setBlockToAir(pos);
            }
            else
            {
                int currentAge = state.getValue(age).intValue();

                // Age only grows below 15. rand.nextInt(3) / 2 is 1 only on a roll of 2, so there
                // is a 1 in 3 chance of +1 per tick. From 14 the most it can reach is 15.
                if (currentAge < 15)
                {
                    state = state.withProperty(age, Integer.valueOf(currentAge + rand.nextInt(3) / 2));
                    world.setBlockState(pos, state, 4);
                }

                // The next tick comes 30 to 39 ticks later, whatever happens below.
                world.scheduleUpdate(pos, this, this.tickRate(world) + rand.nextInt(10));

                if (!permanent)
                {
                    // With no neighbour that encourages fire, this tick never spreads fire. The
                    // fire is removed if pos.down() has no solid top or the age is above 3.
                    if (!this.touchesEncouraging(world, pos))
                    {
                        if (!World.hasSolidTopSurface(world, pos.down()) || currentAge > 3)
                        {
                            world.setBlockToAir(pos);
                        }

                        return;
                    }

                    // At the top age of 15, with pos.down() not encouraging fire, there is a 1 in
                    // 4 chance per tick to burn out.
                    if (!this.isFlammableAt(world, pos.down()) && currentAge == 15 && rand.nextInt(4) == 0)
                    {
                        world.setBlockToAir(pos);
                        return;
                    }
                }

                boolean skyVisible = world.canSeeSky(pos);
                int penalty = 0;

                // A smaller bound for nextInt makes tryIgnite more likely to succeed. Under open
                // sky, a side goes from 300 to 250, so flammability 20 rises from 20/300 to 20/250.
                // The lowest bound is 200, so nextInt always gets a positive value.
                if (skyVisible)
                {
                    penalty = -50;
                }

                this.tryIgnite(world, pos.east(), 300 + penalty, rand, currentAge);
                this.tryIgnite(world, pos.west(), 300 + penalty, rand, currentAge);
                this.tryIgnite(world, pos.down(), 250 + penalty, rand, currentAge);
                this.tryIgnite(world, pos.up(), 250 + penalty, rand, currentAge);
                this.tryIgnite(world, pos.north(), 300 + penalty, rand, currentAge);
                this.tryIgnite(world, pos.south(), 300 + penalty, rand, currentAge);

                // This scans a 3 x 3 box from dy = -1 to dy = 4 and skips the centre, which gives
                // 53 positions. For each dy above 1 the bound grows by 100, so dy = 4 uses 400.
                for (int dx = -1; dx <= 1; ++dx)
                {
                    for (int dz = -1; dz <= 1; ++dz)
                    {
                        for (int dy = -1; dy <= 4; ++dy)
                        {
                            if (dx != 0 || dy != 0 || dz != 0)
                            {
                                int chance = 100;

                                if (dy > 1)
                                {
                                    chance += (dy - 1) * 100;
                                }

                                BlockPos neighborPos = pos.addCoords(dx, dy, dz);
                                int encouragement = this.getNeighborEncouragement(world, neighborPos);

                                if (encouragement > 0)
                                {
                                    // Example with spread factor 0 and best neighbour
                                    // encouragement 30: age 0 gives 70 / 30 = 2, and age 15 gives
                                    // 70 / 45 = 1. Open sky halves these to 1 and 0, and 0 means
                                    // no spread.
                                    int spread = (encouragement + 40 + world.getDifficulty().getId() * 7) / (currentAge + 30);

                                    if (skyVisible)
                                    {
                                        spread /= 2;
                                    }

                                    // With spread 2 and bound 100, the chance is 3/100, because
                                    // nextInt values 0 to 2 pass. Positions with rain on them or
                                    // beside them are skipped.
                                    if (spread > 0 && rand.nextInt(chance) <= spread && (!world.isRaining() || !this.touchesFlammable(world, neighborPos)))
                                    {
                                        // rand.nextInt(5) / 4 is 1 only on a roll of 4, so 1 in 5
                                        // new fires start one age higher. The result is clamped to
                                        // 15.
                                        int newAge = currentAge + rand.nextInt(5) / 4;

                                        if (newAge > 15)
                                        {
                                            newAge = 15;
                                        }

                                        // The new fire copies this fire's current state and
                                        // changes only the age.
                                        world.setBlockState(neighborPos, state.withProperty(age, Integer.valueOf(newAge)), 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only pos, west, east, north and south are checked. Down and up are not.
     */
    protected boolean touchesFlammable(World world, BlockPos pos)
    {
        return world.isRainingAt(pos) || world.isRainingAt(pos.west()) || world.isRainingAt(pos.east()) || world.isRainingAt(pos.north()) || world.isRainingAt(pos.south());
    }

    /**
     * Gets the highest chance of a neighbor block encouraging this block to catch fire
     */
    private int getNeighborEncouragement(World world, BlockPos pos)
    {
        // Unloaded or non-air positions count as 0, so the spread loop never places fire there.
        if (!world.isLoaded(pos) || !world.isAirBlock(pos))
        {
            return 0;
        }
        else
        {
            int max = 0;

            for (Direction direction : Direction.values())
            {
                // This takes the highest encouragement among the blocks around pos. The block at
                // pos itself is not counted.
                max = Math.max(this.getEncouragement(world.getBlockState(pos.offset(direction)).getBlock()), max);
            }

            return max;
        }
    }

    /**
     * Whether the block at the position encourages fire.
     */
    public boolean isFlammableAt(IBlockAccess worldIn, BlockPos pos)
    {
        // This tests encouragement, not flammability. Logs count here with encouragement 5.
        return this.getEncouragement(worldIn.getBlockState(pos).getBlock()) > 0;
    }

    /**
     * Fire needs solid ground or a neighbour that encourages fire.
     */
    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos)
    {
        return World.hasSolidTopSurface(world, pos.down()) || this.touchesEncouraging(world, pos);
    }


    private boolean touchesEncouraging(World world, BlockPos pos)
    {
        for (Direction direction : Direction.values())
        {
            if (this.isFlammableAt(world, pos.offset(direction)))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the chance of a neighbor block encouraging this block to catch fire
     */
    private int getEncouragement(Block block)
    {
        Integer integer = this.encouragements.get(block);
        return integer == null ? 0 : integer.intValue();
    }

    /**
     * Let the block handle its neighbors changing
     */
    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock)
    {
        if (!World.hasSolidTopSurface(world, pos.down()) && !this.touchesEncouraging(world, pos))
        {
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 state)
    {
        // A portal is tried only when sea level is 0 or below. If tryCreatePortal returns true,
        // nothing else happens here.
        if (world.provider.getDimensionId() > 0 || !Blocks.blockSE.tryCreatePortal(world, pos))
        {
            if (!World.hasSolidTopSurface(world, pos.down()) && !this.touchesEncouraging(world, pos))
            {
                world.setBlockToAir(pos);
            }
            else
            {
                // The first tick is scheduled 30 to 39 ticks later, the same range as in
                // updateTick.
                world.scheduleUpdate(pos, this, this.tickRate(world) + world.rand.nextInt(10));
            }
        }
    }

    /**
     * Returns the quantity of items to drop on block destruction.
     */
    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    /**
     * Tries to burn the block at the position, either replacing it with fire or removing it.
     */
    private void tryIgnite(World world, BlockPos pos, int chance, Random rand, int currentAge)
    {
        int flammability = this.getFlammability(world.getBlockState(pos).getBlock());

        // Roll against flammability. A log with flammability 5 and bound 300 passes 5 times in
        // 300.
        if (rand.nextInt(chance) < flammability)
        {
            // The state is read before the block is replaced, so the TNT check below sees the
            // block that was there.
            BlockState2 state = world.getBlockState(pos);

            // Keep-burning chance: age 0 gives 5/10 and age 15 gives 5/25. Otherwise, or when
            // it rains on pos, the block is removed.
            if (rand.nextInt(currentAge + 10) < 5 && !world.isRainingAt(pos))
            {
                int newAge = currentAge + rand.nextInt(5) / 4;

                if (newAge > 15)
                {
                    newAge = 15;
                }

                world.setBlockState(pos, this.getDefaultState().withProperty(age, Integer.valueOf(newAge)), 3);
            }
            else
            {
                world.setBlockToAir(pos);
            }

            // TNT explodes after its position has been set to fire or air.
            if (state.getBlock() == Blocks.blockTn)
            {
                ((PressurePlate) Blocks.blockTn).setPowered(world, pos, state.withProperty(PressurePlate.POWERED, Boolean.valueOf(true)));
            }
        }
    }

    /**
     * Gets the chance that fire burns away the given block.
     */
    private int getFlammability(Block block)
    {
        Integer integer = this.flammabilities.get(block);
        return integer == null ? 0 : integer.intValue();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Only age is stored in metadata. The other properties are recomputed by getActualState.
        return this.getDefaultState().withProperty(age, Integer.valueOf(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState2 state)
    {
        return state.getValue(age).intValue();
    }

    @Override
    public EnumBlockRenderType getBlockLayer()
    {
        return EnumBlockRenderType.CUTOUT;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, age, northFire, eastFire, southFire, westFire, upperFireType, halfParity, oddParity);
    }

public static void init()
	{
		// The arguments are encouragement, then flammability. Leaves at 30 and 60 catch fire
		// easily and also burn away quickly.
		Blocks.blockQW.setFireInfo(Blocks.blockTG, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockRm, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockUh, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockQN, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockSY, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockQF, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockTr, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockRO, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockUf, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockSn, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockUi, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockRP, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockTx, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockRB, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockSP, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockTq, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockTW, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockSw, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockTU, 5, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockTO, 5, 5);
		Blocks.blockQW.setFireInfo(Blocks.blockQz, 5, 5);
		Blocks.blockQW.setFireInfo(Blocks.blockQx, 30, 60);
		Blocks.blockQW.setFireInfo(Blocks.blockSi, 30, 60);
		Blocks.blockQW.setFireInfo(Blocks.blockQM, 30, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockTn, 15, 100);
		Blocks.blockQW.setFireInfo(Blocks.blockRa, 60, 100);
		Blocks.blockQW.setFireInfo(Blocks.blockQB, 60, 100);
		Blocks.blockQW.setFireInfo(Blocks.blockSd, 60, 100);
		Blocks.blockQW.setFireInfo(Blocks.blockQT, 60, 100);
		Blocks.blockQW.setFireInfo(Blocks.blockTK, 60, 100);
		Blocks.blockQW.setFireInfo(Blocks.blockSo, 30, 60);
		Blocks.blockQW.setFireInfo(Blocks.blockRI, 15, 100);
		Blocks.blockQW.setFireInfo(Blocks.blockTf, 5, 5);
		Blocks.blockQW.setFireInfo(Blocks.blockQy, 60, 20);
		Blocks.blockQW.setFireInfo(Blocks.blockQY, 60, 20);
	}

    static
    {
        // Age runs from 0 to 15. upperFireType, set at 512, runs from 0 to 2.
        age = PropertyInteger.createRange(StringTableQ.strings[~0x6245 & 0x22b9], 0, 15);
        halfParity = BooleanStateProperty.create(StringTableQ.strings[0x5b7 & 0x9a7]);
        oddParity = BooleanStateProperty.create(StringTableQ.strings[0x1a8 & 0x23a9]);
        northFire = BooleanStateProperty.create(StringTableQ.strings[0x1ad & 0x45ab]);
        eastFire = BooleanStateProperty.create(StringTableQ.strings[0x9aa & 0x23ab]);
        southFire = BooleanStateProperty.create(StringTableQ.strings[0x49ab & 0x21bb]);
        westFire = BooleanStateProperty.create(StringTableQ.strings[0x9bc & 0x27ad]);
        upperFireType = PropertyInteger.createRange(StringTableQ.strings[0x11ed & ~0x3c50], 0, 2);
    }
}
