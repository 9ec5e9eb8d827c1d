package unnamed;

/**
 * Tells the server the player closed the window with this id.
 */
public class ByteValuePacket implements Packet {
   private int windowId;

   public ByteValuePacket() {
   }

   public ByteValuePacket(int windowId) {
      this.windowId = windowId;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readByte();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
   }

   public void accept(GamePacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((GamePacketVisitor) listener);
   }
}
