/*
 * Scores a group of players by their average of health plus absorbed damage, converted through
 * MathHelper.toInt; the criterion reports itself read-only and asks to be drawn as hearts.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class HealthCriterion extends ReadOnlyCriterion {
   public HealthCriterion(String name) {
      super(name);
   }

   @Override
   public int computeScore(List<EntityPlayer> players) {
      float f = 0.0F;

      EntityPlayer entityplayer;
      for(Iterator iterator = players.iterator(); iterator.hasNext(); f += entityplayer.getHealth() + entityplayer.getAbsorbedDamage()) {
         entityplayer = (EntityPlayer)iterator.next();
      }

      // An empty list skips the division, so the sum stays 0.0F and the score is
      // MathHelper.toInt(0.0F).
      if(players.size() > 0) {
         f /= (float)players.size();
      }

      return MathHelper.toInt(f);
   }

   @Override
   public boolean isReadOnly() {
      return true;
   }

   @Override
   public CriterionType getRenderType() {
      return CriterionType.HEARTS;
   }
}
