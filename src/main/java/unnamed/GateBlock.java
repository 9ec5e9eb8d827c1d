/*
 * Block with a ChestBlockEntity inventory, a FACING of any direction except UP, and an OPEN flag
 * that tracks redstone: open while unpowered, closed while powered. Meta keeps the facing index in
 * the low three bits and sets bit 8 when closed. Placement sets FACING from the clicked face and
 * OPEN to true; onBlockAdded and neighborChanged then recompute OPEN. Collision is a hollow box
 * built from a base slab and four thin walls, while the selection bounds stay a full cube.
 */
package unnamed;

import java.util.List;

public class GateBlock extends ConnectingBlock {
   public static final BooleanStateProperty OPEN;
   public static final PropertyDirection FACING;

   public static boolean isOpenMeta(int meta) {
      // Bit 8 clear means open: meta 9 is closed with facing index 1, meta 1 is open.
      return (meta & 8) != 8;
   }

   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(FACING, facingFromMeta(meta)).withProperty(OPEN, Boolean.valueOf(isOpenMeta(meta)));
   }

   public int getRenderType() {
      return 3;
   }

   public static Direction facingFromMeta(int meta) {
      // Only the low three bits are used, so the open bit never leaks into the facing.
      return Direction.byIndex(meta & 7);
   }

   public boolean isOpaqueCube() {
      return false;
   }

   public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      // The facing is the opposite of the clicked face; clicking a bottom face yields UP, which
      // FACING excludes, so it becomes DOWN.
      Direction opposite = facing.getOpposite();
      if (opposite == Direction.UP) {
         opposite = Direction.DOWN;
      }

      return this.getDefaultState().withProperty(FACING, opposite).withProperty(OPEN, Boolean.TRUE);
   }

   public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block block) {
      this.updateOpenState(world, pos, state);
   }

   public boolean shouldSideBeRendered(IBlockAccess world, BlockPos pos, Direction side) {
      return true;
   }

   public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
      super.onBlockPlacedBy(world, pos, state, placer, stack);
      if (stack.hasDisplayName()) {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof ChestBlockEntity) {
            ((ChestBlockEntity)tileEntity).setCustomName(stack.getDisplayNameString());
         }
      }

   }

   public GateBlock() {
      super(Material.iron, MapColor.STONE);
      // Starts facing DOWN and open; onBlockAdded corrects OPEN from the actual power.
      this.setDefaultState(this.blockState.getDefaultState().withProperty(FACING, Direction.DOWN).withProperty(OPEN, Boolean.TRUE));
      this.setCreativeTab(Biome2.TYPE_H);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   public EnumBlockRenderType getBlockRenderType() {
      return EnumBlockRenderType.SPECIAL;
   }

   public int getMetaFromState(BlockState2 state) {
      // Facing index 3 in the closed state gives 3 | 8 = 11.
      int meta = 0 | state.getValue(FACING).getIndex();
      if (!state.getValue(OPEN)) {
         meta |= 8;
      }

      return meta;
   }

   public TileEntity createTileEntity(World world, int meta) {
      return new ChestBlockEntity();
   }

   private void updateOpenState(World world, BlockPos pos, BlockState2 state) {
      // The value is true when the block is not powered, so OPEN ends up true while unpowered. The
      // state is written only when it differs, which avoids a write on every neighbour update.
      boolean powered = !world.isBlockPowered(pos);
      if (powered != state.getValue(OPEN)) {
         world.setBlockState(pos, state.withProperty(OPEN, Boolean.valueOf(powered)), 4);
      }

   }

   public void addCollisionBoxes(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity) {
      // Collision is a 0.625-high base plus four walls 0.125 thick along each side. The bounds are
      // instance state shared with the other bounds methods, so the full cube is restored at the
      // end.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
      super.addCollisionBoxes(world, pos, state, mask, list, entity);
      float thickness = 0.125F;
      this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
      super.addCollisionBoxes(world, pos, state, mask, list, entity);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
      super.addCollisionBoxes(world, pos, state, mask, list, entity);
      this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxes(world, pos, state, mask, list, entity);
      this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxes(world, pos, state, mask, list, entity);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction facing, float hitX, float hitY, float hitZ) {
      // Only the server opens the inventory and records the plainNodeI stat; both sides report the
      // click as handled.
      if (world.isRemote) {
         return true;
      } else {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof ChestBlockEntity) {
            player.onFishHooked((IInventory)((ChestBlockEntity)tileEntity));
            player.addStat(NodeRegistry.plainNodeI);
         }

         return true;
      }
   }

   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new StateProperty[]{FACING, OPEN});
   }

   public int getComparatorInputOverride(World world, BlockPos pos) {
      return Container.getContainerSignal(world.getTileEntity(pos));
   }

   public boolean hasComparatorInputOverride() {
      return true;
   }

   public void breakBlock(World world, BlockPos pos, BlockState2 state) {
      TileEntity tileEntity = world.getTileEntity(pos);
      // The inventory is spilled before super.breakBlock runs.
      if (tileEntity instanceof ChestBlockEntity) {
         ItemDropper.spawnBlockContents(world, pos, (ChestBlockEntity)tileEntity);
         world.notifyNeighbors(pos, this);
      }

      super.breakBlock(world, pos, state);
   }

   public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
      this.updateOpenState(world, pos, state);
   }

   static {
      OPEN = BooleanStateProperty.create(StringTable.strings[706 & 3774]);
      // NotNonePredicate rejects only UP, leaving DOWN and the four horizontal directions.
      FACING = PropertyDirection.filteredDirections(StringTableQ.strings[~29446 & 12729], new NotNonePredicate());
   }

   public boolean hasTileEntity() {
      return true;
   }

   public boolean isFullCube() {
      return false;
   }

   public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
      // The selection bounds are a full cube whatever the state, unlike the hollow collision
      // shape.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }
}
