/*
 * Single form of ExtendedVariantBlock: isDouble reports false, everything else inherited.
 */
package unnamed;

public class NonSolidBlockB extends ExtendedVariantBlock {
   public boolean isDouble() {
      return false;
   }
}
