package unnamed;

public class CloseWindow implements Packet {
   private int windowId;

   public CloseWindow(int windowId) {
      this.windowId = windowId;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
   }

   public void accept(WorldPacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void processPacket(PacketListener listener) {
      accept((WorldPacketVisitor) listener);
   }
   
   public CloseWindow() {
   }
}
