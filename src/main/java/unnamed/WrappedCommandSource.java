/*
 * Command sender that acts as a player but at a MultiSlotDevice. Name, world, display name and
 * entity come from the player, while both positions come from the device. Messages are dropped and
 * stat results go to the device's BindingStore.
 */
package unnamed;

class WrappedCommandSource implements CommandSender {
   final EntityPlayer source;
   final MultiSlotDevice device;

   @Override
   public String getName() {
      return this.source.getName();
   }

   @Override
   public void sendMessage(TextComponent component) {
   }

   @Override
   public World getEntityWorld() {
      return this.source.getEntityWorld();
   }

   @Override
   public BlockPos getPosition() {
      return this.device.position;
   }

   WrappedCommandSource(MultiSlotDevice device, EntityPlayer source) {
      this.device = device;
      this.source = source;
   }

   @Override
   public TextComponent getDisplayName() {
      return this.source.getDisplayName();
   }

   @Override
   public void setStat(CommandResultType stat, int value) {
      this.device.inventory.trigger(this, stat, value);
   }

   @Override
   public Entity getCommandSenderEntity() {
      return this.source;
   }

   @Override
   public boolean hasPermission(int lvl, String name) {
      // Grants permission levels up to 2, whatever the command name; level 3 or higher is refused.
      return lvl <= 2;
   }

   @Override
   public boolean notifiesOps() {
      return false;
   }

   @Override
   public Vec3 getPositionVector() {
      // Centres the position on the device block by adding 0.5 to each coordinate; for example,
      // block x 10 gives 10.5.
      return new Vec3((double)this.device.position.getX() + 0.5D, (double)this.device.position.getY() + 0.5D, (double)this.device.position.getZ() + 0.5D);
   }
}
