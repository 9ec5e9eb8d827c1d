package unnamed;

/**
 * Growing age below zero means child; the server counts it one step towards zero each tick.
 */
public abstract class AgeableMob extends TargetingMob {
    private float lastHeight;
    protected int forcedAgeTimer;
    private float lastWidth = -1.0f;
    protected int forcedAge;
    protected int growingAge;

    @Override
    public boolean isChildEntity() {
        return this.getGrowingAge() < 0;
    }

    public abstract AgeableMob createChild(AgeableMob ageableMob);

    public void setGrowingAge(int n) {
        // Watcher slot 12 holds the sign of the age for the client.
        this.dataWatcher.updateObject(12, Byte.valueOf((byte)MathHelper.clamp(n, -1, 1)));
        this.growingAge = n;
        this.setScaleForAge(this.isChildEntity());
    }

    @Override
    protected final void setSize(float width, float height) {
        // lastWidth starts at -1, so only the first call applies the unscaled size; later calls
        // just store the base dimensions.
        boolean bl = this.lastWidth > 0.0f;
        this.lastWidth = width;
        this.lastHeight = height;
        if (!bl) {
            this.setScaleFactor(1.0f);
        }
    }

    public AgeableMob(World world) {
        super(world);
    }

    public void setScaleForAge(boolean child) {
        this.setScaleFactor(child ? 0.5f : 1.0f);
    }

    protected void onGrowingAdult() {
    }

    @Override
    public void readEntityFromNBT(CompoundTag nBTTagCompound) {
        super.readEntityFromNBT(nBTTagCompound);
        this.setGrowingAge(nBTTagCompound.getInt(MessageKeys.strings[~0x7c48 & 0x177f]));
        this.forcedAge = nBTTagCompound.getInt(ItemKeys.strings[0x4b35 & 0x1325]);
    }

    @Override
    public void updateMovement() {
        super.updateMovement();
        // Client side: counts down forcedAgeTimer with a particle every fourth tick, and
        // re-applies the child scale.
        if (this.world.isRemote) {
            if (this.forcedAgeTimer > 0) {
                if (this.forcedAgeTimer % 4 == 0) {
                    this.world.spawnParticle(EnumParticleTypes.VILLAGER_HAPPY, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0f) - (double)this.width, this.posY + 0.5 + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0f) - (double)this.width, 0.0, 0.0, 0.0, new int[0]);
                }
                --this.forcedAgeTimer;
            }
            this.setScaleForAge(this.isChildEntity());
        } else {
            int n = this.getGrowingAge();
            if (n < 0) {
                ++n;
                this.setGrowingAge(n);
                // onGrowingAdult fires only when a negative age reaches zero.
                if (n == 0) {
                    this.onGrowingAdult();
                }
            } else if (n > 0) {
                --n;
                this.setGrowingAge(n);
            }
        }
    }

    protected final void setScaleFactor(float f) {
        super.setSize(this.lastWidth * f, this.lastHeight * f);
    }

    public int getGrowingAge() {
        return this.world.isRemote ? (int)this.dataWatcher.getByte(12) : this.growingAge;
    }

    /**
     * Each unit of growth adds 20 to the age, capped at 0: -100 with 3 gives -40. -10 with 1
     * would reach 10, so it becomes 0 and onGrowingAdult fires.
     */
    public void addGrowth(int growth) {
        this.ageUp(growth, false);
    }

    public void ageUp(int n, boolean forced) {
        int n2 = this.getGrowingAge();
        int newAge = n2 + n * 20;
        if (newAge > 0) {
            newAge = 0;
            if (n2 < 0) {
                this.onGrowingAdult();
            }
        }
        int n3 = newAge - n2;
        this.setGrowingAge(newAge);
        if (forced) {
            // Only the growth actually applied is added, so the cap is respected.
            this.forcedAge += n3;
            if (this.forcedAgeTimer == 0) {
                this.forcedAgeTimer = 40;
            }
        }
        // Reaching zero restores the accumulated forcedAge as the new age.
        if (this.getGrowingAge() == 0) {
            this.setGrowingAge(this.forcedAge);
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag nBTTagCompound) {
        super.writeEntityToNBT(nBTTagCompound);
        nBTTagCompound.putInt(MessageKeys.strings[0x23bf & 0x737], this.getGrowingAge());
        nBTTagCompound.putInt(ItemKeys.strings[0x2f25 & ~0x7c9a], this.forcedAge);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 12 must be registered before setGrowingAge or getGrowingAge touch it.
        this.dataWatcher.addObject(12, (byte)0);
    }

    @Override
    public boolean shouldCancelInteract(EntityPlayer entityPlayer) {
        Class clazz;
        ItemStack itemStack = entityPlayer.inventory.getSelectedItem();
        // Any spawn egg cancels the interaction, even when no child is made or on the client.
        if (itemStack != null && itemStack.getItem() == Items.spawnEgg) {
            if (!this.world.isRemote && (clazz = EntityRegistry2.getClassById(itemStack.getItemDamage())) != null && this.getClass() == clazz) {
                AgeableMob ageableMob = this.createChild(this);
                if (ageableMob != null) {
                    // The new child starts at -24000 and counts up one per server tick.
                    ageableMob.setGrowingAge(-24000);
                    ageableMob.setLocationAndAngles(this.posX, this.posY, this.posZ, 0.0f, 0.0f);
                    this.world.spawnEntity(ageableMob);
                    if (itemStack.hasDisplayName()) {
                        ageableMob.setCustomNameTag(itemStack.getDisplayNameString());
                    }
                    // One egg is used up outside creative mode; an empty slot is cleared to null.
                    if (!entityPlayer.abilities.isCreativeMode && --itemStack.stackSize <= 0) {
                        entityPlayer.inventory.setInventorySlotContents(entityPlayer.inventory.selectedSlot, null);
                    }
                }
            }
            return true;
        }
        return false;
    }
}
