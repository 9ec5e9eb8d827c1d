package unnamed;

import java.util.List;

/**
 * Shows a mob: id, type, position in 32nds of a block, angles in 256ths of a turn, motion in 8000ths of a block a tick and its watched data.
 */
public class MobSpawnPacket implements Packet {
   private int entityId;
   private int type;
   private int x;
   private int y;
   private int z;
   private byte yaw;
   private byte pitch;
   private byte headPitch;
   private int velocityX;
   private int velocityY;
   private int velocityZ;
   private List<WatchedObject> watchedObjects;


   public MobSpawnPacket() {
   }

   public MobSpawnPacket(LivingEntity2 entity) {
      this.entityId = entity.getEntityId();
      this.type = (byte) EntityRegistry2.getEntityId(entity);
      this.x = MathHelper.floor(entity.posX * 32.0);
      this.y = MathHelper.floor(entity.posY * 32.0);
      this.z = MathHelper.floor(entity.posZ * 32.0);
      this.yaw = (byte)((int)(entity.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(entity.rotationPitch * 256.0F / 360.0F));
      this.headPitch = (byte)((int)(entity.renderYawOffset * 256.0F / 360.0F));
      // Motion is capped at 3.9 blocks a tick on each axis.
      this.velocityX = (int)(MathHelper.clamp(entity.motionX, -3.9, 3.9) * 8000.0);
      this.velocityY = (int)(MathHelper.clamp(entity.motionY, -3.9, 3.9) * 8000.0);
      this.velocityZ = (int)(MathHelper.clamp(entity.motionZ, -3.9, 3.9) * 8000.0);
      this.watchedObjects = entity.getDataWatcher().getAll();
   }

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.type = buf.readByte() & 255;
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
      this.yaw = buf.readByte();
      this.pitch = buf.readByte();
      this.headPitch = buf.readByte();
      this.velocityX = buf.readShort();
      this.velocityY = buf.readShort();
      this.velocityZ = buf.readShort();
      this.watchedObjects = DataWatcher.readObjectsFrom(buf);
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeByte(this.type & 255);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
      buf.writeByte(this.yaw);
      buf.writeByte(this.pitch);
      buf.writeByte(this.headPitch);
      buf.writeShort(this.velocityX);
      buf.writeShort(this.velocityY);
      buf.writeShort(this.velocityZ);
      DataWatcher.writeObjectsTo(this.watchedObjects, buf);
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

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public byte getHeadPitch() {
      return this.headPitch;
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

   public List<WatchedObject> getWatchedObjects() {
      return this.watchedObjects;
   }
}
