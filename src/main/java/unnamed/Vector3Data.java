/*
 * An immutable three-float vector that reads from and writes to a list tag in x, y, z order.
 */
package unnamed;

public class Vector3Data {
   protected final float z;
   protected final float y;
   protected final float x;

   public float getZ() {
      return this.z;
   }

   public float getY() {
      return this.y;
   }

   /**
    * Reads indices 0, 1 and 2 in the same order toNbtList writes them, so a round trip gives an
    * equal vector.
    */
   public Vector3Data(ListTag list) {
      this.x = list.getFloat(0);
      this.y = list.getFloat(1);
      this.z = list.getFloat(2);
   }

   public ListTag toNbtList() {
      ListTag list = new ListTag();
      list.add(new FloatTag(this.x));
      list.add(new FloatTag(this.y));
      list.add(new FloatTag(this.z));
      return list;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof Vector3Data)) {
         return false;
      } else {
         Vector3Data vector = (Vector3Data) other;
         // Compares the components with float ==, so 0.0F and -0.0F count as equal.
         return this.x == vector.x && this.y == vector.y && this.z == vector.z;
      }
   }

   public float getX() {
      return this.x;
   }

   public Vector3Data(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }
}
