package unnamed;

/**
 * A dropped item stack lying in the world. The stack lives in data watcher slot 10 so clients see
 * it. Age counts up each tick and the item despawns at 6000 (five minutes); a pickup delay of
 * 32767 never runs out, and an age of -32768 never despawns.
 */
public class ItemEntity extends Entity {
    private static final int DESPAWN_AGE = 6000;
    private int age;
    private int pickupDelay;
    private int health = 5;
    private String thrower;
    private String owner;
    public float hoverStart;

    public ItemEntity(World world) {
        super(world);
        this.hoverStart = (float) (Math.random() * Math.PI * 2.0D);
        this.setSize(0.25F, 0.25F);
        this.setItem(new ItemStack(Blocks.stone, 0));
    }

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        this.setPosition(x, y, z);
        this.rotationYaw = (float) (Math.random() * 360.0D);
        this.motionX = (double) ((float) (Math.random() * 0.2D - 0.1D));
        this.motionY = 0.2D;
        this.motionZ = (double) ((float) (Math.random() * 0.2D - 0.1D));
        this.setItem(stack);
    }

    @Override
    protected void entityInit() {
        this.getDataWatcher().addObjectByDataType(10, 5);
    }

    public ItemStack getItem() {
        return this.getDataWatcher().getItemStack(10);
    }

    public void setItem(ItemStack stack) {
        this.getDataWatcher().updateObject(10, stack);
        this.getDataWatcher().setObjectDirty(10);
    }

    public int getAge() {
        return this.age;
    }

    public String getThrower() {
        return this.thrower;
    }

    public void setThrower(String thrower) {
        this.thrower = thrower;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPickupDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setPickupDelayShort() {
        this.pickupDelay = 10;
    }

    public void clearPickupDelay() {
        this.pickupDelay = 0;
    }

    public void makeUnpickable() {
        this.pickupDelay = 32767;
    }

    public boolean isPickupDelayed() {
        return this.pickupDelay > 0;
    }

    /**
     * Leaves one minute before despawning.
     */
    public void setNearDespawn() {
        this.age = DESPAWN_AGE - 1200;
    }

    /**
     * Gives the item a further full lifetime before the usual five minutes start counting.
     */
    public void setAgeLong() {
        this.age = -DESPAWN_AGE;
    }

    @Override
    public void onUpdate() {
        if (this.getItem() == null) {
            this.setDead();
            return;
        }
        super.onUpdate();
        if (this.pickupDelay > 0 && this.pickupDelay != 32767) {
            --this.pickupDelay;
        }

        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.04D;
        this.noClip = this.pushOutOfBlocks(this.posX, (this.getEntityBoundingBox().minY + this.getEntityBoundingBox().maxY) / 2.0D, this.posZ);
        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        // Ground friction comes from the block below: 0.6 slipperiness gives 0.588.
        float friction = 0.98F;
        if (this.onGround) {
            friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.98F;
        }
        this.motionX *= (double) friction;
        this.motionY *= 0.98D;
        this.motionZ *= (double) friction;
        if (this.onGround) {
            this.motionY *= -0.5D;
        }

        if (this.age != -32768) {
            ++this.age;
        }
        if (!this.world.isRemote && this.age >= DESPAWN_AGE) {
            this.setDead();
        }
    }

    /**
     * The item breaks after 5 damage.
     */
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
     * A player touching the item takes as much of the stack as fits once the pickup delay is over;
     * an owned item waits for its owner until 200 ticks before despawning.
     */
    @Override
    public void onPlayerCollision(EntityPlayer player) {
        if (this.world.isRemote) {
            return;
        }
        ItemStack stack = this.getItem();
        int count = stack.stackSize;
        if (this.pickupDelay == 0 && (this.owner == null || DESPAWN_AGE - this.age <= 200 || this.owner.equals(player.getName()))
                && player.inventory.insertStack(stack)) {
            player.notifyCombatTracker(this, count);
            if (stack.stackSize <= 0) {
                this.setDead();
            }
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
        tag.putShort("PickupDelay", (short) this.pickupDelay);
        if (this.thrower != null) {
            tag.putString("Thrower", this.thrower);
        }
        if (this.owner != null) {
            tag.putString("Owner", this.owner);
        }
        if (this.getItem() != null) {
            tag.put("Item", this.getItem().writeToNbt(new CompoundTag()));
        }
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        this.health = tag.getShort("Health") & 255;
        this.age = tag.getShort("Age");
        if (tag.contains("PickupDelay")) {
            this.pickupDelay = tag.getShort("PickupDelay");
        }
        if (tag.contains("Owner")) {
            this.owner = tag.getString("Owner");
        }
        if (tag.contains("Thrower")) {
            this.thrower = tag.getString("Thrower");
        }
        this.setItem(ItemStack.loadFromNbt(tag.getCompound("Item")));
        if (this.getItem() == null) {
            this.setDead();
        }
    }
}
