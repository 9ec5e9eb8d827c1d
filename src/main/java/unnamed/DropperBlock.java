package unnamed;

/**
 * Dispenser variant that never uses an item's special action. On a rising signal it moves one
 * item of a random occupied slot into the inventory in front, or throws it out when there is none.
 */
public class DropperBlock extends BlockComparator {

   private final Action dropAction = new ProjectileAction();

   @Override
   protected Action getCachedResult(ItemStack stack) {
      return this.dropAction;
   }

   @Override
   public TileEntity createTileEntity(World world, int meta) {
      return new DropperTile();
   }

   @Override
   protected void updateComparator(World world, BlockPos pos) {
      BlockPosWrapper source = new BlockPosWrapper(world, pos);
      TileEntityLockable tileEntity = (TileEntityLockable) source.getEntity();

      if (tileEntity == null) {
         return;
      }

      int slot = tileEntity.randomOccupiedSlot();

      if (slot < 0) {
         world.playAuxSFX(1001, pos, 0);
         return;
      }

      ItemStack stack = tileEntity.getStackInSlot(slot);

      if (stack == null) {
         return;
      }

      Direction side = world.getBlockState(pos).getValue(FACING);
      BlockPos front = pos.offset(side);
      IInventory target = ChestBlockEntity.findInventoryAt(world, front.getX(), front.getY(), front.getZ());
      ItemStack result;

      if (target == null) {
         result = this.dropAction.apply(source, stack);

         if (result != null && result.stackSize <= 0) {
            result = null;
         }
      } else {
         ItemStack one = stack.copy();
         one.stackSize = 1;

         if (ChestBlockEntity.putStackInInventoryAllSlots(target, one, side.getOpposite()) == null) {
            result = stack.copy();

            if (--result.stackSize <= 0) {
               result = null;
            }
         } else {
            result = stack.copy();
         }
      }

      tileEntity.setInventorySlotContents(slot, result);
   }
}
