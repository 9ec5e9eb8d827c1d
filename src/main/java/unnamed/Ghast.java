/*
 * Defines a large flying hostile mob that shoots fireballs. Watched slot 16 holds a charging byte
 * that GhastFireballGoal sets and isCharging reads. explosionPower starts at 1, is saved in NBT
 * and is copied onto each fireball. The constructor installs GhastMoveHelper and the fly, look,
 * fireball and target goals. On Peaceful difficulty the mob removes itself on the server.
 */
package unnamed;

public class Ghast extends FlyingMob implements HostileMob {
    private int explosionPower = 1;

    public void setCharging(final boolean attacking) {
        this.dataWatcher.updateObject(16, (byte) (attacking ? 1 : 0));
    }

    @Override
    protected String getHurtSound() {
        return StringTable5.strings[0xb3b & 0x13bb];
    }

    @Override
    public boolean canDespawn() {
        // Despawning also needs a 1-in-20 roll per check and a difficulty other than Peaceful.
        return this.rand.nextInt(20) == 0 && super.canDespawn() && this.world.getDifficulty() != Difficulty.PEACEFUL;
    }

    @Override
    protected float getSoundVolume() {
        return 10.0f;
    }

    @Override
    public float getEyeHeight() {
        return 2.6f;
    }

    @Override
    protected String getDeathSound() {
        return StringTable5.strings[0x27fe & 0x33c];
    }

    @Override
    protected Item getLootItem() {
        return Items.gunpowder;
    }

    public boolean isCharging() {
        return this.dataWatcher.getByte(16) != 0;
    }

    @Override
    public void readEntityFromNBT(final CompoundTag tagCompound) {
        super.readEntityFromNBT(tagCompound);
        // explosionPower is replaced only when the tag passes the type-99 check for this key;
        // otherwise it keeps its current value.
        if (tagCompound.hasType(GhastNbtStrings.strings[0x52be & 0xa8e], 99)) {
            this.explosionPower = tagCompound.getInt(GhastNbtStrings.strings[0x3de & 0x6aae]);
        }
    }

    public Ghast(final World world) {
        super(world);
        this.setSize(4.0f, 4.0f);
        this.immuneToFire = true;
        this.experienceValue = 5;
        this.moveHelper = new GhastMoveHelper(this);
        this.goalSelector.addTask(5, new GhastRandomFlyGoal(this));
        this.goalSelector.addTask(7, new GhastLookGoal(this));
        this.goalSelector.addTask(7, new GhastFireballGoal(this));
        this.targetSelector.addTask(1, new AIGhastTarget(this));
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(10.0);
        this.getAttribute(Attributes.followRange).setBaseValue(100.0);
    }

    @Override
    public void updateLivingState() {
        super.updateLivingState();
        // On the server at Peaceful, the mob is removed on its next living update.
        if (!this.world.isRemote && this.world.getDifficulty() == Difficulty.PEACEFUL) {
            this.setDead();
        }
    }

    @Override
    public void writeEntityToNBT(final CompoundTag tagCompound) {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putInt(GhastNbtStrings.strings[0x4b9e & 0x16ce], this.explosionPower);
    }

    @Override
    public boolean attackEntityFrom(final ActionType source, final float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        // Damage of this named type caused by a player is fatal and rewards the player
        if (CommonStrings.strings[0x6d1 & 0x1975].equals(source.getName()) && source.getTargetObject() instanceof EntityPlayer) {
            // The result of the 1000-point hit is ignored, and this path always returns true.
            super.attackEntityFrom(source, 1000.0f);
            ((EntityPlayer) source.getTargetObject()).triggerAchievement(Achievements.ghastReturn);
            return true;
        }
        return super.attackEntityFrom(source, amount);
    }

    public int getExplosionPower() {
        return this.explosionPower;
    }

    @Override
    public int getEquipmentSlotCount() {
        return 1;
    }

    @Override
    protected void onSwingEvent(final boolean flag, final int bonus) {
        // Tears come from nextInt(2) plus nextInt(1+bonus): 0 to 1 at bonus 0, and 0 to 3 at bonus
        // 2. Gunpowder works the same way with nextInt(3), giving 0 to 2 plus up to bonus.
        for (int count = this.rand.nextInt(2) + this.rand.nextInt(1 + bonus), j = 0; j < count; ++j) {
            this.dropItem(Items.ghastTear, 1);
        }
        for (int count = this.rand.nextInt(3) + this.rand.nextInt(1 + bonus), j = 0; j < count; ++j) {
            this.dropItem(Items.gunpowder, 1);
        }
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, (byte) 0);
    }

    @Override
    protected String getAmbientSound() {
        return StringTable5.strings[0x73a & 0x13bf];
    }
}
