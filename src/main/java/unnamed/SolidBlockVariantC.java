/*
 * Declares an abstract-variant block that reports itself as double through isDouble.
 */
package unnamed;

public class SolidBlockVariantC extends AbstractVariantBlock {
   @Override
   public boolean isDouble() {
      return true;
   }
}
