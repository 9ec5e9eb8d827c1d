/*
 * Single form of AbstractVariantBlock: isDouble reports false, everything else inherited.
 */
package unnamed;

public class NonSolidBlockC extends AbstractVariantBlock {
   public boolean isDouble() {
      return false;
   }
}
