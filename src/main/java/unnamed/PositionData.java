package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * Moves the player: a position and rotation, each coordinate absolute unless its flag is in the
 * set.
 */
public class PositionData implements Packet {
   private double x;
   private double y;
   private double z;
   private float yaw;
   private float pitch;
   private Set<RelativeFlag> flags;

   public PositionData() {
   }

   public PositionData(double x, double y, double z, float yaw, float pitch, Set<RelativeFlag> flags) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.yaw = yaw;
      this.pitch = pitch;
      this.flags = flags;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.x = buf.readDouble();
      this.y = buf.readDouble();
      this.z = buf.readDouble();
      this.yaw = buf.readFloat();
      this.pitch = buf.readFloat();
      int mask = buf.readUnsignedByte();
      this.flags = EnumSet.noneOf(RelativeFlag.class);

      for (RelativeFlag flag : RelativeFlag.values()) {
         if ((mask & 1 << flag.ordinal()) != 0) {
            this.flags.add(flag);
         }
      }
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeDouble(this.x);
      buf.writeDouble(this.y);
      buf.writeDouble(this.z);
      buf.writeFloat(this.yaw);
      buf.writeFloat(this.pitch);
      int mask = 0;

      for (RelativeFlag flag : this.flags) {
         mask |= 1 << flag.ordinal();
      }

      buf.writeByte(mask);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public double getZ() {
      return this.z;
   }

   public float getYaw() {
      return this.yaw;
   }

   public float getPitch() {
      return this.pitch;
   }

   public Set<RelativeFlag> getFlags() {
      return this.flags;
   }
}
