/*
 * Tests an entity against score rules on world 0's scoreboard, using a player's name or another
 * entity's UUID string as its score holder. A key that ends in an ItemKeys suffix and is longer
 * than four characters loses its last four characters and sets a minimum; any other key sets a
 * maximum. A missing objective, a missing score or a value out of bounds rejects the entity.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Map;
import java.util.Set;

final class ScoreFilter implements Predicate<Entity> {
   final Map scores;

   ScoreFilter(Map filter) {
      this.scores = filter;
   }

   public boolean apply(Entity entity) {
      Scoreboard scoreboard = GameServer.getInstance().getWorld(0).getScoreboard();

      for(Map.Entry score : (Set<Map.Entry>) this.scores.entrySet()) {
         String name = (String)score.getKey();
         boolean checkMin = false;
         if (name.endsWith(ItemKeys.strings[0x12f4 & 0x23f6]) && name.length() > 4) {
            checkMin = true;
            name = name.substring(0, name.length() - 4);
         }

         Objective objective = scoreboard.getObjective(name);
         if (objective == null) {
            return false;
         }

         String scoreboardName = entity instanceof ServerPlayer ? entity.getName() : entity.getUniqueId().toString();
         if (!scoreboard.hasScore(scoreboardName, objective)) {
            return false;
         }

         int value = scoreboard.getOrCreateScore(scoreboardName, objective).getScore();
         if (value < ((Integer)score.getValue()).intValue() && checkMin) {
            return false;
         }

         if (value > ((Integer)score.getValue()).intValue() && !checkMin) {
            return false;
         }
      }

      return true;
   }
}
