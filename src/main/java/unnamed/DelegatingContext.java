/*
 * Wraps a CommandSender and forwards each call to it unchanged, except hasPermission, which
 * returns true for every level and command name. BindingStore.trigger builds one per call to
 * resolve target names with the wrapped sender's position and world.
 */
package unnamed;

class DelegatingContext implements CommandSender {
   /**
    * The BindingStore that created this context.
    */
   final BindingStore owner;
   final CommandSender delegate;

   @Override
   public void setStat(CommandResultType type, int i) {
      this.delegate.setStat(type, i);
   }

   @Override
   public TextComponent getDisplayName() {
      return this.delegate.getDisplayName();
   }

   @Override
   public BlockPos getPosition() {
      return this.delegate.getPosition();
   }

   @Override
   public String getName() {
      return this.delegate.getName();
   }

   @Override
   public Vec3 getPositionVector() {
      return this.delegate.getPositionVector();
   }

   @Override
   public Entity getCommandSenderEntity() {
      return this.delegate.getCommandSenderEntity();
   }

   @Override
   public World getEntityWorld() {
      return this.delegate.getEntityWorld();
   }

   @Override
   public boolean hasPermission(int i, String s) {
      // Ignores both arguments, so resolution through this context passes any permission check.
      return true;
   }

   @Override
   public boolean notifiesOps() {
      return this.delegate.notifiesOps();
   }

   @Override
   public void sendMessage(TextComponent component) {
      this.delegate.sendMessage(component);
   }

   DelegatingContext(BindingStore commandresultstats, CommandSender sender) {
      this.owner = commandresultstats;
      this.delegate = sender;
   }
}
