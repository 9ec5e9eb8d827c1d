package unnamed;

import java.util.Random;

/**
 * Block that turns back into dirt in the dark and converts that dirt nearby in bright light.
 */
public class LitBlock extends Block
{


    public static final BooleanStateProperty LIT = BooleanStateProperty.create(MessageKeys.strings[0x850 & ~0x9ec]);


    protected LitBlock()
    {
        super(Material.grass, MapColor.PURPLE);
        this.setDefaultState(blockState.getDefaultState().withProperty(LIT, Boolean.FALSE));
        this.setTickRandomly(true);
        this.setCreativeTab(Biome2.TYPE_J);
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, LitBlock.LIT);
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        // LIT is not stored in metadata; getActualState recomputes it from the block at
        // pos.up().
        return 0;
    }

    @Override
    public BlockState2 getActualState(BlockState2 state, IBlockAccess worldIn, BlockPos pos)
    {

        Block block = worldIn.getBlockState(pos.up()).getBlock();
        return state.withProperty(LitBlock.LIT, block == Blocks.REDSTONE_BLOCK || block == Blocks.REDSTONE_TORCH);
    }


    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState2 state, Random rand)
    {
        if (!worldIn.isRemote)
        {

            // Reverts when light at pos.up() is below 4 and the block there has opacity above
            // 2.
            if (worldIn.getLight(pos.up()) < 4 && worldIn.getBlockState(pos.up()).getBlock().getLightOpacity() > 2)
            {
                worldIn.setBlockState(pos, Blocks.dirt.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.WHITE));
            }
            else if (worldIn.getLight(pos.up()) >= 9)
            {
                // At light 9 or more, four random tries in a 3x5x3 area with Y offset -3 to 1
                // convert plain dirt whose neighbour above has light 4 or more and opacity 2 or
                // less.
                for (int i = 0; i < 4; ++i)
                {
                    BlockPos blockpos = pos.addCoords(rand.nextInt(3) - 1, rand.nextInt(5) - 3, rand.nextInt(3) - 1);
                    BlockState2 targetState = worldIn.getBlockState(blockpos);
                    Block block = worldIn.getBlockState(blockpos.up()).getBlock();

                    if (targetState.getBlock() == Blocks.dirt && targetState.getValue(PaintedBlock.COLOR) == PaintColor.WHITE && worldIn.getLight(blockpos.up()) >= 4 && block.getLightOpacity() <= 2)
                    {
                        worldIn.setBlockState(blockpos, this.getDefaultState());
                    }
                }
            }
        }
    }

    @Override
    public Item getItemDropped(BlockState2 state, Random rand, int fortune)
    {
        // Drops whatever plain dirt would drop.
        return Blocks.dirt.getItemDropped(Blocks.dirt.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.WHITE), rand, fortune);
    }

    @Override
    public void randomDisplayTick(World worldIn, BlockPos pos, BlockState2 state, Random rand)
    {
        super.randomDisplayTick(worldIn, pos, state, rand);

        // Particles on about 1 in 10 display ticks, at a random point 1.1 above the block's base.
        if (rand.nextInt(10) == 0)
        {
            worldIn.spawnParticle(EnumParticleTypes.PORTAL, pos.getX() + rand.nextFloat(), pos.getY() + 1.1F, pos.getZ() + rand.nextFloat(), 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }
}
