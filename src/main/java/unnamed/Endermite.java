/*
 * Defines a small arthropod mob that lives for a limited time. On the server, updateMovement
 * counts lifetime up on each update unless hasPickedUpItem is true, and removes the mob at 2400.
 * On the client it only spawns portal particles. lifetime and playerSpawned are both saved to and
 * restored from NBT. playerSpawned is the flag EndermiteSelector checks when an enderman chooses
 * Endermite targets.
 */
package unnamed;

public class Endermite extends AbstractSkeletonMob {
    /**
     * Counts server updates and is restored from NBT, so the age carries across saves. At 2400 the
     * mob is removed.
     */
    private int lifetime = 0;
    /**
     * Only mites marked through setPlayerSpawned become targets for endermen.
     */
    private boolean playerSpawned = false;

    @Override
    protected Item getLootItem() {
        return null;
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(8.0);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25);
        this.getAttribute(Attributes.attackDamage).setBaseValue(2.0);
    }

    @Override
    public void updateMovement() {
        super.updateMovement();
        if (this.world.isRemote) {
            for (int i = 0; i < 2; ++i) {
                this.world.spawnParticle(EnumParticleTypes.PORTAL, this.posX + (this.rand.nextDouble() - 0.5) * this.width, this.posY + this.rand.nextDouble() * this.height, this.posZ + (this.rand.nextDouble() - 0.5) * this.width, (this.rand.nextDouble() - 0.5) * 2.0, -this.rand.nextDouble(), (this.rand.nextDouble() - 0.5) * 2.0, new int[0]);
            }
        } else {
            // The age stops advancing while the mob has picked up an item, so it cannot reach the
            // limit during that time.
            if (!this.hasPickedUpItem()) {
                ++this.lifetime;
            }
            if (this.lifetime >= 2400) {
                this.setDead();
            }
        }
    }

    @Override
    public void readEntityFromNBT(final CompoundTag tagCompound) {
        super.readEntityFromNBT(tagCompound);
        this.lifetime = tagCompound.getInt(ShaderStringTable.strings[0x11d5 & 0x49f6]);
        this.playerSpawned = tagCompound.getBoolean(ShaderStringTable.strings[0x41dd & ~0x5e2a]);
    }

    @Override
    protected String getAmbientSound() {
        return ShaderStringTable.strings[0x41dd & 0x19d0];
    }

    @Override
    public void updateLivingState() {
        // Body yaw follows the facing yaw on every living update, before the base logic runs.
        this.renderYawOffset = this.rotationYaw;
        super.updateLivingState();
    }

    @Override
    protected void playStepSound(final BlockPos pos, final Block block) {
        // The step sound plays at volume 0.15, whatever block is stepped on.
        this.playSound(ShaderStringTable.strings[0x1f7 & 0x1db], 0.15f, 1.0f);
    }

    @Override
    public MobType getCreatureAttribute() {
        return MobType.ARTHROPOD;
    }

    @Override
    public float getEyeHeight() {
        return 0.1f;
    }

    @Override
    protected String getDeathSound() {
        return ShaderStringTable.strings[~0x6a2c & 0x23f2];
    }

    public Endermite(final World world) {
        super(world);
        this.playerSpawned = false;
        this.experienceValue = 3;
        // The 0.4 by 0.3 size also bounds the client particle spread, which uses width and height.
        this.setSize(0.4f, 0.3f);
        this.goalSelector.addTask(1, new AISwim(this));
        this.goalSelector.addTask(2, new AIAttackMelee(this, EntityPlayer.class, 1.0, false));
        this.goalSelector.addTask(3, new WanderTask(this, 1.0));
        this.goalSelector.addTask(7, new NearestTargetTask(this, EntityPlayer.class, 8.0f));
        this.goalSelector.addTask(8, new AILookIdle(this));
        this.targetSelector.addTask(1, new HurtByTargetGoal(this, true));
        this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, EntityPlayer.class, true));
    }

    public void setPlayerSpawned(final boolean playerSpawned) {
        this.playerSpawned = playerSpawned;
    }

    @Override
    protected String getHurtSound() {
        return ShaderStringTable.strings[0x61d1 & 0x15d3];
    }

    @Override
    public void writeEntityToNBT(final CompoundTag tagCompound) {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putInt(ShaderStringTable.strings[~0x7e2b & 0x11d7], this.lifetime);
        tagCompound.putBoolean(ShaderStringTable.strings[0xdd7 & ~0x7e0a], this.playerSpawned);
    }

    @Override
    protected boolean isPushedByFluid() {
        return false;
    }

    public boolean isPlayerSpawned() {
        return this.playerSpawned;
    }

    @Override
    public boolean canDespawn() {
        // Despawning needs both the base rule and no player within 5 blocks.
        if (super.canDespawn()) {
            final EntityPlayer closest = this.world.getClosestPlayerToEntity(this, 5.0);
            return closest == null;
        }
        return false;
    }

    @Override
    protected boolean isValidLightLevel() {
        // The light level check always passes.
        return true;
    }
}
