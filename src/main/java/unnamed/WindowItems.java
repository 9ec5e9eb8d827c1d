/*
 * Sends the full contents of a window: its id and an array of item stacks, preceded on the wire by
 * a short count of the stacks.
 */
package unnamed;

import java.util.List;

public class WindowItems implements Packet {
   private int windowId;
   private ItemStack[] items;

   public WindowItems(int windowId, List<ItemStack> items) {
      this.windowId = windowId;
      this.items = new ItemStack[items.size()];

      for(int i = 0; i < this.items.length; ++i) {
         ItemStack is = items.get(i);
         // Each stack is copied and null slots stay null, so the array matches the list position
         // for position.
         this.items[i] = is == null ? null : is.copy();
      }

   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readUnsignedByte();
      // The count is a signed short, so a negative value makes the array allocation throw
      // NegativeArraySizeException.
      short count = buf.readShort();
      this.items = new ItemStack[count];

      for(int i = 0; i < count; ++i) {
         this.items[i] = buf.readItemStack();
      }

   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
      buf.writeShort(this.items.length);

      for (ItemStack is : this.items) {
         buf.writeItemStack(is);
      }

   }

   public int getWindowId() {
      return this.windowId;
   }

   public ItemStack[] getItems() {
      return this.items;
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }
   
   public WindowItems() {
   }
}
