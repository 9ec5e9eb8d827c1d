package unnamed;

/**
 * A ball of experience. It falls, drifts towards the nearest player within 8 blocks and gives
 * that player its value on touch; unclaimed orbs vanish after 6000 ticks.
 */
public class ExperienceOrb extends Entity {
    private int xpValue;
    private int age;
    private int health = 5;
    private EntityPlayer closestPlayer;
    private int playerCheckTicks;

    public ExperienceOrb(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    public ExperienceOrb(World world, double x, double y, double z, int value) {
        this(world);
        this.setPosition(x, y, z);
        this.rotationYaw = (float) (Math.random() * 360.0D);
        this.motionX = (double) ((float) (Math.random() * 0.2D - 0.1D) * 2.0F);
        this.motionY = (double) ((float) (Math.random() * 0.2D) * 2.0F);
        this.motionZ = (double) ((float) (Math.random() * 0.2D - 0.1D) * 2.0F);
        this.xpValue = value;
    }

    @Override
    protected void entityInit() {
    }

    public int getXpValue() {
        return this.xpValue;
    }

    /**
     * Which of the eleven orb sizes to draw: the larger the value, the larger the orb.
     */
    public int getIconIndex() {
        int[] limits = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int i = 0; i < limits.length; ++i) {
            if (this.xpValue >= limits[i]) {
                return limits.length - i;
            }
        }
        return 0;
    }

    /**
     * The largest orb size not above the amount, so a total can be split into standard orbs.
     */
    public static int roundDownXpValue(int amount) {
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int size : sizes) {
            if (amount >= size) {
                return size;
            }
        }
        return 1;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.03D;

        if (this.playerCheckTicks < this.ticksExisted - 20 + this.getEntityId() % 100) {
            if (this.closestPlayer == null || this.closestPlayer.getDistanceSqToEntity(this) > 64.0D) {
                this.closestPlayer = this.world.getClosestPlayerToEntity(this, 8.0D);
            }
            this.playerCheckTicks = this.ticksExisted;
        }
        if (this.closestPlayer != null && this.closestPlayer.isSpectatorMode()) {
            this.closestPlayer = null;
        }
        if (this.closestPlayer != null) {
            double dx = (this.closestPlayer.posX - this.posX) / 8.0D;
            double dy = (this.closestPlayer.posY + (double) this.closestPlayer.getEyeHeight() / 2.0D - this.posY) / 8.0D;
            double dz = (this.closestPlayer.posZ - this.posZ) / 8.0D;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double pull = 1.0D - distance;
            if (pull > 0.0D) {
                pull *= pull;
                this.motionX += dx / distance * pull * 0.1D;
                this.motionY += dy / distance * pull * 0.1D;
                this.motionZ += dz / distance * pull * 0.1D;
            }
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        float friction = 0.98F;
        if (this.onGround) {
            friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.98F;
        }
        this.motionX *= (double) friction;
        this.motionY *= 0.98D;
        this.motionZ *= (double) friction;
        if (this.onGround) {
            this.motionY *= -0.9D;
        }

        ++this.age;
        if (this.age >= 6000) {
            this.setDead();
        }
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        this.health = (int) ((float) this.health - amount);
        if (this.health <= 0) {
            this.setDead();
        }
        return false;
    }

    /**
     * A player takes at most one orb every two ticks.
     */
    @Override
    public void onPlayerCollision(EntityPlayer player) {
        if (!this.world.isRemote && player.xpCooldown == 0) {
            player.xpCooldown = 2;
            player.notifyCombatTracker(this, 1);
            player.addExperiencePoints(this.xpValue);
            this.setDead();
        }
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        tag.putShort("Health", (short) ((byte) this.health));
        tag.putShort("Age", (short) this.age);
        tag.putShort("Value", (short) this.xpValue);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.health = tag.getShort("Health") & 255;
        this.age = tag.getShort("Age");
        this.xpValue = tag.getShort("Value");
    }
}
