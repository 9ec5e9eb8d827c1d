/*
 * Implements a farmland crop whose age property runs from 0 to 7. Random ticks add one age step
 * when the light above is at least 9, at odds set by getGrowthChance; bonemeal adds a random 2 to
 * 5 steps, capped at 7. At age 7 the crop drops its mature item and makes extra seed rolls, and at
 * lower ages it drops seeds. The age value is also the metadata.
 */
package unnamed;

import java.util.Random;

public class CropBlock extends SurfacePlantBlock implements Fertilizable {

    /**
     * Age range 0 to 7. The value 7 counts as mature in canGrow, getDrops and the seed rolls.
     */
    public static final PropertyInteger age = PropertyInteger.createRange(StringTableQ.strings[0x21fc & 0x14bb], 0, 7);

    @Override
    protected boolean isValidGround(Block block) {
        // Only farmland counts as valid ground for placement checks.
        return block == Blocks.FARMLAND;
    }

    protected CropBlock() {
        setDefaultState(blockState.getBaseState().withProperty(this.age, Integer.valueOf(0)));
        setTickRandomly(true);
        float f = 0.5F;
        // With f = 0.5 the box spans the full block width and is 0.25 tall.
        setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.25F, 0.5F + f);
        setType((Biome2) null);
        setHardness(0.0F);
        setCreativeTab(Biome2.TYPE_I);
        postInit();
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // Lets the parent plant logic run first before growth is attempted.
        super.updateTick(world, pos, state, random);
        if (world.getLightLevel(pos.up()) >= 9) {
            int i = state.getValue(this.age).intValue();
            if (i < 7) {
                float f = getGrowthChance(this, world, pos);
                // Larger f gives better odds. For f = 4 the bound is (int) 6.25 + 1 = 7, so 1 in
                // 7; for f = 10 it is 2 + 1 = 3; if the crop is halved from 4 to 2 it is 12 + 1 =
                // 13. Because f starts at 1 and at most is halved, it never reaches zero.
                if (random.nextInt((int) (25.0F / f) + 1) == 0) {
                    world.setBlockState(pos, state.withProperty(this.age, Integer.valueOf(i + 1)), 2);
                }
            }
        }
    }

    public void grow(World world, BlockPos pos, BlockState2 state) {
        // Adds a random step of 2 to 5 and caps the sum at 7; age 6 plus 3 gives 9, which is cut
        // to 7.
        int i = state.getValue(this.age).intValue() + MathHelper.nextInt(world.rand, 2, 5);
        if (i > 7) {
            i = 7;
        }

        world.setBlockState(pos, state.withProperty(this.age, Integer.valueOf(i)), 2);
    }

    /**
     * Starts at 1 and adds a score for each cell of the 3x3 area around pos.down(). Plain
     * farmland scores 1 and farmland with AGE above 0 scores 3; only the centre counts in full.
     * Nine plain farmland give 1 + 1 + 8 * 0.25 = 4; nine of the other kind give 1 + 3 + 8 * 0.75
     * = 10.
     */
    protected static float getGrowthChance(Block blockIn, World worldIn, BlockPos pos) {
        float f = 1.0F;
        BlockPos blockpos = pos.down();

        for (int i = -1; i <= 1; ++i) {
            for (int j = -1; j <= 1; ++j) {
                float f1 = 0.0F;
                BlockState2 iblockstate = worldIn.getBlockState(blockpos.addCoords(i, 0, j));

                if (iblockstate.getBlock() == Blocks.FARMLAND) {
                    f1 = 1.0F;

                    if (iblockstate.getValue(FireBlock.AGE).intValue() > 0) {
                        f1 = 3.0F;
                    }
                }

                if (i != 0 || j != 0) {
                    f1 /= 4.0F;
                }

                f += f1;
            }
        }

        BlockPos blockpos1 = pos.north();
        BlockPos blockpos2 = pos.south();
        BlockPos blockpos3 = pos.west();
        BlockPos blockpos4 = pos.east();
        Block downBlock = worldIn.getBlockState(blockpos3).getBlock();
        // Is true when the same block sits to the west or east; flag1 below does the same for
        // north or south.
        boolean flag = blockIn == downBlock || blockIn == worldIn.getBlockState(blockpos4).getBlock();
        Block westBlock = worldIn.getBlockState(blockpos1).getBlock();
        boolean flag1 = blockIn == westBlock || blockIn == worldIn.getBlockState(blockpos2).getBlock();

        // Halve the chance when the same crop surrounds this one on both axes or diagonally.
        if (flag && flag1)
        {
            f /= 2.0F;
        }
        else
        {
            // Without neighbours on both axes, any one of the four diagonal cells holding the same
            // block also halves f.
            boolean flag2 = blockIn == worldIn.getBlockState(blockpos3.north()).getBlock();

            if (flag2 || blockIn == worldIn.getBlockState(blockpos4.north()).getBlock() || blockIn == worldIn.getBlockState(blockpos4.south()).getBlock() || blockIn == worldIn.getBlockState(blockpos3.south()).getBlock())
            {
                f /= 2.0F;
            }
        }

        return f;
    }

    @Override
    public boolean canGrow(World worldIn, BlockPos pos, BlockState2 state, boolean isClient) {
        // Bonemeal is only accepted below full age.
        return state.getValue(this.age).intValue() < 7;
    }

    @Override
    public boolean canUseBonemeal(World world, Random rand, BlockPos pos, BlockState2 state) {
        // Bonemeal is accepted on every attempt; canGrow is what limits it.
        return true;
    }

    @Override
    public void grow(World world, Random rand, BlockPos pos, BlockState2 state) {
        // Bonemeal growth goes through the same capped step as grow(world, pos, state).
        this.grow(world, pos, state);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
        // The parent drop ignores fortune by receiving 0; fortune is applied only to the extra
        // seed rolls below.
        super.dropBlockAsItemWithChance(world, pos, state, chance, 0);

        if (!world.isRemote) {
            int i = state.getValue(this.age).intValue();

            if (i >= 7) {
                // Makes 3 + fortune rolls; each succeeds when nextInt(15) <= age, so at age 7 each
                // roll hits 8 of the 15 values.
                int j = 3 + fortune;

                for (int k = 0; k < j; ++k) {
                    if (world.rand.nextInt(15) <= i) {
                        spawnAsEntity(world, pos, new ItemStack(this.getSeedDrop(), 1, 0));
                    }
                }
            }
        }
    }

    protected Item getSeedDrop() {
        return Items.wheatSeeds;
    }

    protected Item getMatureDrop() {
        return Items.wheat;
    }

    @Override
    public Item getDrops(BlockState2 state, Random rand, int fortune) {
        // Full age yields the mature item, and any lower age yields seeds.
        return state.getValue(this.age).intValue() == 7 ? this.getMatureDrop() : this.getSeedDrop();
    }

    @Override
    public Item getItemDropped(World world, BlockPos pos) {
        // Gives the seed item regardless of age.
        return this.getSeedDrop();
    }

    @Override
    public boolean canPlaceOnSurface(World world, BlockPos pos, BlockState2 bs) {
        // Needs raw light of at least 8 or a view of the sky, plus valid ground at pos.down().
        return (world.getLight(pos) >= 8 || world.canSeeSky(pos)) && this.isValidGround(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Metadata maps straight to age, mirroring getMetaFromState.
        return this.getDefaultState().withProperty(this.age, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(this.age).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new StateProperty[] { this.age });
    }
}
