/*
 * Holds a trading villager still while its customer trades. The goal can start only when the
 * villager is alive, out of water and on the ground, its velocityChanged flag is clear, and its
 * customer is within 4 blocks (16 squared) with a Container open. Starting clears the navigator
 * path, and stopping sets the customer to null. Mutex bits 5 (bits 0 and 2) keep out goals whose
 * bits overlap.
 */
package unnamed;

public class LookAtPlayerGoal extends AIBase {
   private final TradingVillager creature;

   @Override
   public void startExecuting() {
      this.creature.getNavigator().clearPath();
   }

   public LookAtPlayerGoal(TradingVillager creatureIn) {
      this.creature = creatureIn;
      this.setMutexBits(5);
   }

   @Override
   public boolean canStart() {
      if (!this.creature.isAlive()) {
         return false;
      } else if (this.creature.isInWater()) {
         return false;
      } else if (!this.creature.onGround) {
         return false;
      } else if (this.creature.velocityChanged) {
         return false;
      } else {
         EntityPlayer entityplayer = this.creature.getCustomer();
         return entityplayer != null && !(this.creature.getDistanceSqToEntity(entityplayer) > 16.0) && entityplayer.openContainer instanceof Container;
      }
   }

   @Override
   public void stopExecuting() {
      this.creature.setCustomer((EntityPlayer)null);
   }
}
