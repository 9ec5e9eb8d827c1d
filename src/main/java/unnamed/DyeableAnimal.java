/*
 * Breedable animal whose color and dyed flag share one synced byte at data watcher index 16: the
 * low four bits hold the color metadata and the bit with value 16 is the flag isDyed reads.
 * Shearing sets the flag and drops wool, onFinalizeHook clears it, and a child takes a color mixed
 * from both parents through a two-slot recipe lookup. A dye timer, copied from the FeedGoal or set
 * to 40 by status 10, drives the angle and swell curves.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class DyeableAnimal extends AbstractBreedableAnimal {
    private static final Map<DyeColor, float[]> DYE_COLORS = Maps.<DyeColor, float[]>newEnumMap(DyeColor.class);
    private final FeedGoal feedGoal = new FeedGoal(this);
    /**
     * Set to 40 by status 10 or copied from the FeedGoal, counted down by one per client movement
     * update, and read by getBodyAngle and getSwellProgress.
     */
    private int dyeTimer;
    private final Grid craftingGrid = new Grid(new FalseQueryFilter(this), 2, 1);

    public DyeableAnimal(final World world) {
        super(world);
        setSize(0.9F, 1.3F);
        ((GroundPathNavigator) this.getNavigator()).setAvoidsWater(true);
        this.goalSelector.addTask(0, new AISwim(this));
        this.goalSelector.addTask(1, new AiPanic(this, 1.25D));
        this.goalSelector.addTask(2, new CureZombieVillagerGoal(this, 1.0D));
        this.goalSelector.addTask(3, new TemptGoal(this, 1.1D, Items.wheat, false));
        this.goalSelector.addTask(4, new AiFollowFarEntity(this, 1.1));
        this.goalSelector.addTask(5, this.feedGoal);
        this.goalSelector.addTask(6, new WanderTask(this, 1.0D));
        this.goalSelector.addTask(7, new NearestTargetTask(this, EntityPlayer.class, 6.0F));
        this.goalSelector.addTask(8, new AILookIdle(this));
        // Both slots must already hold dye stacks, because mixParentColors only changes the damage
        // of the existing stacks and never creates them.
        this.craftingGrid.setInventorySlotContents(0, new ItemStack(Items.dye, 1, 0));
        this.craftingGrid.setInventorySlotContents(1, new ItemStack(Items.dye, 1, 0));
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Index 16 starts at 0, meaning color metadata 0 with the dyed bit clear; getColor,
        // setColor and setDyeing all read this byte, so it must exist before they run.
        this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
    }

    @Override
    protected void updateAdditional() {
        this.dyeTimer = this.feedGoal.getDyeTick();
        super.updateAdditional();
    }

    @Override
    public void updateMovement() {
        if (this.world.isRemote) {
            this.dyeTimer = Math.max(0, this.dyeTimer - 1);
        }

        super.updateMovement();
    }

    @Override
    public float getEyeHeight() {
        return 0.95F * this.height;
    }

    @Override
    public void writeEntityToNBT(final CompoundTag tagCompound) {
        super.writeEntityToNBT(tagCompound);
        // Saves the dyed flag and the color metadata; readEntityFromNBT restores them through
        // setDyeing and setColor.
        tagCompound.putBoolean(AnimalStrings.strings[0xbac & ~0x6d70], this.isDyed());
        tagCompound.putByte(StringTableQ.strings[~0x7d88 & 0x2237], (byte) this.getColor().getMetadata());
    }

    @Override
    public void readEntityFromNBT(final CompoundTag tagCompund) {
        super.readEntityFromNBT(tagCompund);
        this.setDyeing(tagCompund.getBoolean(AnimalStrings.strings[0x1a9c & 0x2cc]));
        this.setColor(DyeColor.byMetadata(tagCompund.getByte(StringTableQ.strings[0x4337 & ~0x7d00])));
    }

    @Override
    protected void onSwingEvent(final boolean wasDamagedByPlayer, final int lootingModifier) {
        // A dyed animal drops no wool block on death; an undyed one drops one wool in its own
        // color.
        if (!isDyed()) {
            this.entityDropItem(new ItemStack(Item.getItemFromBlock(Blocks.WOOL), 1, this.getColor().getMetadata()), 0.0F);
        }
        // Meat count is 1 or 2 plus 0 to lootingModifier, e.g. looting 2 gives 1 to 4 drops, each
        // cooked when the animal is burning.
        int i = this.random.nextInt(2) + 1 + this.random.nextInt(1 + lootingModifier);

        for (int j = 0; j < i; ++j) {
            if (isBurning()) {
                this.dropItem(Items.cookedMutton, 1);
            }
            else {
                this.dropItem(Items.mutton, 1);
            }
        }
    }

    @Override
    public boolean shouldCancelInteract(final EntityPlayer player) {
        final ItemStack itemstack = player.inventory.getSelectedItem();

        // Needs shears in the selected slot, an undyed animal and an adult; anything else falls
        // straight through to the inherited interaction.
        if (itemstack != null && itemstack.getItem() == Items.shears && !this.isDyed() && !isChildEntity()) {
            // Only the server sets the flag and spawns the 1 to 3 wool items, each nudged up by up
            // to 0.05 and sideways by -0.1 to 0.1 per axis; shears damage and the sound happen on
            // both sides.
            if (!this.world.isRemote) {
                this.setDyeing(true);
                final int i = 1 + this.random.nextInt(3);

                for (int j = 0; j < i; ++j) {
                    final ItemEntity entityitem = this.entityDropItem(new ItemStack(Item.getItemFromBlock(Blocks.WOOL), 1, getColor().getMetadata()), 1.0F);
                    entityitem.motionY += this.random.nextFloat() * 0.05F;
                    entityitem.motionX += (this.random.nextFloat() - this.random.nextFloat()) * 0.1F;
                    entityitem.motionZ += (this.random.nextFloat() - this.random.nextFloat()) * 0.1F;
                }
            }
            itemstack.damageItem(1, player);
            this.playSound(SoundStrings.strings[0x433d & 0x377e], 1.0F, 1.0F);
        }
        return super.shouldCancelInteract(player);
    }

    @Override
    protected Item getLootItem() {
        return Item.getItemFromBlock(Blocks.WOOL);
    }

    public float getBodyAngle(final float partialTicks) {
        // Timer 0 gives renderYawOffset converted from degrees to radians; timers 1 to 4 and 37 to
        // 40 hold 0.62831855; timers 5 to 36 swing around that by up to 0.2199115 with a sine of
        // the elapsed ticks.
        return (this.dyeTimer <= 4 || this.dyeTimer > 36) ? this.dyeTimer > 0 ? 0.62831855F : this.renderYawOffset / 57.295776F : 0.62831855F + 0.2199115F * MathHelper.sin((this.dyeTimer - 4 - partialTicks) / 32.0F * 28.7F);
    }

    public float getSwellProgress(final float partialTicks) {
        // Ramps over the first and last four ticks: timer 40 gives partialTicks / 4, timer 37
        // gives (3 + partialTicks) / 4, timers 4 to 36 give 1, timer 2 gives (2 - partialTicks) /
        // 4, timer 0 gives 0.
        return this.dyeTimer <= 0 ? 0.0F : (this.dyeTimer >= 4 && this.dyeTimer <= 36 ? 1.0F : (this.dyeTimer < 4 ? (this.dyeTimer - partialTicks) / 4.0F : -(this.dyeTimer - 40 - partialTicks) / 4.0F));
    }

    @Override
    public void handleStatusUpdate(final byte id) {
        if (id == 10) {
            this.dyeTimer = 40;
        }
        else {
            super.handleStatusUpdate(id);
        }
    }

    @Override
    protected String getAmbientSound() {
        return AnimalStrings.strings[~0x7472 & 0x62af];
    }

    @Override
    protected String getHurtSound() {
        return AnimalStrings.strings[~0x6952 & 0x4a8f];
    }

    @Override
    protected String getDeathSound() {
        return AnimalStrings.strings[0x169f & 0x63ad];
    }

    @Override
    protected void playStepSound(final BlockPos pos, final Block blockIn) {
        this.playSound(AnimalStrings.strings[0x28e & ~0x7161], 0.15F, 1.0F);
    }

    @Override
    public AgeableMob createChild(final AgeableMob ageable) {
        return createLamb(ageable);
    }

    private DyeColor mixParentColors(final AbstractBreedableAnimal entityanimal, final AbstractBreedableAnimal entityanimal1) {
        // Each parent's color index becomes the damage of one dye stack, so the lookup sees both
        // parents' dyes in the two slots.
        final int i = ((DyeableAnimal) entityanimal).getColor().getColorIndex();
        final int j = ((DyeableAnimal) entityanimal1).getColor().getColorIndex();
        this.craftingGrid.getStackInSlot(0).setItemDamage(i);
        this.craftingGrid.getStackInSlot(1).setItemDamage(j);
        final ItemStack itemstack = RecipeRegistry2.getInstance().findMatchingRecipe(this.craftingGrid, entityanimal.world);
        int k;

        // A dye result gives the child its damage value; no match or a non-dye result picks one
        // parent's index at random, each with even odds.
        if (itemstack != null && itemstack.getItem() == Items.dye) {
            k = itemstack.getItemDamage();
        }
        else {
            k = this.world.rand.nextBoolean() ? i : j;
        }

        return DyeColor.byId(k);
    }

    public DyeColor getColor() {
        return DyeColor.byMetadata(this.dataWatcher.getByte(16) & 15);
    }

    public void setDyeing(final boolean dyeing) {
        final byte b0 = this.dataWatcher.getByte(16);

        if (dyeing) {
            // OR with 16 sets the dyed bit and AND with -17, which is ~16, clears it, leaving the
            // color bits unchanged.
            this.dataWatcher.updateObject(16, Byte.valueOf((byte) (b0 | 16)));
        }
        else {
            this.dataWatcher.updateObject(16, Byte.valueOf((byte) (b0 & -17)));
        }
    }

    public boolean isDyed() {
        return (this.dataWatcher.getByte(16) & 16) != 0;
    }

    @Override
    public void onFinalizeHook() {
        this.setDyeing(false);
        if (isChildEntity()) {
            this.addGrowth(60);
        }
    }

    public void setColor(final DyeColor color) {
        final byte b0 = this.dataWatcher.getByte(16);
        // Keeps the high four bits, including the dyed flag, and replaces the low four with the
        // color's metadata masked to 0 to 15.
        this.dataWatcher.updateObject(16, Byte.valueOf((byte) (b0 & 240 | color.getMetadata() & 15)));
    }

    public DyeableAnimal createLamb(final AgeableMob ageable) {
        // The partner must be a DyeableAnimal, or the cast throws ClassCastException;
        // mixParentColors casts both parents the same way.
        final DyeableAnimal dyeableAnimal = (DyeableAnimal) ageable;
        final DyeableAnimal entityDyeableAnimal = new DyeableAnimal(this.world);
        entityDyeableAnimal.setColor(mixParentColors(this, dyeableAnimal));
        return entityDyeableAnimal;
    }

    @Override
    public IBooleanPair onInitialSpawn(final DifficultyInstance difficulty, final IBooleanPair data) {
        final IBooleanPair livingdata = super.onInitialSpawn(difficulty, data);
        this.setColor(randomColor(this.world.rand));
        return livingdata;
    }

    public static DyeColor randomColor(final Random random) {
        final int i = random.nextInt(100);
        // Out of 100: 0 to 4 black, 5 to 9 gray, 10 to 14 silver, 15 to 17 brown; the other 82
        // draw again and are pink with chance 1 in 500, otherwise white.
        return i < 5 ? DyeColor.BLACK : (i < 10 ? DyeColor.GRAY : (i < 15 ? DyeColor.SILVER : (i < 18 ? DyeColor.BROWN : (random.nextInt(500) == 0 ? DyeColor.PINK : DyeColor.WHITE))));
    }

    public static float[] getRgb(final DyeColor color) {
        return DYE_COLORS.get(color);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(8.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.23000000417232513D);
    }

    static {
        DYE_COLORS.put(DyeColor.WHITE, new float[]{1.0F, 1.0F, 1.0F});
        DYE_COLORS.put(DyeColor.ORANGE, new float[]{0.85F, 0.5F, 0.2F});
        DYE_COLORS.put(DyeColor.MAGENTA, new float[]{0.7F, 0.3F, 0.85F});
        DYE_COLORS.put(DyeColor.LIGHT_BLUE, new float[]{0.4F, 0.6F, 0.85F});
        DYE_COLORS.put(DyeColor.YELLOW, new float[]{0.9F, 0.9F, 0.2F});
        DYE_COLORS.put(DyeColor.LIME, new float[]{0.5F, 0.8F, 0.1F});
        DYE_COLORS.put(DyeColor.PINK, new float[]{0.95F, 0.5F, 0.65F});
        DYE_COLORS.put(DyeColor.GRAY, new float[]{0.3F, 0.3F, 0.3F});
        DYE_COLORS.put(DyeColor.SILVER, new float[]{0.6F, 0.6F, 0.6F});
        DYE_COLORS.put(DyeColor.CYAN, new float[]{0.3F, 0.5F, 0.6F});
        DYE_COLORS.put(DyeColor.PURPLE, new float[]{0.5F, 0.25F, 0.7F});
        DYE_COLORS.put(DyeColor.BLUE, new float[]{0.2F, 0.3F, 0.7F});
        DYE_COLORS.put(DyeColor.BROWN, new float[]{0.4F, 0.3F, 0.2F});
        DYE_COLORS.put(DyeColor.GREEN, new float[]{0.4F, 0.5F, 0.2F});
        DYE_COLORS.put(DyeColor.RED, new float[]{0.6F, 0.2F, 0.2F});
        DYE_COLORS.put(DyeColor.BLACK, new float[]{0.1F, 0.1F, 0.1F});
    }
}
