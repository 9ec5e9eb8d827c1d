package unnamed;

/**
 * A fire-immune mob that sinks slowly when falling and shoots small fireballs at its target. Bit
 * 0 of watcher slot 16 is set while it has a target, and it then reads as burning, which lights
 * its surroundings.
 */
public class Blaze extends AbstractSkeletonMob implements RangedAttackMob {
    public Blaze(World world) {
        super(world);
        this.immuneToFire = true;
        this.experienceValue = 10;
        this.goalSelector.addTask(4, new AIAttackRanged(this, 1.0D, 20, 16.0F));
        this.goalSelector.addTask(7, new WanderTask(this, 1.0D));
        this.goalSelector.addTask(8, new NearestTargetTask(this, EntityPlayer.class, 8.0F));
        this.goalSelector.addTask(8, new AILookIdle(this));
        this.targetSelector.addTask(1, new HurtByTargetGoal(this, true));
        this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, EntityPlayer.class, true));
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.attackDamage).setBaseValue(6.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.23D);
        this.getAttribute(Attributes.followRange).setBaseValue(48.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, (byte) 0);
    }

    /**
     * Burning here means charged: it has a target. Real fire never holds it.
     */
    @Override
    public boolean isOnFire() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    private void setCharged(boolean charged) {
        byte flags = this.dataWatcher.getByte(16);
        this.dataWatcher.updateObject(16, (byte) (charged ? flags | 1 : flags & ~1));
    }

    @Override
    public void updateLivingState() {
        // Falls at 60% of the speed it would otherwise gain.
        if (!this.onGround && this.motionY < 0.0D) {
            this.motionY *= 0.6D;
        }

        if (this.world.isRemote) {
            if (this.rand.nextInt(2) == 0) {
                this.world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, this.posX + (this.rand.nextDouble() - 0.5D) * this.width, this.posY + this.rand.nextDouble() * this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * this.width, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        } else {
            this.setCharged(this.getAttackTarget() != null);
        }

        super.updateLivingState();
    }

    @Override
    public void performRangedAttack(LivingEntity2 target, float strength) {
        // Aimed from its middle at the middle of the target; the fireball adds its own spread.
        double dx = target.posX - this.posX;
        double dy = target.getEntityBoundingBox().minY + target.height / 2.0F - (this.posY + this.height / 2.0F);
        double dz = target.posZ - this.posZ;
        ThrownSnowball fireball = new ThrownSnowball(this.world, this, dx, dy, dz);
        fireball.posY = this.posY + this.height / 2.0F + 0.5D;
        this.world.playAuxSFX(1009, new BlockPos(this), 0);
        this.world.spawnEntity(fireball);
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    @Override
    protected Item getLootItem() {
        return Items.blazeRod;
    }
}
