/*
 * Steers a SwarmMonster toward the move target while its navigator still has a path: it turns the
 * body, eases a speed value stored through setAbsorption, adds a sinusoidal sway and bob, climbs
 * in proportion to the vertical direction and drifts the look point ahead. It marks the owner as
 * charging while steering and clears both the speed and charging otherwise.
 */
package unnamed;

class FlyingMoveControl extends MoveHelper {
   private final SwarmMonster owner;

   public FlyingMoveControl(SwarmMonster owner) {
      super(owner);
      this.owner = owner;
   }

   @Override
   public void updateMovement() {
      if (this.updating && !this.owner.getNavigator().isDone()) {
         double dx = this.posX - this.owner.posX;
         double dy = this.posY - this.owner.posY;
         double dz = this.posZ - this.owner.posZ;
         double dist = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
         double normalizedY = dy / dist;
         // Yaw is the atan2 angle in degrees minus 90, turned at most 30 degrees per tick.
         float targetYaw = (float)(MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
         this.owner.rotationYaw = this.limitRotation(this.owner.rotationYaw, targetYaw, 30.0F);
         this.owner.headYaw = this.owner.rotationYaw;
         float targetSpeed = (float)(this.speed * this.owner.getEntityAttribute(Attributes.movementSpeed).getAttributeValue());
         // Eases one eighth of the gap each tick: from 0 toward 0.5 it gives 0.0625, then about
         // 0.117.
         this.owner.setAbsorption(this.owner.getAbsorption() + (targetSpeed - this.owner.getAbsorption()) * 0.125F);
         double sway = Math.sin((double)(this.owner.ticksExisted + this.owner.getTickOffset()) * 0.5D) * 0.05D;
         double cos = Math.cos(this.owner.rotationYaw * 3.1415927F / 180.0F);
         double sin = Math.sin(this.owner.rotationYaw * 3.1415927F / 180.0F);
         this.owner.motionX += sway * cos;
         this.owner.motionZ += sway * sin;
         double bob = Math.sin((double)(this.owner.ticksExisted + this.owner.getTickOffset()) * 0.75D) * 0.05D;
         this.owner.motionY += bob * (sin + cos) * 0.25D;
         this.owner.motionY += this.owner.getAbsorption() * normalizedY * 0.1D;
         LookHelper look = this.owner.getLookHelper();
         double targetX = this.owner.posX + dx / dist * 2.0D;
         double targetY = (double)this.owner.getEyeHeight() + this.owner.posY + normalizedY * 1.0D;
         double targetZ = this.owner.posZ + dz / dist * 2.0D;
         double lookX = look.getLookX();
         double lookY = look.getLookY();
         double lookZ = look.getLookZ();
         // With no active look, the blend starts at the target point itself, so the first step
         // lands on it exactly.
         if (!look.isLooking()) {
            lookX = targetX;
            lookY = targetY;
            lookZ = targetZ;
         }

         this.owner.getLookHelper().setLookPosition(lookX + (targetX - lookX) * 0.125D, lookY + (targetY - lookY) * 0.125D, lookZ + (targetZ - lookZ) * 0.125D, 10.0F, 40.0F);
         this.owner.setCharging(true);
      } else {
         this.owner.setAbsorption(0.0F);
         this.owner.setCharging(false);
      }

   }
}
