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
}
