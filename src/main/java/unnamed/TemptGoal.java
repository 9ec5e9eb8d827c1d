/*
 * Makes a creature follow the closest player within 10 blocks who holds the tempt item in the main
 * hand. While running, it faces the player and paths toward them at the given speed, and stops
 * within 2.5 blocks. With checkMovement set, a player within 6 blocks who moves or turns past a
 * small threshold ends the goal. Starting turns off water avoidance on the ground navigator, and
 * stopping restores the saved setting, clears the path and sets a 100-call cooldown that canStart
 * counts down. The constructor rejects creatures whose navigator is not a GroundPathNavigator.
 */
package unnamed;

public class TemptGoal extends AIBase {
   private final TargetingMob creature;
   private final double speed;
   /**
    * With the fields below, the player's last recorded position and angles, which the movement
    * check compares against.
    */
   private double lastPlayerX;
   private double lastPlayerY;
   private double lastPlayerZ;
   private double lastPlayerPitch;
   private double lastPlayerYaw;
   private EntityPlayer targetPlayer;
   private int cooldown;
   private boolean active;
   private final Item temptItem;
   private final boolean checkMovement;
   private boolean oldAvoidWater;

   @Override
   public void startExecuting() {
      // Records the starting position as the movement baseline. Yaw and pitch are first recorded
      // by shouldExecute.
      this.lastPlayerX = this.targetPlayer.posX;
      this.lastPlayerY = this.targetPlayer.posY;
      this.lastPlayerZ = this.targetPlayer.posZ;
      this.active = true;
      // The value read by getAvoidsWater is saved here and passed back to setAvoidsWater in
      // stopExecuting.
      this.oldAvoidWater = ((GroundPathNavigator)this.creature.getNavigator()).getAvoidsWater();
      ((GroundPathNavigator)this.creature.getNavigator()).setAvoidsWater(false);
   }

   public boolean isActive() {
      return this.active;
   }

   @Override
   public boolean canStart() {
      // Counts down one per canStart call, so after stopping it refuses 100 calls before it can
      // start again.
      if (this.cooldown > 0) {
         --this.cooldown;
         return false;
      } else {
         // Re-picks the player on each call. shouldExecute relies on this through canStart, so the
         // goal ends once no player is within 10 blocks or the player stops holding the item.
         this.targetPlayer = this.creature.world.getClosestPlayerToEntity(this.creature, 10.0);
         if (this.targetPlayer == null) {
            return false;
         } else {
            ItemStack itemstack = this.targetPlayer.getHeldItemMainhand();
            return itemstack != null && itemstack.getItem() == this.temptItem;
         }
      }
   }

   public TemptGoal(TargetingMob creature, double speed, Item temptItem, boolean scaredByPlayerMovement) {
      this.creature = creature;
      this.speed = speed;
      this.temptItem = temptItem;
      this.checkMovement = scaredByPlayerMovement;
      this.setMutexBits(3);
      // startExecuting and stopExecuting cast the navigator to GroundPathNavigator, so any other type is
      // rejected here.
      if (!(creature.getNavigator() instanceof GroundPathNavigator)) {
         throw new IllegalArgumentException(MessageStrings.strings[0x3353 & 0x65b]);
      }
   }

   @Override
   public void updateTask() {
      this.creature.getLookHelper().setLookPositionWithEntity(this.targetPlayer, 30.0F, this.creature.getVerticalFaceSpeed());
      // 6.25 is 2.5 squared, so the creature stops pathing within 2.5 blocks.
      if (this.creature.getDistanceSqToEntity(this.targetPlayer) < 6.25) {
         this.creature.getNavigator().clearPath();
      } else {
         this.creature.getNavigator().moveTo(this.targetPlayer, this.speed);
      }

   }

   @Override
   public boolean shouldExecute() {
      if (this.checkMovement) {
         // 36 is 6 squared, so the movement check applies only within 6 blocks.
         if (this.creature.getDistanceSqToEntity(this.targetPlayer) < 36.0) {
            // A squared distance of 0.01 is about 0.1 block of movement since the baseline.
            if (this.targetPlayer.getDistanceSq(this.lastPlayerX, this.lastPlayerY, this.lastPlayerZ) > 0.010000000000000002) {
               return false;
            }

            // Turning more than 5 degrees in yaw or pitch since the last call ends the goal.
            if (Math.abs((double)this.targetPlayer.rotationYaw - this.lastPlayerYaw) > 5.0 || Math.abs((double)this.targetPlayer.rotationPitch - this.lastPlayerPitch) > 5.0) {
               return false;
            }
         } else {
            // While the player is 6 or more blocks away, the position baseline follows them, so
            // only movement made while close counts.
            this.lastPlayerX = this.targetPlayer.posX;
            this.lastPlayerY = this.targetPlayer.posY;
            this.lastPlayerZ = this.targetPlayer.posZ;
         }

         // Angles are refreshed on each call, so turns are measured between consecutive checks,
         // not from the start.
         this.lastPlayerYaw = (double)this.targetPlayer.rotationYaw;
         this.lastPlayerPitch = (double)this.targetPlayer.rotationPitch;
      }

      return this.canStart();
   }

   @Override
   public void stopExecuting() {
      this.targetPlayer = null;
      this.creature.getNavigator().clearPath();
      // Sets the 100-call wait that canStart counts down.
      this.cooldown = 100;
      this.active = false;
      ((GroundPathNavigator)this.creature.getNavigator()).setAvoidsWater(this.oldAvoidWater);
   }
}
