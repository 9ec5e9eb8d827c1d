/*
 * Holds one named objective on a scoreboard, tied to a criterion, with a display name and a render
 * type that start as the name and the criterion's render type. Both setters store the new value
 * and then tell the owning scoreboard through onObjectiveChanged.
 */
package unnamed;

public class Objective {
   private final Scoreboard scoreboard;
   private final String name;
   private final Criterion criteria;
   private String displayName;
   private CriterionType renderType;

   public Objective(Scoreboard scoreboard, String name, Criterion criteria) {
      this.scoreboard = scoreboard;
      this.name = name;
      this.criteria = criteria;
      this.displayName = name;
      // The render type is copied once here, so a later setRenderType can make it differ from what
      // the criterion reports.
      this.renderType = criteria.getRenderType();
   }

   public Scoreboard getScoreboard() {
      return this.scoreboard;
   }

   public String getName() {
      return this.name;
   }

   public Criterion getCriteria() {
      return this.criteria;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public void setDisplayName(String name) {
      this.displayName = name;
      this.scoreboard.onObjectiveChanged(this);
   }

   public CriterionType getRenderType() {
      return this.renderType;
   }

   public void setRenderType(CriterionType type) {
      this.renderType = type;
      this.scoreboard.onObjectiveChanged(this);
   }
}
