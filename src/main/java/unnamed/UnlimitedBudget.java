/*
 * Budget whose addBits ignores every charge, so it never throws; the limit passed in is unused.
 */
package unnamed;

final class UnlimitedBudget extends ByteBudget
{
   UnlimitedBudget(long limit)
   {
      super(limit);
   }

   public void addBits(long bits)
   {
   }
}
