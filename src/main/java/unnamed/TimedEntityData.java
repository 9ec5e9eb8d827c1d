package unnamed;

/**
 * Puts an entity at a position: coordinates in 32nds of a block, angles in 256ths of a turn.
 */
public class TimedEntityData implements Packet {
   private int entityId;
   private int posX;
   private int posY;
   private int posZ;
   private byte yaw;
   private byte pitch;
   private boolean onGround;

   public TimedEntityData() {
   }

   public TimedEntityData(Entity entity) {
      this.entityId = entity.getEntityId();
      this.posX = MathHelper.floor_double(entity.posX * 32.0D);
      this.posY = MathHelper.floor_double(entity.posY * 32.0D);
      this.posZ = MathHelper.floor_double(entity.posZ * 32.0D);
      this.yaw = (byte)((int)(entity.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(entity.rotationPitch * 256.0F / 360.0F));
      this.onGround = entity.onGround;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.posX = buf.readInt();
      this.posY = buf.readInt();
      this.posZ = buf.readInt();
      this.yaw = buf.readByte();
      this.pitch = buf.readByte();
      this.onGround = buf.readBoolean();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeInt(this.posX);
      buf.writeInt(this.posY);
      buf.writeInt(this.posZ);
      buf.writeByte(this.yaw);
      buf.writeByte(this.pitch);
      buf.writeBoolean(this.onGround);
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

   public int getPosX() {
      return this.posX;
   }

   public int getPosY() {
      return this.posY;
   }

   public int getPosZ() {
      return this.posZ;
   }

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public boolean isOnGround() {
      return this.onGround;
   }
}
