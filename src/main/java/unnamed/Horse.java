/*
 * Models a rideable, breedable animal in five numeric types (0 to 4); its looks, sounds, stats,
 * inventory size and click handling all branch on that type. Most shared state lives in the data
 * watcher: a bit-flag int in slot 16, the type in 19, the variant bits in 20, the owner string in
 * 21 and the armor strength in 22. Setters for type, variant and strength clear a cached texture
 * name, and computeTextures rebuilds it on the next getter call. Per-tick methods run timers that
 * raise and clear flags, and they ease animation amounts toward 0 or 1; renderers read these
 * through interpolating getters. An ItemContainer holds the saddle in slot 0, armor in slot 1 and
 * optional chest slots from 2, and reloadInventory rebuilds it whenever its size may change.
 */
package unnamed;

import com.google.common.base.Predicate;

public class Horse extends AbstractBreedableAnimal implements IInventoryListener {
    /**
     * Filter passed to the world query in findNearestMate; that method casts every match to Horse.
     */
    private static final Predicate<Entity> MATE_PREDICATE = new MateTargetPredicate();
    /**
     * Jump strength attribute with a default of 0.7 and a range of 0.0 to 2.0. It is marked
     * saveable so its base value persists, and registerAttributes adds it to each instance's map.
     */
    private static final Attribute JUMP_ATTRIBUTE = new RangedAttribute(null,
            StringTable5.strings[(~0x4518 & 0x4bf)], 0.7, 0.0, 2.0).setDescription(StringTable5.strings[(0xfc & 0x36a8)]).setSaveable(true);
    /**
     * Base-coat layers for type 0, indexed by the low byte of the variant data. There are seven
     * entries, so only indices 0 to 6 pass the length check in computeTextures.
     */
    private static final String[] VARIANT_TEXTURES = new String[]{StringTable5.strings[(0x42bf & 0xaf)],
            StringTable5.strings[(0x48fa & 0x1b1)], StringTable5.strings[(~0x7f00 & 0x62b1)],
            StringTable5.strings[(0x5b2 & 0x2b6)], StringTable5.strings[(~0x6a4c & 0x60f3)],
            StringTable5.strings[(0xb4 & 0xcfe)], StringTable5.strings[(0x40b7 & 0x3af5)]};
    /**
     * Parallel to VARIANT_TEXTURES: the same index picks the piece appended to the cached texture
     * name, so both arrays must keep the same length.
     */
    private static final String[] VARIANT_SUFFIXES = new String[]{StringTable5.strings[(~0x7e49 & 0xbe)],
            StringTable5.strings[(0x30b7 & ~0x3f40)], StringTable5.strings[(~0x6d46 & 0x8b8)],
            StringTable5.strings[(0x13b9 & 0xcb9)], StringTable5.strings[(0x45bb & 0x20be)],
            StringTable5.strings[(0x51ff & 0x4bb)], StringTable5.strings[(~0x5f42 & 0xbc)]};
    /**
     * Armor layers indexed by strength 0 to 3. Entry 0 is null, so an unarmored animal gets no
     * third layer.
     */
    private static final String[] STRENGTH_SUFFIXES = new String[]{null, StringTable5.strings[(0x41ab & 0x10ed)],
            StringTable5.strings[(0x4ea & 0x4bab)], StringTable5.strings[(0x23ab & ~0x3f54)]};
    /**
     * Name pieces parallel to STRENGTH_SUFFIXES and appended for the same strength index.
     */
    private static final String[] STRENGTH_LABELS = new String[]{StringTableQ.strings[(0x875 & 0x1095)],
            StringTable5.strings[(~0x1b53 & 0x18ef)], StringTable5.strings[(0xdaf & 0x10ad)],
            StringTable5.strings[(0x50bf & 0x1ae)]};
    /**
     * Indexed by strength in getArmorTotal: none gives 0, iron (1) gives 5, gold (2) gives 7 and
     * diamond (3) gives 11.
     */
    private static final int[] SLOT_COUNTS = new int[]{0, 5, 7, 11};
    /**
     * Marking layers indexed by bits 8 to 15 of the variant data. There are five entries, matching
     * the nextInt(5) rolls in onInitialSpawn and createChild, and entry 0 is null, so marking 0
     * adds no layer.
     */
    private static final String[] CARPET_TEXTURES = new String[]{null, StringTable5.strings[(~0x7e42 & 0xff)],
            StringTable5.strings[(0x9be & ~0x7d41)], StringTable5.strings[(0x68bf & 0xff)],
            StringTable5.strings[(0x8d4 & 0x26c1)]};
    /**
     * Name pieces parallel to CARPET_TEXTURES, picked by the same marking index.
     */
    private static final String[] MARKING_SUFFIXES = new String[]{StringTableQ.strings[(~0x1faa & 0x1d1f)],
            StringTable5.strings[(~0x1332 & 0x3c3)], StringTable5.strings[(~0x1d39 & 0x14c2)],
            StringTable5.strings[(0x6eff & 0xc3)], StringTable5.strings[(0xc6 & 0x10ed)]};

    /**
     * Three render layers (base, marking, armor) filled in place by computeTextures. The getter
     * hands out this same array, so callers see later recomputations.
     */
    private final String[] textureLayers = new String[3];

    /**
     * Set when a saddled mount receives a non-negative jump charge, and cleared on every tick in
     * which the eating flag is off. While it is set, moveWithInput does not freeze rider input
     * during eating.
     */
    private boolean hasJumped;

    /**
     * Once above zero, counts up each living-state tick and wraps back to 0 after passing 300;
     * this class never starts it.
     */
    public int idleTimer;

    /**
     * Set to 1 by a 1-in-200 roll in updateMovement, then counts up each tick and resets to 0 once
     * it passes 8.
     */
    public int kickCooldown;

    /**
     * Eased between 0 and 1 toward the grazing flag (mask 128) in updateLivingState.
     */
    private float grazeAmount;

    private float prevGrazeAmount;

    /**
     * Started at 1 by startGrazing; the grazing flag is cleared once it passes 30.
     */
    private int grazeTimer;

    /**
     * Started at 1 by startEating; on the server the eating flag is cleared once it passes 20.
     */
    private int eatTimer;

    /**
     * Eased between 0 and 1 toward isStanding (flag mask 32).
     */
    private float sitAmount;

    private float prevSitAmount;

    /**
     * Eased toward the eating flag (mask 64); updateRiddenPosition uses the previous-tick value to
     * shift the rider.
     */
    private float rearAmount;

    private float prevRearAmount;

    /**
     * Cached texture key; null means stale, and both texture getters rebuild it on demand.
     */
    private String displayName;

    /**
     * True only when the last computeTextures run got through all three lookups in range.
     */
    private boolean validVariant = false;

    /**
     * Kept only in this field, not in the data watcher; NBT save and load are its only round trip.
     */
    private boolean standingUp;

    /**
     * Counts ridden steps for the gallop sound pattern in playStepSound; it is reset whenever
     * rider input is not forward.
     */
    private int stepCounter;

    /**
     * Kept between 0 and getMaxTemper by addTemper; setTemper itself does not clamp.
     */
    protected int temper;

    protected boolean jumping;

    /**
     * Jump charge from 0.4 to 1.0 set by setJumpPower, with 0 meaning no pending jump;
     * moveWithInput consumes it.
     */
    protected float jumpPower;

    /**
     * Counts ticks spent standing; standing ends once it passes 50.
     */
    private int standingTimer;

    /**
     * Replaced as a whole by reloadInventory, so never keep a reference to an older container.
     */
    private ItemContainer inventory;

    public Horse(World world) {
        super(world);
        this.setSize(1.4F, 1.6F);
        this.immuneToFire = false;
        // The chest flag is cleared before reloadInventory runs, so the first container is sized
        // at 2 slots.
        this.setChested(false);
        ((GroundPathNavigator) this.getNavigator()).setAvoidsWater(true);
        // Goals are registered with priorities 0 to 8; panic and run-around share priority 1.
        this.goalSelector.addTask(0, new AISwim(this));
        this.goalSelector.addTask(1, new AiPanic(this, 1.2));
        this.goalSelector.addTask(1, new RunAroundGoal(this, 1.2));
        this.goalSelector.addTask(2, new CureZombieVillagerGoal(this, 1.0));
        this.goalSelector.addTask(4, new AiFollowFarEntity(this, 1.0));
        this.goalSelector.addTask(6, new WanderTask(this, 0.7));
        this.goalSelector.addTask(7, new NearestTargetTask(this, EntityPlayer.class, 6.0F));
        this.goalSelector.addTask(8, new AILookIdle(this));
        // Called last, after the flags it reads are set, so the container exists before any
        // inventory or save code runs.
        this.reloadInventory();
    }

    /**
     * Scale used for children in setScaleForAge.
     */
    public float getScaleFactor() {
        return 0.5F;
    }

    @Override
    public boolean canMateWith(AbstractBreedableAnimal animal) {
        // Rejects self, other classes and either side failing canBreed, then checks type
        // compatibility.
        if (animal == this)
            return false;

        if (animal.getClass() != this.getClass())
            return false;

        final Horse other = (Horse) animal;

        if (!this.canBreed() || !other.canBreed())
            return false;

        final int ourType = this.getType();
        final int otherType = other.getType();
        // Equal types pass, and so do the pair 0 and 1 in either order. For example, types 0 and 2
        // fail here, and types 2, 3 and 4 already fail canBreed through isDisabled.
        return (ourType == otherType) || (ourType == 0 && otherType == 1) || ourType == 1 && otherType == 0;

    }

    private boolean canBreed() {
        // Requires no rider, not riding anything, the tame flag, isWild (not a child), not
        // disabled (types 2, 3, 4), full health and the in-love state.
        return this.riddenByEntity == null && this.ridingEntity == null && this.isTame() && this.isWild()
                && !this.isDisabled() && this.getHealth() >= this.getMaxHealth() && this.isInLove();
    }

    /**
     * Queries a cube of the given radius around source, excluding source itself, and returns the
     * closest entity passing MATE_PREDICATE, or null when none pass.
     */
    protected Horse findNearestMate(Entity source, double radius) {
        // Starting at the largest double lets the first candidate win; on a tie, the earlier one
        // is kept.
        double nearestDistance = Double.MAX_VALUE;
        Entity result = null;

        for (Entity other : this.world.getEntitiesExcludingFiltered(source, source.getEntityBoundingBox().expand(radius, radius, radius), MATE_PREDICATE))
        {
            // Squared distance keeps the same ordering as real distance without a square root.
            double currentDistance = other.getDistanceSq(source.posX, source.posY, source.posZ);

            if (currentDistance < nearestDistance)
            {
                result = other;
                nearestDistance = currentDistance;
            }
        }

        return (Horse) result;
    }

    @Override
    public float getEyeHeight()
    {
        // Eye height is the full entity height.
        return height;
    }

    public void setTemper(int temper) {
        this.temper = temper;
    }

    public int getTemper() {
        return temper;
    }

    /**
     * Worked example: temper 98 plus 5 clamps to 100, and temper 2 minus 10 clamps to 0. The
     * clamped value is both stored and returned.
     */
    public int addTemper(int amount)
    {
        final int newTemper = MathHelper.clamp(this.getTemper() + amount, 0, this.getMaxTemper());
        this.setTemper(newTemper);
        return newTemper;
    }

    /**
     * Delegates to isWild, so any non-child can be mounted whether tamed or not.
     */
    public boolean canRideUntamed() {
        return this.isWild();
    }

    public int getMaxTemper() {
        return 100;
    }

    @Override
    protected float getSoundVolume() {
        return 0.8F;
    }

    @Override
    public int getAmbientSoundInterval() {
        return 400;
    }

    @Override
    public int getEquipmentSlotCount() {
        return 6;
    }

    /**
     * True for any non-child, whatever the tame flag says.
     */
    public boolean isWild() {
        return !this.isChildEntity();
    }

    @Override
    public boolean isPushable() {
        // Only an unridden mount can be pushed.
        return this.riddenByEntity == null;
    }

    @Override
    public boolean attackEntityFrom(ActionType source, float amount) {
        // Damage whose source entity is the current rider is ignored and returns false without
        // reaching the superclass.
        Entity attacker = source.getEntity();
        return (this.riddenByEntity == null || !this.riddenByEntity.equals(attacker)) && super.attackEntityFrom(source, amount);
    }

    public void dropLoot()
    {
        // Drops every inventory stack first, then the chest block itself.
        dropInventoryItems(this, this.inventory);
        this.dropChest();
    }

    private void dropInventoryItems(Entity entity, ItemContainer inventory)
    {
        // Runs only on the server; null slots are skipped, and the slots are not cleared after
        // dropping.
        if (inventory != null && !this.world.isRemote)
        {
            for (int i = 0; i < inventory.getSizeInventory(); ++i)
            {
                ItemStack itemstack = inventory.getStackInSlot(i);
                if (itemstack != null)
                {
                    this.dropItem(itemstack, 0.0F);
                }
            }
        }
    }

    @Override
    public void onDeath(ActionType damageSource) {
        super.onDeath(damageSource);

        // Loot drops only on the server, after the superclass death handling.
        if (!this.world.isRemote)
        {
            this.dropLoot();
        }
    }

    @Override
    public void updateMovement()
    {
        // This 1-in-200 roll runs on both client and server, before the superclass movement
        // update.
        if (this.rand.nextInt(200) == 0)
        {
            this.startKickCooldown();
        }

        super.updateMovement();

        if (!this.world.isRemote)
        {
            // On the server, there is a 1-in-900 chance per call to heal 1 point while deathTime
            // is 0.
            if (this.rand.nextInt(900) == 0 && this.deathTime == 0)
            {
                this.heal(1.0F);
            }

            // Begins standing with a 1-in-300 chance when the animal is unridden, not already
            // standing, and the block one below its feet is grass.
            if (!this.isStanding() && this.riddenByEntity == null && this.rand.nextInt(300) == 0 &&
                    this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.posY) - 1, MathHelper.floor(this.posZ))).getBlock() == Blocks.GRASS)
            {
                this.setStanding(true);
            }

            // Each standing tick bumps the timer; on the 51st, it resets and standing ends.
            if (this.isStanding() && ++this.standingTimer > 50)
            {
                this.standingTimer = 0;
                this.setStanding(false);
            }

            // A child with the following flag (mask 16) that is not standing paths toward the
            // nearest mate match within 16 blocks when that match is more than 4 blocks away.
            if (this.isFollowing() && !this.isWild() && !this.isStanding())
            {
                Horse other = this.findNearestMate(this, 16.0);
                if (other != null && this.getDistanceToEntity(other) > 4.0)
                {
                    this.navigator.findPathTo(other);
                }
            }
        }
    }

    @Override
    public void updateLivingState() {
        super.updateLivingState();

        // On the client, any changed watcher value drops the cached texture name, so a synced
        // type, variant or strength is picked up on the next texture lookup.
        if (this.world.isRemote && this.dataWatcher.isDirty())
        {
            this.dataWatcher.clearDirty();
            this.clearDisplayCache();
        }

        // The timer starts only on the server but counts and clears the grazing flag wherever it
        // is above zero.
        if (this.grazeTimer > 0 && ++this.grazeTimer > 30)
        {
            this.grazeTimer = 0;
            this.setFlag(128, false);
        }

        if (!this.world.isRemote && this.eatTimer > 0 && ++this.eatTimer > 20)
        {
            this.eatTimer = 0;
            this.setEating(false);
        }

        // Runs from 1 to 9, then resets to 0.
        if (this.kickCooldown > 0 && ++this.kickCooldown > 8)
        {
            this.kickCooldown = 0;
        }

        if (this.idleTimer > 0)
        {
            ++this.idleTimer;

            if (this.idleTimer > 300)
            {
                this.idleTimer = 0;
            }
        }

        // The previous value is saved before the update so getSitAmount can interpolate between
        // ticks.
        this.prevSitAmount = this.sitAmount;

        if (this.isStanding())
        {
            // Moves 40 percent of the way to 1 plus 0.05 each tick. From 0 that gives 0.45, 0.72,
            // 0.882 and 0.979, then the clamp caps it at 1 on the fifth tick.
            this.sitAmount += (1.0F - this.sitAmount) * 0.4F + 0.05F;

            if (this.sitAmount > 1.0F)
            {
                this.sitAmount = 1.0F;
            }
        }
        else
        {
            // Mirror of the rise; the extra -0.05 makes it reach exactly 0 instead of approaching
            // it forever.
            this.sitAmount += (0.0F - this.sitAmount) * 0.4F - 0.05F;

            if (this.sitAmount < 0.0F)
            {
                this.sitAmount = 0.0F;
            }
        }

        this.prevRearAmount = this.rearAmount;

        if (this.isEating())
        {
            // Eating zeroes both the current and previous sit values, so the sit pose snaps off
            // with no interpolated fade.
            this.sitAmount = 0.0F;
            this.prevSitAmount = 0.0F;
            this.rearAmount += (1.0F - this.rearAmount) * 0.4F + 0.05F;

            if (this.rearAmount > 1.0F)
            {
                this.rearAmount = 1.0F;
            }
        }
        else
        {
            // Any tick without eating clears the jump marker that moveWithInput checks.
            this.hasJumped = false;
            // The cubic term makes the fall start slow and speed up. From 1 the value drops to
            // 0.83, then to about 0.557, before clamping at 0.
            this.rearAmount += (0.8F * this.rearAmount * this.rearAmount * this.rearAmount - this.rearAmount) * 0.6F - 0.05F;

            if (this.rearAmount < 0.0F)
            {
                this.rearAmount = 0.0F;
            }
        }

        this.prevGrazeAmount = this.grazeAmount;

        if (this.getFlag(128))
        {
            // A faster rate of 0.7 means that from 0 the value goes to 0.75, then 0.975, then
            // clamps at 1 on the third tick.
            this.grazeAmount += (1.0F - this.grazeAmount) * 0.7F + 0.05F;

            if (this.grazeAmount > 1.0F)
            {
                this.grazeAmount = 1.0F;
            }
        } else {
            this.grazeAmount += (0.0F - this.grazeAmount) * 0.7F - 0.05F;

            if (this.grazeAmount < 0.0F)
            {
                this.grazeAmount = 0.0F;
            }
        }
    }

    /**
     * Linear blend between the last two ticks. For example, previous 0.45, current 0.72 and
     * partialTicks 0.5 give 0.585.
     */
    public float getRearAmount(float partialTicks) {
        return this.prevRearAmount + (this.rearAmount - this.prevRearAmount) * partialTicks;
    }

    public float getGrazeAmount(float partialTicks) {
        return this.prevGrazeAmount + (this.grazeAmount - this.prevGrazeAmount) * partialTicks;
    }

    public float getSitAmount(float partialTicks) {
        return this.prevSitAmount + (this.sitAmount - this.prevSitAmount) * partialTicks;
    }

    private void playEatingSound()
    {
        // Eating feedback also starts grazing, but only on the server.
        this.startGrazing();

        if (!this.isSilent())
        {
            // The pitch is 1.0 plus the difference of two uniform floats scaled by 0.2, so it
            // falls between 0.8 and 1.2.
            this.world.playSoundAtEntity(this, StringTable5.strings[(0x40ca & 0x1ea7)], 1.0F, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
        }
    }

    @Override
    public void handleStatusUpdate(byte id)
    {
        // Status byte 7 spawns heart particles and 6 spawns smoke; any other byte goes to the
        // superclass.
        if (id == 7)
        {
            this.spawnHeartParticles(true);
        }
        else if (id == 6)
        {
            this.spawnHeartParticles(false);
        }
        else
        {
            super.handleStatusUpdate(id);
        }
    }

    /**
     * Spawns seven particles in a box one width to either side horizontally and one height tall
     * starting 0.5 above posY, each with a small Gaussian velocity.
     */
    protected void spawnHeartParticles(boolean hearts) {
        EnumParticleTypes particle = hearts ? EnumParticleTypes.HEART : EnumParticleTypes.SMOKE;

        for (int i = 0; i < 7; ++i) {
            double dx = this.rand.nextGaussian() * 0.02;
            double dy = this.rand.nextGaussian() * 0.02;
            double dz = this.rand.nextGaussian() * 0.02;
            this.world.spawnParticle(particle, this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width,
                    this.posY + 0.5 + this.rand.nextFloat() * this.height,
                    this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, dx, dy, dz, new int[0]);
        }
    }

    @Override
    public void updateRiddenPosition()
    {
        super.updateRiddenPosition();

        // While the previous-tick rear amount is positive, the rider is shifted forward along the
        // head yaw by up to 0.7 and lifted by up to 0.15. At 0.5, for example, that is 0.35
        // forward and 0.075 up.
        if (this.prevRearAmount > 0.0F)
        {
            // The yaw is converted from degrees to radians; the x offset uses +sin and the z
            // offset uses -cos to point along the facing.
            float pitchSin = MathHelper.sin(this.headYaw * (float) Math.PI / 180.0F);
            float pitchCos = MathHelper.cos(this.headYaw * (float) Math.PI / 180.0F);
            float riderHorizontalOffset = 0.7F * this.prevRearAmount;
            float riderVerticalOffset = 0.15F * this.prevRearAmount;
            this.riddenByEntity.setPosition(posX + (double)(riderHorizontalOffset * pitchSin), posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset() + (double)riderVerticalOffset, posZ - (double)(riderHorizontalOffset * pitchCos));

            if (this.riddenByEntity instanceof LivingEntity)
            {
                ((LivingEntity)this.riddenByEntity).headYaw = this.headYaw;
            }
        }
    }

    public double getJumpStrength()
    {
        // Returns the attribute's current value, including any modifiers, not just the base.
        return this.getAttribute(JUMP_ATTRIBUTE).getAttributeValue();
    }

    @Override
    protected String getDeathSound()
    {
        // Fetching the sound also starts grazing as a side effect; the string then depends on
        // whether the type is 3, 4, 1 or 2, or anything else.
        this.startGrazing();
        int i = this.getType();
        return i == 3 ? StringTable5.strings[(~0x6d78 & 0x41b7)] : (i == 4 ? StringTable5.strings[(~0x924 & 0x88c)] : (i != 1 && i != 2 ? StringTable5.strings[(0xca9 & ~0x5d26)] : StringTable5.strings[(~0x7f55 & 0x64df)]));
    }

    @Override
    protected Item getLootItem() {
        // roll is 1 with a 1-in-4 chance. Type 4 always gives rotten flesh; type 3 gives nothing
        // when roll is 1 and a bone otherwise; every other type gives leather.
        int roll = this.rand.nextInt(4) == 0 ? 1 : 0;
        int type = this.getType();
        return type == 4 ? Items.rottenFlesh : type == 3 ? roll != 0 ? null : Items.bone : Items.leather;
    }

    @Override
    protected String getHurtSound()
    {
        // Being hurt starts grazing and, with a 1-in-3 chance, eating.
        this.startGrazing();

        if (this.rand.nextInt(3) == 0)
        {
            this.startEating();
        }

        int i = this.getType();
        return i == 3 ? StringTable5.strings[(~0x7d30 & 0x28ab)] : (i == 4 ? StringTable5.strings[(0x219c & ~0x3f72)] : (i != 1 && i != 2 ? StringTable5.strings[(0x4a8d & 0x209d)] : StringTable5.strings[(0x40ae & ~0x5471)]));
    }

    public boolean isDonkeyOrMule() {
        final int type = this.getType();
        // Types 1 and 2 share chest support, the fixed 0.5 jump strength and the 17-slot
        // inventory.
        return type == 2 || type == 1;
    }

    @Override
    protected boolean isDeadOrDying()
    {
        // True when ridden while saddled, or while standing, or while eating; getAmbientSound uses
        // it to skip starting eating.
        return this.riddenByEntity != null && this.isSaddled() || this.isStanding() || this.isEating();
    }

    @Override
    public boolean isBreedingItem(ItemStack stack) {
        // No item counts as breeding food here; love is set only by the golden carrot and golden
        // apple branches of shouldCancelInteract.
        return false;
    }

    public static boolean isArmorItem(Item item) {
        return item == Items.ironHorseArmor || item == Items.goldenHorseArmor || item == Items.diamondHorseArmor;
    }

    private void startRiding(EntityPlayer player) {
        // The player is turned to match the mount and any stand or eat pose is cleared; the actual
        // mount happens only on the server.
        player.rotationYaw = this.rotationYaw;
        player.rotationPitch = this.rotationPitch;
        this.setStanding(false);
        this.setEating(false);

        if (!this.world.isRemote) {
            player.mountEntity(this);
        }
    }

    @Override
    public boolean isOnLadder() {
        return false;
    }

    public boolean tameByPlayer(EntityPlayer player)
    {
        // Stores the player's UUID string in watcher slot 21 and sets the tame flag; it always
        // returns true.
        this.setOwnerName(player.getUniqueID().toString());
        this.setTame(true);
        return true;
    }

    @Override
    public void moveWithInput(float x, float z) {
        // Without a saddle, or without a rider of type LivingEntity2, the animal moves under its
        // own AI with step height 0.5 and speed 0.02.
        if (this.riddenByEntity == null || !(this.riddenByEntity instanceof LivingEntity2) || !this.isSaddled())
        {
            this.stepHeight = 0.5F;
            this.aiMoveSpeed = 0.02F;
            super.moveWithInput(x, z);
            return;
        }

        // The mount takes the rider's yaw and half its pitch, and its head and body follow.
        this.rotationYaw = this.riddenByEntity.rotationYaw;
        this.prevRotationYaw = this.riddenByEntity.rotationYaw;
        this.rotationPitch = this.riddenByEntity.rotationPitch * 0.5F;
        this.setRotation(this.rotationYaw, this.rotationPitch);
        this.headYaw = this.rotationYaw;
        this.renderYawOffset = this.headYaw;
        // Strafing input is halved, while forward input is used as is.
        x = ((LivingEntity2)this.riddenByEntity).moveStrafing * 0.5F;
        z = ((LivingEntity2)this.riddenByEntity).moveForward;

        // Backward or zero input is quartered and restarts the gallop step pattern. For example,
        // -0.98 becomes -0.245.
        if (z <= 0.0F)
        {
            z *= 0.25F;
            this.stepCounter = 0;
        }

        // On the ground, with no pending charge, while eating that no jump caused, rider input is
        // zeroed so the mount stays put.
        if (this.onGround && this.jumpPower == 0.0F && this.isEating() && !this.hasJumped)
        {
            x = 0.0F;
            z = 0.0F;
        }

        // The charge is used only once per landing: the mount must be on the ground and not
        // already flagged as jumping.
        if (this.jumpPower > 0.0F && !this.isJumping() && this.onGround)
        {
            // The launch speed is jump strength times charge; for example, 0.7 * 0.6 = 0.42. Each
            // jump boost level adds 0.1 on top.
            this.motionY = this.getJumpStrength() * (double)this.jumpPower;

            if (this.hasEffectOf(Effect2.jumpBoost))
            {
                this.motionY += (double)((float)(this.getActivePotionEffect(Effect2.jumpBoost).getAmplifier() + 1) * 0.1F);
            }

            this.setJumping(true);
            this.isAirBorne = true;

            // Forward input adds a horizontal push of 0.4 times the charge along the yaw. At yaw 0
            // and full charge, that is +0.4 on motionZ.
            if (z > 0.0F)
            {
                float xMod = MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F);
                float zMod = MathHelper.cos(this.rotationYaw * (float)Math.PI / 180.0F);
                this.motionX += -0.4F * xMod * this.jumpPower;
                this.motionZ += 0.4F * zMod * this.jumpPower;
                this.playSound(StringTable5.strings[(~0x5764 & 0x19b)], 0.4F, 1.0F);
            }

            // Clears the charge so one setJumpPower call launches once.
            this.jumpPower = 0.0F;
        }

        // Step height of 1.0 while ridden and saddled, compared with 0.5 when moving on its own.
        this.stepHeight = 1.0F;
        // Ridden speed is a tenth of the value last stored with setAbsorption, which the server
        // next sets from the movement speed attribute.
        this.aiMoveSpeed = this.getAbsorption() * 0.1F;

        // Only the server writes that value and runs the actual movement.
        if (!this.world.isRemote)
        {
            this.setAbsorption((float)this.getAttribute(Attributes.movementSpeed).getAttributeValue());
            super.moveWithInput(x, z);
        }

        // Touching the ground drops any leftover charge and ends the jumping state.
        if (this.onGround)
        {
            this.jumpPower = 0.0F;
            this.setJumping(false);
        }

        // Limb swing comes from horizontal distance moved times 4, capped at 1. For example, 0.1
        // blocks gives 0.4, and the swing amount moves 40 percent of the way toward it each tick.
        this.prevLimbSwingAmount = this.limbSwingAmount;
        final double diffX = this.posX - this.prevPosX;
        final double diffZ = this.posZ - this.prevPosZ;
        float diff = MathHelper.sqrt(diffX * diffX + diffZ * diffZ) * 4.0F;

        if (diff > 1.0F)
        {
            diff = 1.0F;
        }

        this.limbSwingAmount += (diff - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;

    }

    public boolean isUndead() {
        final int type = this.getType();
        // Types 3 and 4: fixed health and speed at spawn, no push, no feeding and no chest sound.
        return type == 3 || type == 4;
    }

    public boolean isDisabled() {
        // Blocks breeding in canBreed for types 2, 3 and 4.
        return this.isUndead() || this.getType() == 2;
    }

    @Override
    public String getName() {
        // A custom name wins; otherwise a translation key chosen by type is looked up, with any
        // unlisted type using the default key.
        if (this.hasCustomName()) {
            return this.getCustomNameTag();
        }

        switch (this.getType()) {
            case 1:
                return I18n.translate(StringTable5.strings[(0x74fe & 0x27f)]);
            case 2:
                return I18n.translate(StringTable5.strings[(0x27f & 0x207f)]);
            case 3:
                return I18n.translate(StringTable5.strings[(0xb88 & ~0x2f79)]);
            case 4:
                return I18n.translate(StringTable5.strings[(0x689 & 0x10b1)]);
            default:
                return I18n.translate(StringTable5.strings[(0x107d & 0x4efd)]);
        }
    }

    @Override
    public IBooleanPair onInitialSpawn(DifficultyInstance difficulty, IBooleanPair spawnData) {
        // Spawn data is shared across a group. The first spawn creates it, and later spawns copy
        // its type and base colour.
        IBooleanPair data = super.onInitialSpawn(difficulty, spawnData);
        int type = 0;
        int variantData = 0;

        if (data instanceof HorseSpawnData) {
            type = ((HorseSpawnData)data).type;
            // The low byte is kept from the group and a fresh marking 0 to 4 goes into bits 8 to
            // 15. For example, colour 3 with marking 2 gives 0x203.
            variantData = ((HorseSpawnData)data).variant & 255 | this.rand.nextInt(5) << 8;
        } else {
            // A fresh group is type 1 with variant 0 one time in ten; otherwise it is type 0 with
            // colour 0 to 6 and marking 0 to 4.
            if (this.rand.nextInt(10) == 0) {
                type = 1;
            } else {
                variantData = this.rand.nextInt(7) | this.rand.nextInt(5) << 8;
            }

            data = new HorseSpawnData(type, variantData);
        }

        this.setType(type);
        this.setVariantData(variantData);

        if (this.rand.nextInt(5) == 0) {
            // One spawn in five starts as a child at growing age -24000.
            this.setGrowingAge(-24000);
        }

        // Types 0 to 2 roll health from 15 to 30. Type 0 also rolls speed, types 1 and 2 get about
        // 0.175, and types 3 and 4 get health 15 and speed about 0.2.
        if (type != 4 && type != 3) {
            this.getAttribute(Attributes.maxHealth).setBaseValue(this.randomMaxHealth());

            if (type == 0) {
                this.getAttribute(Attributes.movementSpeed).setBaseValue(this.randomSpeed());
            } else {
                this.getAttribute(Attributes.movementSpeed).setBaseValue(0.17499999701976776);
            }
        } else {
            this.getAttribute(Attributes.maxHealth).setBaseValue(15.0);
            this.getAttribute(Attributes.movementSpeed).setBaseValue(0.20000000298023224);
        }

        // Types 0, 3 and 4 roll a jump strength from 0.4 to 1.0; types 1 and 2 get 0.5.
        if (type != 2 && type != 1) {
            this.getAttribute(JUMP_ATTRIBUTE).setBaseValue(this.randomJumpStrength());
        } else {
            this.getAttribute(JUMP_ATTRIBUTE).setBaseValue(0.5);
        }

        // Current health is raised to the new max after the base value changed.
        this.setHealth(this.getMaxHealth());
        return data;
    }

    @Override
    protected String getAmbientSound()
    {
        this.startGrazing();

        // A 1-in-10 chance to start eating, unless ridden and saddled, already standing or already
        // eating.
        if (this.rand.nextInt(10) == 0 && !this.isDeadOrDying())
        {
            this.startEating();
        }

        final int i = this.getType();
        return i == 3 ? StringTable5.strings[(~0x7530 & 0x418f)] : (i == 4 ? StringTable5.strings[(~0x7b6d & 0x3098)] : (i != 1 && i != 2 ? StringTable5.strings[(0x91 & ~0x712c)] : StringTable5.strings[(0xd7 & 0x7092)]));
    }

    public void dropChest() {
        // Runs only on the server with the chest flag set: it drops one chest block item and
        // clears the flag.
        if (!this.world.isRemote && this.hasChest()) {
            this.dropItemAmount(Item.getItemFromBlock(Blocks.CHEST), 1);
            this.setChested(false);
        }
    }

    @Override
    protected void playStepSound(BlockPos pos, Block blockIn) {
        TextEntry soundType = blockIn.stepSound;
        // A snow layer on the block above replaces the step sound of the block below.
        Block upper = this.world.getBlockState(pos.up()).getBlock();

        if (upper == Blocks.SNOW_LAYER) {
            soundType = Blocks.SNOW_LAYER.stepSound;
        }

        // Step sounds play only on blocks whose material is not liquid. A ridden type 0, 3
        // or 4 plays one sound for each of the first 5 steps, then one on every third step. Type 0
        // has a 1 in 10 extra sound.
        if (!blockIn.getMaterial().isLiquid()) {
            final int i = this.getType();
            if (this.riddenByEntity != null && i != 1 && i != 2) {
                ++this.stepCounter;

                if (this.stepCounter > 5 && this.stepCounter % 3 == 0) {
                    this.playSound(StringTable5.strings[(0xd5 & ~0x3a6a)], soundType.getWidth() * 0.15F, soundType.getHeight());

                    if (i == 0 && this.rand.nextInt(10) == 0) {
                        this.playSound(StringTable5.strings[(0x97 & 0x196)], soundType.getWidth() * 0.6F, soundType.getHeight());
                    }
                }
                else if (this.stepCounter <= 5)
                {
                    this.playSound(StringTable5.strings[(0x1297 & ~0x7e20)], soundType.getWidth() * 0.15F, soundType.getHeight());
                }
            } else if (soundType == Block.BLOCK_SOUND_TYPE_WOOD) {
                this.playSound(StringTable5.strings[(0x9f & ~0x1f48)], soundType.getWidth() * 0.15F, soundType.getHeight());
            } else {
                this.playSound(StringTable5.strings[(0x98 & 0x4bc)], soundType.getWidth() * 0.15F, soundType.getHeight());
            }
        }

    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Registers the synced slots: 16 holds the flag int, 19 the type byte, 20 the variant int,
        // 21 the owner string and 22 the strength int.
        this.dataWatcher.addObject(16, 0);
        this.dataWatcher.addObject(19, (byte)0);
        this.dataWatcher.addObject(20, 0);
        this.dataWatcher.addObject(21, StringTableQ.strings[(0x299d & 0x55)]);
        this.dataWatcher.addObject(22, 0);
    }

    @Override
    public void onFall(float distance, float damageMultiplier)
    {
        if (distance > 1.0F)
        {
            // Any fall over 1 block plays a landing sound, even when it does no damage.
            this.playSound(StringTable5.strings[(0x88b & 0x7493)], 0.4F, 1.0F);
        }

        // Damage is ceil((distance * 0.5 - 3) * multiplier). With a multiplier of 1, falls up to 6
        // blocks do nothing, 8 blocks does 1 and 10 blocks does 2.
        int i = MathHelper.ceil((distance * 0.5F - 3.0F) * damageMultiplier);

        if (i > 0)
        {
            this.attackEntityFrom(ActionType.FALL, i);
            if (this.riddenByEntity != null)
            {
                // The rider takes the same fall damage as the mount.
                this.riddenByEntity.attackEntityFrom(ActionType.FALL, i);
            }

            // Samples the block just below the feet; a non-air block plays its step sound at half
            // volume and 0.75 pitch.
            Block block = this.world.getBlockState(new BlockPos(this.posX, this.posY - 0.2, this.posZ)).getBlock();

            if (block.getMaterial() != Material.air && !this.isSilent())
            {
                TextEntry soundType = block.stepSound;
                this.world.playSoundAtEntity(this, soundType.getDescription(), soundType.getWidth() * 0.5F, soundType.getHeight() * 0.75F);
            }
        }
    }

    @Override
    protected void onDamageTaken(float distance) {
        // A value over 6 while standing ends the standing pose.
        if (distance > 6.0F && this.isStanding()) {
            this.setStanding(false);
        }
    }

    private int getInventorySize() {
        int type = this.getType();
        // Types 1 and 2 with a chest get 17 slots (saddle, armor and 15 chest slots); every other
        // case gets 2.
        return this.hasChest() && (type == 1 || type == 2) ? 17 : 2;
    }

    // State bits are packed into data watcher slot 16.
    private boolean getFlag(int mask) {
        return (this.dataWatcher.getInt(16) & mask) != 0;
    }

    /**
     * Changes only the mask bits in slot 16 and keeps the rest. The masks are 2 tame, 4 saddled, 8
     * chest, 16 following, 32 standing, 64 eating and 128 grazing. For example, flags 6 with mask
     * 64 set become 70.
     */
    private void setFlag(int mask, boolean value) {
        final int flags = this.dataWatcher.getInt(16);

        if (value) {
            this.dataWatcher.updateObject(16, flags | mask);
        } else {
            this.dataWatcher.updateObject(16, flags & ~mask);
        }

    }

    public boolean isTame() {
        return this.getFlag(2);
    }

    public String getOwnerName() {
        return this.dataWatcher.getString(21);
    }

    public void setOwnerName(String value) {
        this.dataWatcher.updateObject(21, value);
    }

    public boolean isStanding() {
        return this.getFlag(32);
    }

    public void setStandingUp(boolean standing) {
        // Only this field changes; the value is not synced through the data watcher.
        this.standingUp = standing;
    }

    public boolean isStandingUp() {
        return this.standingUp;
    }

    public void setStanding(boolean standing) {
        // Routed through the setSprinting override, so the standing flag (mask 32) and any sprint
        // toggle share the same bit.
        this.setSprinting(standing);
    }

    @Override
    public void setSprinting(boolean value) {
        this.setFlag(32, value);
    }

    private void startGrazing() {
        // Timers and flags start only on the server; clients see the flag through the watcher.
        if (!this.world.isRemote) {
            this.grazeTimer = 1;
            this.setFlag(128, true);
        }
    }

    private void startEating() {
        if (!this.world.isRemote) {
            this.eatTimer = 1;
            this.setEating(true);
        }
    }

    private void startKickCooldown()
    {
        this.kickCooldown = 1;
    }

    public boolean isEating() {
        return this.getFlag(64);
    }

    public boolean isJumping() {
        return this.jumping;
    }

    public void setEating(boolean eating) {
        // Starting to eat ends standing first; stopping leaves standing as it was.
        if (eating) {
            this.setStanding(false);
        }

        this.setFlag(64, eating);
    }

    public boolean isFollowing() {
        return this.getFlag(16);
    }

    public void setFollowing(boolean following) {
        this.setFlag(16, following);
    }

    public boolean isSaddled() {
        return this.getFlag(4);
    }

    public void setSaddled(boolean saddled) {
        this.setFlag(4, saddled);
    }

    public boolean hasChest() {
        return this.getFlag(8);
    }

    public void setChested(boolean chested) {
        this.setFlag(8, chested);
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public void setJumpPower(int jumpPowerIn) {
        // Ignored unless saddled. A negative input is clamped to 0 but still gives a 0.4 charge,
        // without setting hasJumped or starting to eat. For example, 45 gives 0.4 + 0.4 * 45 / 90
        // = 0.6, and 90 or more gives 1.0.
        if (this.isSaddled()) {
            if (jumpPowerIn < 0) {
                jumpPowerIn = 0;
            } else {
                this.hasJumped = true;
                this.startEating();
            }

            if (jumpPowerIn >= 90) {
                this.jumpPower = 1.0F;
            }
            else
            {
                this.jumpPower = 0.4F + 0.4F * jumpPowerIn / 90.0F;
            }
        }
    }

    public int getType() {
        // Stored as a byte in slot 19, and setType narrows its argument to a byte.
        return this.dataWatcher.getByte(19);
    }

    public void setType(int type) {
        this.dataWatcher.updateObject(19, (byte)type);
        // Each type change invalidates the cached texture name.
        this.clearDisplayCache();
    }

    public int getVariantData() {
        return this.dataWatcher.getInt(20);
    }

    public void setVariantData(int variantData) {
        this.dataWatcher.updateObject(20, variantData);
        this.clearDisplayCache();
    }

    public String[] getTextureLayers() {
        // Recomputes lazily when the cache is null and returns the shared layer array.
        if (this.displayName == null) {
            this.computeTextures();
        }

        return this.textureLayers;
    }

    public String getTextureName() {
        if (this.displayName == null) {
            this.computeTextures();
        }

        return this.displayName;
    }

    /**
     * Rebuilds the name and layers from type, variant and strength, and sets validVariant false on
     * the first out-of-range index, leaving the name partly built.
     */
    private void computeTextures() {
        this.displayName = StringTable5.strings[(0x589b & 0x1d9)];
        this.textureLayers[0] = null;
        this.textureLayers[1] = null;
        this.textureLayers[2] = null;
        final int i = this.getType();
        final int j = this.getVariantData();

        if (i == 0) {
            // k is the base colour from the low byte and l is the marking from bits 8 to 15. For
            // example, variant 0x0203 gives k = 3 and l = 2.
            final int k = j & 255;
            final int l = (j & '\uff00') >> 8;

            if (k >= VARIANT_TEXTURES.length) {
                this.validVariant = false;
                return;
            }

            this.textureLayers[0] = VARIANT_TEXTURES[k];
            this.displayName = this.displayName + VARIANT_SUFFIXES[k];

            if (l >= CARPET_TEXTURES.length) {
                this.validVariant = false;
                return;
            }

            this.textureLayers[1] = CARPET_TEXTURES[l];
            this.displayName = this.displayName + MARKING_SUFFIXES[l];
        } else {
            // Non-zero types use one fixed base layer and no marking, and the name includes the
            // decimal type number.
            this.textureLayers[0] = StringTableQ.strings[(~0x7fa2 & 0x1d37)];
            this.displayName = this.displayName + ExtraStringTable.strings[(0x223e & 0x406f)] + i + ExtraStringTable.strings[(0x302e & 0x97e)];
        }

        // Strength from watcher slot 22 picks the armor layer and name piece; an index past the
        // array ends the run with validVariant false.
        final int i1 = this.getStrength();

        if (i1 >= STRENGTH_SUFFIXES.length) {
            this.validVariant = false;
            return;
        }

        this.textureLayers[2] = STRENGTH_SUFFIXES[i1];
        this.displayName = this.displayName + STRENGTH_LABELS[i1];
        this.validVariant = true;

    }

    private void clearDisplayCache() {
        // Only the name is nulled; it is the marker the texture getters check, and the layers are
        // overwritten on recompute.
        this.displayName = null;
    }

    public int getStrength() {
        return this.dataWatcher.getInt(22);
    }

    private int getStrengthForItem(ItemStack stack) {
        // A null stack gives strength 0.
        if (stack == null)
        {
            return 0;
        }

        final Item item = stack.getItem();
        // Iron gives 1, gold 2, diamond 3, and any other item 0.
        return item == Items.ironHorseArmor ? 1 : (item == Items.goldenHorseArmor ? 2 : (item == Items.diamondHorseArmor ? 3 : 0));
    }

    public void setStrength(ItemStack stack) {
        this.dataWatcher.updateObject(22, this.getStrengthForItem(stack));
        this.clearDisplayCache();
    }

    private void updateSlots() {
        // Runs only on the server: the saddle flag follows whether slot 0 is filled, and for type
        // 0 only, strength follows slot 1; other types keep whatever strength they had.
        if (!this.world.isRemote) {
            this.setSaddled(this.inventory.getStackInSlot(0) != null);

            if (this.isHorse()) {
                this.setStrength(this.inventory.getStackInSlot(1));
            }

        }
    }

    @Override
    public void onInventoryChanged(InventoryBasic updateContext) {
        // Strength and saddle state are captured before updating so the changes can be detected.
        final int strength = this.getStrength();
        final boolean saddled = this.isSaddled();
        this.updateSlots();

        // Sounds are skipped during the first 20 ticks of the entity's life.
        if (this.ticksExisted > 20) {
            // Going from no armor to some armor plays one sound, any other strength change plays
            // another, and adding a saddle plays a third; removing a saddle is silent.
            if (strength == 0 && strength != this.getStrength()) {
                this.playSound(StringTable5.strings[(0x1095 & 0x41c5)], 0.5F, 1.0F);
            } else if (strength != this.getStrength()) {
                this.playSound(StringTable5.strings[(0x287 & ~0x7f7a)], 0.5F, 1.0F);
            }

            if (!saddled && this.isSaddled()) {
                this.playSound(StringTable5.strings[(~0x7f70 & 0x3a86)], 0.5F, 1.0F);
            }
        }

    }

    @Override
    public boolean canDespawn() {
        return super.canDespawn();
    }

    /**
     * Moves the world spawn point to this column at y 0 and always returns true.
     */
    public boolean prepareSpawnChunk() {
        final int i = MathHelper.floor(this.posX);
        final int j = MathHelper.floor(this.posZ);
        this.world.setSpawnPoint(new BlockPos(i, 0, j));
        return true;
    }

    @Override
    protected void registerAttributes() {
        // The jump attribute must be registered here before onInitialSpawn or readEntityFromNBT
        // sets it. Max health 53 and speed about 0.225 hold until spawn rolls replace them.
        super.registerAttributes();
        this.getAttributeMap().registerAttribute(JUMP_ATTRIBUTE);
        this.getAttribute(Attributes.maxHealth).setBaseValue(53.0);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.22499999403953552);
    }

    @Override
    public void setScaleForAge(boolean child) {
        // Children are drawn at the 0.5 scale from getScaleFactor and adults at 1.0.
        if (child) {
            this.setScaleFactor(this.getScaleFactor());
        } else {
            this.setScaleFactor(1.0F);
        }
    }

    @Override
    public int getArmorTotal() {
        // Strength comes only from getStrengthForItem, which yields 0 to 3, so the index stays
        // within the four entries.
        return SLOT_COUNTS[this.getStrength()];
    }

    @Override
    public boolean canBePushed() {
        // Types 3 and 4 are never pushed.
        return !this.isUndead() && super.canBePushed();
    }

    // Index 499 is the chest, 400-401 the saddle and armor slots, 500 and up the chest slots from index 2.
    @Override
    public boolean trySetEquipment(int index, ItemStack itemStackIn) {
        // For types 1 and 2, index 499 adds or removes the chest and rebuilds the inventory; any
        // other case falls through to the slot mapping, where 499 maps to slot 1 and returns
        // false.
        if (index == 499 && this.isDonkeyOrMule()) {
            if (itemStackIn == null && this.hasChest()) {
                this.setChested(false);
                this.reloadInventory();
                return true;
            }

            if (itemStackIn != null && itemStackIn.getItem() == Item.getItemFromBlock(Blocks.CHEST) && !this.hasChest()) {
                this.setChested(true);
                this.reloadInventory();
                return true;
            }
        }

        final int i = index - 400;

        // The saddle slot accepts null or a saddle. The armor slot accepts null or armor, and only
        // for type 0. Accepted changes refresh the flags at once.
        if (i >= 0 && i < 2 && i < this.inventory.getSizeInventory()) {
            if (i == 0 && itemStackIn != null && itemStackIn.getItem() != Items.saddle) {
                return false;
            } else if (i == 1 && (itemStackIn != null && !isArmorItem(itemStackIn.getItem()) || !this.isHorse())) {
                return false;
            } else {
                this.inventory.setInventorySlotContents(i, itemStackIn);
                this.updateSlots();
                return true;
            }
        } else {
            // Chest slots map so index 500 becomes slot 2 and 514 becomes slot 16; with a 2-slot
            // inventory every such index returns false.
            final int k = index - 500 + 2;
            if (k >= 2 && k < this.inventory.getSizeInventory()) {
                this.inventory.setInventorySlotContents(k, itemStackIn);
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isVariantValid() {
        return this.validVariant;
    }

    public void openInventory(EntityPlayer player) {
        // Opens only on the server, for a tame mount that is unridden or ridden by this same
        // player; the container is labelled with the current name first.
        if (!this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player) && this.isTame()) {
            this.inventory.setCustomName(this.getName());
            player.openHorseInventory(this, this.inventory);
        }
    }

    @Override
    public boolean shouldCancelInteract(EntityPlayer entityPlayer)
    {
        ItemStack entityItem = entityPlayer.inventory.getSelectedItem();

        // A held spawn egg skips all the mount rules and goes straight to the superclass.
        if (entityItem != null && entityItem.getItem() == Items.spawnEgg)
        {
            return super.shouldCancelInteract(entityPlayer);
        }
        else
        {

            // Checks run in order: untamed types 3 and 4 refuse, a sneaking player opens a tame
            // adult's inventory, and a ridden adult defers to the superclass.
            if (!this.isTame() && this.isUndead())
            {
                return false;
            }
            else if (this.isTame() && this.isWild() && entityPlayer.isSneaking())
            {
                this.openInventory(entityPlayer);
                return true;
            }
            else if (this.canRideUntamed() && this.riddenByEntity != null)
            {
                return super.shouldCancelInteract(entityPlayer);
            }
            else
            {
                if (entityItem != null)
                {
                    boolean flag = false;

                    if (this.isHorse())
                    {
                        // Held armor is handled only for type 0. An untamed mount refuses with a
                        // sound, a tame one opens its inventory, and in neither case is the item
                        // used up.
                        byte i = -1;

                        if (entityItem.getItem() == Items.ironHorseArmor)
                        {
                            i = 1;
                        }
                        else if (entityItem.getItem() == Items.goldenHorseArmor)
                        {
                            i = 2;
                        }
                        else if (entityItem.getItem() == Items.diamondHorseArmor)
                        {
                            i = 3;
                        }

                        if (i >= 0)
                        {
                            if (!this.isTame())
                            {
                                this.playChestSound();
                                return true;
                            }

                            this.openInventory(entityPlayer);
                            return true;
                        }
                    }

                    if (!flag && !this.isUndead())
                    {
                        // f is health restored, j is growth ticks for children and k is temper
                        // gained.
                        float f = 0.0F;
                        int j = 0;
                        int k = 0;

                        if (entityItem.getItem() == Items.wheat)
                        {
                            f = 2.0F;
                            j = 20;
                            k = 3;
                        }
                        else if (entityItem.getItem() == Items.sugar)
                        {
                            f = 1.0F;
                            j = 30;
                            k = 3;
                        }
                        else if (Block.fromItem(entityItem.getItem()) == Blocks.HAY_BLOCK)
                        {
                            // Hay heals and grows but adds no temper, since k stays 0.
                            f = 20.0F;
                            j = 180;
                        }
                        else if (entityItem.getItem() == Items.apple)
                        {
                            f = 3.0F;
                            j = 60;
                            k = 3;
                        }
                        else if (entityItem.getItem() == Items.goldenCarrot)
                        {
                            f = 4.0F;
                            j = 60;
                            k = 5;

                            // Golden carrots and golden apples also set love for a tame mount at
                            // growing age 0, which counts as using the item.
                            if (this.isTame() && this.getGrowingAge() == 0)
                            {
                                flag = true;
                                this.setInLove(entityPlayer);
                            }
                        }
                        else if (entityItem.getItem() == Items.goldenApple)
                        {
                            f = 10.0F;
                            j = 240;
                            k = 10;

                            if (this.isTame() && this.getGrowingAge() == 0)
                            {
                                flag = true;
                                this.setInLove(entityPlayer);
                            }
                        }

                        // Healing happens only when hurt, so full-health adults fed plain wheat
                        // may not use the item.
                        if (this.getHealth() < this.getMaxHealth() && f > 0.0F)
                        {
                            this.heal(f);
                            flag = true;
                        }

                        if (!this.isWild() && j > 0)
                        {
                            this.addGrowth(j);
                            flag = true;
                        }

                        // k is at most 10 for every listed food, so the last test always holds;
                        // temper grows when the food was otherwise used or the mount is untamed.
                        if (k > 0 && (flag || !this.isTame()) && k < this.getMaxTemper())
                        {
                            flag = true;
                            this.addTemper(k);
                        }

                        if (flag)
                        {
                            this.playEatingSound();
                        }
                    }

                    // When an untamed mount took nothing, the item gets its own interaction first;
                    // otherwise the mount refuses with the chest sound and the click still counts
                    // as handled.
                    if (!this.isTame() && !flag)
                    {
                        if (entityItem != null && entityItem.interactWith(entityPlayer, this))
                        {
                            return true;
                        }

                        this.playChestSound();
                        return true;
                    }

                    // A chest given to type 1 or 2 sets the flag, plays a sound and rebuilds the
                    // inventory to 17 slots.
                    if (!flag && this.isDonkeyOrMule() && !this.hasChest() && entityItem.getItem() == Item.getItemFromBlock(Blocks.CHEST))
                    {
                        this.setChested(true);
                        this.playSound(StringTable5.strings[(0x4db & 0x589a)], 1.0F, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
                        flag = true;
                        this.reloadInventory();
                    }

                    // A saddle held at an unsaddled adult opens the inventory instead of being
                    // fitted directly.
                    if (!flag && this.canRideUntamed() && !this.isSaddled() && entityItem.getItem() == Items.saddle)
                    {
                        this.openInventory(entityPlayer);
                        return true;
                    }

                    if (flag)
                    {
                        // Outside creative mode, one item is taken from the held stack, and an
                        // emptied stack clears the selected slot.
                        if (!entityPlayer.abilities.isCreativeMode && --entityItem.stackSize == 0)
                        {
                            entityPlayer.inventory.setInventorySlotContents(entityPlayer.inventory.selectedSlot, null);
                        }

                        return true;
                    }
                }

                // With an empty hand, or an item that did nothing, an unridden adult lets the item
                // interact first and otherwise mounts the player.
                if (this.canRideUntamed() && this.riddenByEntity == null)
                {
                    if (entityItem != null && entityItem.interactWith(entityPlayer, this))
                    {
                        return true;
                    }
                    else
                    {
                        this.startRiding(entityPlayer);
                        return true;
                    }
                }
                else
                {
                    // Children and already ridden mounts fall back to the superclass.
                    return super.shouldCancelInteract(entityPlayer);
                }
            }
        }
    }

    public boolean isHorse() {
        return this.getType() == 0;
    }

    private void reloadInventory() {
        final ItemContainer inventory = this.inventory;
        // The new container is sized from the current type and chest flag, so callers must update
        // those before calling.
        this.inventory = new ItemContainer(StringTable5.strings[(0x2ca6 & 0x418c)], this.getInventorySize());
        this.inventory.setCustomName(this.getName());

        if (inventory != null) {
            // The old container stops notifying this object before it is dropped.
            inventory.removeListener(this);
            // Only the overlapping slots are copied, as stack copies. Going from 17 slots to 2
            // carries over slots 0 and 1 only.
            final int i = Math.min(inventory.getSizeInventory(), this.inventory.getSizeInventory());

            for (int j = 0; j < i; ++j) {
                final ItemStack stack = inventory.getStackInSlot(j);
                if (stack != null) {
                    this.inventory.setInventorySlotContents(j, stack.copy());
                }
            }
        }

        // Listening is attached after copying, so the copy itself triggers no change sounds;
        // updateSlots then syncs the flags explicitly.
        this.inventory.addListener(this);
        this.updateSlots();
    }

    public void playChestSound() {
        // Starts eating, then plays a type-based sound at this mob's volume and pitch when one
        // exists.
        this.startEating();
        final String s = this.getChestOpenSound();

        if (s != null)
        {
            this.playSound(s, this.getSoundVolume(), this.getSoundPitch());
        }
    }

    protected String getChestOpenSound() {
        this.startGrazing();
        this.startEating();
        final int type = this.getType();
        // Types 3 and 4 return null, so no sound plays; types 1 and 2 share one sound and all
        // other types another. Grazing and eating start either way.
        return type != 3 && type != 4 ? (type != 1 && type != 2 ? StringTable5.strings[(0x197 & 0xcf3)] : StringTable5.strings[(~0x5f6b & 0x895)]) : null;
    }

    public void setTame(boolean flag) {
        this.setFlag(2, flag);
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        // Assumes the mate is this class; canMateWith only admits the same class.
        Horse horse = (Horse) mate;
        Horse horse2 = new Horse(this.world);
        int type = this.getType();
        int otherType = horse.getType();
        int newType = 0;

        // Equal types breed true, 0 with 1 in either order gives type 2, and any other mix would
        // give type 0.
        if (type == otherType) {
            newType = type;
        } else if (type == 0 && otherType == 1 || type == 1 && otherType == 0) {
            newType = 2;
        }

        if (newType == 0) {
            // The base colour comes from this parent 4 times in 9, from the mate 4 times in 9, or
            // is a fresh random 0 to 6 otherwise.
            int variant = this.rand.nextInt(9);
            int value;

            if (variant < 4) {
                value = this.getVariantData() & 255;
            } else if (variant < 8) {
                value = horse.getVariantData() & 255;
            } else {
                value = this.rand.nextInt(7);
            }

            // The marking comes from this parent 2 times in 5, from the mate 2 times in 5, or is a
            // fresh random 0 to 4 otherwise.
            final int variant2 = this.rand.nextInt(5);
            int variant2Data = 0;

            if (variant2 < 2) {
                variant2Data = this.getVariantData() & '\uff00';
            } else if (variant2 < 4) {
                variant2Data = horse.getVariantData() & '\uff00';
            } else {
                variant2Data = this.rand.nextInt(5) << 8 & '\uff00';
            }

            horse2.setVariantData(value | variant2Data);
        }

        horse2.setType(newType);
        // Each stat is the mean of both parents' base values and one fresh roll. For example,
        // health 20 and 26 with a roll of 19 give 65 / 3, about 21.67.
        final double d0 = this.getAttribute(Attributes.maxHealth).getBaseValue() + mate.getAttribute(Attributes.maxHealth).getBaseValue() + this.randomMaxHealth();
        horse2.getAttribute(Attributes.maxHealth).setBaseValue(d0 / 3.0D);
        final double d1 = this.getAttribute(JUMP_ATTRIBUTE).getBaseValue() + mate.getAttribute(JUMP_ATTRIBUTE).getBaseValue() + this.randomJumpStrength();
        horse2.getAttribute(JUMP_ATTRIBUTE).setBaseValue(d1 / 3.0D);
        final double d2 = this.getAttribute(Attributes.movementSpeed).getBaseValue() + mate.getAttribute(Attributes.movementSpeed).getBaseValue() + this.randomSpeed();
        horse2.getAttribute(Attributes.movementSpeed).setBaseValue(d2 / 3.0D);
        return horse2;
    }

    private double randomSpeed() {
        // Three uniform terms give (0.45 + 0 to 0.9) * 0.25, so the range is about 0.1125 to
        // 0.3375 with a mean of 0.225.
        return (0.44999998807907104D + this.rand.nextDouble() * 0.3D + this.rand.nextDouble() * 0.3D + this.rand.nextDouble() * 0.3D) * 0.25D;
    }

    private double randomJumpStrength() {
        // Three uniform terms give a range of 0.4 to 1.0 with a mean of 0.7.
        return 0.4000000059604645D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D;
    }

    private float randomMaxHealth() {
        // The range is 15 to 30, since the two integer rolls add 0 to 7 and 0 to 8.
        return 15.0F + this.rand.nextInt(8) + this.rand.nextInt(9);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tagCompound) {
        // Saves the flags, type, variant, temper, tame flag and owner string, then the chest slots
        // as a list and the armor and saddle stacks as separate compounds.
        super.writeEntityToNBT(tagCompound);
        tagCompound.putBoolean(StringTable5.strings[(~0x7f21 & 0x22bc)], this.isStanding());
        tagCompound.putBoolean(StringTable5.strings[(0x619d & 0x109d)], this.hasChest());
        tagCompound.putBoolean(StringTable5.strings[(~0x3d20 & 0x159e)], this.isStandingUp());
        tagCompound.putBoolean(StringTable5.strings[(0x119f & ~0x7b40)], this.isFollowing());
        tagCompound.putInt(StringTableQ.strings[(0x1d1 & 0x9fb)], this.getType());
        tagCompound.putInt(StringTable5.strings[(0xa4 & 0x5b2)], this.getVariantData());
        tagCompound.putInt(StringTable5.strings[(0x4a1 & ~0x5f5c)], this.getTemper());
        tagCompound.putBoolean(StringTable5.strings[(0x42a2 & ~0x5f4c)], this.isTame());
        tagCompound.putString(StringTable5.strings[(0xf7 & 0x1ab)], this.getOwnerName());

        if (this.hasChest()) {
            final ListTag nbttaglist = new ListTag();

            // Only slots from 2 upward are listed, each tagged with its index as a byte, which
            // fits every index up to 16.
            for (int i = 2; i < this.inventory.getSizeInventory(); ++i) {
                final ItemStack stack = this.inventory.getStackInSlot(i);

                if (stack != null) {
                    final CompoundTag nbttagcompound = new CompoundTag();
                    nbttagcompound.putByte(StringTableQ.strings[(0x3fe5 & 0x41f1)], (byte)i);
                    stack.writeToNbt(nbttagcompound);
                    nbttaglist.add(nbttagcompound);
                }
            }

            tagCompound.put(StringTableQ.strings[(0x33df & 0x1ff)], nbttaglist);
        }

        if (this.inventory.getStackInSlot(1) != null) {
            tagCompound.put(StringTable5.strings[(0x12e5 & ~0x7f59)], this.inventory.getStackInSlot(1).writeToNbt(new CompoundTag()));
        }

        if (this.inventory.getStackInSlot(0) != null) {
            tagCompound.put(StringTable5.strings[(0x10e5 & 0x44b5)], this.inventory.getStackInSlot(0).writeToNbt(new CompoundTag()));
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tagCompund) {
        super.readEntityFromNBT(tagCompund);
        // The type and chest flag are restored before reloadInventory below, because the container
        // size depends on both.
        this.setStanding(tagCompund.getBoolean(StringTable5.strings[(~0x7f63 & 0x209c)]));
        this.setFollowing(tagCompund.getBoolean(StringTable5.strings[(0x9f & 0x4abf)]));
        this.setChested(tagCompund.getBoolean(StringTable5.strings[(0x339f & 0x9d)]));
        this.setStandingUp(tagCompund.getBoolean(StringTable5.strings[(0x339e & 0x8be)]));
        this.setType(tagCompund.getInt(StringTableQ.strings[(0x5dd1 & ~0x7e0e)]));
        this.setVariantData(tagCompund.getInt(StringTable5.strings[(0x62a0 & 0x11bd)]));
        this.setTemper(tagCompund.getInt(StringTable5.strings[(~0x374e & 0xa7)]));
        this.setTame(tagCompund.getBoolean(StringTable5.strings[(~0x7359 & 0x60aa)]));
        String ownerName;

        // Older saves store the owner by name instead of by id.
        if (tagCompund.hasType(StringTable5.strings[(0x6a3 & 0x60b3)], 8)) {
            ownerName = tagCompund.getString(StringTable5.strings[(~0x3b58 & 0x20bb)]);
        } else {
            ownerName = UuidResolver.nameToUuid(tagCompund.getString(ExtraStringTable.strings[(0x43a2 & ~0x6e0f)]));
        }

        // An empty owner string leaves the watcher's existing owner value unchanged.
        if (ownerName.length() > 0) {
            this.setOwnerName(ownerName);
        }

        // When the attribute map holds an instance under this name, its base value times 0.25
        // becomes the movement speed base; for example, 0.9 becomes 0.225.
        final AttributeInstance modifiableattributeinstance = this.getAttributeMap().getAttributeInstanceByName(StringTable5.strings[(0x10f6 & 0x42a7)]);

        if (modifiableattributeinstance != null) {
            this.getAttribute(Attributes.movementSpeed).setBaseValue(modifiableattributeinstance.getBaseValue() * 0.25D);
        }

        if (this.hasChest()) {
            final ListTag nbttaglist = tagCompund.getList(StringTableQ.strings[(0x31df & 0x41df)], 10);
            // The container is rebuilt at the restored size before the saved chest slots are
            // filled.
            this.reloadInventory();

            for (int i = 0; i < nbttaglist.size(); ++i) {
                final CompoundTag nbttagcompound = nbttaglist.getCompound(i);
                // Masking with 255 reads the slot byte as unsigned; only indices from 2 to size
                // minus 1 are accepted.
                final int j = nbttagcompound.getByte(StringTableQ.strings[(0x41ed & ~0x4a0e)]) & 255;

                if (j >= 2 && j < this.inventory.getSizeInventory()) {
                    this.inventory.setInventorySlotContents(j, ItemStack.loadFromNbt(nbttagcompound));
                }
            }
        }

        // Tag type 10 is a compound. The armor stack is restored only when it is an armor item,
        // whatever the type; updateSlots applies strength only for type 0.
        if (tagCompund.hasType(StringTable5.strings[(~0x6a12 & 0x48b6)], 10)) {
            final ItemStack itemstack = ItemStack.loadFromNbt(tagCompund.getCompound(StringTable5.strings[(~0x1e59 & 0x10e5)]));

            if (itemstack != null && isArmorItem(itemstack.getItem())) {
                this.inventory.setInventorySlotContents(1, itemstack);
            }
        }

        if (tagCompund.hasType(StringTable5.strings[(~0xb0a & 0x2a5)], 10)) {
            final ItemStack itemstack1 = ItemStack.loadFromNbt(tagCompund.getCompound(StringTable5.strings[(0x40ad & ~0x5b0a)]));

            // A stored saddle compound must hold a saddle; without one, a boolean tag can still
            // grant a fresh saddle.
            if (itemstack1 != null && itemstack1.getItem() == Items.saddle) {
                this.inventory.setInventorySlotContents(0, itemstack1);
            }
        } else if (tagCompund.getBoolean(ExtraStringTable.strings[(~0x7c80 & 0x2775)])) {
            this.inventory.setInventorySlotContents(0, new ItemStack(Items.saddle));
        }

        // Recomputes the saddle flag and strength from the restored slots.
        this.updateSlots();
    }

    public boolean hasAnyStats() {
        // True for type 0 or any armored mount.
        return this.getType() == 0 || this.getStrength() > 0;
    }
}
