package unnamed;

import java.util.List;
import java.util.UUID;

/**
 * Shows another player: id, profile id, position in 32nds of a block, angles in 256ths of a turn, the held item's id and the player's watched data.
 */
public class EntitySpawnPacket implements Packet {
   private int entityId;
   private UUID playerId;
   private int x;
   private int y;
   private int z;
   private byte yaw;
   private byte pitch;
   private int currentItem;
   private List<WatchedObject> watchedObjects;

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.playerId = buf.readUuid();
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
      this.yaw = buf.readByte();
      this.pitch = buf.readByte();
      this.currentItem = buf.readShort();
      this.watchedObjects = DataWatcher.readObjectsFrom(buf);
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeUuid(this.playerId);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
      buf.writeByte(this.yaw);
      buf.writeByte(this.pitch);
      buf.writeShort(this.currentItem);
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
