package unnamed;

/**
 * An entity picking up another: the collected entity's id, then the collector's.
 */
public class IntPairData implements Packet {
   private int collectedId;
   private int collectorId;

   public IntPairData() {
   }

   public IntPairData(int collectedId, int collectorId) {
      this.collectedId = collectedId;
      this.collectorId = collectorId;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.collectedId = buf.readVarInt();
      this.collectorId = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.collectedId);
      buf.writeVarInt(this.collectorId);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public int getCollectedId() {
      return this.collectedId;
   }

   public int getCollectorId() {
      return this.collectorId;
   }
}
