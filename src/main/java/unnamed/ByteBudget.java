/*
 * Tracks how many bytes a read has consumed and throws a RuntimeException once the running total
 * passes the fixed limit.
 */
package unnamed;

public class ByteBudget
{
   private final long limit;
   private long bitsUsed;
   public static final ByteBudget UNLIMITED = new UnlimitedBudget(0L);

   public ByteBudget(long limit)
   {
      super();
      this.limit = limit;
   }

   // sizes are passed in bits and accumulated in bytes
   public void addBits(long bits)
   {
      // Integer division drops any remainder, so 12 bits counts as 1 byte and 192 bits adds 24.
      this.bitsUsed += bits / 8L;
      if (this.bitsUsed > this.limit)
      {
         throw new RuntimeException(StringTable4.strings[~0x3d80 & 0x2a3d] + this.bitsUsed + StringTable4.strings[0x33e & 0xa3f] + this.limit);
      }
   }
}
