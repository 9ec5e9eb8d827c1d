package unnamed;

/**
 * An animation an entity plays: an arm swing, taking damage, leaving a bed, a critical hit and
 * the like, by number.
 */
public class SlotData implements Packet {
   private int entityId;
   private int type;

   public SlotData() {
   }

   public SlotData(Entity entity, int type) {
      this.entityId = entity.getEntityId();
      this.type = type;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.type = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeByte(this.type);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getType() {
      return this.type;
   }
}
