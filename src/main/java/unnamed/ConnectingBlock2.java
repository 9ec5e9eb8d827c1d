package unnamed;

import java.util.List;

/**
 * Stairs made of another block's material. facing is the side the high step stands on and
 * connection whether the stair hangs from the ceiling (TOP) or stands on the floor (BOTTOM). A
 * neighbouring stair of the same connection, turned a quarter, makes a corner: behind the step it
 * cuts the step to a quarter, in front of it it adds a second step; shape names that corner.
 */
public class ConnectingBlock2 extends Block {

   public static final PropertyDirection facing = PropertyDirection.filteredDirections("facing", Plane.HORIZONTAL);
   public static final PropertyEnum<DoubleHalf> connection = PropertyEnum.createAll("half", DoubleHalf.class);
   public static final PropertyEnum<StairShape> shape = PropertyEnum.createAll(StringTable3.strings[946], StairShape.class);
   private final Block modelBlock;
   private final BlockState2 modelState;

   protected ConnectingBlock2(BlockState2 modelState) {
      super(modelState.getBlock().getMaterial());
      this.setDefaultState(this.blockState.getBaseState().withProperty(facing, Direction.NORTH).withProperty(connection, DoubleHalf.BOTTOM).withProperty(shape, StairShape.STRAIGHT));
      this.modelBlock = modelState.getBlock();
      this.modelState = modelState;
      this.setHardness(this.modelBlock.hardness);
      this.setResistance(this.modelBlock.resistance / 3.0F);
      this.setSoundType(this.modelBlock.stepSound);
      this.setLightOpacity(255);
      this.setBiome(Biome2.TYPE_J);
   }

   public static boolean isStairs(Block block) {
      return block instanceof ConnectingBlock2;
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public MapColor getMapColor(BlockState2 state) {
      return this.modelBlock.getMapColor(this.modelState);
   }

   @Override
   public float getExplosionResistance(Entity exploder) {
      return this.modelBlock.getExplosionResistance(exploder);
   }

   @Override
   public int tickRate(World world) {
      return this.modelBlock.tickRate(world);
   }

   /**
    * The stair turns its step away from the placer. Placed on a ceiling or high on a side face it
    * hangs from the top.
    */
   @Override
   public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      BlockState2 state = this.getDefaultState().withProperty(facing, placer.getHorizontalFacing()).withProperty(connection, DoubleHalf.BOTTOM);
      return side != Direction.DOWN && (side == Direction.UP || hitY <= 0.5F) ? state : state.withProperty(connection, DoubleHalf.TOP);
   }

   /**
    * The slab half is one box; the step is one box, a quarter at an outer corner or two halves at
    * an inner corner.
    */
   @Override
   public void addCollisionBoxes(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity) {
      boolean top = state.getValue(connection) == DoubleHalf.TOP;
      Direction side = state.getValue(facing);
      double slabMin = top ? 0.5 : 0.0;
      double stepMin = top ? 0.0 : 0.5;
      addBox(pos, new double[]{0.0, 0.0, 1.0, 1.0}, slabMin, slabMin + 0.5, mask, list);
      double[] step = halfOf(side);
      BlockState2 behind = world.getBlockState(pos.offset(side));
      BlockState2 front = world.getBlockState(pos.offset(side.getOpposite()));

      if (this.isCornerNeighbour(state, behind)) {
         double[] other = halfOf(behind.getValue(facing));
         addBox(pos, new double[]{Math.max(step[0], other[0]), Math.max(step[1], other[1]), Math.min(step[2], other[2]), Math.min(step[3], other[3])}, stepMin, stepMin + 0.5, mask, list);
      } else {
         addBox(pos, step, stepMin, stepMin + 0.5, mask, list);

         if (this.isCornerNeighbour(state, front)) {
            addBox(pos, halfOf(front.getValue(facing)), stepMin, stepMin + 0.5, mask, list);
         }
      }
   }

   /**
    * The corner of addCollisionBoxes: outer for a corner neighbour behind the step, inner for one
    * in front of it, on the right where that neighbour faces a quarter turn clockwise from this one.
    */
   @Override
   public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
      Direction side = state.getValue(facing);
      BlockState2 behind = world.getBlockState(pos.offset(side));
      BlockState2 front = world.getBlockState(pos.offset(side.getOpposite()));

      if (this.isCornerNeighbour(state, behind)) {
         return state.withProperty(shape, behind.getValue(facing) == side.rotateY() ? StairShape.OUTER_RIGHT : StairShape.OUTER_LEFT);
      }

      return state.withProperty(shape, !this.isCornerNeighbour(state, front) ? StairShape.STRAIGHT : front.getValue(facing) == side.rotateY() ? StairShape.INNER_RIGHT : StairShape.INNER_LEFT);
   }

   private boolean isCornerNeighbour(BlockState2 state, BlockState2 neighbour) {
      return isStairs(neighbour.getBlock()) && neighbour.getValue(connection) == state.getValue(connection) && neighbour.getValue(facing).getAxis() != state.getValue(facing).getAxis();
   }

   /**
    * The half of the cell on the given side, as minX, minZ, maxX, maxZ.
    */
   private static double[] halfOf(Direction side) {
      switch (side) {
         case EAST:
            return new double[]{0.5, 0.0, 1.0, 1.0};
         case WEST:
            return new double[]{0.0, 0.0, 0.5, 1.0};
         case SOUTH:
            return new double[]{0.0, 0.5, 1.0, 1.0};
         default:
            return new double[]{0.0, 0.0, 1.0, 0.5};
      }
   }

   private static void addBox(BlockPos pos, double[] area, double minY, double maxY, AxisAlignedBB mask, List<AxisAlignedBB> list) {
      AxisAlignedBB box = new AxisAlignedBB(pos.getX() + area[0], pos.getY() + minY, pos.getZ() + area[1], pos.getX() + area[2], pos.getY() + maxY, pos.getZ() + area[3]);

      if (mask.intersects(box)) {
         list.add(box);
      }
   }

   /**
    * Bit 4 is set for TOP; the low two bits hold facing as 5 minus its index, so EAST is 0 and
    * NORTH is 3.
    */
   @Override
   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(connection, (meta & 4) > 0 ? DoubleHalf.TOP : DoubleHalf.BOTTOM).withProperty(facing, Direction.byIndex(5 - (meta & 3)));
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      int meta = 0;

      if (state.getValue(connection) == DoubleHalf.TOP) {
         meta |= 4;
      }

      return meta | 5 - state.getValue(facing).getIndex();
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, facing, connection, shape);
   }
}
