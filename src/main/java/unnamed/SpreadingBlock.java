package unnamed;

import java.util.Random;

/**
 * Still liquid. A neighbour change turns it back into the moving liquid of its material, which
 * then gets a scheduled tick. Still lava ticks randomly and may set fire above or
 * beside it.
 */
public class SpreadingBlock extends GrowingCropBlock {

   protected SpreadingBlock(Material material) {
      super(material);
      this.setTickRandomly(material == Material.lava);
   }

   @Override
   public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
      if (!this.trySpawnPlant(world, pos, state)) {
         this.setMoving(world, pos, state);
      }
   }

   private void setMoving(World world, BlockPos pos, BlockState2 state) {
      SoftMaterialBlock moving = getDropItem(this.material);
      world.setBlockState(pos, moving.getDefaultState().withProperty(AGE, state.getValue(AGE)), 2);
      world.scheduleUpdate(pos, moving, this.getTickRate(world));
   }

   /**
    * Lava makes up to two tries one to three blocks up, stopping at the first solid block, and
    * lights an air cell next to something flammable; with no tries it looks at three cells beside
    * it and lights the air above a flammable one.
    */
   @Override
   public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
      if (this.material != Material.lava) {
         return;
      }

      int tries = random.nextInt(3);

      if (tries > 0) {
         BlockPos target = pos;

         for (int i = 0; i < tries; ++i) {
            target = target.add(random.nextInt(3) - 1, 1, random.nextInt(3) - 1);
            Block block = world.getBlockState(target).getBlock();

            if (block.getMaterial() == Material.air) {
               if (this.hasFlammableNeighbour(world, target)) {
                  world.setBlockState(target, Blocks.fire.getDefaultState(), 3);
                  return;
               }
            } else if (block.getMaterial().hasCollision()) {
               return;
            }
         }
      } else {
         for (int i = 0; i < 3; ++i) {
            BlockPos target = pos.add(random.nextInt(3) - 1, 0, random.nextInt(3) - 1);
            BlockPos above = target.offset(Direction.UP);

            if (world.isAirBlock(above) && world.getBlockState(target).getBlock().getMaterial().isFlammable()) {
               world.setBlockState(above, Blocks.fire.getDefaultState(), 3);
            }
         }
      }
   }

   private boolean hasFlammableNeighbour(World world, BlockPos pos) {
      for (Direction side : Direction.values()) {
         if (world.getBlockState(pos.offset(side)).getBlock().getMaterial().isFlammable()) {
            return true;
         }
      }

      return false;
   }
}
