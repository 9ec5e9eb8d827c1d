package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

/**
 * Player base shared by the server and client players. The inventory's selected hotbar slot is
 * the held item and its extra slots are the armour; experience is kept as a level (foodLevel), a
 * progress fraction within that level (foodSaturation) and a running total (totalExperience).
 */
public abstract class EntityPlayer extends LivingEntity2 {
    public PlayerInventory inventory = new PlayerInventory(this);
    public DecayConfig abilities = new DecayConfig();
    /** The player's own store that every ender chest opens. */
    public ChestSlots enderChest = new ChestSlots();
    public Container inventoryContainer;
    public Container openContainer;
    protected FoodStats foodStats = new FoodStats();
    public FishingHook activeMount;
    protected boolean sleeping;
    public BlockPos sleepingPos;
    /** Shift of the sleeping model from the player's position, half a block along the bed's facing; set on lying down. */
    public double bedOffsetX;
    public double bedOffsetY;
    public double bedOffsetZ;
    private BlockPos spawnBed;
    private boolean spawnForced;
    private int sleepTimer;
    public int foodLevel;
    public int totalExperience;
    public float foodSaturation;
    public int xpCooldown;
    protected int flyToggleTimer;
    private ItemStack itemInUse;
    private int itemInUseCount;
    private final GameProfile gameProfile;
    /**
     * Cosmetic textures fetched for this player: each stays null until its download callback runs,
     * and the paired flag marks the request as made so it is sent only once.
     */
    public ResourceLocation lastAttacker2;
    public boolean hasTeleported;
    public ResourceLocation riding;
    public boolean allowFlight;
    public ResourceLocation itemHolder;
    public boolean isSpawned;
    public ResourceLocation lastDamager;
    public boolean isFallFlying;
    /** Eased horizontal speed used for the walking bob, and its value one tick earlier. */
    public float fovModifier;
    public float prevFovModifier;
    /** The tail cosmetic's spring state, created on first use. */
    public TailPhysics respawnData;
    /** Sway of the blade cosmetic, advanced at most once per interval ending at nextBobTime. */
    public float bobAngle;
    public long nextBobTime;
    /** Animation played in place of the model; set by whoever starts one, null otherwise. */
    public AnimationRenderer particleEmitter;
    private PoseAnimation blockAnimation;

    public EntityPlayer(World world, GameProfile gameProfile) {
        super(world);
        this.entityUniqueID = getUUIDFromProfile(gameProfile);
        this.gameProfile = gameProfile;
        this.inventoryContainer = new ContainerPlayer(this.inventory, !world.isRemote, this);
        this.openContainer = this.inventoryContainer;
    }

    public static UUID getUUIDFromProfile(GameProfile profile) {
        UUID id = profile.getId();
        return id == null ? getOfflineUUID(profile.getName()) : id;
    }

    /**
     * Offline players get a name-based id, so the same name always maps to the same id.
     */
    public static UUID getOfflineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(Charsets.UTF_8));
    }

    public GameProfile getGameProfile() {
        return this.gameProfile;
    }

    /**
     * A creative player (abilities.invulnerable) takes only the damage that reaches creative
     * players, the sources marked by setCanHarmInCreative such as the kill command's; suffocation after a
     * teleport into the ground does not kill it.
     */
    @Override
    public boolean attackEntityFrom(ActionType source, float damage) {
        return (!this.abilities.invulnerable || source.canHarmInCreative()) && super.attackEntityFrom(source, damage);
    }

    @Override
    public String getName() {
        return this.gameProfile.getName();
    }

    /** A player is on a team under its name, not its UUID string. */
    @Override
    public AbstractTeam getLootTable() {
        return this.world.getScoreboard().getPlayerTeam(this.getName());
    }

    public abstract boolean isSpectatorMode();

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttributeMap().registerAttribute(Attributes.attackDamage).setBaseValue(1.0D);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.1D);
    }

    // Equipment: slot 0 is the selected hotbar stack, slots 1 to 4 the armour.

    @Override
    public ItemStack getHeldItem() {
        return this.inventory.getSelectedItem();
    }

    public ItemStack getHeldItemMainhand() {
        return this.getHeldItem();
    }

    public void clearCurrentItem() {
        this.inventory.setInventorySlotContents(this.inventory.selectedSlot, null);
    }

    @Override
    public ItemStack getRenderViewEntity(int slot) {
        return this.inventory.extraSlots[slot];
    }

    @Override
    public ItemStack getEquipmentStack(int slot) {
        return slot == 0 ? this.getHeldItem() : this.inventory.extraSlots[slot - 1];
    }

    @Override
    public ItemStack[] getEquipment() {
        return this.inventory.extraSlots;
    }

    @Override
    public void setEquipmentInSlot(int slot, ItemStack stack) {
        if (slot == 0) {
            this.inventory.mainSlots[this.inventory.selectedSlot] = stack;
        } else {
            this.inventory.extraSlots[slot - 1] = stack;
        }
    }

    /**
     * Slot ids as the slot names of /replaceitem give them: 0 to 35 the main inventory, 99 the
     * held stack, 100 to 103 the armour from the feet up (a piece that fits, or any head on the
     * head), 200 and up the ender chest. Any other id is refused.
     */
    @Override
    public boolean trySetEquipment(int slot, ItemStack stack) {
        int armour = slot - 100 + 1;
        if (slot == 99) {
            this.setEquipmentInSlot(0, stack);
        } else if (slot >= 0 && slot < this.inventory.mainSlots.length) {
            this.inventory.setInventorySlotContents(slot, stack);
        } else if (armour >= 1 && armour <= this.inventory.extraSlots.length) {
            if (stack != null && LivingEntity.getArmorSlot(stack) != armour && (armour != 4 || !(stack.getItem() instanceof ItemHead))) {
                return false;
            }
            this.setEquipmentInSlot(armour, stack);
        } else if (slot >= 200 && slot - 200 < this.enderChest.getSizeInventory()) {
            this.enderChest.setInventorySlotContents(slot - 200, stack);
        } else {
            return false;
        }
        return true;
    }

    // Ticking

    @Override
    public void onUpdate() {
        this.noClip = this.isSpectatorMode();
        if (this.isSpectatorMode()) {
            this.onGround = false;
        }

        // Using an item lasts while the same stack stays selected; the last tick finishes it.
        if (this.itemInUse != null) {
            if (this.inventory.getSelectedItem() == this.itemInUse) {
                if (--this.itemInUseCount == 0 && !this.world.isRemote) {
                    this.sendDeathPacket();
                }
            } else {
                this.clearItemInUse();
            }
        }

        if (this.xpCooldown > 0) {
            --this.xpCooldown;
        }

        if (this.sleeping) {
            if (this.sleepTimer < 100) {
                ++this.sleepTimer;
            }
            if (!this.world.isRemote) {
                if (!this.isInBed()) {
                    this.wakeUp(true, true, false);
                } else if (this.world.isDaytime()) {
                    this.wakeUp(false, true, true);
                }
            }
        } else if (this.sleepTimer > 0) {
            if (++this.sleepTimer >= 110) {
                this.sleepTimer = 0;
            }
        }

        super.onUpdate();

        if (!this.world.isRemote && this.openContainer != null && !this.openContainer.canInteractWith(this)) {
            this.closeContainer();
            this.openContainer = this.inventoryContainer;
        }

        if (!this.world.isRemote) {
            this.foodStats.onPlayerUpdate(this);
        }
    }

    /** A player's head faces where the player looks. */
    @Override
    protected void onAliveTick() {
        super.onAliveTick();
        this.renderYawOffset = this.rotationYaw;
    }

    /**
     * Besides the living update, the inventory ticks its stacks and the player touches the
     * entities around it, which is how dropped items and orbs are picked up.
     */
    @Override
    public void updateMovement() {
        if (this.flyToggleTimer > 0) {
            --this.flyToggleTimer;
        }
        // The arm swing advances here, as a remote player's does in its own update.
        this.updateSwing();
        this.inventory.tick();
        // Ground movement speed (read through getAbsorption) comes from the movement speed attribute.
        this.setAbsorption((float)this.getAttribute(Attributes.movementSpeed).getValue());
        super.updateMovement();

        if (this.getHealth() > 0.0F && !this.isSpectatorMode()) {
            AxisAlignedBB box = this.getEntityBoundingBox().expand(1.0D, 0.5D, 1.0D);
            List<Entity> list = this.world.getEntitiesWithinAABB(Entity.class, box, entity -> entity != this && !entity.isDead);
            for (Entity entity : list) {
                entity.onPlayerCollision(this);
            }
        }
    }

    /** While flying, air movement uses the fly speed (doubled when sprinting) and vertical motion eases off. */
    @Override
    public void moveWithInput(float strafe, float forward) {
        if (this.abilities.flying && !this.isRiding()) {
            double motionY = this.motionY;
            float airSpeed = this.aiMoveSpeed;
            this.aiMoveSpeed = this.abilities.getFlySpeed() * (this.isSprinting() ? 2.0F : 1.0F);
            super.moveWithInput(strafe, forward);
            this.motionY = motionY * 0.6D;
            this.aiMoveSpeed = airSpeed;
        } else {
            super.moveWithInput(strafe, forward);
        }
    }

    // Items in use

    public void setUsingItem(ItemStack stack, int duration) {
        if (stack != this.itemInUse) {
            this.itemInUse = stack;
            this.itemInUseCount = duration;
            if (!this.world.isRemote) {
                this.setFlagFour(true);
            }
        }
    }

    public ItemStack getUsingItem() {
        return this.itemInUse;
    }

    public ItemStack getItemInUse() {
        return this.getUsingItem();
    }

    public boolean isUsingItem() {
        return this.itemInUse != null;
    }

    public int getItemInUseCount() {
        return this.itemInUseCount;
    }

    public int getItemUseCount() {
        return this.getItemInUseCount();
    }

    /**
     * Ticks the current item has been used for so far, 0 when none is.
     */
    public int getSleepTicksRemaining() {
        return this.isUsingItem() ? this.itemInUse.getMaxItemUseDuration() - this.itemInUseCount : 0;
    }

    public boolean isBlocking() {
        return this.isUsingItem() && this.itemInUse.getItemUseAction() == UseAction.BLOCK;
    }

    /** Blocking eased over 0.1 seconds, read by the cosmetics that move while blocking. */
    public PoseAnimation getHeldItemState() {
        if (this.blockAnimation == null) {
            this.blockAnimation = new PoseAnimation(new Animation(), this::isBlocking, 0.1D);
        }
        return this.blockAnimation;
    }

    /** Ticks spent in bed: counts up to 100 while sleeping, then on to 110 after waking. */
    public int getSleepTimer() {
        return this.sleepTimer;
    }

    public void stopUsingItemNow() {
        if (this.itemInUse != null) {
            this.itemInUse.onPlayerStoppedUsing(this.world, this, this.itemInUseCount);
        }
        this.clearItemInUse();
    }

    /** True while the player is alive and below full health. */
    public boolean isHurtButAlive() {
        return this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealth();
    }

    public void stopUsingItem() {
        this.clearItemInUse();
    }

    public void clearItemInUse() {
        this.itemInUse = null;
        this.itemInUseCount = 0;
        if (!this.world.isRemote) {
            this.setFlagFour(false);
        }
    }

    /**
     * Finishes using the item: the stack it turns into replaces the selected one, and an emptied
     * stack leaves the slot empty.
     */
    protected void sendDeathPacket() {
        if (this.itemInUse != null) {
            int size = this.itemInUse.stackSize;
            // ItemStack.onItemRightClick forwards to the item's onItemUseFinish.
            ItemStack result = this.itemInUse.onItemRightClick(this.world, this);
            if (result != this.itemInUse || result.stackSize != size) {
                this.inventory.mainSlots[this.inventory.selectedSlot] = result;
                if (result.stackSize == 0) {
                    this.inventory.mainSlots[this.inventory.selectedSlot] = null;
                }
            }
            this.clearItemInUse();
        }
    }

    // Food and experience

    public FoodStats getFoodStats() {
        return this.foodStats;
    }

    public boolean canEatFood(boolean ignoreHunger) {
        return (ignoreHunger || this.foodStats.needsFood()) && !this.abilities.invulnerable;
    }

    public void addExhaustion(float exhaustion) {
        if (!this.abilities.invulnerable && !this.world.isRemote) {
            this.foodStats.addExhaustion(exhaustion);
        }
    }

    /**
     * Points needed to pass the current level: 17 up to level 15, then growing by 3, then by 7.
     */
    public int xpBarCap() {
        return this.foodLevel >= 30 ? 112 + (this.foodLevel - 30) * 9 : (this.foodLevel >= 15 ? 37 + (this.foodLevel - 15) * 5 : 7 + this.foodLevel * 2);
    }

    public void addExperiencePoints(int amount) {
        int room = Integer.MAX_VALUE - this.totalExperience;
        if (amount > room) {
            amount = room;
        }
        this.foodSaturation += (float) amount / (float) this.xpBarCap();
        for (this.totalExperience += amount; this.foodSaturation >= 1.0F; this.foodSaturation /= (float) this.xpBarCap()) {
            this.foodSaturation = (this.foodSaturation - 1.0F) * (float) this.xpBarCap();
            this.onFoodChange(1);
        }
    }

    /**
     * Adds levels; going below level 0 clears all experience.
     */
    public void onFoodChange(int levels) {
        this.foodLevel += levels;
        if (this.foodLevel < 0) {
            this.foodLevel = 0;
            this.foodSaturation = 0.0F;
            this.totalExperience = 0;
        }
    }

    public void addFood(int levels) {
        this.onFoodChange(levels);
    }

    public void setPosition(BlockPos pos, boolean forced) {
        this.setSpawnPoint(pos, forced);
    }

    /**
     * Spends levels, as enchanting does; never below level 0.
     */
    public void onHungerChange(int levels) {
        this.foodLevel -= levels;
        if (this.foodLevel < 0) {
            this.foodLevel = 0;
            this.foodSaturation = 0.0F;
            this.totalExperience = 0;
        }
    }

    // Dropping items

    public ItemEntity dropHeldItem(boolean dropAll) {
        ItemStack held = this.inventory.getSelectedItem();
        int count = dropAll && held != null ? held.stackSize : 1;
        return this.dropItem(this.inventory.decrStackSize(this.inventory.selectedSlot, count), false, true);
    }

    public ItemEntity dropItemNoSpread(ItemStack stack, boolean traceItem) {
        return this.dropItem(stack, false, traceItem);
    }

    public ItemEntity dropItem(ItemStack stack, boolean dropAround) {
        return this.dropItem(stack, dropAround, false);
    }

    /**
     * Throws the stack from eye height: along the look direction with a little spread, or in a
     * random direction when dropAround is set. Traced items remember who threw them.
     */
    public ItemEntity dropItem(ItemStack stack, boolean dropAround, boolean traceItem) {
        if (stack == null || stack.stackSize == 0) {
            return null;
        }
        double y = this.posY - 0.3D + (double) this.getEyeHeight();
        ItemEntity item = new ItemEntity(this.world, this.posX, y, this.posZ, stack);
        item.setPickupDelay(40);
        if (traceItem) {
            item.setThrower(this.getName());
        }
        if (dropAround) {
            float speed = this.rand.nextFloat() * 0.5F;
            float angle = this.rand.nextFloat() * (float) Math.PI * 2.0F;
            item.motionX = (double) (-MathHelper.sin(angle) * speed);
            item.motionZ = (double) (MathHelper.cos(angle) * speed);
            item.motionY = 0.2D;
        } else {
            float speed = 0.3F;
            float yaw = this.rotationYaw / 180.0F * (float) Math.PI;
            float pitch = this.rotationPitch / 180.0F * (float) Math.PI;
            item.motionX = (double) (-MathHelper.sin(yaw) * MathHelper.cos(pitch) * speed);
            item.motionZ = (double) (MathHelper.cos(yaw) * MathHelper.cos(pitch) * speed);
            item.motionY = (double) (-MathHelper.sin(pitch) * speed + 0.1F);
            float spread = this.rand.nextFloat() * (float) Math.PI * 2.0F;
            float amount = 0.02F * this.rand.nextFloat();
            item.motionX += Math.cos((double) spread) * (double) amount;
            item.motionY += (double) ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F);
            item.motionZ += Math.sin((double) spread) * (double) amount;
        }
        this.spawnItem(item);
        return item;
    }

    protected void spawnItem(ItemEntity item) {
        this.world.spawnEntity(item);
    }

    // Blocks

    /** An adventure player places only against a block that the stack's CanPlaceOn list names. */
    public boolean canPlaceItemAt(BlockPos pos, Direction side, ItemStack stack) {
        return this.abilities.allowEdit || stack != null && stack.canDestroy(this.world.getBlockState(pos.offset(side.getOpposite())).getBlock());
    }

    /**
     * Whether the player may change blocks freely; adventure players may not.
     */
    public boolean isCreativeFly() {
        return this.abilities.allowEdit;
    }

    public boolean canHarvestBlock(Block block) {
        return this.inventory.canUse(block);
    }

    /**
     * Efficiency adds its level squared plus one to a tool that suits the block; haste (id 3) speeds
     * digging up by a fifth per level and mining fatigue (id 4) slows it to 0.3, 0.09, 0.0027, then
     * 0.00081; it is five times slower under water without Aqua Affinity and again off the ground.
     */
    public float getBreakSpeed(Block block) {
        float speed = this.inventory.getDigSpeed(block);
        int efficiency = EnchantmentHelper.getEfficiencyLevel(this);
        if (efficiency > 0 && speed > 1.0F) {
            speed += (float) (efficiency * efficiency + 1);
        }
        if (this.hasEffectOf(Effect2.haste)) {
            speed *= 1.0F + (float) (this.getActiveEffect(Effect2.haste).getTier() + 1) * 0.2F;
        }
        if (this.hasEffectOf(Effect2.miningFatigue)) {
            int tier = this.getActiveEffect(Effect2.miningFatigue).getTier();
            speed *= tier == 0 ? 0.3F : tier == 1 ? 0.09F : tier == 2 ? 0.0027F : 0.00081F;
        }
        if (this.isInMaterial(Material.water) && !EnchantmentHelper.hasAquaAffinity(this)) {
            speed /= 5.0F;
        }
        if (!this.onGround) {
            speed /= 5.0F;
        }
        return speed;
    }

    // Sleeping

    @Override
    public boolean isSleeping() {
        return this.sleeping;
    }

    public boolean isFullySleeping() {
        return this.sleeping && this.sleepTimer >= 100;
    }

    public boolean isInBed() {
        return this.sleepingPos != null && this.world.getBlockState(this.sleepingPos).getBlock() instanceof DoorBlock;
    }

    /** The facing of the bed slept in, or null when there is none at sleepingPos. */
    private Direction getBedFacing() {
        if (this.sleepingPos != null) {
            BlockState2 state = this.world.getBlockState(this.sleepingPos);
            if (state.getBlock() instanceof DoorBlock) {
                return state.getValue(DoorBlock.FACING);
            }
        }
        return null;
    }

    /** The bed's facing as a yaw in degrees (south 0, west 90, north 180, east 270); 0 without a bed. */
    public float getBedRotation() {
        Direction facing = this.getBedFacing();
        return facing == null ? 0.0F : facing.getHorizontalIndex() * 90.0F;
    }

    /**
     * Sleeping needs night, a bed within reach and no hostile mob close by.
     */
    public SleepResult trySleep(BlockPos bedPos) {
        if (!this.world.isRemote) {
            if (this.isSleeping() || !this.isAlive()) {
                return SleepResult.OTHER_PROBLEM;
            }
            if (this.world.isDaytime()) {
                return SleepResult.NOT_POSSIBLE_NOW;
            }
            if (Math.abs(this.posX - (double) bedPos.getX()) > 3.0D || Math.abs(this.posY - (double) bedPos.getY()) > 2.0D || Math.abs(this.posZ - (double) bedPos.getZ()) > 3.0D) {
                return SleepResult.TOO_FAR_AWAY;
            }
            AxisAlignedBB around = new AxisAlignedBB((double) bedPos.getX() - 8.0D, (double) bedPos.getY() - 5.0D, (double) bedPos.getZ() - 8.0D, (double) bedPos.getX() + 8.0D, (double) bedPos.getY() + 5.0D, (double) bedPos.getZ() + 8.0D);
            if (!this.world.getEntitiesWithinAABB(AbstractSkeletonMob.class, around, mob -> mob.isAlive()).isEmpty()) {
                return SleepResult.NOT_SAFE;
            }
        }
        if (this.isRiding()) {
            this.mountEntity((Entity) null);
        }
        this.setSize(0.2F, 0.2F);
        this.setPosition((double) bedPos.getX() + 0.5D, (double) bedPos.getY() + 0.6875D, (double) bedPos.getZ() + 0.5D);
        this.sleeping = true;
        this.sleepTimer = 0;
        this.sleepingPos = bedPos;
        Direction facing = this.getBedFacing();
        this.bedOffsetX = facing == null ? 0.0D : 0.5D * facing.getFrontOffsetX();
        this.bedOffsetY = 0.0D;
        this.bedOffsetZ = facing == null ? 0.0D : 0.5D * facing.getFrontOffsetZ();
        this.motionX = this.motionY = this.motionZ = 0.0D;
        if (!this.world.isRemote) {
            this.world.onPlayersChanged();
        }
        return SleepResult.OK;
    }

    public void wakeUp(boolean immediately, boolean updateWorld, boolean setSpawn) {
        this.setSize(0.6F, 1.8F);
        if (this.sleepingPos != null && this.isInBed()) {
            this.setPosition((double) this.sleepingPos.getX() + 0.5D, (double) this.sleepingPos.getY() + 1.0D, (double) this.sleepingPos.getZ() + 0.5D);
        }
        this.sleeping = false;
        if (!this.world.isRemote && updateWorld) {
            ((ServerWorld) this.world).onPlayersChanged();
        }
        this.sleepTimer = immediately ? 0 : 100;
        if (setSpawn) {
            this.setSpawnPoint(this.sleepingPos, false);
        }
    }

    /**
     * A locked container opens only for a held item named after its key.
     */
    public boolean canOpen(LootTable lock) {
        if (lock.isEmpty()) {
            return true;
        }
        ItemStack held = this.getHeldItem();
        return held != null && held.hasDisplayName() && lock.matches(held.getDisplayNameString());
    }

    /**
     * Right click on an entity: the entity reacts first, else the held item is used on a living
     * target. Spectators do nothing; in creative the held stack is not used up.
     */
    public boolean attackWithItem(Entity target) {
        if (this.isSpectatorMode()) {
            return false;
        }
        ItemStack held = this.getHeldItem();
        int count = held != null ? held.stackSize : 0;
        if (target.processInteract(this)) {
            if (held != null && held == this.getHeldItem()) {
                if (this.abilities.isCreativeMode) {
                    held.stackSize = count;
                } else if (held.stackSize <= 0) {
                    this.clearCurrentItem();
                }
            }
            return true;
        }
        if (held != null && target instanceof LivingEntity) {
            boolean used = held.interactWith(this, (LivingEntity) target);
            if (this.abilities.isCreativeMode) {
                held.stackSize = count;
            } else if (held.stackSize <= 0) {
                this.clearCurrentItem();
            }
            return used;
        }
        return false;
    }

    public BlockPos getSpawnBed() {
        return this.spawnBed;
    }

    public boolean isSpawnForced() {
        return this.spawnForced;
    }

    /**
     * A null position clears the spawn point.
     */
    public void setSpawnPoint(BlockPos pos, boolean forced) {
        this.spawnBed = pos;
        this.spawnForced = pos != null && forced;
    }

    /**
     * Where a player whose spawn point is bedPos comes back: the first free place on solid ground
     * around the bed, or, for a forced spawn without a bed, the point itself when it and the
     * block above are open. Null means the spawn point is lost.
     */
    public static BlockPos findBedSpawn(World world, BlockPos bedPos, boolean forced) {
        if (world.getBlockState(bedPos).getBlock() instanceof DoorBlock) {
            for (int dx = -1; dx <= 1; ++dx) {
                for (int dz = -1; dz <= 1; ++dz) {
                    BlockPos pos = bedPos.addCoords(dx, 0, dz);
                    if ((dx != 0 || dz != 0) && World.doesBlockHaveSolidTopSurface(world, pos.offset(Direction.DOWN)) && isOpen(world, pos) && isOpen(world, pos.offset(Direction.UP))) {
                        return pos;
                    }
                }
            }
            return null;
        }
        return forced && isOpen(world, bedPos) && isOpen(world, bedPos.offset(Direction.UP)) ? bedPos : null;
    }

    private static boolean isOpen(World world, BlockPos pos) {
        return !world.getBlockState(pos).getBlock().getMaterial().isSolidShape();
    }

    /**
     * Riding something wakes a sleeping player first.
     */
    @Override
    public void mountEntity(Entity entity) {
        if (this.sleeping && entity != null) {
            this.wakeUp(true, true, false);
        }
        super.mountEntity(entity);
    }

    /** A player's own sounds go to the players around it but not back to it, which plays them itself. */
    @Override
    public void playSound(String sound, float volume, float pitch) {
        this.world.playSoundAtPlayer(this, sound, volume, pitch);
    }

    /** Worn armour wears by a quarter of the damage taken, at least one point. */
    @Override
    protected void onDamageTaken(float damage) {
        this.inventory.scaleAuxiliary(damage);
    }

    /** Blocking with a sword turns a damage that armour does not let through into (1 + damage) / 2. */
    @Override
    protected void damageEntityCore(ActionType source, float damage) {
        if (this.isBlocking() && !source.bypassesArmor() && damage > 0.0F) {
            damage = (1.0F + damage) * 0.5F;
        }
        super.damageEntityCore(source, damage);
    }

    // Attacking

    /**
     * Hits the target with the held item: falling hits are critical (half again the damage),
     * enchantments add their bonus, knockback and fire, and a hit costs exhaustion and item durability.
     */
    public void setCameraEntity(Entity target) {
        if (!target.isAttackable() || target.attackByEntity(this)) {
            return;
        }
        float damage = (float) this.getAttribute(Attributes.attackDamage).getAttributeValue();
        float bonus = target instanceof LivingEntity2 && this.getHeldItem() != null
                ? EnchantmentHelper.getMobDamageBonus(this.getHeldItem(), ((LivingEntity2) target).getCreatureAttribute())
                : 0.0F;
        int knockback = target instanceof LivingEntity2 ? EnchantmentHelper.getKnockbackLevel(this) : 0;
        if (damage <= 0.0F && bonus <= 0.0F) {
            return;
        }
        boolean critical = this.fallDistance > 0.0F && !this.onGround && !this.isOnLadder() && !this.isInLiquid()
                && !this.hasEffectOf(Effect2.blindness) && this.ridingEntity == null && target instanceof LivingEntity2;
        if (critical && damage > 0.0F) {
            damage *= 1.5F;
        }
        damage += bonus;
        if (target.attackEntityFrom(ActionType.ofItem(this), damage)) {
            this.setLastAttacker(target);
            if (critical) {
                this.sendMountEvent(target);
            }
            if (bonus > 0.0F) {
                this.sendPickupEvent(target);
            }
            if (knockback > 0) {
                target.addVelocity((double) (-MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F) * (float) knockback * 0.5F), 0.1D, (double) (MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F) * (float) knockback * 0.5F));
                this.motionX *= 0.6D;
                this.motionZ *= 0.6D;
            }
            int fireAspect = EnchantmentHelper.getFireAspectLevel(this);
            if (fireAspect > 0) {
                target.setFire(fireAspect * 4);
            }
            this.applyEnchantments(this, target);
            ItemStack held = this.getHeldItem();
            if (held != null && target instanceof LivingEntity) {
                held.onUpdate((LivingEntity) target, this);
                if (held.stackSize <= 0) {
                    this.inventory.setInventorySlotContents(this.inventory.selectedSlot, null);
                }
            }
            this.addExhaustion(0.3F);
        }
    }

    public void attackTargetEntity(Entity target) {
        this.setCameraEntity(target);
    }

    /**
     * Called for a critical hit on the target.
     */
    public void sendMountEvent(Entity target) {
    }

    /**
     * Called when enchantments added damage to a hit.
     */
    public void sendPickupEvent(Entity target) {
    }

    public boolean canAttackPlayer(EntityPlayer other) {
        return this.canAttack(other);
    }

    /** Share of the armor slots that hold an item, from 0 to 1. */
    public float getInventoryFullness() {
        int worn = 0;
        for (ItemStack stack : this.inventory.extraSlots) {
            if (stack != null) {
                ++worn;
            }
        }
        return (float)worn / (float)this.inventory.extraSlots.length;
    }

    public boolean canAttack(EntityPlayer other) {
        AbstractTeam mine = this.getLootTable();
        AbstractTeam theirs = other.getLootTable();
        return mine == null || !mine.isSameTeam(theirs) || mine.isFriendlyFireAllowed();
    }

    /** Watcher slots: 10 the shown skin parts (byte), 17 the absorption amount (float), 18 the score (int). */
    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(10, (byte)0);
        this.dataWatcher.addObject(17, 0.0F);
        this.dataWatcher.addObject(18, 0);
    }

    /** The absorption amount rides on watcher slot 17, so the own client's hearts bar reads it. */
    @Override
    public float getAbsorbedDamage() {
        return this.dataWatcher.getFloat(17);
    }

    @Override
    public void setAbsorbedDamage(float amount) {
        this.dataWatcher.updateObject(17, Math.max(amount, 0.0F));
    }

    /** The score the death screen shows, raised by each kill's score value. */
    public int getScore() {
        return this.dataWatcher.getInt(18);
    }

    public void addScore(int amount) {
        this.dataWatcher.updateObject(18, this.getScore() + amount);
    }

    @Override
    public void addToPlayerScore(Entity entity, int amount) {
        this.addScore(amount);
    }

    public Scoreboard getScoreboard() {
        return this.world.getScoreboard();
    }

    // Statistics

    public void addStat(Stat stat) {
        this.addStatInt(stat, 1);
    }

    /**
     * Only the server player keeps statistics; the client forwards terminal ones.
     */
    public void addStatInt(Stat stat, int amount) {
    }

    public void onStatAdded(Stat stat) {
    }

    /**
     * On the server a sneaking rider gets off; otherwise the ride ticks as usual.
     */
    @Override
    public void updateRidden() {
        if (!this.world.isRemote && this.isSneaking()) {
            this.mountEntity((Entity) null);
            this.setSneaking(false);
        } else {
            super.updateRidden();
        }
    }

    /** A jump costs food, four times as much while sprinting. */
    @Override
    protected void jump() {
        super.jump();
        this.addExhaustion(this.isSprinting() ? 0.8F : 0.2F);
    }

    /**
     * Counts a move in centimetres under the stat for how it was made. A ridden move counts
     * nowhere here.
     */
    public void addMovementStat(double dx, double dy, double dz) {
        if (this.ridingEntity != null) {
            return;
        }
        int all = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
        int flat = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);
        if (this.isInsideOfMaterial(Material.water)) {
            if (all > 0) {
                this.addStatInt(NodeRegistry.secondsNodeH, all);
            }
        } else if (this.isInWater()) {
            if (flat > 0) {
                this.addStatInt(NodeRegistry.secondsNodeD, flat);
            }
        } else if (this.isOnLadder()) {
            if (dy > 0.0) {
                this.addStatInt(NodeRegistry.secondsNodeF, (int) Math.round(dy * 100.0));
            }
        } else if (this.onGround) {
            if (flat > 0) {
                this.addStatInt(this.isSprinting() ? NodeRegistry.secondsNodeC : this.isSneaking() ? NodeRegistry.secondsNodeB : NodeRegistry.secondsNodeA, flat);
                // Walking costs food per block, sprinting ten times as much.
                this.addExhaustion((this.isSprinting() ? 0.1F : 0.01F) * (float) flat * 0.01F);
            }
        } else if (flat > 0) {
            this.addStatInt(NodeRegistry.secondsNodeG, flat);
        }
    }

    public void triggerAchievement(Tech tech) {
        this.unlockTech(tech);
    }

    public void award(Tech tech) {
        this.triggerAchievement(tech);
    }

    public void unlockTech(Tech tech) {
        this.addStat(tech);
    }

    // Screens and messages: only the concrete players can show or send them.

    public void closeContainer() {
        this.openContainer = this.inventoryContainer;
    }

    public void onFishHooked(IInventory inventory) {
    }

    public void onInteract(Horse horse, IInventory inventory) {
    }

    public void openHorseInventory(Horse horse, IInventory inventory) {
        this.onInteract(horse, inventory);
    }

    public void onExplosion(IInteractionObject object) {
    }

    /** A spectator passes through blocks (noClip), so it presses no plate and trips no wire. */
    @Override
    public boolean ignoresPressurePlates() {
        return this.isSpectatorMode();
    }

    /** onExplosion, under the name the anvil calls to open its repair screen. */
    public void openGui(IInteractionObject object) {
        this.onExplosion(object);
    }

    public void onOpenInventory(MultiSlotDevice device) {
    }

    public void onTouchedBy(Merchant merchant) {
    }

    public void onItemUsed(ItemStack book) {
    }

    public void onGrabbed(PersistentSender sender) {
    }

    public void sendMessage(TextComponent text) {
        this.showChatMessage(text);
    }

    public void showChatMessage(TextComponent text) {
    }

    public void onUnknownPacket(TextComponent text) {
    }

    public void sendPlayerAbilities() {
    }

    public void onTrade(GameMode mode) {
    }

    /** The villager's name for onTouchedBy: opens trading with the merchant. */
    public void onTrade(Merchant merchant) {
        this.onTouchedBy(merchant);
    }

    public void preTick() {
    }

    public void sendVehicleState() {
    }

    public void setPositionSync(double x, double y, double z) {
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
    }

    @Override
    public void setPositionAndUpdate(double x, double y, double z) {
        this.setPositionSync(x, y, z);
    }

    @Override
    public void moveTo(double x, double y, double z) {
        this.setPositionAndUpdate(x, y, z);
    }

    public boolean canSleepAnywhere() {
        return false;
    }

    /**
     * Whether the skin part is shown, read from the part flags the client sends (watcher slot 10).
     */
    public boolean isWearing(PlayerModelPart part) {
        return (this.getDataWatcher().getByte(10) & part.getFlag()) == part.getFlag();
    }

    public boolean hasPlayerModelPart(PlayerModelPart part) {
        return this.isWearing(part);
    }

    /** Whether the player changed horizontal position since the last tick. */
    public boolean isMoving() {
        return this.posX != this.prevPosX || this.posZ != this.prevPosZ;
    }

    public void respawn() {
    }

    // Saving

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.entityUniqueID = getUUIDFromProfile(this.gameProfile);
        this.inventory.load(tag.getList("Inventory", 10));
        this.inventory.selectedSlot = tag.getInt("SelectedItemSlot");
        this.sleeping = tag.getBoolean("Sleeping");
        this.sleepTimer = tag.getShort("SleepTimer");
        this.foodSaturation = tag.getFloat("XpP");
        this.foodLevel = tag.getInt("XpLevel");
        this.totalExperience = tag.getInt("XpTotal");
        if (this.sleeping) {
            this.sleepingPos = new BlockPos(this.posX, this.posY, this.posZ);
            this.wakeUp(true, true, false);
        }
        if (tag.hasType("SpawnX", 99) && tag.hasType("SpawnY", 99) && tag.hasType("SpawnZ", 99)) {
            this.setSpawnPoint(new BlockPos(tag.getInt("SpawnX"), tag.getInt("SpawnY"), tag.getInt("SpawnZ")), tag.getBoolean("SpawnForced"));
        }
        this.foodStats.readNbt(tag);
        this.abilities.readSettings(tag);
        this.enderChest.readNbt(tag.getList("EnderItems", 10));
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.put("Inventory", this.inventory.save(new ListTag()));
        tag.putInt("SelectedItemSlot", this.inventory.selectedSlot);
        tag.putBoolean("Sleeping", this.sleeping);
        tag.putShort("SleepTimer", (short) this.sleepTimer);
        tag.putFloat("XpP", this.foodSaturation);
        tag.putInt("XpLevel", this.foodLevel);
        tag.putInt("XpTotal", this.totalExperience);
        if (this.spawnBed != null) {
            tag.putInt("SpawnX", this.spawnBed.getX());
            tag.putInt("SpawnY", this.spawnBed.getY());
            tag.putInt("SpawnZ", this.spawnBed.getZ());
            tag.putBoolean("SpawnForced", this.spawnForced);
        }
        this.foodStats.writeNbt(tag);
        this.abilities.writeSettings(tag);
        tag.put("EnderItems", this.enderChest.writeNbt());
    }

    /**
     * Carries a player over to its new entity after a dimension change, which keeps the inventory,
     * health, food and experience. A respawn after death starts afresh, but for the inventory and
     * experience while the keepInventory rule is on.
     */
    public void copyFrom(EntityPlayer old, boolean keepEverything) {
        if (keepEverything) {
            this.setHealth(old.getHealth());
            this.foodStats = old.foodStats;
        }
        if (keepEverything || this.world.getGameRules().getBoolean("keepInventory")) {
            this.inventory.copyFrom(old.inventory);
            this.foodLevel = old.foodLevel;
            this.totalExperience = old.totalExperience;
            this.foodSaturation = old.foodSaturation;
        }
        this.enderChest = old.enderChest;
    }
}
