/*
 * Carries an experience level and a bar value, sent as one byte and a float, with the level read
 * unsigned so a received level is 0 to 255. The static NAMES array holds one entry taken from a
 * string table and is not used by the packet's own methods.
 */
package unnamed;

public class SetExperience implements Packet {
   private float experienceBar;
   public static final String[] NAMES = new String[]{u.q[~0x1ac0 & 0x33]};
   private int level;

   public SetExperience(int experienceLevel, float experienceTotal) {
      this.level = experienceLevel;
      this.experienceBar = experienceTotal;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.level = buf.readUnsignedByte();
      this.experienceBar = buf.readFloat();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.level);
      buf.writeFloat(this.experienceBar);
   }

   public float getExperienceBar() {
      return this.experienceBar;
   }

   public int getLevel() {
      return this.level;
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public SetExperience() {
   }
}
