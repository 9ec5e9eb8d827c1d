/*
 * Models a farm animal with wing-animation state and a timed egg drop. On the server,
 * updateMovement advances the wing values, slows falling and counts eggLayTime down. When the
 * timer reaches zero on an adult that is not a jockey, it drops an egg and resets the timer. The
 * jockey flag and the timer are saved to and loaded from NBT. The jockey flag also changes
 * despawning and kill experience.
 */
package unnamed;

public class Chicken extends AbstractBreedableAnimal {

    // Wing flapping properties
    public float prevWingRotation;
    /**
     * Set each update from the previous wingRotationDelta.
     */
    public float wingRotation;
    /**
     * Reset to 1 while airborne, then cut by 10% every update.
     */
    public float wingSpeed = 1.0F;
    /**
     * Grows by twice wingSpeed each update.
     */
    public float wingRotationDelta;

    // Egg laying
    public int eggLayTime;
    /**
     * Stays in 0..1: rises 1.2 per airborne update and falls 0.3 per grounded one.
     */
    public float wingFlap;
    /**
     * When true, the egg timer is frozen, despawning is allowed only while unridden, and a kill
     * gives 10 experience.
     */
    public boolean chickenJockey;


    @Override
    protected void onSwingEvent(boolean playerKill, int looting) {
        // Feathers are 0..2 plus 0..looting; e.g. looting 2 gives 0 to 4.
        int drop = this.random.nextInt(3) + this.random.nextInt(1 + looting);

        for(int i = 0; i < drop; ++i) {
            this.dropItem(Items.feather, 1);
        }

        if(this.isBurning()) {
            this.dropItem(Items.cookedChicken, 1);
        } else {
            this.dropItem(Items.chicken, 1);
        }
    }

    @Override
    protected String getDeathSound() {
        return (StringTableQ.strings[504]);
    }

    public void setChickenJockey(boolean chickenJockey) {
        this.chickenJockey = chickenJockey;
    }

    @Override
    public float getEyeHeight() {
        return this.height;
    }

    @Override
    protected void playStepSound(BlockPos pos, Block blockin) {
        this.playSound(StringTableQ.strings[505], 0.15F, 1.0F);
    }

    /**
     * Main constructor
     */
    public Chicken(World worldIn) {
        super(worldIn);
        this.setSize(0.4F, 0.7F);
        // The first egg comes after 6000 to 11999 updates.
        this.eggLayTime = this.random.nextInt(6000) + 6000;
        this.goalSelector.addTask(0, new AISwim(this));
        this.goalSelector.addTask(1, new AiPanic(this, 1.4D));
        this.goalSelector.addTask(2, new CureZombieVillagerGoal(this, 1.0D));
        this.goalSelector.addTask(3, new TemptGoal(this, 1.0D, Items.wheatSeeds, false));
        this.goalSelector.addTask(4, new AiFollowFarEntity(this, 1.1D));
        this.goalSelector.addTask(5, new WanderTask(this, 1.0D));
        this.goalSelector.addTask(6, new NearestTargetTask(this, EntityPlayer.class, 6.0F));
        this.goalSelector.addTask(7, new AILookIdle(this));
    }

    @Override
    public boolean isBreedingItem(ItemStack stack) {
        return stack != null && stack.getItem() == Items.wheatSeeds;
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(4.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    protected String getAmbientSound() {
        return (StringTableQ.strings[503]);
    }

    @Override
    protected String getHurtSound() {
        return (StringTableQ.strings[504]);
    }

    @Override
    protected Item getLootItem() {
        return Items.feather;
    }

    @Override
    public void updateMovement() {
        super.updateMovement();
        // wingRotation takes the last update's delta, and prevWingRotation the last wingFlap, so
        // each pair holds a previous and a current value.
        this.wingRotation = this.wingRotationDelta;
        this.prevWingRotation = this.wingFlap;
        // On the ground wingFlap drops by 0.3, in the air it rises by 1.2; after the clamp to
        // 0..1, one airborne update opens it fully.
        this.wingFlap = (float)((double)this.wingFlap + (double)(this.onGround?-1:4) * 0.3D);
        this.wingFlap = MathHelper.clamp_float( this.wingFlap, 0.0F, 1.0F);

        // Flap wings (speed)
        if(!this.onGround && this.wingSpeed < 1.0F) {
            this.wingSpeed = 1.0F;
        }

        // Airborne, speed is reset to 1 and then becomes 0.9 each update; on the ground it shrinks
        // by 10% per update toward 0.
        this.wingSpeed = (float)((double)this.wingSpeed * 0.9D);
        if(!this.onGround && this.motionY < 0.0D) {
            // Falling speed is cut by 40% each update.
            this.motionY *= 0.6D;
        }

        this.wingRotationDelta += this.wingSpeed * 2.0F;
        // Short-circuit order means the timer is decremented only when every earlier check passes,
        // so children and jockeys keep a frozen timer and clients never lay eggs.
        if(!this.world.isRemote && !this.isChildEntity() && !this.isChickenJockey() && --this.eggLayTime <= 0) {
            this.playSound(StringTableQ.strings[502], 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
            this.dropItem(Items.egg, 1);
            // Reset to 6000..11999.
            this.eggLayTime = this.random.nextInt(6000) + 6000;
        }
    }

    @Override
    public void onFall(float distance, float damageMultiplier) {}

    @Override
    protected boolean isDespawnAllowed() {
        // Only a jockey with no rider may despawn.
        return this.isChickenJockey() && this.riddenByEntity == null;
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound) {
        super.writeEntityToNBT(compound);
        compound.putBoolean(StringTableQ.strings[506], this.chickenJockey);
        compound.putInt(StringTableQ.strings[507], this.eggLayTime);
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbtin) {
        super.readEntityFromNBT(nbtin);
        this.chickenJockey = nbtin.getBoolean(StringTableQ.strings[506]);
        // A tag without the timer key keeps the constructor's random value.
        if(nbtin.contains(StringTableQ.strings[507])) {
            this.eggLayTime = nbtin.getInt(StringTableQ.strings[507]);
        }
    }

    @Override
    protected int getExperiencePoints(EntityPlayer player) {
        return this.isChickenJockey()?10:super.getExperiencePoints(player);
    }

    public boolean isChickenJockey() {
        return this.chickenJockey;
    }

    @Override
    public void updateRiddenPosition() {
        super.updateRiddenPosition();
        float f = MathHelper.sin(this.headYaw * 3.1415927F / 180.0F);
        float f1 = MathHelper.cos(this.headYaw * 3.1415927F / 180.0F);
        float f2 = 0.1F;
        // The rider sits 0.1 blocks along the head's facing, at mid-height plus its own Y offset;
        // at yaw 0 that is 0.1 toward negative Z.
        this.riddenByEntity.setPosition(this.posX + (double)(f2 * f), this.posY + (double)(this.height * 0.5F) + this.riddenByEntity.getYOffset() + 0.0D, this.posZ - (double)(f2 * f1));
        // Living riders also copy the head yaw.
        if(this.riddenByEntity instanceof LivingEntity) {
            ((LivingEntity)this.riddenByEntity).headYaw = this.headYaw;
        }

    }

    @Override
    public AgeableMob createChild(AgeableMob other) {
        return this.createChildInternal(other);
    }

    public Chicken createChildInternal(AgeableMob other) {
        // The other parent is ignored, and the child starts as a fresh chicken.
        return new Chicken(this.world);
    }
}
