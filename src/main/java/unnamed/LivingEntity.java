/*
 * Abstract mob base that keeps five equipment slots with a drop chance for each, target and goal
 * selectors, navigation and movement helpers, a leash binding and the despawn timer. Equipment
 * arrives through difficulty-based spawning, ground pickup or trySetEquipment, and leaves through
 * dropEquipment. A picked-up item gets drop chance 2.0 and sets pickedUpItem, so it drops intact
 * and the mob stops despawning. onUpdate takes either the cheap idle path or the full parent
 * update, and on the server it then upkeeps the binding. onAliveTick steps despawn, sight cache,
 * goals, navigation and helpers in a fixed order, and NBT read/write round-trips the same state.
 */
package unnamed;

import java.util.UUID;

public abstract class LivingEntity extends LivingEntity2 {

    /**
     * Slot 0 is the held item and slots 1 to 4 are armour, 4 being the helmet and 1 the boots.
     * getRenderViewEntity(i) reads slot i + 1, while getEquipmentStack(i) reads slot i.
     */
    private final ItemStack[] equipment2 = new ItemStack[5];
    /**
     * One chance per equipment slot, each set to 0.085 in the constructor. A value above 1.0 marks
     * an item the mob picked up: dropEquipment then drops it even without a recent hit and leaves
     * its durability alone, and getExperiencePoints skips it.
     */
    protected float[] equipmentDropChances = new float[5];
    protected PathNavigation navigator;
    /**
     * Binding tag read from NBT that is not yet resolved. tickBinding hands it to
     * restoreBoundEntity on the next server tick, which clears it whether or not the partner is
     * found.
     */
    private CompoundTag pendingBindingTag;
    /**
     * Counts up once per updateAmbientSound call and is reset to minus the ambient interval after
     * each sound, so the chance of a sound grows with silence.
     */
    public int ambientSoundTimer;
    protected int experienceValue;
    /**
     * Partner of the leash binding, either a living entity or a hanging entity such as a leash
     * knot. It stays null until a pending tag is resolved.
     */
    private Entity boundEntity;
    /**
     * Binding flag that can be true while boundEntity is still null, namely between an NBT read
     * and restoreBoundEntity; tickBinding releases the binding if it stays null.
     */
    private boolean hasBoundEntity;
    protected final GoalSelector goalSelector;
    protected final GoalSelector targetSelector;
    protected MoveHelper moveHelper;
    private final LookHelper lookHelper;
    private final BodyRotationHelper bodyHelper;
    private final SightCache senses;
    /**
     * Set once an item is picked up or setPickedUp is called. While true, checkDespawn never
     * removes the mob. It is saved to NBT.
     */
    private boolean pickedUpItem;
    public Block attackTarget;
    private LivingEntity2 target;
    public BlockPos homePosition;
    private boolean canPickUpLoot;
    protected JumpHelper jumpHelper;
    /**
     * Non-negative hash from the low 64 bits of the UUID, set once in the constructor.
     */
    public int uniqueIdHash;

    /**
     * Base experience plus 1 to 3 for each occupied slot whose drop chance is at most 1.0, so
     * picked-up items add nothing. For example, experienceValue 5 with a sword and boots at 0.085
     * gives 7 to 11. A value of zero or less is returned unchanged.
     */
    @Override
    protected int getExperiencePoints(EntityPlayer player) {
        if(this.experienceValue > 0)
        {
            int i = this.experienceValue;
            ItemStack[] stacks = this.getEquipment();

            for(int j = 0; j < stacks.length; ++j)
            {
                if(stacks[j] != null && this.equipmentDropChances[j] <= 1.0F)
                {
                    i += 1 + this.rand.nextInt(3);
                }
            }

            return i;
        }
        else
        {
            return this.experienceValue;
        }
    }

    /**
     * With probability 0.15 × clamped difficulty, fills empty armour slots from helmet down to
     * boots. Before each slot below the helmet the loop may stop, with chance 0.1 on HARD and 0.25
     * otherwise, so lower slots are rarer. Occupied slots are skipped but do not stop the loop.
     */
    protected void setEquipmentByDifficulty(DifficultyInstance difficulty)
    {
        float additional_difficulty = difficulty.getClampedAdditionalDifficulty();
        if (this.rand.nextFloat() < 0.15F * additional_difficulty)
        {
            // Tier starts at 0 or 1 and each of three 9.5% rolls adds one, so it ranges 0 to 4,
            // which matches the cases in getArmorItemByTier.
            int level = this.rand.nextInt(2);
            float f = this.world.getDifficulty() == Difficulty.HARD ? 0.1F : 0.25F;
            if (this.rand.nextFloat() < 0.095F)
            {
                ++level;
            }

            if (this.rand.nextFloat() < 0.095F)
            {
                ++level;
            }

            if (this.rand.nextFloat() < 0.095F)
            {
                ++level;
            }

            // Index 3..0 maps to slot index+1 (helmet 4 down to boots 1), because
            // getRenderViewEntity reads equipment2[index + 1].
            for (int index = 3; index >= 0; --index)
            {
                ItemStack currentEquipment = this.getRenderViewEntity(index);
                if (index < 3 && this.rand.nextFloat() < f)
                {
                    break;
                }

                if (currentEquipment == null)
                {
                    Item item = getArmorItemByTier(index + 1, level);

                    if (item != null)
                    {
                        this.setEquipmentInSlot(index + 1, new ItemStack(item));
                    }
                }
            }
        }
    }

    /**
     * Picks armour by slot number (4 helmet, 3 chest, 2 legs, 1 boots) and material tier 0 to 4,
     * from leather up to diamond. Slot 0 or any other slot number returns null.
     */
    public static Item getArmorItemByTier(int tier, int level)
    {
        switch (tier)
        {
            case 4:

                if (level == 0)
                {
                    return Items.leatherHelmet;
                }
                else if (level == 1)
                {
                    return Items.goldenHelmet;
                }
                else if (level == 2)
                {
                    return Items.chainmailHelmet;
                }
                else if (level == 3)
                {
                    return Items.ironHelmet;
                }
                else if (level == 4)
                {
                    return Items.diamondHelmet;
                }

            case 3:

                if (level == 0)
                {
                    return Items.leatherChestplate;
                }
                else if (level == 1)
                {
                    return Items.goldenChestplate;
                }
                else if (level == 2)
                {
                    return Items.chainmailChestplate;
                }
                else if (level == 3)
                {
                    return Items.ironChestplate;
                }
                else if (level == 4)
                {
                    return Items.diamondChestplate;
                }

            case 2:

                if (level == 0)
                {
                    return Items.leatherLeggings;
                }
                else if (level == 1)
                {
                    return Items.goldenLeggings;
                }
                else if (level == 2)
                {
                    return Items.chainmailLeggings;
                }
                else if (level == 3)
                {
                    return Items.ironLeggings;
                }
                else if (level == 4)
                {
                    return Items.diamondLeggings;
                }

            case 1:

                if (level == 0)
                {
                    return Items.leatherBoots;
                }
                else if (level == 1)
                {
                    return Items.goldenBoots;
                }
                else if (level == 2)
                {
                    return Items.chainmailBoots;
                }
                else if (level == 3)
                {
                    return Items.ironBoots;
                }
                else if (level == 4)
                {
                    return Items.diamondBoots;
                }

            default:
                return null;
        }
    }

    /**
     * Held item is enchanted with chance 0.25 × difficulty and each armour piece with chance 0.5 ×
     * difficulty. The enchant level is 5 + difficulty × 0..17; at difficulty 1.0 with a roll of 17
     * it is 22.
     */
    protected void dropEnchantedItems(DifficultyInstance difficulty)
    {
        float additional_difficulty = difficulty.getClampedAdditionalDifficulty();
        if (this.getHeldItem() != null && this.rand.nextFloat() < 0.25F * additional_difficulty)
        {
            EnchantmentHelper.enchantItem(this.rand, this.getHeldItem(), (int) (5.0F + additional_difficulty * (float) this.rand.nextInt(18)));
        }

        // Index 0..3 covers armour slots 1..4 through getRenderViewEntity's offset, so the held
        // item is not rolled a second time.
        for (int index = 0; index < 4; ++index)
        {
            ItemStack currentEquipement = this.getRenderViewEntity(index);
            if (currentEquipement != null && this.rand.nextFloat() < 0.5F * additional_difficulty)
            {
                EnchantmentHelper.enchantItem(this.rand, currentEquipement, (int)(5.0F + additional_difficulty * (float)this.rand.nextInt(18)));
            }
        }
    }

    /**
     * Also gates leashing in processInteract: a mob that is already bound, or any HostileMob, can
     * be neither pushed nor leashed.
     */
    public boolean canBePushed()
    {
        return !isBound() && !(this instanceof HostileMob);
    }

    public int getEquipmentSlotCount()
    {
        return 4;
    }

    public boolean isAIDisabled()
    {
        // Reads the data-watcher byte registered in entityInit; any non-zero value counts as
        // disabled.
        return this.dataWatcher.getByte(15) != 0;
    }

    public void setNoAI(boolean noAI)
    {
        this.dataWatcher.updateObject(15, Byte.valueOf((byte)(noAI ? 1 : 0)));
    }

    public IBooleanPair onInitialSpawn(DifficultyInstance difficulty_instance, IBooleanPair living_spawn_info)
    {
        // Adds a small Gaussian offset with standard deviation 0.05 to follow range, so mobs
        // spawned together differ slightly.
        this.getAttribute(Attributes.followRange).addModifier(new AttributeModifier(MobStrings.values[0x10fd & 0x57b], this.rand.nextGaussian() * 0.05D, 1));
        return living_spawn_info;
    }

    public boolean hasPickedUpItem()
    {
        return this.isPersistenceRequired();
    }

    /**
     * Saved under the persistence key; a mob that needs persistence never despawns.
     */
    public boolean isPersistenceRequired()
    {
        return this.pickedUpItem;
    }

    @Override
    public ItemStack getEquipmentStack(int index)
    {
        return this.equipment2[index];
    }

    @Override
    public void handleStatusUpdate(byte statusUpdate)
    {
        // Status 20 is the one spawnPoofParticles sends from the server, so clients replay the
        // poof locally.
        if (statusUpdate == 20)
        {
            this.spawnPoofParticles();
        }
        else
        {
            super.handleStatusUpdate(statusUpdate);
        }
    }

    protected boolean canPickUpItem(ItemStack itemIn)
    {
        return true;
    }

    public int getPickupCooldown()
    {
        return 40;
    }

    public int getVerticalFaceSpeed()
    {
        return this.getPickupCooldown();
    }

    public Entity getBoundEntity()
    {
        return this.boundEntity;
    }

    public SightCache getSensor()
    {
        return this.senses;
    }

    protected void updateAdditional()
    {

    }

    public boolean checkSpawnConditions()
    {
        return this.canSpawnHere();
    }

    /**
     * Spawn requires three things: no other entity overlaps the bounding box, no solid block
     * collides with it, and it holds no liquid.
     */
    public boolean canSpawnHere()
    {
        return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.containsAnyLiquid(this.getEntityBoundingBox());
    }

    @Override
    protected float rotateHead(float f, float partialTicks)
    {
        // Updates body rotation as a side effect and returns partialTicks unchanged.
        this.bodyHelper.updateRotation();
        return partialTicks;
    }

    public void setAttackTarget(LivingEntity2 target)
    {
        this.target = target;
    }

    @Override
    public boolean isInsideOpaqueBlock()
    {
        // Entities with noClip never count as suffocating.
        if (this.noClip)
        {
            return false;
        }
        else
        {
            MutableVec3i blockpos = new MutableVec3i(0, 0, 0);

            // Samples eight points around eye height. Bit 0 of i picks ±0.4 × width on x, bit 1
            // picks ±0.05 on y and bit 2 picks ±0.4 × width on z. For example, i = 5 gives +x, −y
            // and +z. Any opaque block hit ends the loop with true.
            for (int i = 0; i < 8; ++i)
            {
                double d0 = this.posX + (double)(((float)((i >> 0) % 2) - 0.5F) * this.width * 0.8F);
                double d1 = this.posY + (double)(((float)((i >> 1) % 2) - 0.5F) * 0.1F);
                double d2 = this.posZ + (double)(((float)((i >> 2) % 2) - 0.5F) * this.width * 0.8F);
                blockpos.set(d0, d1 + this.getEyeHeight(), d2);

                if (this.world.getBlockState(blockpos).getBlock().isOpaqueCube())
                {
                    return true;
                }
            }

            return false;
        }
    }

    public void setBodyYawOffset(float amount)
    {
        this.moveForward = amount;
    }

    public boolean isStationary()
    {
        return false;
    }

    @Override
    public boolean isServerSide()
    {
        // Reports false while the no-AI flag is set, even when the parent says true.
        return super.isServerSide() && !this.isAIDisabled();
    }

    /**
     * Sets up both goal selectors with the world's profiler when there is one, then the helpers
     * and navigator, and finally the drop chances and the UUID hash.
     */
    public LivingEntity(World world) {

        super(world);
        this.uniqueIdHash = 0;
        this.attackTarget = null;
        this.homePosition = null;
        this.goalSelector = new GoalSelector(world != null && world.profiler != null ? world.profiler : null);
        this.targetSelector = new GoalSelector(world != null && world.profiler != null ? world.profiler : null);
        this.lookHelper = new LookHelper(this);
        this.moveHelper = new MoveHelper(this);
        this.jumpHelper = new JumpHelper(this);
        this.bodyHelper = new BodyRotationHelper(this);
        // createNavigator is overridable and runs inside this constructor, before any subclass
        // constructor body, so overrides must not depend on subclass fields.
        this.navigator = this.createNavigator(world);
        this.senses = new SightCache(this);

        for (int i = 0; i < this.equipmentDropChances.length; ++i)
        {
            this.equipmentDropChances[i] = 0.085F;
        }

        // Masking with 2147483647 clears the sign bit, so the hash is never negative.
        this.uniqueIdHash = (int)(this.getUniqueID().getLeastSignificantBits() & 2147483647L);

    }

    @Override
    public void updateMovement()
    {
        super.updateMovement();
        this.world.profiler.startSection(ProfilerStrings.values[0x29ef & 0x7f4]);

        // Pickup runs only on the server, while canPickUpLoot() is true, the mob is not dying and
        // the game rule is on.
        if (!this.world.isRemote && this.canPickUpLoot() && !this.dead && this.world.getGameRules().getBoolean(StringTableQ.strings[0x3fc & 0x3fd]))
        {
            // Looks for items within one block horizontally and at the same vertical extent. An
            // item that is dead, empty or still under its pickup delay is ignored.
            for (ItemEntity entityitem : this.world.getEntitiesWithinAABB(ItemEntity.class, this.getEntityBoundingBox().expand(1.0D, 0.0D, 1.0D)))
            {
                if (!entityitem.isDead && entityitem.getItem() != null && !entityitem.isPickupDelayed())
                {
                    this.onItemPickup(entityitem);
                }
            }
        }

        this.world.profiler.endSection();

    }

    public boolean isBound()
    {
        return this.hasBoundEntity;
    }

    public boolean getLeashed()
    {
        return this.isBound();
    }

    public Entity getLeashedToEntity()
    {
        return this.getBoundEntity();
    }

    /**
     * Works out the target slot, then decides whether the new stack beats the current one. If it
     * does, the old item may drop, the new one goes in with drop chance 2.0, and the ground entity
     * is removed.
     */
    protected void onItemPickup(ItemEntity itemEntity)
    {
        ItemStack itemstack = itemEntity.getItem();
        int i = getArmorSlot(itemstack);

        if (i > -1)
        {
            boolean flag = true;
            ItemStack itemstack1 = this.getEquipmentStack(i);

            // An empty slot always accepts. A held slot accepts in these cases only: a sword over
            // a non-sword; the sword with higher attack damage; on equal damage, the stack with
            // higher item damage or a tag the current one lacks; a tagged bow over an untagged
            // one.
            if (itemstack1 != null)
            {
                if (i == 0)
                {
                    if (itemstack.getItem() instanceof ItemSword && !(itemstack1.getItem() instanceof ItemSword))
                    {
                        flag = true;
                    }
                    else if (itemstack.getItem() instanceof ItemSword && itemstack1.getItem() instanceof ItemSword)
                    {
                        ItemSword itemsword = (ItemSword)itemstack.getItem();
                        ItemSword itemsword1 = (ItemSword)itemstack1.getItem();

                        if (itemsword.getAttackDamage() != itemsword1.getAttackDamage())
                        {
                            flag = itemsword.getAttackDamage() > itemsword1.getAttackDamage();
                        }
                        else
                        {
                            flag = itemstack.getItemDamage() > itemstack1.getItemDamage() || itemstack.hasTagCompound() && !itemstack1.hasTagCompound();
                        }
                    }
                    else if (itemstack.getItem() instanceof ItemBow && itemstack1.getItem() instanceof ItemBow)
                    {
                        flag = itemstack.hasTagCompound() && !itemstack1.hasTagCompound();
                    }
                    else
                    {
                        flag = false;
                    }
                }
                else if (itemstack.getItem() instanceof BlockItem && !(itemstack1.getItem() instanceof BlockItem))
                {
                    flag = true;
                }
                else if (itemstack.getItem() instanceof BlockItem && itemstack1.getItem() instanceof BlockItem)
                {
                    BlockItem blockitem = (BlockItem)itemstack.getItem();
                    BlockItem blockitem1 = (BlockItem)itemstack1.getItem();

                    if (blockitem.color != blockitem1.color)
                    {
                        flag = blockitem.color > blockitem1.color;
                    }
                    else
                    {
                        flag = itemstack.getItemDamage() > itemstack1.getItemDamage() || itemstack.hasTagCompound() && !itemstack1.hasTagCompound();
                    }
                }
                else
                {
                    flag = false;
                }
            }

            if (flag && this.canPickUpItem(itemstack))
            {
                // The old item drops when rand − 0.1 < its chance. At the default 0.085 that is
                // rand < 0.185, about 18.5%, while a previously picked-up item with 2.0 always
                // drops.
                if (itemstack1 != null && this.rand.nextFloat() - 0.1F < this.equipmentDropChances[i])
                {
                    this.entityDropItem(itemstack1, 0.0F);
                }

                // A thrown diamond unlocks an achievement for the player who threw it, if that
                // player is online.
                if (itemstack.getItem() == Items.diamond && itemEntity.getThrower() != null)
                {
                    EntityPlayer entityplayer = this.world.getPlayerByName(itemEntity.getThrower());

                    if (entityplayer != null)
                    {
                        entityplayer.unlockTech(Techs.diamondsToYou);
                    }
                }

                this.setEquipmentInSlot(i, itemstack);
                // 2.0 marks the slot as a stored pickup for dropEquipment and getExperiencePoints.
                this.equipmentDropChances[i] = 2.0F;
                this.pickedUpItem = true;
                this.notifyCombatTracker(itemEntity, 1);
                itemEntity.setDead();
            }
        }
    }

    /**
     * Cheap tick used when far from the player: advances the despawn timer, by 3 for a skeleton in
     * bright light, and runs only checkDespawn.
     */
    private void tickIdle() {

        ++this.recentlyHitTicks;

        if (this instanceof AbstractSkeletonMob && this.getBrightness(1.0F) > 0.5F) {

            this.recentlyHitTicks += 2;
        }

        this.checkDespawn();


    }

    @Override
    public ItemStack getRenderViewEntity(int index)
    {
        return this.equipment2[index + 1];
    }

    /**
     * Does nothing when not bound. Otherwise it clears the binding, drops a lead only on the
     * server when asked, and sends a pairing packet with a null partner so clients drop the link.
     */
    public void releaseBoundEntity(boolean sendPacket, boolean dropLead)
    {
          if (this.hasBoundEntity)
          {
              this.hasBoundEntity = false;
              this.boundEntity = null;

            if (!this.world.isRemote && dropLead)
            {
            this.dropItem(Items.lead, 1);
            }
            if (!this.world.isRemote && sendPacket && this.world instanceof ServerWorld)
            {
                ((ServerWorld)this.world).getEntityTracker().updateEquipment(this, new PairedEntityPacket(1, this, null));
            }
          }
    }

    @Override
    protected void dropEquipment(boolean wasRecentlyHit, int looting)
    {
        // A slot drops if it holds a stack, the mob was recently hit or the item is stored (chance
        // > 1), and rand − looting × 0.01 < chance. For example, chance 0.085 with looting 3 means
        // rand < 0.115.
        for (int index = 0; index < this.getEquipment().length; ++index)
        {
            ItemStack stack = this.getEquipmentStack(index);
            boolean stored = this.equipmentDropChances[index] > 1.0F;
            if (stack != null && (wasRecentlyHit || stored) && this.rand.nextFloat() - looting * 0.01F < this.equipmentDropChances[index])
            {
                // Non-stored damageable items drop worn. With max durability 250, the cap is 225,
                // so the damage value lands between 26 and 225 after clamping to [1, cap].
                if (!stored && stack.isDamageableItem())
                {
                    int maxDamage = Math.max(stack.getMaxDamage() - 25, 1);
                    int restDamage = stack.getMaxDamage() - this.rand.nextInt(this.rand.nextInt(maxDamage) + 1);

                    if (restDamage > maxDamage)
                    {
                        restDamage = maxDamage;
                    }

                    if (restDamage < 1)
                    {
                        restDamage = 1;
                    }

                    stack.setItemDamage(restDamage);
                }

                this.entityDropItem(stack, 0.0F);
            }
        }
    }

    @Override
    protected void onSwingEvent(boolean wasRecentlyHit, int looting)
    {
        // Drops 0 to 2 of the loot item plus 0 to looting more. getLootItem is null here, so
        // subclasses must override it to drop anything.
        Item item = this.getLootItem();

        if (item != null)
        {
            int i = this.rand.nextInt(3);

            if (looting > 0)
            {
                i += this.rand.nextInt(looting + 1);
            }

            for (int j = 0; j < i; ++j)
            {
                this.dropItem(item, 1);
            }
        }
    }

    protected Item getLootItem()
    {
        return null;
    }

    @Override
    public ItemStack getHeldItem()
    {
        return this.equipment2[0];
    }

    @Override
    public void setEquipmentInSlot(int index, ItemStack stack)
    {
        this.equipment2[index] = stack;
    }

    public PathNavigation getNavigator()
    {
        return this.navigator;
    }

    public JumpHelper getJumpHelper()
    {
        return this.jumpHelper;
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound)
    {

        super.writeEntityToNBT(compound);
        // Writes the loot flag, the pickup flag, all five equipment slots (an empty compound for
        // an empty slot) and the five drop chances as floats. Then come the bound flag, the
        // partner and the no-AI flag, in the same key set readEntityFromNBT expects.
        compound.putBoolean(StringTable2.strings[0x432d & 0x1125], this.canPickUpLoot());
        compound.putBoolean(StringTable2.strings[0x336 & 0x192f], this.pickedUpItem);
        ListTag nbttaglist = new ListTag();
        for (int i = 0; i < this.equipment2.length; ++i)
        {
            CompoundTag nbttagcompound = new CompoundTag();
            if (this.equipment2[i] != null)
            {
                this.equipment2[i].writeToNbt(nbttagcompound);
            }
            nbttaglist.add(nbttagcompound);
        }

        compound.put(MobStrings.values[~0x7ecb & 0x1036], nbttaglist);
        ListTag nbttaglist1 = new ListTag();

        for (int j = 0; j < this.equipmentDropChances.length; ++j)
        {
            nbttaglist1.add(new FloatTag(this.equipmentDropChances[j]));
        }

        compound.put(StringTable2.strings[0x12f & 0x1b67], nbttaglist1);
        compound.putBoolean(StringTable2.strings[~0x5ac7 & 0x436d], this.hasBoundEntity);

        // A living partner is stored as the two UUID halves, a hanging one as its block x, y and
        // z. Any other partner type gets an empty compound, which restoreBoundEntity resolves by
        // releasing.
        if (this.boundEntity != null)
        {
            CompoundTag nbttagcompound1 = new CompoundTag();

            if (this.boundEntity instanceof LivingEntity2)
            {
                nbttagcompound1.putLong(StringTableQ.strings[~0x6407 & 0x43f8], this.boundEntity.getUniqueID().getMostSignificantBits());
                nbttagcompound1.putLong(StringTableQ.strings[~0x7006 & 0x3fb], this.boundEntity.getUniqueID().getLeastSignificantBits());
            }
            else if (this.boundEntity instanceof HangingEntity)
            {
                BlockPos blockpos = ((HangingEntity)this.boundEntity).getPosition();
                nbttagcompound1.putInt(StringTableQ.strings[0x418d & ~0x6f62], blockpos.getX());
                nbttagcompound1.putInt(StringTableQ.strings[0xdcf & 0x608f], blockpos.getY());
                nbttagcompound1.putInt(StringTableQ.strings[0x40d7 & ~0x7366], blockpos.getZ());
            }

            compound.put(StringTable2.strings[0x2139 & ~0x7cd4], nbttagcompound1);
        }

        // The no-AI flag is written only when set.
        if (this.isAIDisabled())
        {
            compound.putBoolean(StringTable2.strings[0x1ab & ~0x7cc1], this.isAIDisabled());
        }

    }

    public boolean isTargetable(Class target)
    {
        // Every class except Ghast is considered targetable.
        return target != Ghast.class;
    }

    @Override
    public final boolean processInteract(EntityPlayer player)
    {
        // Interacting with the mob while holding its leash unbinds it, dropping the lead unless
        // the player is in creative mode.
        if (this.isBound() && this.getBoundEntity() == player)
        {
            this.releaseBoundEntity(true, !player.abilities.isCreativeMode);
            return true;
        }
        else
        {
            ItemStack itemstack = player.inventory.getSelectedItem();

            // Leashing needs a lead in hand and canBePushed. Untamed or non-tamable mobs accept
            // anyone, while tamed ones accept only their owner. Success consumes one lead and
            // tells clients.
            if (itemstack != null && itemstack.getItem() == Items.lead && this.canBePushed())
            {
                if (!(this instanceof TamableAnimal) || !((TamableAnimal)this).isTamed())
                {
                    this.bindEntity(player, true);
                    --itemstack.stackSize;
                    return true;
                }

                if (((TamableAnimal)this).isOwner(player))
                {
                    this.bindEntity(player, true);
                    --itemstack.stackSize;
                    return true;
                }
            }

            // If no leash action applied, the subclass hook is tried first and the parent handler
            // runs only when it returns false.
            return this.shouldCancelInteract(player) || super.processInteract(player);
        }
    }

    protected boolean shouldCancelInteract(EntityPlayer player)
    {
        return false;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttributeMap().registerAttribute(Attributes.followRange).setBaseValue(16.0D);
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {

        super.readEntityFromNBT(compound);

        // NBT type ids are 1 byte, 4 long, 5 float, 9 list, 10 compound and 99 any number. The
        // loot flag is applied only when present, so a missing key keeps the current setting.
        if (compound.hasType(StringTable2.strings[~0x52d8 & 0x3ad], 1)) {

            this.setCanPickUpLoot(compound.getBoolean(StringTable2.strings[0xb2d & 0x5525]));
        }

        this.pickedUpItem = compound.getBoolean(StringTable2.strings[0x43be & ~0x7ad9]);

        if (compound.hasType(MobStrings.values[0x103e & 0x2074], 9))
        {
            // Reads the list as compounds and loads indices 0 to 4 in slot order, the same order
            // writeEntityToNBT uses.
            ListTag nbttaglist = compound.getList(MobStrings.values[0x12f6 & 0x2134], 10);

            for (int i = 0; i < this.equipment2.length; ++i)
            {
                this.equipment2[i] = ItemStack.loadFromNbt(nbttaglist.getCompound(i));
            }
        }

        if (compound.hasType(StringTable2.strings[0xd67 & 0x1b7], 9))
        {
            ListTag nbttaglist1 = compound.getList(StringTable2.strings[0x13f & ~0x3a98], 5);

            for (int j = 0; j < nbttaglist1.size(); ++j)
            {
                this.equipmentDropChances[j] = nbttaglist1.getFloat(j);
            }
        }

        // The partner cannot be looked up in the world during loading, so the tag is parked in
        // pendingBindingTag for tickBinding.
        this.hasBoundEntity = compound.getBoolean(StringTable2.strings[0x1a8 & 0x212d]);

        if (this.hasBoundEntity && compound.hasType(StringTable2.strings[0x6139 & ~0x6496], 10))
        {
            this.pendingBindingTag = compound.getCompound(StringTable2.strings[0x9e9 & ~0x1ed6]);
        }

        this.setNoAI(compound.getBoolean(StringTable2.strings[0x52e & 0x432a]));
    }

    public boolean canPickUpLoot() {

        return this.canPickUpLoot;
    }

    public int getAmbientSoundInterval()
    {
        return 80;
    }

    public void playAmbientSound()
    {
        String s = this.getAmbientSound();

        if (s != null)
        {
            this.playSound(s, this.getSoundVolume(), this.getSoundPitch());
        }
    }

    public void setPickedUp()
    {
        this.pickedUpItem = true;
    }

    @Override
    public void setAbsorption(float amount)
    {
        super.setAbsorption(amount);
        this.setBodyYawOffset(amount);
    }

    /**
     * True only when the mob is an adult, not hurt, at least 20 ticks old, and the world holds
     * exactly one loaded entity, which is treated as the player. The distance beyond a 16-block
     * margin on x and z is squared and tested by isWithinRestriction. For example, dx 40 and dz 10
     * give 24² + 0² = 576.
     */
    private boolean isFarFromPlayer() {

        if (this.isChildEntity()) {

            return false;

        }
        else if (this.hurtTime > 0) {

            return false;

        }
        else if (this.ticksExisted < 20) {

            return false;

        }
        else {

            World world = this.getEntityWorld();

            if (world == null) {

                return false;

            }
            else if (world.loadedEntities.size() != 1) {

                return false;

            }
            else {

                Entity entityplayer = world.loadedEntities.get(0);


                    double d0 = Math.max(Math.abs(this.posX - entityplayer.posX) - 16.0D, 0.0D);
                    double d1 = Math.max(Math.abs(this.posZ - entityplayer.posZ) - 16.0D, 0.0D);


                    double d2 = d0 * d0 + d1 * d1;
                    return !this.isWithinRestriction(d2);
                }

            }

    }

    public LookHelper getLookHelper()
    {
        return this.lookHelper;
    }

    /**
     * Mobs with a picked-up item keep the timer at 0 and never despawn here. Otherwise the
     * distance to the nearest player is squared: beyond 128 blocks (16384) the mob is removed at
     * once if allowed; beyond 32 blocks (1024) it has a 1-in-800 chance per call once the timer
     * passes 600; within 32 blocks the timer resets.
     */
    protected void checkDespawn()
    {
        if (this.pickedUpItem)
        {
            this.recentlyHitTicks = 0;
        }
        else
        {
            Entity entityplayer = this.world.getClosestPlayerToEntity(this, -1.0D);

            if (entityplayer != null)
            {
                double d0 = entityplayer.posX - this.posX;
                double d1 = entityplayer.posY - this.posY;
                double d2 = entityplayer.posZ - this.posZ;
                double d3 = d0 * d0 + d1 * d1 + d2 * d2;

                if (this.isDespawnAllowed() && d3 > 16384.0D)
                {
                    this.setDead();
                }

                if (this.recentlyHitTicks > 600 && this.rand.nextInt(800) == 0 && d3 > 1024.0D && this.isDespawnAllowed())
                {
                    this.setDead();
                }
                else if (d3 < 1024.0D)
                {
                    this.recentlyHitTicks = 0;
                }
            }
        }
    }

    @Override
    protected final void onAliveTick()
    {
        // Order: despawn first, then the sight cache is cleared before both goal selectors tick,
        // targetSelector before goalSelector. Then come navigator, the updateAdditional hook, and the three
        // helpers last.
        ++this.recentlyHitTicks;
        this.world.profiler.startSection(StringTable2.strings[0x21ff & 0x12b]);
        this.checkDespawn();
        this.world.profiler.endSection();
        this.world.profiler.startSection(StringTable2.strings[~0x76c3 & 0x132d]);
        this.senses.clearCache();
        this.world.profiler.endSection();
        this.world.profiler.startSection(StringTable2.strings[0x3ad & ~0x7ed0]);
        this.targetSelector.tickGoals();
        this.world.profiler.endSection();
        this.world.profiler.startSection(StringTable2.strings[0x4b2e & 0x216e]);
        this.goalSelector.tickGoals();
        this.world.profiler.endSection();
        this.world.profiler.startSection(StringTable2.strings[0x5ef & 0x212f]);
        this.navigator.tick();
        this.world.profiler.endSection();
        this.world.profiler.startSection(StringTable2.strings[0xb71 & 0x1136]);
        this.updateAdditional();
        this.world.profiler.endSection();
        this.world.profiler.startSection(StringTable2.strings[0x29b1 & ~0x6ace]);
        this.world.profiler.startSection(SectionStrings.values[0x1be & 0x33be]);
        this.moveHelper.updateMovement();
        this.world.profiler.endStartSection(StringTable2.strings[~0x7c49 & 0x1973]);
        this.lookHelper.updateLookRotation();
        this.world.profiler.endStartSection(StringTable2.strings[0x5d3b & 0x333]);

        this.jumpHelper.applyJump();
        this.world.profiler.endSection();
        this.world.profiler.endSection();
    }

    /**
     * When GameDisplay.isGlFastPath() is true and isFarFromPlayer holds, the whole parent update
     * and the binding upkeep are skipped for that tick.
     */
    @Override
    public void onUpdate() {

        // Far from the only player: only run the cheap despawn tick
        if (GameDisplay.isGlFastPath() && this.isFarFromPlayer()) {

            this.tickIdle();

        }
        else {

            super.onUpdate();

            if (!this.world.isRemote) {

                this.tickBinding();

            }
        }

    }

    /**
     * Resolves any pending binding first, so a partner that could not be found shows up as null
     * right after and is released, with a lead drop and packet. The second release call is a no-op
     * if the first already cleared hasBoundEntity.
     */
    protected void tickBinding() {

        if (this.pendingBindingTag != null) {

            this.restoreBoundEntity();
        }

        if (this.hasBoundEntity) {

            if (!this.isAmbientActive()) {

                this.releaseBoundEntity(true, true);
            }

            if (this.boundEntity == null || this.boundEntity.isDead) {

                this.releaseBoundEntity(true, true);
            }
        }
    }

    protected boolean isDespawnAllowed()
    {
        return true;
    }

    public void spawnExplosionParticle() {
        this.spawnPoofParticles();
    }

    /**
     * The client spawns 20 poof particles spread over ±width horizontally and the full height,
     * each shifted back by ten times its small Gaussian velocity. The server instead broadcasts
     * status 20, which handleStatusUpdate turns into this call on clients.
     */
    public void spawnPoofParticles() {

        if (this.world.isRemote) {

            for (int i = 0; i < 20; ++i) {

                double d0 = this.rand.nextGaussian() * 0.02D;
                double d1 = this.rand.nextGaussian() * 0.02D;
                double d2 = this.rand.nextGaussian() * 0.02D;
                double d3 = 10.0D;
                this.world.spawnParticle(EnumParticleTypes.poof, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width - d0 * d3, this.posY + (double)(this.rand.nextFloat() * this.height) - d1 * d3, this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width - d2 * d3, d0, d1, d2, new int[0]);

            }

        } else {

            this.world.setEntityState(this, (byte) 20);

        }

    }

    protected PathNavigation createNavigator(World world)
    {
        return new GroundPathNavigator(this, world);
    }

    /**
     * Tries UUID first, searching living entities within 10 blocks of the box, then block
     * coordinates, reusing the leash knot there or creating one. A tag with neither form releases
     * the binding without a packet. The pending tag is always cleared afterwards.
     */
    private void restoreBoundEntity()
    {
        if (this.hasBoundEntity && this.pendingBindingTag != null)
        {
            if (this.pendingBindingTag.hasType(StringTableQ.strings[0x3f8 & 0x1ffc], 4) && this.pendingBindingTag.hasType(StringTableQ.strings[~0x1c06 & 0x3f9], 4))
            {
                UUID uuid = new UUID(this.pendingBindingTag.getLong(StringTableQ.strings[0x67f8 & ~0x7404]), this.pendingBindingTag.getLong(StringTableQ.strings[0x43f9 & 0x7fd]));

                for (LivingEntity2 entityLivingBase : this.world.getEntitiesWithinAABB(LivingEntity2.class, this.getEntityBoundingBox().expand(10.0D, 10.0D, 10.0D)))
                {
                    if (entityLivingBase.getUniqueID().equals(uuid))
                    {
                        this.boundEntity = entityLivingBase;
                        break;
                    }
                }
            }
            else if (this.pendingBindingTag.hasType(StringTableQ.strings[0x40dd & 0x108f], 99) && this.pendingBindingTag.hasType(StringTableQ.strings[~0x3370 & 0x19f], 99) && this.pendingBindingTag.hasType(StringTableQ.strings[0x4b1 & 0xd9], 99))
            {
                BlockPos blockpos = new BlockPos(this.pendingBindingTag.getInt(StringTableQ.strings[~0x5a32 & 0x18ad]), this.pendingBindingTag.getInt(StringTableQ.strings[0x18f & ~0x1130]), this.pendingBindingTag.getInt(StringTableQ.strings[0x3f5 & 0x493]));
                LeashKnot entityleashknot = LeashKnot.findAt(this.world, blockpos);

                if (entityleashknot == null)
                {
                    entityleashknot = LeashKnot.create(this.world, blockpos);
                }

                this.boundEntity = entityleashknot;
            }
            else
            {
                this.releaseBoundEntity(false, true);
            }
        }

        this.pendingBindingTag = null;
    }

    public void onFinalizeHook()
    {

    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {

        this.canPickUpLoot = canPickUpLoot;
    }

    public float getAttackScale()
    {
        return 1.0F;
    }

    @Override
    public ItemStack[] getEquipment()
    {
        return this.equipment2;
    }

    public void setDropChance(int index, float chance)
    {
        this.equipmentDropChances[index] = chance;
    }

    /**
     * Sets the partner unconditionally, replacing any earlier one without dropping a lead. Only on
     * a server world with updateClient set are clients sent the pairing packet.
     */
    public void bindEntity(Entity bindable, boolean updateClient)
    {

          this.hasBoundEntity = true;
          this.boundEntity = bindable;

          if (!this.world.isRemote && updateClient && this.world instanceof ServerWorld)
          {
              ((ServerWorld)this.world).getEntityTracker().updateEquipment(this, new PairedEntityPacket(1, this, this.boundEntity));
          }

    }

    @Override
    public int getMaxFallHeight() {

        // With no target the threshold is 3. Otherwise it is health above a third of max, minus 4
        // per step below difficulty value 3, floored at 0, plus 3. Health 20 of 20 at difficulty
        // value 2 gives 13 − 4 + 3 = 12.
        if (this.getAttackTarget() == null) {

            return 3;

        }
        else {

            int i = (int) (this.getHealth() - this.getMaxHealth() * 0.33F);
            i = i - (3 - this.world.getDifficulty().getDifficultyValue()) * 4;

            if (i < 0) {

                i = 0;

            }

            return i + 3;
        }

    }

    /**
     * Maps a stack to a slot: the blockSB block and skulls go to 4 (head), a BlockItem goes by
     * armorType (0→4, 1→3, 2→2, 3→1, else 0), and any other item goes to 0 (held).
     */
    public static int getArmorSlot(ItemStack stack)
    {
        if (stack.getItem() != Item.getItemFromBlock(Blocks.blockSB) && stack.getItem() != Items.skull)
        {
            if (stack.getItem() instanceof BlockItem)
            {
                switch (((BlockItem)stack.getItem()).armorType)
                {
                    case 0:
                        return 4;
                    case 1:
                        return 3;
                    case 2:
                        return 2;
                    case 3:
                        return 1;
                    default:
                        return 0;
                }
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 4;
        }
    }

    /**
     * Slot 99 means the held slot and 100..103 map to 1..4, so 102 becomes 3 (chest). The stack is
     * accepted if it is null, which clears the slot, if it belongs in that slot, or if it is an
     * ItemHead going to slot 4.
     */
    @Override
    public boolean trySetEquipment(int slot, ItemStack stack)
    {
        int i;

        if (slot == 99)
        {
            i = 0;
        }
        else
        {
            i = slot - 100 + 1;

            if (i < 0 || i >= this.equipment2.length)
            {
                return false;
            }
        }

        if (stack == null || getArmorSlot(stack) == i || i == 4 && stack.getItem() instanceof ItemHead)
        {
            this.setEquipmentInSlot(i, stack);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Turns angle toward the target by the wrapped difference, clamped to ±maxIncrease. For
     * example, from 170 toward −170 the difference wraps to 20, and with a max of 10 the result is
     * 180.
     */
    private float rotateTowards(float angle, float targetAngle, float maxIncrease)
    {
        float f = MathHelper.wrapDegrees(targetAngle - angle);

        if (f > maxIncrease)
        {
            f = maxIncrease;
        }

        if (f < -maxIncrease)
        {
            f = -maxIncrease;
        }

        return angle + f;
    }

    public boolean canDespawn()
    {
        return true;
    }

    public MoveHelper getMoveHelper()
    {
        return this.moveHelper;
    }

    public LivingEntity2 getAttackTarget()
    {
        return this.target;
    }

    /**
     * Aims at the eyes of a living target and at the vertical centre of the bounding box
     * otherwise. Yaw is atan2(dz, dx) − 90°, so a target straight along +z gives yaw 0. Pitch is
     * minus the elevation angle, and both are rate-limited through rotateTowards.
     */
    public void faceEntity(Entity entityIn, float maxYawIncrease, float maxPitchIncrease)
    {
        double d0 = entityIn.posX - this.posX;
        double d2 = entityIn.posZ - this.posZ;
        double d1;

        if (entityIn instanceof LivingEntity2)
        {
            LivingEntity2 entityLivingBase = (LivingEntity2) entityIn;
            d1 = entityLivingBase.posY + (double) entityLivingBase.getEyeHeight() - (this.posY + (double) this.getEyeHeight());
        }
        else
        {
            d1 = (entityIn.getEntityBoundingBox().minY + entityIn.getEntityBoundingBox().maxY) / 2.0D - (this.posY + (double) this.getEyeHeight());
        }

        double d3 = MathHelper.sqrt(d0 * d0 + d2 * d2);
        float f = (float) (MathHelper.atan2(d2, d0) * 180.0D / Math.PI) - 90.0F;
        float f1 = (float) (-(MathHelper.atan2(d1, d3) * 180.0D / Math.PI));
        this.rotationPitch = this.rotateTowards(this.rotationPitch, f1, maxPitchIncrease);
        this.rotationYaw = this.rotateTowards(this.rotationYaw, f, maxYawIncrease);
    }

    @Override
    public void updateAmbientSound()
    {
        super.updateAmbientSound();
        this.world.profiler.startSection(StringTable2.strings[~0x7e4b & 0x6924]);
        // The sound fires when nextInt(1000) is below the timer's value before incrementing. After
        // a reset to −80 the next 81 calls stay silent, then the chance starts at 1 in 1000 and
        // rises by one per call.
        if (this.isAmbientActive() && this.rand.nextInt(1000) < this.ambientSoundTimer++)
        {
            this.ambientSoundTimer = -this.getAmbientSoundInterval();
            this.playAmbientSound();
        }

        this.world.profiler.endSection();
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Registers the byte read by isAIDisabled.
        this.dataWatcher.addObject(15, (byte) 0);
    }

    protected String getAmbientSound()
    {
        return null;
    }
}
