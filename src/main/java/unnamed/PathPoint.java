/*
 * Grid node for path search: integer coordinates, cost fields, a back-link and a heap slot.
 * Equality and hashing depend only on the coordinates, using a hash packed once in the
 * constructor.
 */
package unnamed;

public class PathPoint {
   public final int y;
   /**
    * -1 means the node is not in a heap, and isAssigned tests for that.
    */
   int heapIndex = -1;
   PathPoint cameFrom;
   float gCost;
   public final int z;
   public final int x;
   float hCost;
   private final int hash;
   public boolean closed;
   float fCost;

   public float distanceTo(PathPoint other) {
      float dx = (float)(other.x - this.x);
      float dy = (float)(other.y - this.y);
      float dz = (float)(other.z - this.z);
      // distanceSqTo returns the same quantity without the square root, for cheaper comparisons.
      return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
   }

   public float distanceSqTo(PathPoint other) {
      float dx = (float)(other.x - this.x);
      float dy = (float)(other.y - this.y);
      float dz = (float)(other.z - this.z);
      return dx * dx + dy * dy + dz * dz;
   }

   public PathPoint(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.hash = packHash(x, y, z);
   }

   @Override
   public int hashCode() {
      return this.hash;
   }

   public boolean isAssigned() {
      return this.heapIndex >= 0;
   }

   // packs the coordinates and their signs into one int
   public static int packHash(int x, int y, int z) {
      // y takes the low 8 bits, x's low 15 bits start at bit 8, z's bits land from bit 24 up, and
      // the two sign flags go into bits 31 and 15. Example: (1, 64, 2) gives 64 | 256 | 33554432 =
      // 33554752. Fields overlap, so distinct points can share a hash.
      return y & 255 | (x & 32767) << 8 | (z & 32767) << 24 | (x < 0 ? Integer.MIN_VALUE : 0) | (z < 0 ? 32768 : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof PathPoint)) {
         return false;
      }
      PathPoint point = (PathPoint)other;
      // The hash only speeds up rejection, and colliding points are told apart by their
      // coordinates.
      return this.hash == point.hash && this.x == point.x && this.y == point.y && this.z == point.z;
   }

   @Override
   public String toString() {
      return this.x + StringTableQ.strings[0x6eef & ~0x7f34] + this.y + StringTableQ.strings[0xaeb & 0x40cf] + this.z;
   }
}
