/*
 * Models a milkable animal. A non-creative player holding an empty bucket gets milk from an adult,
 * and any other interaction goes on to the breedable-animal parent. A kill drops leather and beef,
 * and the beef is cooked if the animal is burning. createChild goes through createCow, which
 * MushroomCow overrides.
 */
package unnamed;

public class Cow extends AbstractBreedableAnimal {

    public Cow(World worldIn) {
        super(worldIn);
        this.setSize(0.9F, 1.3F);
        ((GroundPathNavigator) this.getNavigator()).setAvoidsWater(true);
        this.goalSelector.addTask(0, new AISwim(this));
        this.goalSelector.addTask(1, new AiPanic(this, 2.0D));
        this.goalSelector.addTask(2, new CureZombieVillagerGoal(this, 1.0D));
        this.goalSelector.addTask(3, new TemptGoal(this, 1.25D, Items.wheat, false));
        this.goalSelector.addTask(4, new AiFollowFarEntity(this, 1.25D));
        this.goalSelector.addTask(5, new WanderTask(this, 1.0D));
        this.goalSelector.addTask(6, new NearestTargetTask(this, EntityPlayer.class, 6.0F));
        this.goalSelector.addTask(7, new AILookIdle(this));
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    public boolean shouldCancelInteract(EntityPlayer playerIn) {
        ItemStack stack = playerIn.inventory.getSelectedItem();
        if(stack != null && stack.getItem() == Items.bucket && !playerIn.abilities.isCreativeMode && !this.isChildEntity()) {
            // The post-decrement compares the old size. A single bucket is replaced in its slot by
            // milk. Otherwise the stack shrinks by one and the milk goes to the inventory, or is
            // dropped by the player if it does not fit.
            if(stack.stackSize-- == 1) {
                playerIn.inventory.setInventorySlot(playerIn.inventory.selectedSlot, new ItemStack(Items.milkBucket));
            } else if(!playerIn.inventory.addItem(new ItemStack(Items.milkBucket))) {
                playerIn.dropItemNoSpread(new ItemStack(Items.milkBucket, 1, 0), false);
            }

            return true;
        } else {
            return super.shouldCancelInteract(playerIn);
        }
    }

    @Override
    protected void onSwingEvent(boolean playerKill, int i) {
        // Leather is 0..2 plus 0..looting.
        int leatherCount = this.random.nextInt(3) + this.random.nextInt(1 + i);

        for(int j = 0; j < leatherCount; ++j) {
            this.dropItem(Items.leather, 1);
        }

        // Beef is at least 1: 1..3 plus 0..looting, e.g. 1 to 4 with looting 1.
        int meatCount = this.random.nextInt(3) + 1 + this.random.nextInt(1 + i);

        for(int j = 0; j < meatCount; ++j) {
            if(this.isBurning()) {
                this.dropItem(Items.cookedBeef, 1);
            } else {
                this.dropItem(Items.beef, 1);
            }
        }
    }

    @Override
    protected String getDeathSound() {
        return GhastNbtKeys.strings[890];
    }

    @Override
    protected Item getLootItem() {
        return Items.leather;
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(10.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.20000000298023224D);
    }

    @Override
    protected String getHurtSound() {
        return GhastNbtKeys.strings[890];
    }

    @Override
    protected void playStepSound(BlockPos pos, Block blockIn) {
        this.playSound(GhastNbtKeys.strings[891], 0.15F, 1.0F);
    }

    @Override
    public float getEyeHeight() {
        return this.height;
    }

    @Override
    public AgeableMob createChild(AgeableMob other) {
        return this.createCow(other);
    }

    /**
     * Called by createChild; the other parent is not consulted.
     */
    public Cow createCow(AgeableMob other) {
        return new Cow(this.world);
    }

    @Override
    protected String getAmbientSound() {
        return (GhastNbtKeys.strings[889]);
    }

}
