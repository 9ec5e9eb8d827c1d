package unnamed;

/**
 * Moves or turns an entity relative to where it was. The plain packet carries only the id;
 * RelativeMovePacket, Look and LookMove add a move in 32nds of a block, angles in 256ths of a
 * turn, or both, and whether the entity is on the ground.
 */
public class EntityMovePacket implements Packet {
   protected int entityId;
   protected byte moveX;
   protected byte moveY;
   protected byte moveZ;
   protected byte yaw;
   protected byte pitch;
   protected boolean onGround;

   public EntityMovePacket() {
   }

   public EntityMovePacket(int entityId) {
      this.entityId = entityId;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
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

   public byte getMoveX() {
      return this.moveX;
   }

   public byte getMoveY() {
      return this.moveY;
   }

   public byte getMoveZ() {
      return this.moveZ;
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

   /**
    * Only Look and LookMove carry angles.
    */
   public boolean hasRotation() {
      return this instanceof Look || this instanceof LookMove;
   }

   public static class Look extends EntityMovePacket {
      public Look() {
      }

      public Look(int entityId, byte yaw, byte pitch, boolean onGround) {
         super(entityId);
         this.yaw = yaw;
         this.pitch = pitch;
         this.onGround = onGround;
      }

      @Override
      public void read(PacketBuffer buf) {
         super.read(buf);
         this.yaw = buf.readByte();
         this.pitch = buf.readByte();
         this.onGround = buf.readBoolean();
      }

      @Override
      public void write(PacketBuffer buf) {
         super.write(buf);
         buf.writeByte(this.yaw);
         buf.writeByte(this.pitch);
         buf.writeBoolean(this.onGround);
      }
   }

   public static class LookMove extends EntityMovePacket {
      public LookMove() {
      }

      public LookMove(int entityId, byte moveX, byte moveY, byte moveZ, byte yaw, byte pitch, boolean onGround) {
         super(entityId);
         this.moveX = moveX;
         this.moveY = moveY;
         this.moveZ = moveZ;
         this.yaw = yaw;
         this.pitch = pitch;
         this.onGround = onGround;
      }

      @Override
      public void read(PacketBuffer buf) {
         super.read(buf);
         this.moveX = buf.readByte();
         this.moveY = buf.readByte();
         this.moveZ = buf.readByte();
         this.yaw = buf.readByte();
         this.pitch = buf.readByte();
         this.onGround = buf.readBoolean();
      }

      @Override
      public void write(PacketBuffer buf) {
         super.write(buf);
         buf.writeByte(this.moveX);
         buf.writeByte(this.moveY);
         buf.writeByte(this.moveZ);
         buf.writeByte(this.yaw);
         buf.writeByte(this.pitch);
         buf.writeBoolean(this.onGround);
      }
   }
}
