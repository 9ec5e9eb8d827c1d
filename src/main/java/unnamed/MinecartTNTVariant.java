/*
 * Minecart that carries a command sender, keeping the sender's key and message in data watcher
 * slots 23 and 24 so they stay in step with the entity's synced data and its saved NBT. Powered
 * activator rails make the sender load at most once per four ticks, and right-clicks pass the
 * player to the sender.
 */
package unnamed;

public class MinecartTNTVariant extends Minecart {
   
   @Override
   public MinecartType getMinecartType() {
      return MinecartType.COMMAND_BLOCK;
   }
   
   private final PersistentSender controller;
   private int lastSyncTick;
   

   @Override
   public void onDataChanged(final int n) {
      super.onDataChanged(n);
      if (n == 24) {
         try {
            // A slot 24 value that fails to parse is dropped, leaving the previous message in
            // place.
            controller.setMessage(ComponentJson.fromJson(getDataWatcher().getString(24)));
         } catch (Throwable t) {
         }
      }
      else {
         if (n == 23) {
            controller.setKey(getDataWatcher().getString(23));
         }
      }
   }

   @Override
   public boolean processInteract(final EntityPlayer player) {
      controller.sendIfEligible(player);
      // Always reports the interaction as not handled, whatever the sender did.
      return false;
   }
   



   @Override
   protected void writeEntityToNBT(CompoundTag compound) {
      super.writeEntityToNBT(compound);
      this.controller.write(compound);
   }
   

   
   @Override
   public BlockState2 getDefaultDisplayTile() {
      return Blocks.COMMAND_BLOCK.getDefaultState();
   }
   
   @Override
   protected void readEntityFromNBT(final CompoundTag compound) {
      super.readEntityFromNBT(compound);
      this.controller.read(compound);
      // After reading NBT the loaded key and message are copied into the watcher so the synced
      // slots match the saved state.
      this.getDataWatcher().updateObject(23, this.getController().getKey());
      this.getDataWatcher().updateObject(24, ComponentJson.toJson(this.getController().getMessage()));
   }
   
   public MinecartTNTVariant(final World world, final double x, final double y, final double z) {
      super(world, x, y, z);
      this.controller = new ControllerImpl(this);
      this.lastSyncTick = 0;
   }
   
   @Override
   public void onActivatorRail(final int x, final int y, final int z, final boolean powered) {
      if (!powered) {
         return;
      }
      // at most once every 4 ticks
      if (this.ticksExisted - this.lastSyncTick < 4) {
         return;
      }
      this.getController().load(this.world);
      this.lastSyncTick = this.ticksExisted;
   }
   
   @Override
   protected void entityInit() {
      super.entityInit();
      // Registers both slots here, before readEntityFromNBT or onMessageSet can update them.
      this.getDataWatcher().addObject(23, StringTableQ.values[0x203f & ~0x3f6a]);
      this.getDataWatcher().addObject(24, StringTableQ.values[~0x3f8a & 0x815]);
   }
   
   public PersistentSender getController() {
      return this.controller;
   }
   
   public MinecartTNTVariant(final World world) {
      super(world);
      this.controller = new ControllerImpl(this);
      this.lastSyncTick = 0;
   }
}
