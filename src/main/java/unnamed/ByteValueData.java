package unnamed;

/**
 * Selects a hotbar slot for the player.
 */
public class ByteValueData implements Packet {
   private int slot;

   public ByteValueData() {
   }

   public ByteValueData(int slot) {
      this.slot = slot;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.slot = buf.readByte();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.slot);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public int getSlot() {
      return this.slot;
   }
}
