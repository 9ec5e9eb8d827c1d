/*
 * Advances a crop through ages 0 to 3 on random ticks and accepts only soul sand directly below.
 * Metadata is the age itself. Drops come only from dropBlockAsItemWithChance, because
 * quantityDropped and getItemDropped report nothing to the default drop logic.
 */
package unnamed;

import java.util.Random;

/**
 * Crop on soul sand with four growth stages; mature crops drop extra seeds.
 */
public class CropBlock2 extends SurfacePlantBlock
{
    /**
     * Age 3 is the mature value: updateTick stops advancing there, and the drop count switches to
     * the larger range there.
     */
    public static final PropertyInteger AGE = PropertyInteger.createRange(StringTableQ.strings[0x27b8 & 0x18ba], 0, 3);


    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, AGE);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }

    @Override
    public Item getSeedItem(World worldIn, BlockPos pos)
    {
        return Item.getItemFromBlock(this);
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState2 state, Random rand)
    {
        int i = state.getValue(AGE).intValue();

        // Each random tick advances an immature crop with a 1 in 10 chance, so age 1 becomes 2;
        // age 3 never changes.
        if (i < 3 && rand.nextInt(10) == 0)
        {
            state = state.withProperty(AGE, Integer.valueOf(i + 1));
            worldIn.setBlockState(pos, state, 2);
        }

        // The possibly advanced state is what super receives, so the parent sees the new age.
        super.updateTick(worldIn, pos, state, rand);
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        return state.getValue(AGE).intValue();
    }

    @Override
    public boolean canPlaceOnSurface(World worldIn, BlockPos pos, BlockState2 state)
    {
        // Only the block directly below counts, and isValidGround accepts only soul sand.
        return this.isValidGround(worldIn.getBlockState(pos.down()).getBlock());
    }

    @Override
    protected boolean isValidGround(Block ground)
    {
        return ground == Blocks.soulSand;
    }

    @Override
    public void dropBlockAsItemWithChance(World worldIn, BlockPos pos, BlockState2 state, float chance, int fortune)
    {
        // Only the block's own item drops: one when immature, 2 to 4 when mature plus 0 to fortune extra.
        // Example: mature with fortune 2 gives 2 to 6.
        if (!worldIn.isRemote)
        {
            int i = 1;

            if (state.getValue(AGE).intValue() >= 3)
            {
                i = 2 + worldIn.rand.nextInt(3);

                if (fortune > 0)
                {
                    i += worldIn.rand.nextInt(fortune + 1);
                }
            }

            for (int j = 0; j < i; ++j)
            {
                spawnAsEntity(worldIn, pos, new ItemStack(Item.getItemFromBlock(this)));
            }
        }
    }

    protected CropBlock2()
    {
        super(Material.plants, MapColor.RED);
        this.setDefaultState(blockState.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        this.setTickRandomly(true);
        float f = 0.5F;
        // With f at 0.5 the box covers the full block width and a quarter of its height.
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.25F, 0.5F + f);
        this.setCreativeTab((Biome2) null);
    }

    @Override
    public int quantityDropped(Random random)
    {
        // Returning 0 here and null below keeps the generic drop path from adding anything to the
        // custom drops.
        return 0;
    }

    @Override
    public Item getItemDropped(BlockState2 state, Random rand, int fortune)
    {
        return null;
    }
}
