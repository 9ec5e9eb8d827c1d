package unnamed;

import java.util.Random;

/**
 * Stem that grows through STAGE 0 to 7 on farmland and, once full grown, sets its crop block on a
 * free horizontal neighbour. fruitDirection is worked out in getActualState: the side a crop block
 * lies on, or UP when there is none.
 */
public class StemBlock2 extends SurfacePlantBlock implements Fertilizable {

   public static final PropertyInteger STAGE = PropertyInteger.createRange("age", 0, 7);
   public static final PropertyDirection fruitDirection = PropertyDirection.filteredDirections("facing", new NotAirPredicate());
   private final Block crop;

   protected StemBlock2(Block crop) {
      this.setDefaultState(this.blockState.getBaseState().withProperty(STAGE, Integer.valueOf(0)).withProperty(fruitDirection, Direction.UP));
      this.crop = crop;
      this.setTickRandomly(true);
      float half = 0.125F;
      this.setBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, 0.25F, 0.5F + half);
   }

   @Override
   public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
      state = state.withProperty(fruitDirection, Direction.UP);

      for (Direction side : Direction.values()) {
         if (side.getAxis() != Axis.Y && world.getBlockState(pos.offset(side)).getBlock() == this.crop) {
            state = state.withProperty(fruitDirection, side);
            break;
         }
      }

      return state;
   }

   @Override
   protected boolean isValidGround(Block block) {
      return block == Blocks.FARMLAND;
   }

   /**
    * Growth needs light 9 or more above the stem and passes with the same odds as a crop. A full
    * grown stem with no crop beside it tries one random horizontal side, which takes the crop when
    * it is free and stands on farmland, dirt or grass.
    */
   @Override
   public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
      this.checkAndDropBlock(world, pos, state);

      if (world.getBlockState(pos).getBlock() != this || world.getLight(pos.offset(Direction.UP)) < 9) {
         return;
      }

      float chance = CropBlock.getGrowthChance(this, world, pos);

      if (random.nextInt((int) (25.0F / chance) + 1) != 0) {
         return;
      }

      int stage = state.getValue(STAGE).intValue();

      if (stage < 7) {
         world.setBlockState(pos, state.withProperty(STAGE, Integer.valueOf(stage + 1)), 2);
         return;
      }

      for (Direction side : Direction.values()) {
         if (side.getAxis() != Axis.Y && world.getBlockState(pos.offset(side)).getBlock() == this.crop) {
            return;
         }
      }

      Direction[] sides = new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
      BlockPos target = pos.offset(sides[random.nextInt(sides.length)]);
      Block ground = world.getBlockState(target.offset(Direction.DOWN)).getBlock();

      if (world.getBlockState(target).getBlock().getMaterial() == Material.air && (ground == Blocks.FARMLAND || ground == Blocks.DIRT || ground == Blocks.GRASS)) {
         world.setBlockState(target, this.crop.getDefaultState(), 3);
      }
   }

   public void growStem(World world, BlockPos pos, BlockState2 state) {
      int stage = state.getValue(STAGE).intValue() + MathHelper.nextInt(world.rand, 2, 5);
      world.setBlockState(pos, state.withProperty(STAGE, Integer.valueOf(Math.min(7, stage))), 2);
   }

   @Override
   public boolean canGrow(World world, BlockPos pos, BlockState2 state, boolean isClient) {
      return state.getValue(STAGE).intValue() != 7;
   }

   @Override
   public boolean canUseBonemeal(World world, Random random, BlockPos pos, BlockState2 state) {
      return true;
   }

   @Override
   public void grow(World world, Random random, BlockPos pos, BlockState2 state) {
      this.growStem(world, pos, state);
   }

   /**
    * The stem itself drops nothing. It gives up to three seeds of its crop, each with chance
    * (STAGE + 1) / 15.
    */
   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
      super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);

      if (!world.isRemote) {
         Item seeds = this.getSeedItem();

         if (seeds != null) {
            int stage = state.getValue(STAGE).intValue();

            for (int i = 0; i < 3; ++i) {
               if (world.rand.nextInt(15) <= stage) {
                  spawnAsEntity(world, pos, new ItemStack(seeds));
               }
            }
         }
      }
   }

   protected Item getSeedItem() {
      return this.crop instanceof BossSpawnerBlock ? Items.pumpkinSeeds : (this.crop instanceof GemOreBlock ? Items.melonSeeds : null);
   }

   @Override
   public Item getItemDropped(BlockState2 state, Random random, int fortune) {
      return null;
   }

   @Override
   public Item getItem(World world, BlockPos pos) {
      return this.getSeedItem();
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      return state.getValue(STAGE).intValue();
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(STAGE, Integer.valueOf(meta));
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, STAGE, fruitDirection);
   }
}
