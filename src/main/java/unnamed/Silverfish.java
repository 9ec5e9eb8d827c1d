package unnamed;

/**
 * A small arthropod that hides in infested stone. Hurt by an entity, it wakes the others: one
 * second later every infested block within 10 blocks across and 5 up or down is broken, and
 * each broken block lets out another silverfish.
 */
public class Silverfish extends AbstractSkeletonMob {
    /**
     * Ticks until the nearby infested blocks are broken; 0 when nothing is pending.
     */
    private int summonTimer;

    public Silverfish(World world) {
        super(world);
        this.setSize(0.4F, 0.3F);
        this.goalSelector.addTask(1, new AISwim(this));
        this.goalSelector.addTask(4, new AIAttackMelee(this, EntityPlayer.class, 1.0D, false));
        this.goalSelector.addTask(5, new WanderTask(this, 1.0D));
        this.targetSelector.addTask(1, new HurtByTargetGoal(this, true));
        this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, EntityPlayer.class, true));
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(8.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25D);
        this.getAttribute(Attributes.attackDamage).setBaseValue(1.0D);
    }

    @Override
    public float getEyeHeight() {
        return 0.1F;
    }

    @Override
    public MobType getCreatureAttribute() {
        return MobType.ARTHROPOD;
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount) {
        boolean hurt = super.attackEntityFrom(source, amount);
        if (hurt && source.getTargetObject() != null && this.summonTimer <= 0) {
            this.summonTimer = 20;
        }

        return hurt;
    }

    @Override
    public void updateLivingState() {
        // The body faces where it moves.
        this.renderYawOffset = this.rotationYaw;
        super.updateLivingState();
        if (!this.world.isRemote && this.summonTimer > 0 && --this.summonTimer == 0) {
            BlockPos centre = new BlockPos(this);
            for (int dy = -5; dy <= 5; ++dy) {
                for (int dx = -10; dx <= 10; ++dx) {
                    for (int dz = -10; dz <= 10; ++dz) {
                        BlockPos pos = centre.addCoords(dx, dy, dz);
                        // The infested block spawns the silverfish as it is broken.
                        if (this.world.getBlockState(pos).getBlock() instanceof PlantBlock2) {
                            this.world.destroyBlock(pos, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected Item getLootItem() {
        return null;
    }
}
