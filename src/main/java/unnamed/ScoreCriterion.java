/*
 * Names itself with the given name followed by the ActionTarget's name and registers under that
 * combined name; it scores 0, is writable and renders as an integer.
 */
package unnamed;

import java.util.List;

public class ScoreCriterion implements Criterion {
   private final String fullName;

   public ScoreCriterion(String name, ActionTarget color) {
      // No separator is inserted, so any separator must already end the given name.
      this.fullName = name + color.getName();
      Criterion.CRITERIA.put(this.fullName, this);
   }

   @Override
   public String getName() {
      return this.fullName;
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
