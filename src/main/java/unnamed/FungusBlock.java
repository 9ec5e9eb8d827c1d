package unnamed;

import java.util.Random;

public class FungusBlock extends Block implements Fertilizable {
   public static final BooleanStateProperty OCCUPIED = BooleanStateProperty.create(StringPool.strings[20 & 113]);

   public boolean canUseBonemeal(World worldIn, Random random, BlockPos pos, BlockState2 state) {
      return true;
   }

   protected FungusBlock() {
      super(Material.grass);
      this.setDefaultState(this.blockState.getDefaultState().withProperty(OCCUPIED, Boolean.valueOf(false)));
      this.setTickRandomly(true);
      this.setCreativeTab(Biome2.TYPE_J);
   }

   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new StateProperty[]{OCCUPIED});
   }

   /**
    * The XP amount comes from randomExperience.
    */
   public int getExpDrop(BlockState2 state) {
      return this.randomExperience();
   }

   public int colorMultiplier(IBlockAccess world, BlockPos pos, int renderPass) {
      return BiomeColorHelper.getGrassColor(world, pos);
   }

   /**
    * Below light 4 with an opaque neighbour above, the block reverts to DIRT. At light 9 or more
    * it makes 4 spread attempts. At light 4 to 8 nothing happens.
    */
   public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
      if (!world.isRemote) {
         if (world.getLight(pos.up()) < 4 && world.getBlockState(pos.up()).getBlock().getLightOpacity() > 2) {
            world.setBlockState(pos, Blocks.blockTk.getDefaultState());
         } else if (world.getLight(pos.up()) >= 9) {
            for(int i = 0; i < 4; ++i) {
               // The x and z offsets are -1..1 and the y offset is -3..1.
               BlockPos targetPos = pos.addCoords(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
               Block aboveBlock = world.getBlockState(targetPos.up()).getBlock();
               BlockState2 targetState = world.getBlockState(targetPos);
               if (targetState.getBlock() == Blocks.blockTk && targetState.getValue(PaintedBlock.COLOR) == PaintColor.DIRT && world.getLight(targetPos.up()) >= 4 && aboveBlock.getLightOpacity() <= 2) {
                  world.setBlockState(targetPos, Blocks.blockRK.getDefaultState());
               }
            }
         }
      }

   }

   public EnumBlockRenderType getBlockRenderType() {
      return EnumBlockRenderType.SPECIAL;
   }

   /**
    * OCCUPIED is recomputed from the neighbour above on every read. getMetaFromState returns 0, so
    * it is never stored.
    */
   public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
      Block block = world.getBlockState(pos.up()).getBlock();
      return state.withProperty(OCCUPIED, Boolean.valueOf(block == Blocks.blockRy || block == Blocks.blockSk));
   }

   /**
    * Makes 128 attempts. Attempt i takes i/16 random steps (0..7). An attempt is abandoned if any
    * step lands where the neighbour below is not a SAPLING or the spot is a solid full block.
    */
   public void grow(World world, Random random, BlockPos pos, BlockState2 state) {
      BlockPos lPos = pos.up();

      outer:
      for(int i = 0; i < 128; ++i) {
         BlockPos newPos = lPos;

         for(int j = 0; j < i / 16; ++j) {
            // With integer division, the y step is -1 only for (-1)*2/2. (1)*1/2 gives 0, so
            // vertical moves are rarer than horizontal ones.
            newPos = newPos.addCoords(random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1);
            if (world.getBlockState(newPos.down()).getBlock() != Blocks.blockRK || world.getBlockState(newPos).getBlock().isReplaceable()) {
               continue outer;
            }
         }

         // Only spots of air material get a plant: 1 in 8 tries a biome plant, the rest try a
         // mushroom. Each is placed only if canPlaceOnSurface allows it.
         if (world.getBlockState(newPos).getBlock().material == Material.air) {
            BlockState2 newState;
            VariantPlantBlock plantBlock;
            if (random.nextInt(8) == 0) {
               FlowerType plantState = world.getBiome(newPos).getRandomFlowerEntry(random, newPos);
               plantBlock = plantState.getPlantType().getPlantBlock();
               newState = plantBlock.getDefaultState().withProperty(plantBlock.getVariantProperty(), plantState);
               if (plantBlock.canPlaceOnSurface(world, newPos, newState)) {
                  world.setBlockState(newPos, newState, 3);
               }
            } else {
               newState = Blocks.blockRa.getDefaultState().withProperty(PlantBlock3.VARIANT, PlantType3.MUSHROOM);
               if (Blocks.blockRa.canPlaceOnSurface(world, newPos, newState)) {
                  world.setBlockState(newPos, newState, 3);
               }
            }
         }
      }

   }

   /**
    * Drops whatever plain DIRT would drop.
    */
   public Item getItemDrop(BlockState2 state, Random random, int fortune) {
      return Blocks.blockTk.getItemDrop(Blocks.blockTk.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.DIRT), random, fortune);
   }

   public int randomExperience() {
      return Constants.getColor(0.5D, 1.0D);
   }

   public int getMetaFromState(BlockState2 state) {
      return 0;
   }

   public boolean canGrow(World world, BlockPos pos, BlockState2 state, boolean isClient) {
      return true;
   }
}
