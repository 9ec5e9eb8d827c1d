package unnamed;

/**
 * Checks a spawn position against the kind of placement a spawner asks for.
 */
public class StructureLocator {
   /**
    * The position must lie inside the world border. For STRUCTURE the block below needs a solid
    * top and the position and the block above it may be neither full cubes nor liquid.
    */
   public static boolean isInStructure(StructureType type, World world, BlockPos pos) {
      if (!world.getWorldBorder().contains(pos)) {
         return false;
      }

      BlockPos below = pos.offset(Direction.DOWN);
      BlockPos above = pos.offset(Direction.UP);
      return World.doesBlockHaveSolidTopSurface(world, below) && isOpen(world, pos) && isOpen(world, above);
   }

   private static boolean isOpen(World world, BlockPos pos) {
      Block block = world.getBlockState(pos).getBlock();
      return !block.isNormalCube() && !block.getMaterial().isLiquid();
   }
}
