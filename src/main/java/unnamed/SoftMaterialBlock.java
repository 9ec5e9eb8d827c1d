package unnamed;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

/**
 * Moving liquid. AGE 0 is a source, 1 to 7 spread sideways one step further each, and 8 or more
 * falls. A cell that stops changing turns into the still liquid of its material. Water
 * between two sources becomes a source itself; lava spreads two steps
 * per cell outside the nether and then often waits four times longer.
 */
public class SoftMaterialBlock extends GrowingCropBlock {

   private int adjacentSources;

   protected SoftMaterialBlock(Material material) {
      super(material);
   }

   private void setStill(World world, BlockPos pos, BlockState2 state) {
      world.setBlockState(pos, getPlantBlock(this.material).getDefaultState().withProperty(AGE, state.getValue(AGE)), 2);
   }

   @Override
   public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
      int level = state.getValue(AGE).intValue();
      int step = 1;

      if (this.material == Material.lava && !world.provider.doesWaterVaporize()) {
         step = 2;
      }

      int delay = this.getTickRate(world);

      if (level > 0) {
         int lowest = -100;
         this.adjacentSources = 0;

         for (Direction side : Direction.values()) {
            if (side.getAxis() != Axis.Y) {
               lowest = this.checkAdjacentBlock(world, pos.offset(side), lowest);
            }
         }

         int next = lowest + step;

         if (next >= 8 || lowest < 0) {
            next = -1;
         }

         BlockPos above = pos.offset(Direction.UP);

         if (this.getOwnAge(world, above) >= 0) {
            int aboveLevel = this.getOwnAge(world, above);
            next = aboveLevel >= 8 ? aboveLevel : aboveLevel + 8;
         }

         if (this.adjacentSources >= 2 && this.material == Material.water) {
            BlockState2 below = world.getBlockState(pos.offset(Direction.DOWN));

            if (below.getBlock().getMaterial().isSolidShape()) {
               next = 0;
            } else if (below.getBlock().getMaterial() == this.material && below.getValue(AGE).intValue() == 0) {
               next = 0;
            }
         }

         if (this.material == Material.lava && level < 8 && next < 8 && next > level && random.nextInt(4) != 0) {
            delay *= 4;
         }

         if (next == level) {
            this.setStill(world, pos, state);
         } else {
            level = next;

            if (next < 0) {
               world.setBlockToAir(pos);
            } else {
               state = state.withProperty(AGE, Integer.valueOf(next));
               world.setBlockState(pos, state, 2);
               world.scheduleUpdate(pos, this, delay);
               world.notifyNeighborsOfStateChange(pos, this);
            }
         }
      } else {
         this.setStill(world, pos, state);
      }

      BlockPos belowPos = pos.offset(Direction.DOWN);
      BlockState2 belowState = world.getBlockState(belowPos);

      if (this.canFlowInto(world, belowPos, belowState)) {
         if (this.material == Material.lava && belowState.getBlock().getMaterial() == Material.water) {
            world.setBlockState(belowPos, Blocks.stone.getDefaultState(), 3);
            this.playBreakEffects(world, belowPos);
            return;
         }

         if (level >= 8) {
            this.tryFlowInto(world, belowPos, belowState, level);
         } else {
            this.tryFlowInto(world, belowPos, belowState, level + 8);
         }
      } else if (level >= 0 && (level == 0 || this.isBlocked(world, belowPos, belowState))) {
         int sideLevel = level >= 8 ? 1 : level + step;

         if (sideLevel >= 8) {
            return;
         }

         for (Direction side : this.getFlowDirections(world, pos)) {
            BlockPos sidePos = pos.offset(side);
            this.tryFlowInto(world, sidePos, world.getBlockState(sidePos), sideLevel);
         }
      }
   }

   private void tryFlowInto(World world, BlockPos pos, BlockState2 state, int level) {
      if (this.canFlowInto(world, pos, state)) {
         if (state.getBlock().getMaterial() != Material.air) {
            if (this.material == Material.lava) {
               this.playBreakEffects(world, pos);
            } else {
               state.getBlock().dropBlockAsItem(world, pos, state, 0);
            }
         }

         world.setBlockState(pos, this.getDefaultState().withProperty(AGE, Integer.valueOf(level)), 3);
      }
   }

   /**
    * Steps needed from pos to reach a cell the liquid can fall from, looking at most four steps
    * away and never straight back; 1000 when there is none.
    */
   private int getSlopeDistance(World world, BlockPos pos, int distance, Direction from) {
      int best = 1000;

      for (Direction side : Direction.values()) {
         if (side.getAxis() == Axis.Y || side == from) {
            continue;
         }

         BlockPos next = pos.offset(side);
         BlockState2 state = world.getBlockState(next);

         if (!this.isBlocked(world, next, state) && (state.getBlock().getMaterial() != this.material || state.getValue(AGE).intValue() > 0)) {
            if (!this.isBlocked(world, next.offset(Direction.DOWN), world.getBlockState(next.offset(Direction.DOWN)))) {
               return distance;
            }

            if (distance < 4) {
               int found = this.getSlopeDistance(world, next, distance + 1, side.getOpposite());

               if (found < best) {
                  best = found;
               }
            }
         }
      }

      return best;
   }

   /**
    * The open horizontal sides with the shortest way down; every open side when none leads down
    * within reach.
    */
   private Set<Direction> getFlowDirections(World world, BlockPos pos) {
      int best = 1000;
      Set<Direction> sides = EnumSet.noneOf(Direction.class);

      for (Direction side : Direction.values()) {
         if (side.getAxis() == Axis.Y) {
            continue;
         }

         BlockPos next = pos.offset(side);
         BlockState2 state = world.getBlockState(next);

         if (!this.isBlocked(world, next, state) && (state.getBlock().getMaterial() != this.material || state.getValue(AGE).intValue() > 0)) {
            int distance;

            if (this.isBlocked(world, next.offset(Direction.DOWN), world.getBlockState(next.offset(Direction.DOWN)))) {
               distance = this.getSlopeDistance(world, next, 1, side.getOpposite());
            } else {
               distance = 0;
            }

            if (distance < best) {
               sides.clear();
            }

            if (distance <= best) {
               sides.add(side);
               best = distance;
            }
         }
      }

      return sides;
   }

   /**
    * Doors, signs, ladders and canes hold the liquid back, as do portals and anything with
    * collision.
    */
   private boolean isBlocked(World world, BlockPos pos, BlockState2 state) {
      Block block = state.getBlock();

      if (!(block instanceof BlockBed) && !(block instanceof ContainerBlock) && !(block instanceof Vine) && !(block instanceof SugarCane)) {
         return block.getMaterial() == Material.portal || block.getMaterial().hasCollision();
      } else {
         return true;
      }
   }

   /**
    * Counts neighbouring sources and returns the lower of current and the neighbour's level; a
    * falling neighbour counts as level 0.
    */
   protected int checkAdjacentBlock(World world, BlockPos pos, int current) {
      int level = this.getOwnAge(world, pos);

      if (level < 0) {
         return current;
      }

      if (level == 0) {
         ++this.adjacentSources;
      }

      if (level >= 8) {
         level = 0;
      }

      return current >= 0 && level >= current ? current : level;
   }

   private boolean canFlowInto(World world, BlockPos pos, BlockState2 state) {
      Material material = state.getBlock().getMaterial();
      return material != this.material && material != Material.lava && !this.isBlocked(world, pos, state);
   }

   @Override
   public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
      if (!this.trySpawnPlant(world, pos, state)) {
         world.scheduleUpdate(pos, this, this.getTickRate(world));
      }
   }
}
