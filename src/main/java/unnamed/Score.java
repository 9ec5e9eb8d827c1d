/*
 * Holds one player's integer value for an objective and reports changes to the owning scoreboard
 * through onScoreUpdated. A new score starts dirty, so its first setScore notifies even when the
 * value stays 0; after that only real changes notify. increase, decrease and increment refuse
 * read-only criteria, while updateScore recomputes the value from the criterion.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public class Score {
   public static final Comparator<Score> COMPARATOR = new ScoreComparator();
   private final Scoreboard scoreboard;
   private final Objective objective;
   private final String playerName;
   private int score;
   private boolean locked;
   private boolean dirty;

   public Score(Scoreboard scoreboard, Objective objective, String playerName) {
      this.scoreboard = scoreboard;
      this.objective = objective;
      this.playerName = playerName;
      this.dirty = true;
   }

   /**
    * Throws IllegalStateException for a read-only criterion; the sum is plain int addition and
    * wraps on overflow.
    */
   public void increase(int amount) {
      if(this.objective.getCriteria().isReadOnly()) {
         throw new IllegalStateException(StringTable5.strings[0xf3d & ~0x3c42]);
      } else {
         this.setScore(this.getScore() + amount);
      }
   }

   public void decrease(int amount) {
      if(this.objective.getCriteria().isReadOnly()) {
         throw new IllegalStateException(StringTable5.strings[~0x7cc0 & 0xbbd]);
      } else {
         this.setScore(this.getScore() - amount);
      }
   }

   public void increment() {
      if(this.objective.getCriteria().isReadOnly()) {
         throw new IllegalStateException(StringTable5.strings[~0x3442 & 0x73d]);
      } else {
         // increase checks read-only a second time.
         this.increase(1);
      }
   }

   public int getScore() {
      return this.score;
   }

   public void setScore(int score) {
      int i = this.score;
      this.score = score;
      // Example: on a fresh score, setScore(0) keeps 0 but dirty is true, so it notifies and
      // clears dirty; a second setScore(0) notifies nothing.
      if(i != score || this.dirty) {
         this.dirty = false;
         this.getScoreboard().onScoreUpdated(this);
      }
   }

   public Objective getObjective() {
      return this.objective;
   }

   public String getPlayerName() {
      return this.playerName;
   }

   public Scoreboard getScoreboard() {
      return this.scoreboard;
   }

   public void setLocked(boolean locked) {
      // locked is only stored and returned here; no method of this class reads it.
      this.locked = locked;
   }

   public boolean isLocked() {
      return this.locked;
   }

   /**
    * This path skips the read-only check, so computed criteria such as health still set scores
    * through it.
    */
   public void updateScore(List<EntityPlayer> players) {
      this.setScore(this.objective.getCriteria().computeScore(players));
   }

   public void update(List<EntityPlayer> players) {
      this.updateScore(players);
   }
}
