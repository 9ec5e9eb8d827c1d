/*
 * Runs a furnace-style cart. Feeding it coal adds 3600 ticks of boost time, and any interaction
 * sets a push vector pointing from the player to the cart. onUpdate counts the boost down, zeroes
 * the push once it runs out and copies the boosting state into bit 0 of data-watcher slot 16,
 * which isBoosting and the display tile read. applySlowdown normalizes the push and adds it to
 * motion. moveAlongRail drops a push that points against the motion and rescales any other. The
 * push and the boost time are saved with the entity.
 */
package unnamed;

public class Boat2 extends Minecart {
   private int boostTime;
   /**
    * Together with velocityZ, a horizontal push vector. applySlowdown leaves it normalized in
    * place.
    */
   public double velocityX;
   public double velocityZ;

   @Override
   public BlockState2 getDefaultDisplayTile() {
      return (this.isBoosting() ? Blocks.litFurnace : Blocks.furnace).getDefaultState().withProperty(FacingBlock.FACING, Direction.NORTH);
   }

   @Override
   public boolean processInteract(EntityPlayer player) {
      ItemStack itemstack = player.inventory.getSelectedItem();
      if (itemstack != null && itemstack.getItem() == Items.coal) {
         // Creative players keep their coal. Otherwise one coal is used, and a slot left at zero
         // is cleared.
         if (!player.abilities.isCreativeMode && --itemstack.stackSize == 0) {
            player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
         }

         // Boost time adds up, so two coal give 7200. It is saved as a short, so only values up to
         // 32767 read back unchanged.
         this.boostTime += 3600;
      }

      // Set even without coal. If no boost time is left, the next onUpdate zeroes it.
      this.velocityX = this.posX - player.posX;
      this.velocityZ = this.posZ - player.posZ;
      return true;
   }

   public Boat2(World world) {
      super(world);
   }

   @Override
   protected void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.putDouble(FuelCartStrings.strings[~0x5f41 & 0x18fe], this.velocityX);
      tag.putDouble(FuelCartStrings.strings[~0x2340 & 0x2bf], this.velocityZ);
      tag.putShort(FuelCartStrings.strings[~0x7e3a & 0x50e0], (short)this.boostTime);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      if (this.boostTime > 0) {
         --this.boostTime;
      }

      // Once the boost runs out the push is cleared, so the cart coasts.
      if (this.boostTime <= 0) {
         this.velocityZ = 0.0;
         this.velocityX = 0.0;
      }

      this.setBoosting(this.boostTime > 0);
      // While boosting, about one tick in four emits smoke.
      if (this.isBoosting() && this.rand.nextInt(4) == 0) {
         this.world.spawnParticle(EnumParticleTypes.LARGE_SMOKE, this.posX, this.posY + 0.8, this.posZ, 0.0, 0.0, 0.0);
      }

   }

   public Boat2(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   protected void setBoosting(boolean boosting) {
      if (boosting) {
         this.dataWatcher.updateObject(16, (byte)(this.dataWatcher.getByte(16) | 1));
      } else {
         // -2 has every bit set except bit 0, so only the boosting bit is cleared and the other
         // bits of slot 16 stay as they were.
         this.dataWatcher.updateObject(16, (byte)(this.dataWatcher.getByte(16) & -2));
      }

   }

   @Override
   public void dropCartItem(ActionType source) {
      super.dropCartItem(source);
      // The furnace is dropped only when the source is not an explosion and the game rule is on.
      if (!source.isExplosion() && this.world.getGameRules().getBoolean(Strings.strings[0x42e5 & 0x31f5])) {
         this.entityDropItem(new ItemStack(Blocks.furnace, 1), 0.0F);
      }

   }

   @Override
   protected void moveAlongRail(BlockPos pos, BlockState2 state) {
      super.moveAlongRail(pos, state);
      double d0 = this.velocityX * this.velocityX + this.velocityZ * this.velocityZ;
      // Acts only when the push length is above 0.01 and the horizontal speed is above about
      // 0.0316.
      if (d0 > 1.0E-4 && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.001) {
         d0 = (double)MathHelper.sqrt(d0);
         this.velocityX /= d0;
         this.velocityZ /= d0;
         // A negative dot product means the push opposes the current motion, so the push is
         // dropped.
         if (this.velocityX * this.motionX + this.velocityZ * this.motionZ < 0.0) {
            this.velocityX = 0.0;
            this.velocityZ = 0.0;
         } else {
            // The unit push is scaled by its old length divided by 0.2. For example, a push of
            // length 0.4 becomes length 2.
            double d1 = d0 / this.getMaxSpeed();
            this.velocityX *= d1;
            this.velocityZ *= d1;
         }
      }

   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Registers slot 16 before setBoosting and isBoosting read it.
      this.dataWatcher.addObject(16, (byte)0);
   }

   @Override
   protected void applySlowdown() {
      double d0 = this.velocityX * this.velocityX + this.velocityZ * this.velocityZ;
      if (d0 > 1.0E-4) {
         // With a push, motion is damped to 0.8 and one unit of push is added. Without one, motion
         // is damped to 0.98. The superclass slowdown then runs as well.
         d0 = (double)MathHelper.sqrt(d0);
         this.velocityX /= d0;
         this.velocityZ /= d0;
         double d1 = 1.0;
         this.motionX *= 0.800000011920929;
         this.motionY *= 0.0;
         this.motionZ *= 0.800000011920929;
         this.motionX += this.velocityX * d1;
         this.motionZ += this.velocityZ * d1;
      } else {
         this.motionX *= 0.9800000190734863;
         this.motionY *= 0.0;
         this.motionZ *= 0.9800000190734863;
      }

      super.applySlowdown();
   }

   protected boolean isBoosting() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   @Override
   protected double getMaxSpeed() {
      return 0.2;
   }

   @Override
   protected void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      this.velocityX = tag.getDouble(FuelCartStrings.strings[0x2cbe & 0x1ff]);
      this.velocityZ = tag.getDouble(FuelCartStrings.strings[0x2dbf & 0x40ff]);
      this.boostTime = tag.getShort(FuelCartStrings.strings[~0x353d & 0x30d9]);
   }

   @Override
   public MinecartType getMinecartType() {
      return MinecartType.FURNACE;
   }
}
