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


   public EntitySpawnPacket() {
   }

   public EntitySpawnPacket(EntityPlayer player) {
      this.entityId = player.getEntityId();
      this.playerId = player.getGameProfile().getId();
      this.x = MathHelper.floor(player.posX * 32.0);
      this.y = MathHelper.floor(player.posY * 32.0);
      this.z = MathHelper.floor(player.posZ * 32.0);
      this.yaw = (byte)((int)(player.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(player.rotationPitch * 256.0F / 360.0F));
      ItemStack held = player.inventory.getSelectedItem();
      this.currentItem = held == null ? 0 : Item.getIdFromItem(held.getItem());
      this.watchedObjects = player.getDataWatcher().getAll();
   }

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

   public int getEntityId() {
      return this.entityId;
   }

   public UUID getPlayerId() {
      return this.playerId;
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

   public int getCurrentItem() {
      return this.currentItem;
   }

   public List<WatchedObject> getWatchedObjects() {
      return this.watchedObjects;
   }
}
