package unnamed;

/**
 * Shows a non-living entity such as a dropped item, arrow or minecart: id, type, position in 32nds of a block, angles, and a data value; motion follows only when the data is above 0.
 */
public class ItemEntityPacket implements Packet {
   private int entityId;
   private int type;
   private int x;
   private int y;
   private int z;
   private int pitch;
   private int yaw;
   private int data;
   private int velocityX;
   private int velocityY;
   private int velocityZ;


   public ItemEntityPacket() {
   }

   /**
    * Motion, capped at 3.9 blocks a tick on each axis, is carried only when data is above 0.
    */
   public ItemEntityPacket(Entity entity, int type, int data) {
      this.entityId = entity.getEntityId();
      this.type = type;
      this.x = MathHelper.floor(entity.posX * 32.0);
      this.y = MathHelper.floor(entity.posY * 32.0);
      this.z = MathHelper.floor(entity.posZ * 32.0);
      this.pitch = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
      this.yaw = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
      this.data = data;
      if (data > 0) {
         this.velocityX = (int)(MathHelper.clamp(entity.motionX, -3.9, 3.9) * 8000.0);
         this.velocityY = (int)(MathHelper.clamp(entity.motionY, -3.9, 3.9) * 8000.0);
         this.velocityZ = (int)(MathHelper.clamp(entity.motionZ, -3.9, 3.9) * 8000.0);
      }
   }

   /**
    * Hanging entities are placed by their block, whole blocks in 32nds.
    */
   public void setPosition(BlockPos pos) {
      this.x = pos.getX() * 32;
      this.y = pos.getY() * 32;
      this.z = pos.getZ() * 32;
   }

   /**
    * Replaces the motion sent; a fireball sends its acceleration this way.
    */
   public void setVelocity(double x, double y, double z) {
      this.velocityX = (int) (x * 8000.0);
      this.velocityY = (int) (y * 8000.0);
      this.velocityZ = (int) (z * 8000.0);
   }

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.type = buf.readByte();
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
      this.pitch = buf.readByte();
      this.yaw = buf.readByte();
      this.data = buf.readInt();

      if (this.data > 0) {
         this.velocityX = buf.readShort();
         this.velocityY = buf.readShort();
         this.velocityZ = buf.readShort();
      }
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeByte(this.type);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
      buf.writeByte(this.pitch);
      buf.writeByte(this.yaw);
      buf.writeInt(this.data);

      if (this.data > 0) {
         buf.writeShort(this.velocityX);
         buf.writeShort(this.velocityY);
         buf.writeShort(this.velocityZ);
      }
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

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public int getZ() {
      return this.z;
   }

   public int getPitch() {
      return this.pitch;
   }

   public int getYaw() {
      return this.yaw;
   }

   public int getData() {
      return this.data;
   }

   public int getVelocityX() {
      return this.velocityX;
   }

   public int getVelocityY() {
      return this.velocityY;
   }

   public int getVelocityZ() {
      return this.velocityZ;
   }
}
