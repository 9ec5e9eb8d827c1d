/*
 * Breedable hopping animal whose movement runs as moods: on the ground, updateAdditional picks
 * SPRINT or HOP from move speed and starts the mood toward the path point or move target, and
 * AnimalMoveHelper turns each pending jump into a STEP mood. Landing ends fleeing and loads
 * breedCooldown from the mood, which gates the next start. The variant lives in data watcher byte
 * 18, and variant 99 swaps its wolf-tracking goal for melee and targeting tasks.
 */
package unnamed;

public class PanickyAnimal extends AbstractBreedableAnimal {
    // special goal for targeting a boss
    private final TrackEntityGoal<Wolf> targetGoal2;

    /**
     * animationDuration is the mood's length in ticks and animationTick counts up to it; both
     * return to 0 once they meet, and a zero duration means no animation.
     */
    private int animationTick = 0, animationDuration = 0;
    /**
     * Written only by setFleeing; AnimalLookHelper stops zeroing the speed on the ground while it
     * is true.
     */
    private boolean fleeing = false;
    /**
     * Ground state at the end of the previous updateAdditional, so the call where onGround first
     * turns true counts as a landing.
     */
    private boolean wasOnGround = false;
    /**
     * Counts down by one per updateAdditional. While it is nonzero, no new mood toward the
     * attack target or the move target starts.
     */
    private int breedCooldown = 0;
    private Mood mood = Mood.HOP;
    /**
     * Set to 100 by eatGrass and lowered by 0 to 2 per updateAdditional, so it reaches 0 after
     * about 100 updates on average.
     */
    private int eatTimer = 0;

    public PanickyAnimal(final World world) {
        super(world);
        final float size = 0.7f;
        setSize(0.6f, size);
        // setSpeed and updateAdditional read these helpers, so they must exist before line 38.
        // updateAdditional and stopMoving cast jumpHelper to AnimalMoveHelper, so any other type
        // throws ClassCastException.
        this.jumpHelper = new AnimalMoveHelper(this);
        this.moveHelper = new AnimalLookHelper(this);
        ((GroundPathNavigator) this.getNavigator()).setAvoidsWater(true);
        this.navigator.setNodeSize(2.5f);

        // primary tasks (e.g. random actions)
        this.goalSelector.addTask(1, new AISwim(this));
        this.goalSelector.addTask(1, new RandomStrollGoal(this, 1.33));
        this.goalSelector.addTask(2, new TemptGoal(this, 1.0D, Items.carrot, false));
        this.goalSelector.addTask(2, new TemptGoal(this, 1.0D, Items.goldenCarrot, false));
        this.goalSelector.addTask(2, new TemptGoal(this, 1.0D, Item.getItemFromBlock(Blocks.YELLOW_FLOWER), false));
        this.goalSelector.addTask(3, new CureZombieVillagerGoal(this, 0.8));
        this.goalSelector.addTask(5, new EatBlockGoal(this));
        this.goalSelector.addTask(5, new WanderTask(this, 0.6));
        this.goalSelector.addTask(11, new NearestTargetTask(this, EntityPlayer.class, 10f));

        this.targetGoal2 = new TrackEntityGoal<>(this, Wolf.class, 16f, 1.33D, 1.33D);
        this.goalSelector.addTask(4, this.targetGoal2);

        this.setSpeed(0);
    }

    @Override
    public IBooleanPair onInitialSpawn(final DifficultyInstance difficulty, final IBooleanPair data) {
        IBooleanPair spawnData = super.onInitialSpawn(difficulty, data);
        // Without incoming VariantData a variant from 0 to 5 is rolled and wrapped in new
        // VariantData for the return value; with it, that variant is reused and the growing age is
        // set to -24000.
        int type = this.random.nextInt(6);
        boolean adultCard = false;
        if (spawnData instanceof VariantData) {
            type = ((VariantData) spawnData).type;
            adultCard = true;
        }
        else {
            spawnData = new VariantData(type);
        }
        this.setVariant(type);
        if (adultCard) {
            this.setGrowingAge(-24000);
        }
        return spawnData;
    }

    @Override
    public AgeableMob createChild(final AgeableMob parentB) {
        return this.createBunny(parentB);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(10.0);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.3f);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(18, (byte) 0);
    }

    @Override
    public void writeEntityToNBT(final CompoundTag tagCompound) {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putInt(StringTable5.strings[0x199 & 0x79d9], this.getVariant());
        tagCompound.putInt(StringTable5.strings[0x199e & 0x23ba], this.eatTimer);
    }

    @Override
    public void readEntityFromNBT(final CompoundTag tagCompund) {
        super.readEntityFromNBT(tagCompund);
        this.setVariant(tagCompund.getInt(StringTable5.strings[0x2799 & 0x41bf]));
        this.eatTimer = tagCompund.getInt(StringTable5.strings[0x1fa & 0x439b]);
    }

    @Override
    public void updateMovement() {
        super.updateMovement();
        // While the tick trails the duration it counts up; the first tick on the server sends
        // status 1 so clients start their own 10-tick animation.
        if (this.animationTick != this.animationDuration) {
            if (this.animationTick == 0 && !this.world.isRemote) {
                this.world.setEntityState(this, (byte) 1);
            }
            this.animationTick++;
        }
        else if (this.animationDuration != 0) {
            this.animationTick = 0;
            this.animationDuration = 0;
        }
    }

    @Override
    protected void onSwingEvent(final boolean wasDamagedByPlayer, final int lootingModifier) {
        // Hides number 0 or 1 plus 0 to lootingModifier, e.g. looting 1 gives 0 to 2; meat is 0 or
        // 1, cooked when burning.
        final int hideCount = this.random.nextInt(2) + this.random.nextInt(1 + lootingModifier);
        for (int i = 0; i < hideCount; i++) {
            this.dropItem(Items.rabbitHide, 1);
        }
        final int meatCount = this.random.nextInt(2);
        for (int i = 0; i < meatCount; i++) {
            if (this.isBurning()) {
                this.dropItem(Items.cookedRabbit, 1);
            }
            else {
                this.dropItem(Items.rabbit, 1);
            }
        }
    }

    @Override
    public void updateBurnParticles() {}

    @Override
    public void updateAdditional() {
        // A move speed above 0.8 selects SPRINT; otherwise HOP, unless an ATTACK mood is running,
        // which only setFleeing(false) ends.
        if (this.moveHelper.getSpeed() > 0.8) {
            this.setMood(Mood.SPRINT);
        }
        else if (this.mood != Mood.ATTACK) {
            this.setMood(Mood.HOP);
        }

        if (this.breedCooldown > 0) {
            --this.breedCooldown;
        }
        // The random step can overshoot, e.g. 1 minus 2, so the timer is clamped back to 0.
        if (this.eatTimer > 0) {
            this.eatTimer -= this.random.nextInt(3);
            if (this.eatTimer < 0) {
                this.eatTimer = 0;
            }
        }

        if (this.onGround) {
            // On landing the fleeing state ends, breedCooldown is reloaded from the mood and the
            // jump helper's fleeing flag is cleared.
            if (!this.wasOnGround) {
                this.setFleeing(false, Mood.NONE);
                this.resetMoveState();
            }

            // Variant 99 lunges at its attack target when within 4 blocks (distance squared < 16),
            // once the cooldown is zero.
            if (this.getVariant() == 99 && this.breedCooldown == 0) {
                final LivingEntity2 target = this.getAttackTarget();
                if (target != null) {
                    if (this.distanceSq(target) < 16d) {
                        this.faceTarget(target.posX, target.posZ);
                        this.moveHelper.setMoveTo(target.posX, target.posY, target.posZ, this.moveHelper.getSpeed());
                        this.startMood(Mood.ATTACK);
                        this.wasOnGround = true;
                    }
                }
            }

            final AnimalMoveHelper jumpHelper = (AnimalMoveHelper) this.jumpHelper;

            if (!jumpHelper.isJumping()) {

                // A new hop starts only when the move helper has a target and the cooldown is
                // zero; the animal faces the path's current point if one remains, else the move
                // target.
                if (this.moveHelper.isUpdating() && this.breedCooldown == 0) {
                    Path2 path = this.navigator.getPath();
                    Vec3 positionVec3 = new Vec3(this.moveHelper.getX(), this.moveHelper.getY(), this.moveHelper.getZ());
                    if (path != null && path.getIndex() < path.getCount()) {
                        positionVec3 = path.currentPosition(this);
                    }

                    this.faceTarget(positionVec3.x, positionVec3.z);
                    this.startMood(this.mood);
                }
            }
            else {
                // A pending jump sets the jump helper's flag, so this branch acts once per jump
                // until landing clears it.
                if (!jumpHelper.isFleeingFlag()) {
                    this.stopMoving();
                }
            }
        }
        // Must run after the landing check above, or the next call could not see the change from
        // air to ground.
        this.wasOnGround = this.onGround;
    }

    private void faceTarget(final double x, final double z) {
        // Yaw is the atan2 heading in degrees minus 90: a target straight along +z gives 0, one
        // along +x gives -90.
        this.rotationYaw = (float) (MathHelper.atan2(z - this.posZ, x - this.posX) * 180.0D / Math.PI) - 90.0F;
    }

    @Override
    protected void onDeathSpawn() {
        this.entityDropItem(new ItemStack(Items.rabbitFoot, 1), 0.0F);
    }

    public float getAnimationProgress(final float partialTicks) {
        return this.animationDuration == 0 ? 0f : (this.animationTick + partialTicks) / this.animationDuration;
    }

    @Override
    public void handleStatusUpdate(final byte id) {
        // Status 1 is the one updateMovement sends on the first animation tick; the client shows
        // particles and runs a fixed 10-tick animation.
        if (id == 1) {
            this.spawnEatingParticles();
            this.animationDuration = 10;
            this.animationTick = 0;
        }
        else {
            super.handleStatusUpdate(id);
        }
    }

    @Override
    public int getArmorTotal() {
        return this.getVariant() == 99 ? 8 : super.getArmorTotal();
    }

    @Override
    protected String getDeathSound() {
        return StringTable5.strings[0x43fe & 0x219e];
    }

    @Override
    protected String getHurtSound() {
        return StringTable5.strings[0x59d & ~0x3e02];
    }

    @Override
    protected float getJumpUpwardsMotion() {
        // A move target more than half a block above the animal forces a 0.5 jump; otherwise the
        // mood sets the height.
        if (this.moveHelper.isUpdating() && this.moveHelper.getY() > this.posY + 0.5D) {
            return 0.5F;
        }
        return this.mood.getJumpMotion();
    }

    protected void eatGrass() {
        this.world.spawnParticle(EnumParticleTypes.BLOCK_DUST, this.posX + this.random.nextFloat() * this.width * 2.0F - this.width, this.posY + 0.5D + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2.0F - this.width, 0.0D, 0.0D, 0.0D, Block.getStateId(Blocks.CARROTS.getStateFromMeta(7)));
        // Keeps isEating false, so EatBlockGoal accepts no farmland until the timer runs down.
        this.eatTimer = 100;
    }

    private void spawnEatingParticles() {
        this.spawnRunningParticles();
    }

    protected int getBreedCooldownTicks() {
        return this.mood.getBreedCooldown();
    }

    @Override
    public boolean onAttackedByEntity(final Entity entityIn) {
        // Variant 99 plays an extra sound and deals 8 damage; every other variant deals 3.
        if (this.getVariant() == 99) {
            this.playSound(StringTable3.strings[0x60a7 & ~0x7b0c], 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
            return entityIn.attackEntityFrom(ActionType.ofLiving(this), 8.0F);
        }
        return entityIn.attackEntityFrom(ActionType.ofLiving(this), 3.0F);
    }

    @Override
    public boolean attackEntityFrom(final ActionType source, final float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        return super.attackEntityFrom(source, amount);
    }

    private void stopMoving() {
        ((AnimalMoveHelper) this.jumpHelper).setFleeingFlag(true);
    }

    private void allowMoving() {
        ((AnimalMoveHelper) this.jumpHelper).setFleeingFlag(false);
    }

    private void resetBreedCooldown() {
        this.breedCooldown = this.getBreedCooldownTicks();
    }

    private void resetMoveState() {
        this.resetBreedCooldown();
        this.allowMoving();
    }

    /**
     * Marks the animal fleeing at the mood's speed and restarts the animation at tick 0 for the
     * mood's duration.
     */
    public void startMood(final Mood mood) {
        this.setFleeing(true, mood);
        this.animationDuration = mood.getDuration();
        this.animationTick = 0;
    }

    public boolean isFleeing() {
        return this.fleeing;
    }

    public void setFleeing(final boolean fleeing, final Mood mood) {
        super.setSwingingArms(fleeing);
        // Ending the flee drops an ATTACK mood back to HOP; starting one sets speed to 1.5 times
        // the mood's speed, e.g. 0.8 becomes 1.2, and plays the flee sound at a pitch from 0.64 to
        // 0.96.
        if (!fleeing) {
            if (this.mood == Mood.ATTACK) {
                this.mood = Mood.HOP;
            }
        }
        else {
            this.setSpeed(1.5 * mood.getSpeed());
            this.playSound(this.getFleeSound(), this.getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * 0.8F);
        }
        this.fleeing = fleeing;
    }

    final boolean isEating() {
        return this.eatTimer == 0;
    }

    /**
     * Sets the navigator speed and re-aims the move helper at its current target with the new
     * speed.
     */
    public void setSpeed(final double speed) {
        this.getNavigator().setSpeed(speed);
        this.moveHelper.setMoveTo(this.moveHelper.getX(), this.moveHelper.getY(), this.moveHelper.getZ(), speed);
    }

    public void setMood(final Mood m) {
        this.mood = m;
    }

    protected String getFleeSound() {
        return StringTable5.strings[0x19b & 0x4d9f];
    }

    @Override
    protected String getAmbientSound() {
        return StringTable5.strings[~0x5641 & 0x119c];
    }

    /**
     * Sets the variant; variant 99 also gets hostile tasks and a default custom name.
     */
    public void setVariant(final int type) {
        // Variant 99 replaces the wolf-tracking goal with an AvoidPlayerGoal at the same priority
        // 4 and adds HurtByTargetGoal and nearest-target tasks for players and wolves.
        if (type == 99) {
            this.goalSelector.removeTask(this.targetGoal2);
            this.goalSelector.addTask(4, new AvoidPlayerGoal(this));
            this.targetSelector.addTask(1, new HurtByTargetGoal(this, false));
            this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, EntityPlayer.class, true));
            this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, Wolf.class, true));

            // name that animal!
            if (!this.hasCustomName()) {
                this.setCustomNameTag(I18n.translateGlobal(StringTable5.strings[0x159f & 0x6bdf]));
            }
        }
        // Stored as a byte, so values outside -128 to 127 wrap, e.g. 200 reads back from
        // getVariant as -56; 99 fits.
        this.dataWatcher.updateObject(18, (byte) type);
    }

    /**
     * Returns current variant
     */
    public int getVariant() {
        return this.dataWatcher.getByte(18);
    }

    public PanickyAnimal createBunny(final AgeableMob parentB) {
        final PanickyAnimal child = new PanickyAnimal(this.world);
        // A partner of another type leaves the child's variant unset here; otherwise each parent's
        // variant has even odds, and 99 also brings the hostile tasks.
        if (parentB instanceof PanickyAnimal) {
            child.setVariant(this.random.nextBoolean() ? getVariant() : ((PanickyAnimal) parentB).getVariant());
        }
        return child;
    }

    @Override
    public boolean isBreedingItem(final ItemStack stack) {
        return stack != null && this.isBreedingFood(stack.getItem());
    }

    private boolean isBreedingFood(final Item item) {
        return item == Items.carrot || item == Items.goldenCarrot || item == Item.getItemFromBlock(Blocks.YELLOW_FLOWER);
    }
}
