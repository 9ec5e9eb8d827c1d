package unnamed;

/**
 * Sets an entity's motion, in 8000ths of a block a tick on each axis.
 */
public class BaseEntityData implements Packet {
   private int entityId;
   private int motionX;
   private int motionY;
   private int motionZ;


   public BaseEntityData() {
   }

   /**
    * Motion is capped at 3.9 blocks a tick on each axis.
    */
   public BaseEntityData(int entityId, double motionX, double motionY, double motionZ) {
      this.entityId = entityId;
      this.motionX = (int)(MathHelper.clamp(motionX, -3.9, 3.9) * 8000.0);
      this.motionY = (int)(MathHelper.clamp(motionY, -3.9, 3.9) * 8000.0);
      this.motionZ = (int)(MathHelper.clamp(motionZ, -3.9, 3.9) * 8000.0);
   }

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

   public int getEntityId() {
      return this.entityId;
   }

   public int getMotionX() {
      return this.motionX;
   }

   public int getMotionY() {
      return this.motionY;
   }

   public int getMotionZ() {
      return this.motionZ;
   }
}
