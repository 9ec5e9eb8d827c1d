/*
 * Block entity holding four text components in slots, plus a BindingStore, all saved to and loaded
 * from NBT. On load, each slot's JSON is parsed and resolved through a BlockSourceAdapter.
 * Activation passes every slot's run-command click event to the server command manager, using a
 * WrappedCommandSource tied to the player, whose stat results go to this BindingStore. Disabling
 * also clears the owner.
 */
package unnamed;

import com.google.gson.JsonParseException;

public class MultiSlotDevice extends TileEntity {
   /**
    * Starts at -1, outside the slot indexes 0 to 3.
    */
   public int selectedSlot;
   private EntityPlayer owner;
   public final TextComponent[] slots;
   final BindingStore inventory;
   private boolean enabled;

   public void setEnabled(boolean bln) {
      this.enabled = bln;
      if(!bln) {
         this.owner = null;
      }

   }

   public BindingStore getInventory() {
      return this.inventory;
   }

   public EntityPlayer getOwner() {
      return this.owner;
   }

   public void setOwner(EntityPlayer owner) {
      this.owner = owner;
   }

   public MultiSlotDevice() {
      this.slots = new TextComponent[]{new ItemMinecartNamed(CommonStrings.strings[~0x6f6a & 0xa35]), new ItemMinecartNamed(CommonStrings.strings[0xf5 & 0x471d]), new ItemMinecartNamed(CommonStrings.strings[0x2b5 & ~0x7fe8]), new ItemMinecartNamed(CommonStrings.strings[0x235 & 0x6117])};
      this.selectedSlot = -1;
      this.enabled = true;
      this.inventory = new BindingStore();
   }

   @Override
   public void readPosition(CompoundTag nbt) {
      // Loading clears enabled, so a device read from NBT stays disabled until setEnabled(true) is
      // called.
      this.enabled = false;
      super.readPosition(nbt);
      BlockSourceAdapter adapter = new BlockSourceAdapter(this);

      for(int i = 0; i < 4; ++i) {
         // Keys are the prefix plus 1 to 4, so slot 0 is stored under the suffix 1.
         String text = nbt.getString(SignStrings.strings[0xfa & 0x1efa] + (i + 1));

         try {
            TextComponent msg = ComponentJson.fromJson(text);

            try {
               // A usage error during resolution keeps the parsed but unresolved component; text
               // that is not valid JSON becomes a plain component of the raw string.
               this.slots[i] = ComponentResolver.resolveComponent(adapter, msg, (Entity)null);
            } catch (CommandUsageException usageException) {
               this.slots[i] = msg;
            }
         } catch (JsonParseException parseException) {
            this.slots[i] = new ItemMinecartNamed(text);
         }
      }

      this.inventory.readFrom(nbt);
   }

   @Override
   public Packet createUpdatePacket() {
      TextComponent[] msgs = new TextComponent[4];
      // Copies the four slot references into a new array, so the packet does not hold the device's
      // own array.
      System.arraycopy(this.slots, 0, msgs, 0, 4);
      return new PositionedItems(this.world, this.position, msgs);
   }

   @Override
   public boolean isPowered() {
      return true;
   }

   @Override
   public void writeNbt(CompoundTag nbt) {
      super.writeNbt(nbt);

      for(int i = 0; i < 4; ++i) {
         String json = ComponentJson.toJson(this.slots[i]);
         nbt.putString(SignStrings.strings[0xfa & 0x40fa] + (i + 1), json);
      }

      this.inventory.writeTo(nbt);
   }

   public boolean activate(EntityPlayer player) {
      WrappedCommandSource commandSource = new WrappedCommandSource(this, player);

      // Null slots and click events other than RUN_COMMAND are skipped, and the method returns
      // true whatever the commands do.
      for(int i = 0; i < this.slots.length; ++i) {
         Style style = this.slots[i] == null?null:this.slots[i].getStyle();
         if(style != null && style.getClickEvent() != null) {
            TypedName clickEvent = style.getClickEvent();
            if(clickEvent.getCategory() == Position.RUN_COMMAND) {
               GameServer.getInstance().getCommandManager().getRank(commandSource, clickEvent.getName());
            }
         }
      }

      return true;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

}
