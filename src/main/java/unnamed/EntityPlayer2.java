/*
 * Models a tamable animal whose type byte sits in data-watcher slot 18. Untamed, it is tempted by
 * fish and tames on a 1-in-3 chance when fed within 3 blocks. While untamed it also carries a
 * player-targeting goal, which onTameChanged adds or removes as the tamed state flips. Once tamed,
 * its owner toggles sitting by interacting. updateAdditional maps the move helper's speed to
 * sneaking or sprinting, so the tempt speed 0.6 and the target speed 1.33 must match those checks
 * exactly.
 */
package unnamed;

public class EntityPlayer2 extends TamableAnimal {

    /**
     * Kept so shouldCancelInteract can require the tempt goal to be active before a feeding
     * counts.
     */
    private final TemptGoal breedingAI;
    /**
     * Created on the first onTameChanged call and reused; in goalSelector only while untamed.
     */
    private TargetGoal<EntityPlayer> attackAI;


    @Override
    public boolean canMateWith(AbstractBreedableAnimal otherAnimal) {
        if(otherAnimal == this) {
            return false;
        } else if(!this.isTamed()) {
            return false;
        } else if(!(otherAnimal instanceof EntityPlayer2)) {
            return false;
        } else {
            EntityPlayer2 entitycat = (EntityPlayer2)otherAnimal;
            // Mating needs two distinct instances of this class, both tamed and both in love.
            return !entitycat.isTamed()?false:(this.isInLove() && entitycat.isInLove());
        }
    }

    @Override
    public boolean onAttackedByEntity(Entity entity) {
        // Contact deals a fixed 3 damage credited to this animal and returns what the target's
        // attackEntityFrom reports.
        return entity.attackEntityFrom(ActionType.ofLiving(this), 3.0F);
    }

    @Override
    public void setTamed(boolean tamed) {
        super.setTamed(tamed);
    }

    @Override
    protected String getDeathSound() {
        return (Messages.strings[442]);
    }

    @Override
    protected String getHurtSound() {
        return (Messages.strings[442]);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Holds the type read by getCatType; 0 until set.
        this.dataWatcher.addObject(18, (byte)0);
    }

    @Override
    public void onFall(float distance, float damageMultiplier) {}

    @Override
    public void readEntityFromNBT(CompoundTag tagCompund) {
        super.readEntityFromNBT(tagCompund);
        this.setCatType(tagCompund.getInt(Messages.strings[438]));
    }

    @Override
    public IBooleanPair onInitialSpawn(DifficultyInstance difficulty, IBooleanPair spawnData) {
        spawnData = super.onInitialSpawn(difficulty, spawnData);
        // One spawn in 7 adds two more of this class at the same spot, each with growing age
        // -24000.
        if(this.world.rand.nextInt(7) == 0) {
            for(int i = 0; i < 2; ++i) {
                EntityPlayer2 entitycat = new EntityPlayer2(this.world);
                entitycat.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
                entitycat.setGrowingAge(-24000);
                this.world.spawnEntityInWorld(entitycat);
            }
        }

        return spawnData;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tagCompound) {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putInt(Messages.strings[438], this.getCatType());
    }

    @Override
    protected boolean isDespawnAllowed() {
        // Only an untamed one older than 2400 ticks may despawn.
        return !this.isTamed() && this.ticksExisted > 2400;
    }

    public EntityPlayer2(World worldIn) {
        super(worldIn);
        this.setSize(0.6F, 0.7F);
        ((GroundPathNavigator) this.getNavigator()).setAvoidsWater(true);
        this.goalSelector.addTask(1, new AISwim(this));
        this.goalSelector.addTask(2, this.sitGoal);
        // The speed 0.6 here is what updateAdditional reads back to choose sneaking.
        this.goalSelector.addTask(3, this.breedingAI = new TemptGoal(this, 0.6D, Items.fish, true));
        this.goalSelector.addTask(5, new AIFollowOwner(this, 1.0D, 10.0F, 5.0F));
        this.goalSelector.addTask(6, new AiFollowFarEntity(this, 0.8D));
        this.goalSelector.addTask(7, new LeapAtTargetGoal(this, 0.3F));
        this.goalSelector.addTask(8, new MoveToCropGoal(this, 0.8D));
        this.goalSelector.addTask(9, new CureZombieVillagerGoal(this, 0.8D));
        this.goalSelector.addTask(10, new WanderTask(this, 0.8D));
        this.goalSelector.addTask(11, new NearestTargetTask(this, EntityPlayer.class, 10.0F));
        this.targetSelector.addTask(1, new NearestAttackableTargetGoal(this, Chicken.class, false, null));
    }

    @Override
    public String getName() {
        // A custom name comes first, then a translated name if tamed, then the parent's name.
        return this.hasCustomName() ? this.getCustomNameTag() : (this.isTamed() ? I18n.translateGlobal(Messages.strings[443]) : super.getName());
    }

    @Override
    protected void onSwingEvent(boolean playerKill, int looting) {}

    public EntityPlayer2 createKitten(AgeableMob other) {
        EntityPlayer2 entitycat = new EntityPlayer2(this.world);
        if(this.isTamed()) {
            // Only a tamed parent passes on owner, tamed state and type; the other parent is
            // ignored.
            entitycat.setOwnerUuid(this.getOwnerUuid());
            entitycat.setTamed(true);
            entitycat.setCatType(this.getCatType());
        }

        return entitycat;
    }

    @Override
    protected Item getLootItem() {
        return Items.leather;
    }

    @Override
    public boolean shouldCancelInteract(EntityPlayer player) {
        ItemStack stack = player.inventory.getSelectedItem();
        if(this.isTamed()) {
            // Tamed: the owner toggles sitting only on the server and only when not holding fish;
            // the call then still goes on to the parent below.
            if(this.isOwner(player) && !this.world.isRemote && !this.isBreedingItem(stack)) {
                this.sitGoal.setSitting(!this.isSitting());
            }
        } else if(this.breedingAI.isActive() && stack != null && stack.getItem() == Items.fish && player.getDistanceSqToEntity(this) < 9.0D) {
            if(!player.abilities.isCreativeMode) {
                --stack.stackSize;
            }

            if(stack.stackSize <= 0) {
                player.inventory.setInventorySlot(player.inventory.selectedSlot, null);
            }

            if(!this.world.isRemote) {
                // On the server, 1 feeding in 3 tames: the type becomes 1..3, the feeder becomes
                // owner and it sits. State byte 7 is broadcast on success and 6 on failure.
                if(this.random.nextInt(3) == 0) {
                    this.setTamed(true);
                    this.setCatType(1 + this.world.rand.nextInt(3));
                    this.setOwnerUuid(player.getUniqueID().toString());
                    this.spawnTameParticles(true);
                    this.sitGoal.setSitting(true);
                    this.world.setEntityState(this, (byte)7);
                } else {
                    this.spawnTameParticles(false);
                    this.world.setEntityState(this, (byte)6);
                }
            }

            return true;
        }

        return super.shouldCancelInteract(player);
    }

    @Override
    public boolean canSpawnHere() {
        // Needs no overlapping entities, no liquid, a spot at or above sea level, and grass or
        // leaves material at blockpos.down().
        if(this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && this.world.getEntitiesWithinAABB(this, this.getEntityBoundingBox()).isEmpty() && !this.world.containsAnyLiquid(this.getEntityBoundingBox())) {
            BlockPos blockpos = new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ);
            if(blockpos.getY() < this.world.getSeaLevel()) {
                return false;
            } else {
                Block block = this.world.getBlockState(blockpos.down()).getBlock();
                return block == Blocks.grass || block.getMaterial() == Material.leaves;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isBreedingItem(ItemStack stack) {
        return stack != null && stack.getItem() == Items.fish;
    }

    @Override
    protected void onTameChanged() {
        // Built once so that removeTask finds the same instance each time.
        if(this.attackAI == null) {
            this.attackAI = new TargetGoal<>(this, EntityPlayer.class, 16.0F, 0.8D, 1.33D);
        }

        // Always removed first, so repeated calls never add it twice; it is added back at priority
        // 4 only when untamed.
        this.goalSelector.removeTask(this.attackAI);
        if(!this.isTamed()) {
            this.goalSelector.addTask(4, this.attackAI);
        }

    }

    @Override
    public boolean canDespawn() {
        // Two calls in three return true, whatever the state.
        return this.world.rand.nextInt(3) != 0;
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount) {
        if(this.isInvulnerable(source)) {
            return false;
        } else {
            // Any hit from a source it is not invulnerable to makes it stand up before the damage
            // is passed on.
            this.sitGoal.setSitting(false);
            return super.attackEntityFrom(source, amount);
        }
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(10.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.30000001192092896D);
    }

    public int getCatType() {
        return this.dataWatcher.getByte(18);
    }

    @Override
    protected String getAmbientSound() {
        // Tamed and in love gives one sound; otherwise tamed gives one of two sounds at 1 in 4
        // odds; untamed uses an entry from a different string table.
        return this.isTamed() ? (this.isInLove() ? Messages.strings[439] : (this.random.nextInt(4) == 0 ? Messages.strings[440] : Messages.strings[441])) : StringTableQ.strings[21];
    }

    @Override
    public void updateAdditional() {
        // Exact double comparisons against the tempt speed 0.6 (sneak) and the target goal's 1.33
        // (sprint); any other speed, or no active move, clears both.
        if(this.getMoveHelper().isUpdating()) {
            double d0 = this.getMoveHelper().getSpeed();
            if(d0 == 0.6D) {
                this.setSprinting(false);
                this.setSneaking(true);
            } else if(d0 == 1.33D) {
                this.setSprinting(true);
                this.setSneaking(false);
            } else {
                this.setSprinting(false);
                this.setSneaking(false);
            }
        } else {
            this.setSprinting(false);
            this.setSneaking(false);
        }

    }

    public void setCatType(int type) {
        // The int is narrowed to a byte before storing.
        this.dataWatcher.updateObject(18, (byte)type);
    }

    @Override
    public AgeableMob createChild(AgeableMob other) {
        return this.createKitten(other);
    }
}
