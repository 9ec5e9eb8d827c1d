/*
 * Describes a burst of particles: type, a long-distance flag, position, offset spread, speed,
 * count and a type-dependent array of int arguments. The argument count is never sent. Both read
 * and write take it from particleType.getArgumentCount, so the sender and the receiver must agree
 * on the type table.
 */
package unnamed;

public class ParticleEffect implements Packet {
   private EnumParticleTypes particleType;
   private boolean longDistance;
   private float x;
   private float y;
   private float z;
   private float offsetX;
   private float offsetY;
   private float offsetZ;
   private float speed;
   private int count;
   private int[] args;

   public ParticleEffect(EnumParticleTypes particleType, boolean longDistance, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... args) {
      this.particleType = particleType;
      this.longDistance = longDistance;
      this.x = x;
      this.y = y;
      this.z = z;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.offsetZ = offsetZ;
      this.speed = speed;
      this.count = count;
      // The varargs array is stored by reference. write later reads getArgumentCount entries from
      // it, so it must hold at least that many.
      this.args = args;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.particleType = EnumParticleTypes.getParticleFromId(buf.readInt());
      // When the id lookup returns null, DEFAULT is used instead, so the argument loop below still
      // has a type to ask for its count.
      if (this.particleType == null) {
         this.particleType = EnumParticleTypes.DEFAULT;
      }

      this.longDistance = buf.readBoolean();
      this.x = buf.readFloat();
      this.y = buf.readFloat();
      this.z = buf.readFloat();
      this.offsetX = buf.readFloat();
      this.offsetY = buf.readFloat();
      this.offsetZ = buf.readFloat();
      this.speed = buf.readFloat();
      this.count = buf.readInt();
      // The argument count comes from the resolved type, including a DEFAULT fallback.
      int i = this.particleType.getArgumentCount();
      this.args = new int[i];

      for(int j = 0; j < i; ++j) {
         this.args[j] = buf.readVarInt();
      }

   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeInt(this.particleType.getParticleId());
      buf.writeBoolean(this.longDistance);
      buf.writeFloat(this.x);
      buf.writeFloat(this.y);
      buf.writeFloat(this.z);
      buf.writeFloat(this.offsetX);
      buf.writeFloat(this.offsetY);
      buf.writeFloat(this.offsetZ);
      buf.writeFloat(this.speed);
      buf.writeInt(this.count);
      int i = this.particleType.getArgumentCount();

      for(int j = 0; j < i; ++j) {
         buf.writeVarInt(this.args[j]);
      }

   }

   public float getOffsetY() {
      return this.offsetY;
   }

   public float getOffsetZ() {
      return this.offsetZ;
   }

   /**
    * Coordinates are stored as float and widened to double in the getters, so they carry no more
    * precision than the float.
    */
   public double getX() {
      return this.x;
   }

   public int getCount() {
      return this.count;
   }

   public double getY() {
      return this.y;
   }

   public int[] getArgs() {
      return this.args;
   }

   public double getZ() {
      return this.z;
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public ParticleEffect() {
   }

   public EnumParticleTypes getParticleType() {
      return this.particleType;
   }

   public boolean isLongDistance() {
      return this.longDistance;
   }

   public float getOffsetX() {
      return this.offsetX;
   }

   public float getSpeed() {
      return this.speed;
   }
}
