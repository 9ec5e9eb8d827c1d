/*
 * Wall-mounted block whose horizontal FACING is stored in metadata as the direction's index, and a
 * vertical index reads back as NORTH. On each neighbour change it drops itself and becomes air
 * unless the block behind it (opposite FACING) has a solid-shape material, then it still calls the
 * parent's neighborChanged. Its bounds are a plate 0.125 deep and from 0.28125 to 0.78125 high,
 * set against the supporting side.
 */
package unnamed;

public class WallMountedBlock extends ContainerBlock {

   public static final PropertyDirection FACING = PropertyDirection.ofDirections(StringTableQ.strings[~0x7b06 & 0x21bb], Plane.HORIZONTAL);

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, FACING);
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      return state.getValue(FACING).getIndex();
   }

   public WallMountedBlock() {
      this.setDefaultState(this.blockState.getDefaultState().withProperty(FACING, Direction.NORTH));
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      Direction d = Direction.byIndex(meta);
      // Indices on the Y axis fall back to NORTH, so every stored meta decodes to a horizontal
      // facing.
      if (d.getAxis() == Axis.Y) {
         d = Direction.NORTH;
      }

      return this.getDefaultState().withProperty(FACING, d);
   }

   @Override
   public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
      // The support is the block behind the plate, one step opposite FACING.
      BlockPos currentProbe = pos.offset(state.getValue(FACING).getOpposite());
      if (!world.getBlockState(currentProbe).getBlock().getMaterial().isSolidShape()) {
         this.dropBlockAsItem(world, pos, state, 0);
         world.setBlockToAir(pos);
      }

      super.neighborChanged(world, pos, state, neighborBlock);
   }

   @Override
   public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
      Direction facing = world.getBlockState(pos).getValue(FACING);
      float minYVal = 0.28125F;
      float maxYVal = 0.78125F;
      float minXVal = 0.0F;
      float maxXVal = 1.0F;
      float depth = 0.125F;
      // Bounds reset to a full cube first, so a facing outside the four cases keeps full bounds.
      // Example: NORTH gives (0, 0.28125, 0.875, 1, 0.78125, 1), flush with the high-z edge.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      switch (facing) {
         case NORTH:
            this.setBlockBounds(minXVal, minYVal, 1.0F - depth, maxXVal, maxYVal, 1.0F);
            break;
         case SOUTH:
            this.setBlockBounds(minXVal, minYVal, 0.0F, maxXVal, maxYVal, depth);
            break;
         case WEST:
            this.setBlockBounds(1.0F - depth, minYVal, minXVal, 1.0F, maxYVal, maxXVal);
            break;
         case EAST:
            this.setBlockBounds(0.0F, minYVal, minXVal, depth, maxYVal, maxXVal);
      }

   }
}
