/*
 * Rideable cart. Interacting mounts the player unless someone else is riding. A powered activator
 * rail throws off any rider and, when the cart is not already rolling, reverses its direction,
 * sets rolling amplitude 10 and damage 50, and kills it.
 */
package unnamed;

public class Minecart2 extends Minecart {
   public Minecart2(World world) {
      super(world);
   }

   @Override
   public MinecartType getMinecartType() {
      return MinecartType.RIDEABLE;
   }

   public Minecart2(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public boolean processInteract(EntityPlayer player) {
      // Another player riding gives true without mounting, and a non-player rider gives false. An
      // empty cart, or one already ridden by this player, mounts the player on the server.
      if (this.riddenByEntity != null && this.riddenByEntity instanceof EntityPlayer && this.riddenByEntity != player) {
         return true;
      } else if (this.riddenByEntity != null && this.riddenByEntity != player) {
         return false;
      } else {
         if (!this.world.isRemote) {
            player.mountEntity(this);
         }

         return true;
      }
   }

   @Override
   public void onActivatorRail(int x, int y, int z, boolean powered) {
      if (powered) {
         if (this.riddenByEntity != null) {
            this.riddenByEntity.mountEntity((Entity)null);
         }

         // The reverse-and-kill step runs only while the rolling amplitude is 0.
         if (this.getRollingAmplitude() == 0) {
            this.setForwardDirection(-this.getForwardDirection());
            this.setRollingAmplitude(10);
            this.setDamage(50.0F);
            this.kill();
         }
      }

   }
}
