package unnamed;

/**
 * Moves an entity by up to four blocks on each axis, in 32nds of a block.
 */
public class RelativeMovePacket extends EntityMovePacket {
   public RelativeMovePacket() {
   }

   public RelativeMovePacket(int entityId, byte moveX, byte moveY, byte moveZ, boolean onGround) {
      super(entityId);
      this.moveX = moveX;
      this.moveY = moveY;
      this.moveZ = moveZ;
      this.onGround = onGround;
   }

   @Override
   public void read(PacketBuffer buf) {
      super.read(buf);
      this.moveX = buf.readByte();
      this.moveY = buf.readByte();
      this.moveZ = buf.readByte();
      this.onGround = buf.readBoolean();
   }

   @Override
   public void write(PacketBuffer buf) {
      super.write(buf);
      buf.writeByte(this.moveX);
      buf.writeByte(this.moveY);
      buf.writeByte(this.moveZ);
      buf.writeBoolean(this.onGround);
   }

   @Override
   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }
}
