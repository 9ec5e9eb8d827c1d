/*
 * Models a small flying creature that switches between two states kept in bit 0 of the byte in
 * data-watcher slot 16: hanging under a solid block, or flying. Each update, updateAdditional runs
 * the state change: a nearby player wakes a hanging bat, while a flying one steers toward random
 * nearby targets and sometimes hangs again. updateLivingState pins a hanging body in place and
 * damps vertical speed in flight. The whole byte is saved to and loaded from NBT, and canDespawn
 * weighs height, light and the calendar date.
 */
package unnamed;

import java.util.Calendar;

public class Bat2 extends AbstractBaseCreature {

   /**
    * Block the flying bat steers toward; null until first chosen, and cleared when its position is
    * not loaded or its Y drops below 1.
    */
   private BlockPos wanderTarget;


   @Override
   protected void entityInit() {
      super.entityInit();
    // Bit 0 of this byte is the hanging flag; setIsBatHanging keeps the other bits, and NBT saves
    // the byte whole.
    dataWatcher.addObject(16, (byte)0);
   }


   @Override
protected String getDeathSound() {
    return GhastNbtKeys.strings[185];
   }

    @Override
   public void readEntityFromNBT(CompoundTag compound) {
      super.readEntityFromNBT(compound);
       // Restores the full flag byte, so a bat saved while hanging loads hanging.
       this.dataWatcher.updateObject( 16, compound.getByte(GhastNbtKeys.strings[186]));
   }

   @Override
   public void updateLivingState() {
      super.updateLivingState();
      if(this.getIsBatHanging()) {
         this.motionZ = 0.0D;
         this.motionY = 0.0D;
         this.motionX = 0.0D;
         // Snaps the bat so its top meets the top of its current block, e.g. posY 10.7 with height
         // 0.9 becomes 10 + 1 - 0.9 = 10.1.
         this.posY = (double) MathHelper.floor(this.posY) + 1.0D - (double) this.height;
      } else {
         // In flight, vertical speed loses 40% each update.
         this.motionY *= 0.6000000238418579D;
      }

   }

   private boolean isHalloweenSeason(Calendar calendar) {
      // Calendar.MONTH is zero-based, hence the +1; true from October 20 through November 3
      // inclusive.
      return calendar.get(2) + 1 == 10 && calendar.get(5) >= 20 || calendar.get(2) + 1 == 11 && calendar.get(5) <= 3;
   }

   public Bat2(World worldIn) {
      super(worldIn);
      this.setSize(0.5F, 0.9F);
      // Sets bit 0 in the byte that entityInit registered, so a new bat starts hanging.
      this.setIsBatHanging(true);
   }

   @Override
   protected float getSoundVolume() {
      return 0.1F;
   }

   @Override
   public float getEyeHeight() {
      return this.height / 2.0F;
   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      this.getAttribute(Attributes.maxHealth).setBaseValue(6.0D);
   }

   @Override
   protected void updateFallState(double y, boolean onGround, Block block, BlockPos pos) {}

   @Override
   protected void collideWith(Entity entity) {
   }

   public void setIsBatHanging(boolean hanging) {
      byte b0;
      b0 = this.dataWatcher.getByte(16);
      if(hanging) {
         // Sets bit 0; e.g. 2 becomes 3.
         this.dataWatcher.updateObject( 16, (byte)(b0 | 1));
      } else {
         // -2 has every bit set except bit 0, so only the hanging bit is cleared; e.g. 3 becomes
         // 2.
         this.dataWatcher.updateObject( 16, (byte)(b0 & -2));
      }

   }

    @Override
    protected void updateAdditional() {
        super.updateAdditional();

        BlockPos blockpos = new BlockPos(this);
        BlockPos blockpos1 = blockpos.up();
        // Hanging needs a normal cube at blockpos.up(). Once it is gone, the bat drops into
        // flight with effect 1015.
        if(this.getIsBatHanging()) {
            if(!world.getBlockState(blockpos1).getBlock().isNormalCube()) {
                this.setIsBatHanging(false);
                world.playAuxSFX((EntityPlayer)null, 1015, blockpos, 0);
            } else {
                if(rand.nextInt(200) == 0) {
                    // About once per 200 hanging updates the body turns to a random whole-degree
                    // heading from 0 to 359.
                    this.renderYawOffset = (float)rand.nextInt(360);
                }

                // Any player within 4 blocks wakes the bat.
                if(world.getClosestPlayerToEntity(this, 4.0D) != null) {
                    this.setIsBatHanging(false);
                    world.playAuxSFX((EntityPlayer)null, 1015, blockpos, 0);
                }
            }
        } else {
            // Drops a target that is unloaded or below Y 1, so a new one is picked just below.
            if(this.wanderTarget != null && (!world.isLoaded(wanderTarget) || this.wanderTarget.getY() < 1)) {
                this.wanderTarget = null;
            }

            // Picks a new target when there is none, at random 1 time in 30, or on arrival within
            // 2 blocks (squared distance under 4).
            if(this.wanderTarget == null || rand.nextInt(30) == 0 || wanderTarget.distanceSq((int)this.posX, (int)this.posY, (int)this.posZ) < 4.0D) {
                // X and Z offsets span -6..6, weighted toward 0 by the two draws; Y spans -2..3,
                // so targets lean slightly upward.
                this.wanderTarget = new BlockPos((int)this.posX + rand.nextInt(7) - rand.nextInt(7), (int)this.posY + rand.nextInt(6) - 2, (int)this.posZ + rand.nextInt(7) - rand.nextInt(7));
            }

            double d0 = (double)this.wanderTarget.getX() + 0.5D - this.posX;
            double d1 = (double)this.wanderTarget.getY() + 0.1D - this.posY;
            double d2 = (double)this.wanderTarget.getZ() + 0.5D - this.posZ;
            // Each axis closes 10% of the gap to a fixed speed in the target's direction: 0.5
            // horizontally, 0.7 vertically. From rest with the target east, motionX becomes 0 +
            // (0.5 - 0) * 0.1 = 0.05.
            this.motionX += (Math.signum(d0) * 0.5D - this.motionX) * (double)0.1F;
            this.motionY += (Math.signum(d1) * (double)0.7F - this.motionY) * (double)0.1F;
            this.motionZ += (Math.signum(d2) * 0.5D - this.motionZ) * (double)0.1F;
            // Heading of the motion vector in degrees, shifted by -90; adding the wrapped
            // difference to rotationYaw sets the yaw to that heading in one step.
            float f = (float)(MathHelper.atan2(this.motionZ, this.motionX) * 180.0D / 3.141592653589793D) - 90.0F;
            float f1 = MathHelper.wrapDegrees(f - this.rotationYaw);
            this.moveForward = 0.5F;
            this.rotationYaw += f1;


            // While flying, 1 update in 100 re-hangs the bat if a normal cube is directly above.
            if(rand.nextInt(100) == 0 && world.getBlockState(blockpos1).getBlock().isNormalCube()) {
                this.setIsBatHanging(true);
            }
        }

    }

   @Override
   public boolean canBeCollidedWith() {
      return false;
   }

   @Override
   public void onFall(float distance, float damageMultiplier) {}

   @Override
   protected String getHurtSound() {
      return GhastNbtKeys.strings[184];
   }

   public boolean getIsBatHanging() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   @Override
   public boolean attackEntityFrom(ActionType source, float amount) {
      if (this.isInvulnerable(source)) {
         return false;
      } else {
         // Only the server clears the flag; an invulnerable source returns earlier, and the bat
         // stays hanging.
         if (!this.world.isRemote && this.getIsBatHanging()) {

            this.setIsBatHanging(false);
         }

         return super.attackEntityFrom(source, amount);
      }
   }

    @Override
    public boolean canDespawn() {
        BlockPos blockpos = new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ);
        // At or above sea level the result is always false.
        if (blockpos.getY() >= this.world.getSeaLevel()) {
            return false;
        } else {
            int lightLevel = this.world.getLightFromNeighbors(blockpos);
            int maxLight = 4;
            // Outside the date window, half the calls return false at once; inside it the light
            // cap rises. With maxLight 4, nextInt yields 0..3, so light 4 or more never passes;
            // with 7, light up to 6 can pass.
            if (this.isHalloweenSeason(this.world.getCurrentDate())) {
                maxLight = 7;
            } else if (this.rand.nextBoolean()) {
                return false;
            }

            return lightLevel <= this.rand.nextInt(maxLight) && super.canDespawn();
        }
    }

   @Override
   protected String getAmbientSound() {
      // A hanging bat makes its sound only 1 time in 4 and returns null otherwise; a flying bat
      // always makes it.
      return this.getIsBatHanging() && this.rand.nextInt(4) != 0?null: GhastNbtKeys.strings[183];
   }

   @Override
   public void writeEntityToNBT(CompoundTag compound) {
      super.writeEntityToNBT(compound);
      compound.putByte(GhastNbtKeys.strings[186], this.dataWatcher.getByte(16));
   }

   @Override
   protected boolean isPushedByFluid() {
      return false;
   }

   @Override
   protected void collideWithNearby() {}

   @Override
   protected float getSoundPitch() {
      // Pitch is 5% lower than the parent's.
      return super.getSoundPitch() * 0.95F;
   }

   @Override
   public boolean isIgnoringTripwire() {
      return true;
   }
}
