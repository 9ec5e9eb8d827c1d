/*
 * Chest-style cart of 27 slots built on AbstractInventoryMob. It opens a ChestContainer, shows a
 * north-facing chest tile at display offset 8, and reports itself as the CHEST minecart type.
 * Breaking it also drops a chest item when a game rule is on.
 */
package unnamed;

public class Donkey extends AbstractInventoryMob {
   @Override
   public Container createContainer(PlayerInventory inv, EntityPlayer player) {
      return new ChestContainer(inv, this, player);
   }

   @Override
   public BlockState2 getDefaultDisplayTile() {
      return Blocks.chest.getDefaultState().withProperty(RedstoneWire.facing, Direction.NORTH);
   }

   @Override
   public MinecartType getMinecartType() {
      return MinecartType.CHEST;
   }

   public Donkey(World worldIn) {
      super(worldIn);
   }

   @Override
   public void dropCartItem(ActionType source) {
      super.dropCartItem(source);
      if (this.world.getGameRules().getBoolean(Strings.strings[0x18f7 & 0x4e5])) {
         // This drop comes on top of the contents dropped by super.dropCartItem.
         this.dropItemWithOffset(Item.getItemFromBlock(Blocks.chest), 1, 0.0F);
      }

   }

   public Donkey(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public int getDefaultDisplayTileOffset() {
      return 8;
   }

   @Override
   public String getGuiId() {
      return Strings.strings[0xde6 & 0x1f4];
   }

   @Override
   public int getHeight() {
      // Sets the slot count used by getSizeInventory and by the array that readEntityFromNBT
      // rebuilds.
      return 27;
   }
}
