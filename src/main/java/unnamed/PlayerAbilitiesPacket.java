package unnamed;

/**
 * How a riding player steers: forward and sideways input, and whether jump and sneak are held.
 * The two keys go as the bits 1 and 2 of one byte.
 */
public class PlayerAbilitiesPacket implements Packet {
   private float walkSpeed;
   private float flySpeed;
   private boolean flying;
   private boolean canFly;

   public PlayerAbilitiesPacket() {
   }

   public PlayerAbilitiesPacket(float walkSpeed, float flySpeed, boolean flying, boolean canFly) {
      this.walkSpeed = walkSpeed;
      this.flySpeed = flySpeed;
      this.flying = flying;
      this.canFly = canFly;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.flySpeed = buf.readFloat();
      this.walkSpeed = buf.readFloat();
      byte flags = buf.readByte();
      this.flying = (flags & 1) > 0;
      this.canFly = (flags & 2) > 0;
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeFloat(this.flySpeed);
      buf.writeFloat(this.walkSpeed);
      int flags = 0;

      if (this.flying) {
         flags |= 1;
      }

      if (this.canFly) {
         flags |= 2;
      }

      buf.writeByte(flags);
   }

   public float getWalkSpeed() {
      return this.walkSpeed;
   }

   public float getFlySpeed() {
      return this.flySpeed;
   }

   public boolean isFlying() {
      return this.flying;
   }

   public boolean isCanFly() {
      return this.canFly;
   }

   public void accept(GamePacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((GamePacketVisitor) listener);
   }
}
