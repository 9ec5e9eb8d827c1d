package unnamed;

/**
 * Tells the server that the player swung an arm. It carries nothing.
 */
public class EmptyPacket implements Packet {
   @Override
   public void read(PacketBuffer buf) {
   }

   @Override
   public void write(PacketBuffer buf) {
   }

   public void accept(GamePacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((GamePacketVisitor) listener);
   }
}
