package unnamed;

/**
 * The hotbar slot the player has selected.
 */
public class ValuePacket implements Packet {
   private int value;

   public ValuePacket() {
   }

   public ValuePacket(int value) {
      this.value = value;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.value = buf.readShort();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeShort(this.value);
   }

   public int getValue() {
      return this.value;
   }

   public void accept(GamePacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((GamePacketVisitor) listener);
   }
}
