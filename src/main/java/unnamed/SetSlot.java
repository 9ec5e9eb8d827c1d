/*
 * Puts one item stack into a slot of a window, with the window id as a byte, the slot as a short
 * and then the item stack, in that order.
 */
package unnamed;

public class SetSlot implements Packet {
   private int windowId;
   private int slot;
   private ItemStack item;

   public SetSlot(int windowId, int slot, ItemStack item) {
      this.windowId = windowId;
      this.slot = slot;
      // The stack is copied, so later changes by the caller do not alter what is sent, and a null
      // item stays null.
      this.item = item == null ? null : item.copy();
   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readByte();
      this.slot = buf.readShort();
      this.item = buf.readItemStack();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
      buf.writeShort(this.slot);
      buf.writeItemStack(this.item);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public SetSlot() {
   }

   public int getWindowId() {
      return this.windowId;
   }

   public ItemStack getItem() {
      return this.item;
   }

   public int getSlot() {
      return this.slot;
   }
}
