/*
 * Models a saddleable animal whose saddle flag is bit 0 of the byte in data-watcher slot 16, saved
 * to NBT as a boolean. A saddled pig lets a player mount it by interacting, unless someone else
 * already rides it. isStationary reports whether the rider holds a carrot on a stick. On the
 * server, a lightning strike replaces the pig with an OwnedAngerableMonster.
 */
package unnamed;

public class Pig extends AbstractBreedableAnimal {
   /**
    * The same AiBoostRide instance registered at priority 2, exposed through getAiFleeWater.
    */
   private final AiBoostRide aiFleeWater;

    @Override
    protected void onSwingEvent(boolean playerkill, int looting) {
        // Porkchops are 1..3 plus 0..looting, cooked if burning; a saddled pig also drops its
        // saddle.
        int i = 1 + this.random.nextInt(3) + this.random.nextInt(1 + looting);

        for(int ii = 0; ii < i; ++ii) {
            if(this.isBurning()) {
                this.dropItem(Items.cookedPorkchop, 1);
            } else {
                this.dropItem(Items.porkchop, 1);
            }
        }

        if(this.getIsSaddled()) {
            this.dropItem(Items.saddle, 1);
        }

    }

    @Override
    protected void playStepSound(BlockPos pos, Block blockin) {
        this.playSound(GhastNbtKeys.strings[888], 0.15F, 1.0F);
    }

    public Pig createPiglet(AgeableMob agentable) {
        return new Pig(this.world);
    }

   public Pig(World worldIn) {
      super(worldIn);
      this.setSize(0.9F, 0.9F);
      ((GroundPathNavigator) this.getNavigator()).setAvoidsWater(true);
      this.goalSelector.addTask(0, new AISwim(this));
      this.goalSelector.addTask(1, new AiPanic(this, 1.25D));
      this.goalSelector.addTask(2, this.aiFleeWater = new AiBoostRide(this, 0.3F));
      this.goalSelector.addTask(3, new CureZombieVillagerGoal(this, 1.0D));
      this.goalSelector.addTask(4, new TemptGoal(this, 1.2D, Items.carrotOnAStick, false));
      // Both tempt goals share priority 4, one for each item.
      this.goalSelector.addTask(4, new TemptGoal(this, 1.2D, Items.carrot, false));
      this.goalSelector.addTask(5, new AiFollowFarEntity(this, 1.1D));
      this.goalSelector.addTask(6, new WanderTask(this, 1.0D));
      this.goalSelector.addTask(7, new NearestTargetTask(this, EntityPlayer.class, 6.0F));
      this.goalSelector.addTask(8, new AILookIdle(this));
   }

    public AiBoostRide getAiFleeWater() {
        return this.aiFleeWater;
    }

   @Override
   protected void entityInit() {
      super.entityInit();
      this.dataWatcher.addObject(16, (byte)0);
   }

   public boolean getIsSaddled() {
      // Reads only bit 0, while setSaddled writes the whole byte as 0 or 1.
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   @Override
protected String getDeathSound() {
    return GhastNbtKeys.strings[887];
   }

   @Override
   public void onFall(float distance, float damageMultiplier) {
      super.onFall(distance, damageMultiplier);
      // A fall of more than 5 blocks with a player rider awards that player Techs.tech24.
      if(distance > 5.0F && this.riddenByEntity instanceof EntityPlayer) {
         ((EntityPlayer)this.riddenByEntity).addStat(Techs.tech24);
      }

   }

    @Override
    public boolean shouldCancelInteract(EntityPlayer playerIn) {
        // Parent handling wins. Otherwise, on the server, a saddled pig mounts the player unless a
        // different entity already rides it; its current rider reaches mountEntity again.
        if(super.shouldCancelInteract(playerIn)) {
            return true;
        } else if(!this.getIsSaddled() || this.world.isRemote || this.riddenByEntity != null && this.riddenByEntity != playerIn) {
            return false;
        } else {
            playerIn.mountEntity(this);
            return true;
        }
    }

    @Override
    public AgeableMob createChild(AgeableMob other) {
        return this.createPiglet(other);
    }

   @Override
   protected Item getLootItem() {
      return this.isBurning() ? Items.cookedPorkchop : Items.porkchop;
   }

   @Override
protected String getHurtSound() {
    return GhastNbtKeys.strings[886];
   }

   public void setSaddled(boolean saddled) {
      if(saddled) {
         // Overwrites any other bits in slot 16.
         this.dataWatcher.updateObject(16, (byte)1);
      } else {
         this.dataWatcher.updateObject(16, (byte)0);
      }

   }

   @Override
   public void writeEntityToNBT(CompoundTag compound) {
      super.writeEntityToNBT(compound);
      compound.putBoolean(GhastNbtKeys.strings[885], this.getIsSaddled());
   }

   @Override
   public void readEntityFromNBT(CompoundTag compund) {
      super.readEntityFromNBT(compund);
      this.setSaddled(compund.getBoolean(GhastNbtKeys.strings[885]));
   }

    @Override
    public boolean isBreedingItem(ItemStack stack) {
        return stack != null && stack.getItem() == Items.carrot;
    }

   @Override
   public boolean isStationary() {
      // Reads the held item of the rider, cast to EntityPlayer.
      ItemStack itemstack = ((EntityPlayer)this.riddenByEntity).getHeldItem();
      return itemstack != null && itemstack.getItem() == Items.carrotOnAStick;
   }

   @Override
   public void onStruckByLightning(LightningBolt cause) {
      // Runs only on the server and only while the pig is alive; the pig is killed after the
      // replacement spawns.
      if(!this.world.isRemote && !this.isDead) {
         OwnedAngerableMonster entitypigzombie = new OwnedAngerableMonster(this.world);
         // The replacement holds a golden sword in slot 0 and keeps the pig's position and
         // no-AI flag.
         entitypigzombie.setEquipmentInSlot(0, new ItemStack(Items.goldenSword));
         entitypigzombie.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
         entitypigzombie.setNoAI(this.isAIDisabled());
         if(this.hasCustomName()) {
            entitypigzombie.setCustomNameTag(this.getCustomNameTag());
            entitypigzombie.setAnger(this.getAnger());
         }

         this.world.spawnEntityInWorld(entitypigzombie);
         this.setDead();
      }

   }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(10.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    protected String getAmbientSound() {
        return GhastNbtKeys.strings[886];
    }
}
