/*
 * Accepts a player closer than 50 blocks to the owner (2500 is 50 squared) whose game mode data
 * reports it targetable.
 */
package unnamed;

import com.google.common.base.Predicate;

class NearbyTargetPredicate implements Predicate<ServerPlayer> {
   final SwarmMonster owner;

   @Override
   public boolean apply(ServerPlayer player) {
      return this.isValidTarget(player);
   }

   public boolean isValidTarget(ServerPlayer player) {
      return this.owner.getDistanceSq(player) < 2500.0D && player.gameModeData.isTargetable();
   }

   NearbyTargetPredicate(SwarmMonster owner) {
      this.owner = owner;
   }
}
