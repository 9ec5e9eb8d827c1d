/*
 * Ageable animal with a timed love state: feeding wheat in shouldCancelInteract calls consumeItem
 * and then setInLove, which stores the player and sends status byte 18 that handleStatusUpdate
 * shows as hearts. The shared loveTicks counter is set to 600 by feeding, counted down once per
 * tick in updateMovement with heart particles, and cleared by damage, clearLove or any nonzero
 * growing age. isInLove and canMateWith read it, and it is saved and loaded through NBT. Walk
 * targets favour standing on Blocks.blockRK, and despawning depends on preferredBlock and light.
 */
package unnamed;

public abstract class AbstractBreedableAnimal extends AgeableMob implements ICreature {
    /**
     * Player passed to setInLove; writeEntityToNBT doesn't save it, so it is null on a fresh
     * instance until setInLove runs.
     */
    private EntityPlayer owner;
    /**
     * Block that canDespawn requires below the creature; getWalkTargetValue tests Blocks.blockRK
     * directly, so changing this field affects despawning only.
     */
    protected Block preferredBlock = Blocks.blockRK;
    /**
     * Remaining love ticks; any positive value means in love.
     */
    private int loveTicks;

    @Override
    public void writeEntityToNBT(CompoundTag nbt) {
        super.writeEntityToNBT(nbt);
        // Saves the countdown so love survives a save and reload; readEntityFromNBT reads it back.
        nbt.putInt(StringTable2.strings[0x617a & 0x8fe], this.loveTicks);
    }

    @Override
    public float getWalkTargetValue(BlockPos pos) {
        // Scores a spot 10 when Blocks.blockRK lies directly below; otherwise it scores the light
        // brightness minus 0.5, so brighter spots rank higher.
        return this.world.getBlockState(pos.down()).getBlock() == Blocks.blockRK ? 10.0F : this.world.getLightBrightness(pos) - 0.5F;
    }

    public boolean isInLove() {
        return this.loveTicks > 0;
    }

    @Override
    public void updateMovement() {
        super.updateMovement();
        // Only a creature with age 0 can stay in love; any other age clears it every tick.
        if (this.getGrowingAge() != 0) {
            this.loveTicks = 0;
        }

        // Counts down one per tick and spawns a heart whenever the new value is a multiple of 10,
        // e.g. from 600 at 590, 580 and so on down to 0, for 60 hearts.
        if (this.loveTicks > 0) {
            --this.loveTicks;
            if (this.loveTicks % 10 == 0) {
                double d0 = this.rand.nextGaussian() * 0.02D;
                double d1 = this.rand.nextGaussian() * 0.02D;
                double d2 = this.rand.nextGaussian() * 0.02D;
                // The heart lands within one width of the centre on each horizontal axis, between
                // 0.5 and 0.5 plus height above the base, with small Gaussian drift.
                this.world.spawnParticle(EnumParticleTypes.heart, this.posX + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width, this.posY + 0.5D + (double) (this.rand.nextFloat() * this.height), this.posZ + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width, d0, d1, d2, new int[0]);
            }
        }
    }

    /**
     * Starts a 600-tick love period, remembers the player and sends status byte 18 so
     * handleStatusUpdate shows a burst of hearts.
     */
    public void setInLove(EntityPlayer player) {
        this.loveTicks = 600;
        this.owner = player;
        this.world.setEntityState(this, (byte) 18);
    }

    @Override
    public boolean attackEntityFrom(ActionType pContext, float pAmount) {
        if (this.isInvulnerableTo(pContext)) {
            return false;
        } else {
            // Any damage attempt not blocked by invulnerability ends love, even if the superclass
            // then rejects the damage.
            this.loveTicks = 0;
            return super.attackEntityFrom(pContext, pAmount);
        }
    }

    @Override
    protected void updateAdditional() {
        // Repeats the age check from updateMovement before the superclass update runs.
        if (this.getGrowingAge() != 0) {
            this.loveTicks = 0;
        }

        super.updateAdditional();
    }

    /**
     * Takes one item unless the player is in creative mode; at a count of 0 the selected slot is
     * emptied, so the stack must be the selected one, as shouldCancelInteract passes it.
     */
    protected void consumeItem(EntityPlayer player, ItemStack stack) {
        if (!player.abilities.isCreativeMode) {
            --stack.stackSize;
            if (stack.stackSize <= 0) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
            }
        }

    }

    @Override
    public void handleStatusUpdate(byte id) {
        // Status 18 is the byte setInLove sends; it spawns 7 hearts at once, placed like the
        // per-tick hearts.
        if (id == 18) {
            for (int i = 0; i < 7; ++i) {
                double d0 = this.rand.nextGaussian() * 0.02D;
                double d1 = this.rand.nextGaussian() * 0.02D;
                double d2 = this.rand.nextGaussian() * 0.02D;
                this.world.spawnParticle(EnumParticleTypes.heart, this.posX + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width, this.posY + 0.5D + (double) (this.rand.nextFloat() * this.height), this.posZ + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width, d0, d1, d2, new int[0]);
            }
        } else {
            super.handleStatusUpdate(id);
        }

    }

    @Override
    protected boolean isDespawnAllowed() {
        return false;
    }

    @Override
    public boolean canDespawn() {
        int i = MathHelper.floor(this.posX);
        int j = MathHelper.floor(this.getEntityBoundingBox().minY);
        int k = MathHelper.floor(this.posZ);
        BlockPos blockpos = new BlockPos(i, j, k);
        // Despawn needs the preferred block below, light above 8, and the superclass check.
        return this.world.getBlockState(blockpos.down()).getBlock() == this.preferredBlock && this.world.getLightLevel(blockpos) > 8 && super.canDespawn();
    }

    @Override
    protected int getExperiencePoints(EntityPlayer player) {
        // Gives 1 to 3 experience, since nextInt(3) returns 0 to 2.
        return 1 + this.world.rand.nextInt(3);
    }

    @Override
    public boolean shouldCancelInteract(EntityPlayer player) {
        ItemStack itemstack = player.inventory.getSelectedItem();
        if (itemstack != null) {
            // Only an age-0 creature that isn't already in love takes the item to breed; a child
            // takes it to age up instead.
            if (this.isBreedingItem(itemstack) && this.getGrowingAge() == 0 && this.loveTicks <= 0) {
                this.consumeItem(player, itemstack);
                this.setInLove(player);
                return true;
            }

            // A child fed the breeding item ages up by a tenth of its remaining age in seconds;
            // e.g. age -24000 gives 24000/20 = 1200 by integer division, times 0.1 = 120 passed to
            // ageUp.
            if (this.isChildEntity() && this.isBreedingItem(itemstack)) {
                this.consumeItem(player, itemstack);
                this.ageUp((int) (-this.getGrowingAge() / 20 * 0.1F), true);
                return true;
            }
        }

        // An adult already in love, or any other item, falls through to the superclass.
        return super.shouldCancelInteract(player);
    }

    public EntityPlayer getLoveCause() {
        return this.owner;
    }

    public boolean isBreedingItem(ItemStack stack) {
        // Only wheat breeds; a null stack never matches.
        return stack != null && stack.getItem() == Items.wheat;
    }

    public AbstractBreedableAnimal(World par1World) {
        super(par1World);
    }

    public void clearLove() {
        this.loveTicks = 0;
    }

    /**
     * A partner must be a different instance of the exact same runtime class, with both in love,
     * so subclasses never mate across types.
     */
    public boolean canMateWith(AbstractBreedableAnimal entity) {
        if (entity == this) {
            return false;
        } else if (entity.getClass() != this.getClass()) {
            return false;
        } else {
            return this.isInLove() && entity.isInLove();
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag pCompound) {
        super.readEntityFromNBT(pCompound);
        // Restores the countdown saved by writeEntityToNBT; owner isn't restored, so getLoveCause
        // can return null after loading.
        this.loveTicks = pCompound.getInt(StringTable2.strings[~0x7d81 & 0x17a]);
    }

    @Override
    public int getAmbientSoundInterval() {
        return 120;
    }
}
