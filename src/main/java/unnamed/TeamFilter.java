package unnamed;

import com.google.common.base.Predicate;

/**
 * Anything that is not a LivingEntity2 never matches. An entity with no team is compared using a
 * fixed string from the table, and negation flips the result.
 */
final class TeamFilter implements Predicate<Entity> {
   final String team;
   final boolean negated;

   TeamFilter(String team, boolean negated) {
      this.team = team;
      this.negated = negated;
   }

   public boolean apply(Entity entity) {
      if (!(entity instanceof LivingEntity2)) {
         return false;
      } else {
         LivingEntity2 living = (LivingEntity2)entity;
         AbstractTeam assigned = living.getLootTable();
         String assignedName = assigned == null ? StringTableQ.strings[0x43f & 0x12d5] : assigned.getName();
         return assignedName.equals(this.team) != this.negated;
      }
   }
}
