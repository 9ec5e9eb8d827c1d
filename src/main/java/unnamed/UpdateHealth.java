/*
 * Sends health, food and saturation, written as float, VarInt and float in that order and read
 * back the same way. Each value is exposed unchanged through its getter, and handle passes the
 * packet to the listener cast to PacketHandler.
 */
package unnamed;

public class UpdateHealth implements Packet {
   private float health;
   private int food;
   private float saturation;

   public UpdateHealth(float health, int food, float saturation) {
      this.health = health;
      this.food = food;
      this.saturation = saturation;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.health = buf.readFloat();
      this.food = buf.readVarInt();
      this.saturation = buf.readFloat();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeFloat(this.health);
      buf.writeVarInt(this.food);
      buf.writeFloat(this.saturation);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public UpdateHealth() {
   }

   public float getHealth() {
      return this.health;
   }

   public int getFood() {
      return this.food;
   }

   public float getSaturation() {
      return this.saturation;
   }
}
