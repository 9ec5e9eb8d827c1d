/*
 * Declares a directional variant block that reports itself as double through isDouble.
 */
package unnamed;

public class SolidBlockVariantA extends DirectionalVariantBlock {
   @Override
   public boolean isDouble() {
      return true;
   }
}
