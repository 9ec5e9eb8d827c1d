package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Portal frame piece, 13/16 high, facing away from whoever placed it. EYE marks an inserted eye,
 * which adds a raised box on top and makes comparators read 15.
 */
public class EndPortalFrameBlock extends Block {

   public static final PropertyDirection FACING = PropertyDirection.filteredDirections("facing", Plane.HORIZONTAL);
   public static final BooleanStateProperty EYE = BooleanStateProperty.create("eye");

   public EndPortalFrameBlock() {
      super(Material.rock, MapColor.GREEN);
      this.setDefaultState(this.blockState.getBaseState().withProperty(FACING, Direction.NORTH).withProperty(EYE, Boolean.FALSE));
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public void addCollisionBoxes(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity) {
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
      super.addCollisionBoxes(world, pos, state, mask, list, entity);

      if (world.getBlockState(pos).getValue(EYE).booleanValue()) {
         this.setBounds(0.3125F, 0.8125F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
         super.addCollisionBoxes(world, pos, state, mask, list, entity);
      }

      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
   }

   @Override
   public Item getItemDropped(BlockState2 state, Random random, int fortune) {
      return null;
   }

   @Override
   public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing().getOpposite()).withProperty(EYE, Boolean.FALSE);
   }

   @Override
   public boolean hasComparatorInputOverride() {
      return true;
   }

   @Override
   public int getComparatorInputOverride(World world, BlockPos pos) {
      return world.getBlockState(pos).getValue(EYE).booleanValue() ? 15 : 0;
   }

   /**
    * The low two bits hold the horizontal facing and bit 4 the eye.
    */
   @Override
   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(EYE, Boolean.valueOf((meta & 4) != 0)).withProperty(FACING, Direction.fromHorizontalIndex(meta & 3));
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      int meta = state.getValue(FACING).getHorizontalIndex();
      return state.getValue(EYE).booleanValue() ? meta | 4 : meta;
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, FACING, EYE);
   }
}
