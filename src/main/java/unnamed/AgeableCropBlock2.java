package unnamed;

/**
 * Free-standing sign. AGE holds its rotation in sixteenths of a turn, 0 to 15, and is stored
 * unchanged as metadata.
 */
public class AgeableCropBlock2 extends ContainerBlock {

   public static final PropertyInteger AGE = PropertyInteger.createRange("rotation", 0, 15);

   public AgeableCropBlock2() {
      this.setDefaultState(this.blockState.getBaseState().withProperty(AGE, Integer.valueOf(0)));
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, AGE);
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      return state.getValue(AGE).intValue();
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
   }

   /**
    * The sign stands on the block below it. Once that block is no longer a solid shape, the sign
    * drops as an item and its cell becomes air.
    */
   @Override
   public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
      if (!world.getBlockState(pos.offset(Direction.DOWN)).getBlock().getMaterial().isSolidShape()) {
         this.dropBlockAsItem(world, pos, state, 0);
         world.setBlockToAir(pos);
      }

      super.neighborChanged(world, pos, state, neighborBlock);
   }
}
