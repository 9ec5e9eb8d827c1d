/*
 * Plays a named sound at a position. Coordinates are held as fixed-point ints and pitch as an int
 * scaled by 63, and the getters divide these back out. The constructor checks with
 * Validate.notNull that the name is not null.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public class SoundEffect implements Packet {
   private String name;
   private int x;
   /**
    * A packet built with the empty constructor has y at Integer.MAX_VALUE until read sets it.
    */
   private int y = Integer.MAX_VALUE;
   private int z;
   private float volume;
   private int pitch;

   public SoundEffect(String name, double x, double y, double z, float volume, float pitch) {
      Validate.notNull(name, StringTableQ.strings[0x18fe & ~0x1c89], new Object[0]);
      this.name = name;
      // coordinates are sent as fixed-point values in 1/8 block units
      this.x = (int)(x * 8.0D);
      // The cast truncates toward zero, so x 10.3 gives 82, which reads back as 10.25, and -0.1
      // gives 0.
      this.y = (int)(y * 8.0D);
      this.z = (int)(z * 8.0D);
      this.volume = volume;
      // Pitch 1.0 becomes 63 and reads back as 1.0. The value is sent as one byte and read
      // unsigned, so it is 0 to 255 on receipt.
      this.pitch = (int)(pitch * 63.0F);
   }

   @Override
   public void read(PacketBuffer buf) {
      this.name = buf.readString(256);
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
      this.volume = buf.readFloat();
      this.pitch = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeString(this.name);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
      buf.writeFloat(this.volume);
      buf.writeByte(this.pitch);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public SoundEffect() {
   }

   public double getY() {
      return this.y / 8.0F;
   }

   public float getVolume() {
      return this.volume;
   }

   public double getX() {
      return this.x / 8.0F;
   }

   public double getZ() {
      return this.z / 8.0F;
   }

   public String getType() {
      return this.name;
   }

   public float getPitch() {
      return this.pitch / 63.0F;
   }
}
