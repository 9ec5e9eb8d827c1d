package unnamed;

import com.google.common.base.Predicate;

// Accepts only the variants whose metadata fits the two low bits.
final class LowVariantPredicate2 implements Predicate<PlantType> {


   public boolean isLowVariant(PlantType treeType) {
      // Metadata 0 to 3 passes; 4 and up would overlap the part-type bits.
      return treeType.getMetadata() < 4;
   }

   @Override
   public boolean apply(final PlantType treeType) {
      return this.isLowVariant(treeType);
   }
}
