/*
 * Single form of DirectionalVariantBlock: isDouble reports false, everything else inherited.
 */
package unnamed;

public class NonSolidBlockA extends DirectionalVariantBlock {
   public boolean isDouble() {
      return false;
   }
}
