package unnamed;

/**
 * A click in an open window: the window, slot, button and click mode, the transaction number the
 * server answers with, and the stack the client expects in the slot afterwards.
 */
public class ClickWindowPacket implements Packet {
   private int windowId;
   private int slot;
   private int button;
   private short actionNumber;
   private ItemStack item;
   private int mode;

   public ClickWindowPacket() {
   }

   public ClickWindowPacket(int windowId, int slot, int button, int mode, ItemStack item, short actionNumber) {
      this.windowId = windowId;
      this.slot = slot;
      this.button = button;
      this.item = item != null ? item.copy() : null;
      this.actionNumber = actionNumber;
      this.mode = mode;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readByte();
      this.slot = buf.readShort();
      this.button = buf.readByte();
      this.actionNumber = buf.readShort();
      this.mode = buf.readByte();
      this.item = buf.readItemStack();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
      buf.writeShort(this.slot);
      buf.writeByte(this.button);
      buf.writeShort(this.actionNumber);
      buf.writeByte(this.mode);
      buf.writeItemStack(this.item);
   }

   public int getWindowId() {
      return this.windowId;
   }

   public int getSlot() {
      return this.slot;
   }

   public int getButton() {
      return this.button;
   }

   public short getActionNumber() {
      return this.actionNumber;
   }

   public ItemStack getItem() {
      return this.item;
   }

   public int getMode() {
      return this.mode;
   }

   public void accept(GamePacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((GamePacketVisitor) listener);
   }
}
