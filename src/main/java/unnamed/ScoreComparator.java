/*
 * Sorts scores by value, lowest first; equal values compare player names in reverse without regard
 * to case, so "b" sorts before "a".
 */
package unnamed;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
   public int compareScores(Score score1, Score score2) {
      return score1.getScore() > score2.getScore()?1:(score1.getScore() < score2.getScore()?-1:score2.getPlayerName().compareToIgnoreCase(score1.getPlayerName()));
   }

   @Override
   public int compare(Object obj1, Object obj2) {
      return this.compareScores((Score)obj1, (Score)obj2);
   }
}
