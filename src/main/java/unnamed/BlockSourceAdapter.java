package unnamed;

/**
 * Command source used while resolving slot text on load. It has no entity, ignores stats and
 * messages, notifies no ops, and grants every permission level.
 */
class BlockSourceAdapter implements CommandSender {
   final MultiSlotDevice device;

   @Override
   public void setStat(CommandResultType stat, int value) {
   }

   @Override
   public World getEntityWorld() {
      return this.device.world;
   }

   @Override
   public boolean notifiesOps() {
      return false;
   }

   @Override
   public boolean hasPermission(int lvl, String name) {
      return true;
   }

   @Override
   public TextComponent getDisplayName() {
      return new ItemMinecartNamed(this.getName());
   }

   @Override
   public void sendMessage(TextComponent inv) {
   }

   @Override
   public Entity getCommandSenderEntity() {
      return null;
   }

   @Override
   public String getName() {
      return MessageStrings.strings[0x39ed & 0x41fd];
   }

   @Override
   public BlockPos getPosition() {
      return this.device.position;
   }

   @Override
   public Vec3 getPositionVector() {
      // Centre of the block: each coordinate plus 0.5.
      return new Vec3((double)this.device.position.getX() + 0.5D, (double)this.device.position.getY() + 0.5D, (double)this.device.position.getZ() + 0.5D);
   }

   BlockSourceAdapter(MultiSlotDevice device) {
      this.device = device;
   }
}
