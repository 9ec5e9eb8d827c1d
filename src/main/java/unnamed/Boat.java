package unnamed;

/**
 * A boat. It floats on water, sinks elsewhere, and a rider steers it by walking forward. Hits
 * add damage (watcher slot 19) that wears off over time; past 40, or on a creative hit, it breaks,
 * dropping itself except in creative mode. Ramming a wall fast breaks it too.
 */
public class Boat extends Entity {
    private static final double SPEED = 0.07D;
    private static final double MAX_SPEED = 0.35D;

    public Boat(World world) {
        super(world);
        this.setSize(1.5F, 0.6F);
    }

    public Boat(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.addObject(17, 0);
        this.dataWatcher.addObject(18, 1);
        this.dataWatcher.addObject(19, 0.0F);
    }

    public int getTimeSinceHit() {
        return this.dataWatcher.getInt(17);
    }

    private void setTimeSinceHit(int ticks) {
        this.dataWatcher.updateObject(17, ticks);
    }

    public int getForwardDirection() {
        return this.dataWatcher.getInt(18);
    }

    private void setForwardDirection(int direction) {
        this.dataWatcher.updateObject(18, direction);
    }

    public float getDamageTaken() {
        return this.dataWatcher.getFloat(19);
    }

    private void setDamageTaken(float damage) {
        this.dataWatcher.updateObject(19, damage);
    }

    @Override
    public AxisAlignedBB getCollisionBox() {
        return this.getEntityBoundingBox();
    }

    @Override
    public AxisAlignedBB getCollisionBox(Entity other) {
        return other.getEntityBoundingBox();
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    public double getMountedYOffset() {
        return -0.3D;
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount) {
        if (this.world.isRemote || this.isDead) {
            return true;
        }
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        this.setForwardDirection(-this.getForwardDirection());
        this.setTimeSinceHit(10);
        this.setDamageTaken(this.getDamageTaken() + amount * 10.0F);
        this.markHurtCancelled();
        boolean creative = source.getTargetObject() instanceof EntityPlayer && ((EntityPlayer) source.getTargetObject()).abilities.isCreativeMode;
        if (creative || this.getDamageTaken() > 40.0F) {
            if (this.riddenByEntity != null) {
                this.riddenByEntity.mountEntity((Entity) null);
            }
            if (!creative) {
                this.dropItemWithOffset(Items.boat, 1, 0.0F);
            }
            this.setDead();
        }
        return true;
    }

    /**
     * Climbing in; a boat already carrying another player is refused.
     */
    @Override
    public boolean processInteract(EntityPlayer player) {
        if (this.riddenByEntity != null && this.riddenByEntity instanceof EntityPlayer && this.riddenByEntity != player) {
            return true;
        }
        if (!this.world.isRemote) {
            player.mountEntity(this);
        }
        return true;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.getTimeSinceHit() > 0) {
            this.setTimeSinceHit(this.getTimeSinceHit() - 1);
        }
        if (this.getDamageTaken() > 0.0F) {
            this.setDamageTaken(this.getDamageTaken() - 1.0F);
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The share of the boat's height under water, sampled in five slices.
        AxisAlignedBB box = this.getEntityBoundingBox();
        double submerged = 0.0D;
        for (int i = 0; i < 5; ++i) {
            double low = box.minY + (box.maxY - box.minY) * (double) i / 5.0D - 0.125D;
            double high = box.minY + (box.maxY - box.minY) * (double) (i + 1) / 5.0D - 0.125D;
            if (this.world.isMaterialInBox(new AxisAlignedBB(box.minX, low, box.minZ, box.maxX, high, box.maxZ), Material.water, this)) {
                submerged += 0.2D;
            }
        }
        if (submerged < 1.0D) {
            this.motionY += 0.04D * (submerged * 2.0D - 1.0D);
        } else {
            if (this.motionY < 0.0D) {
                this.motionY /= 2.0D;
            }
            this.motionY += 0.007D;
        }

        if (this.riddenByEntity instanceof LivingEntity2) {
            LivingEntity2 rider = (LivingEntity2) this.riddenByEntity;
            if (rider.moveForward > 0.0F) {
                double yaw = Math.toRadians(rider.rotationYaw);
                this.motionX += -Math.sin(yaw) * SPEED * 0.05D;
                this.motionZ += Math.cos(yaw) * SPEED * 0.05D;
            }
        }
        double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (speed > MAX_SPEED) {
            this.motionX *= MAX_SPEED / speed;
            this.motionZ *= MAX_SPEED / speed;
            speed = MAX_SPEED;
        }
        if (this.isOnGround()) {
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        if (this.isCollidedHorizontally && speed > 0.2D) {
            if (!this.world.isRemote && !this.isDead) {
                this.setDead();
                this.dropItemWithOffset(Items.boat, 1, 0.0F);
            }
        } else {
            this.motionX *= 0.99D;
            this.motionY *= 0.95D;
            this.motionZ *= 0.99D;
        }

        // The boat turns towards where it moves.
        double dx = this.prevPosX - this.posX;
        double dz = this.prevPosZ - this.posZ;
        if (dx * dx + dz * dz > 0.001D) {
            this.rotationYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI);
        }
        if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
            this.riddenByEntity = null;
        }
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
    }
}
