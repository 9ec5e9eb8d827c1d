/*
 * Registers itself in Criterion.CRITERIA under its name, scores any players as 0, reports
 * isReadOnly as false and renders as an integer.
 */
package unnamed;

import java.util.List;

public class ReadOnlyCriterion implements Criterion {
   private final String name;

   public ReadOnlyCriterion(String name) {
      this.name = name;
      // Registration happens in the constructor, so each instance, subclasses such as
      // HealthCriterion included, is registered on creation.
      Criterion.CRITERIA.put(name, this);
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int computeScore(List<EntityPlayer> players) {
      return 0;
   }

   @Override
   public boolean isReadOnly() {
      return false;
   }

   @Override
   public CriterionType getRenderType() {
      return CriterionType.INTEGER;
   }
}
