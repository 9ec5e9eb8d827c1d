/*
 * Declares an extended variant block that reports itself as double through isDouble.
 */
package unnamed;

public class SolidBlockVariantB extends ExtendedVariantBlock {
   @Override
   public boolean isDouble() {
      return true;
   }
}
