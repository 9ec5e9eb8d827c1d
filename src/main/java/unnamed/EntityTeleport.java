/*
 * Moves an entity to an absolute position, held as integer fixed-point coordinates plus an
 * onGround value. The entity constructor converts the positions. read and write use the wire order
 * entity id, onGround, x, y, z, which differs from the field order.
 */
package unnamed;

public class EntityTeleport implements Packet {
   private int entityId;
   private int x;
   private int y;
   private int z;
   private int onGround;

   public EntityTeleport(Entity entity) {
      this.entityId = entity.getEntityId();
      // positions are sent as fixed-point values in 1/32 block units
      this.x = MathHelper.floor(entity.posX * 32.0D);
      // Like x above, floor rounds down, so posX 10.5 gives 336 and posX -0.01 gives -1 rather
      // than 0.
      this.y = MathHelper.floor(entity.posY * 32.0D);
      this.z = MathHelper.floor(entity.posZ * 32.0D);
      // Only a LightningBolt sets onGround to 1; every other entity leaves it at the default 0.
      if (entity instanceof LightningBolt) {
         this.onGround = 1;
      }

   }

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.onGround = buf.readByte();
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeByte(this.onGround);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
   }

   public int getEntityId() {
      return this.entityId;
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

   public int isOnGround() {
      return this.onGround;
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public EntityTeleport() {
   }
}
