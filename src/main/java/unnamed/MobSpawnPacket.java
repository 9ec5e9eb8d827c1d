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
}
