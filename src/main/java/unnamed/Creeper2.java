package unnamed;

/**
 * A mob that swells up next to its target and explodes. The state in watcher slot 16 is 1 while
 * swelling and -1 otherwise; the fuse runs 30 ticks. Struck by lightning it becomes powered
 * (slot 17), which doubles the blast, and a powered blast may knock one head off a mob.
 */
public class Creeper2 extends AbstractSkeletonMob {
    private int lastActiveTime;
    private int timeSinceIgnited;
    private int fuseTime = 30;
    private int explosionRadius = 3;
    private int droppedSkulls;

    public Creeper2(World world) {
        super(world);
        this.goalSelector.addTask(1, new AISwim(this));
        this.goalSelector.addTask(2, new AiFollowTarget(this));
        this.goalSelector.addTask(4, new AIAttackMelee(this, 1.0D, false));
        this.goalSelector.addTask(5, new WanderTask(this, 0.8D));
        this.goalSelector.addTask(6, new NearestTargetTask(this, EntityPlayer.class, 8.0F));
        this.goalSelector.addTask(6, new AILookIdle(this));
        this.targetSelector.addTask(1, new NearestAttackableTargetGoal2(this, EntityPlayer.class, true));
        this.targetSelector.addTask(2, new HurtByTargetGoal(this, false));
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, (byte) -1);
        this.dataWatcher.addObject(17, (byte) 0);
    }

    public int getCreeperState() {
        return this.dataWatcher.getByte(16);
    }

    public void setCreeperState(int state) {
        this.dataWatcher.updateObject(16, (byte) state);
    }

    public boolean getPowered() {
        return this.dataWatcher.getByte(17) == 1;
    }

    /**
     * How far the swelling has got, from 0 to a little over 1, for the flashing and growth drawn.
     */
    public float getCreeperFlashIntensity(float partialTicks) {
        return ((float) this.lastActiveTime + (float) (this.timeSinceIgnited - this.lastActiveTime) * partialTicks) / (float) (this.fuseTime - 2);
    }

    public boolean canDropHead() {
        return this.droppedSkulls < 1;
    }

    public void incrementDroppedSkulls() {
        ++this.droppedSkulls;
    }

    @Override
    public void onUpdate() {
        if (this.isAlive()) {
            this.lastActiveTime = this.timeSinceIgnited;
            this.timeSinceIgnited += this.getCreeperState();
            if (this.timeSinceIgnited < 0) {
                this.timeSinceIgnited = 0;
            }
            if (this.timeSinceIgnited >= this.fuseTime) {
                this.timeSinceIgnited = this.fuseTime;
                this.explode();
            }
        }
        super.onUpdate();
    }

    private void explode() {
        if (!this.world.isRemote) {
            float strength = this.getPowered() ? 2.0F : 1.0F;
            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float) this.explosionRadius * strength, true);
            this.setDead();
        }
    }

    @Override
    public void onStruckByLightning(LightningBolt lightning) {
        super.onStruckByLightning(lightning);
        this.dataWatcher.updateObject(17, (byte) 1);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        if (this.getPowered()) {
            tag.putBoolean("powered", true);
        }
        tag.putShort("Fuse", (short) this.fuseTime);
        tag.putByte("ExplosionRadius", (byte) this.explosionRadius);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.dataWatcher.updateObject(17, (byte) (tag.getBoolean("powered") ? 1 : 0));
        if (tag.hasType("Fuse", 99)) {
            this.fuseTime = tag.getShort("Fuse");
        }
        if (tag.hasType("ExplosionRadius", 99)) {
            this.explosionRadius = tag.getByte("ExplosionRadius");
        }
    }
}
