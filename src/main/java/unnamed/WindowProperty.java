/*
 * Sets one numeric property of an open window: an unsigned byte window id, then the property and
 * the value as shorts. readShort is signed, so a received property and value lie between -32768
 * and 32767.
 */
package unnamed;

public class WindowProperty implements Packet {
   private int windowId;
   private int property;
   private int value;

   public WindowProperty(int windowId, int property, int value) {
      this.windowId = windowId;
      this.property = property;
      this.value = value;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readUnsignedByte();
      this.property = buf.readShort();
      this.value = buf.readShort();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
      buf.writeShort(this.property);
      buf.writeShort(this.value);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public WindowProperty() {
   }

   public int getWindowId() {
      return this.windowId;
   }

   public int getProperty() {
      return this.property;
   }

   public int getValue() {
      return this.value;
   }
}
