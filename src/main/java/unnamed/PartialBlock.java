/*
 * Axis-oriented block whose TILE_ENTITY_TYPE property holds an Axis taken from the face clicked
 * during placement. Meta stores X as bit 4 and Z as bit 8, with Y as 0, and the item form always
 * has meta 0.
 */
package unnamed;

public class PartialBlock extends AbstractGenericBlock {
   public int getMetaFromState(BlockState2 state) {
      int meta = 0;
      Axis axis = state.getValue(TILE_ENTITY_TYPE);
      if (axis == Axis.X) {
         meta |= 4;
      } else if (axis == Axis.Z) {
         meta |= 8;
      }

      return meta;
   }

   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new StateProperty[]{TILE_ENTITY_TYPE});
   }

   public PartialBlock() {
      super(Material.grass, MapColor.YELLOW);
      this.setDefaultState(this.blockState.getDefaultState().withProperty(TILE_ENTITY_TYPE, Axis.Y));
      this.setCreativeTab(Biome2.TYPE_J);
   }

   public BlockState2 getStateFromMeta(int meta) {
      Axis axis = Axis.Y;
      // Only bits 4 and 8 matter: meta 6 gives X, while 12 (both set) or any value without them
      // gives Y.
      int bits = meta & 12;
      if (bits == 4) {
         axis = Axis.X;
      } else if (bits == 8) {
         axis = Axis.Z;
      }

      return this.getDefaultState().withProperty(TILE_ENTITY_TYPE, axis);
   }

   protected ItemStack createStackedBlock(BlockState2 state) {
      return new ItemStack(Item.getItemFromBlock(this), 1, 0);
   }

   public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      // Clicking an east or west face gives axis X, north or south gives Z, and top or bottom
      // gives Y.
      return super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(TILE_ENTITY_TYPE, facing.getAxis());
   }
}
