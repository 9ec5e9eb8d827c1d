package unnamed;

/**
 * Sets an entity's motion, in 8000ths of a block a tick on each axis.
 */
public class BaseEntityData implements Packet {
   private int entityId;
   private int motionX;
   private int motionY;
   private int motionZ;

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.motionX = buf.readShort();
      this.motionY = buf.readShort();
      this.motionZ = buf.readShort();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeShort(this.motionX);
      buf.writeShort(this.motionY);
      buf.writeShort(this.motionZ);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
}
