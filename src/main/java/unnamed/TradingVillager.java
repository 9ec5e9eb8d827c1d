/*
 * Villager whose tier (0..4) lives in watcher slot 16 and, together with tierRoll and tierStep,
 * indexes the static lootTiers table of trade groups. The trade list is built lazily by
 * refillLoot: getRecipes or getDisplayName create it on first use, and every expired reward
 * countdown appends the next step's group. useRecipe arms that countdown, which runs only while no
 * customer trades, tops up sold-out recipes and raises the last customer's reputation.
 * updateAdditional periodically looks up the nearest village into tracker, which the attack, death
 * and reward paths use for reputation changes. An eight-slot inventory gathers picked-up food that
 * hasEnough, tryRepay and hasKeyItem inspect, and it is saved to NBT with the trade state.
 */
package unnamed;

public class TradingVillager extends AgeableMob implements Npc, Merchant {
    private boolean fromSpawner;
    /**
     * Nearest village within 32 blocks, refreshed whenever searchCooldown runs out. It is null
     * when none is found, and then none of the reputation or village bookkeeping below happens.
     */
    Village tracker;
    private boolean notified;
    /**
     * The player currently trading. While it is set, shouldCancelInteract opens no new trade and
     * rewardTimer does not count down.
     */
    private EntityPlayer customer;
    /**
     * Null until refillLoot first builds it or NBT loading supplies one. It then grows by one
     * group per refill and is only replaced on load.
     */
    private RecipeList loot;
    /**
     * 1-based index of the trade line within the current tier's table, and also the key for the
     * display name; 0 means not rolled yet.
     */
    private int tierRoll;
    private boolean aiInitialized;
    /**
     * 1-based number of the step reached in that line. When it or tierRoll is 0, the next refill
     * rolls a new line and starts again at step 1.
     */
    private int tierStep;
    /**
     * Set by requestRefresh. It is consumed only by a village search that actually finds a
     * village, which then raises all reputations there by 5.
     */
    private boolean refreshRequested;
    /**
     * Updates left until the next village search; it is reset to 70..119 after each search.
     */
    private int searchCooldown;
    /**
     * Starts at 40 after a rewarding trade and counts down one per update, but only while no
     * customer is present.
     */
    private int rewardTimer;
    private boolean pendingRewards;
    private String lastPlayerName;
    /**
     * Set by a rewarding trade, by tryRepay or by setTraded, and saved to NBT. Once it is true,
     * tryRepay takes nothing.
     */
    private boolean discountUsed;
    /**
     * Running total of emeralds received as the first payment item.
     */
    private int gatheredCount;
    /**
     * Eight slots of collected food, also reachable through equipment slots 300..307 in
     * trySetEquipment.
     */
    private final InventoryBasic inventory = new InventoryBasic(StringTableQ.strings[0x51ff & ~0x7020], false, 8);
    /**
     * Indexed as [tier][tierRoll-1][tierStep-1], and each innermost array is the group one refill
     * appends. Tier 0 has four lines, tiers 1 and 2 one each, tier 3 three and tier 4 two, which
     * match the roll cases in getDisplayName. Negative count ranges make RandomStackEntry sell
     * several items for one emerald.
     */
    private static final LootEntry[][][][] lootTiers = new LootEntry[][][][]{
            {{new LootEntry[]{new SingleItemEntry(Items.wheat, new IntRange(18, 22)), new SingleItemEntry(Items.potato, new IntRange(15, 19)), new SingleItemEntry(Items.carrot, new IntRange(15, 19)), new RandomStackEntry(Items.bread, new IntRange(-4, -2))}, {new SingleItemEntry(Item.getItemFromBlock(Blocks.pumpkin), new IntRange(8, 13)), new RandomStackEntry(Items.pumpkinPie, new IntRange(-3, -2))}, {new SingleItemEntry(Item.getItemFromBlock(Blocks.melon_block), new IntRange(7, 12)), new RandomStackEntry(Items.apple, new IntRange(-5, -7))}, {new RandomStackEntry(Items.cookie, new IntRange(-6, -10)), new RandomStackEntry(Items.cake, new IntRange(1, 1))}}, {{new SingleItemEntry(Items.string, new IntRange(15, 20)), new SingleItemEntry(Items.coal, new IntRange(16, 24)), new PairedItemEntry(Items.fish, new IntRange(6, 6), Items.cookedFish, new IntRange(6, 6))}, {new EnchantedItemEntry(Items.fishingRod, new IntRange(7, 8))}}, {{new SingleItemEntry(Item.getItemFromBlock(Blocks.wool), new IntRange(16, 22)), new RandomStackEntry(Items.shears, new IntRange(3, 4))}, {new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 0), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 1), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 2), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 3), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 4), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 5), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 6), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 7), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 8), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 9), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 10), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 11), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 12), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 13), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 14), new IntRange(1, 2)), new RandomStackEntry(new ItemStack(Item.getItemFromBlock(Blocks.wool), 1, 15), new IntRange(1, 2))}}, {{new SingleItemEntry(Items.string, new IntRange(15, 20)), new RandomStackEntry(Items.arrow, new IntRange(-12, -8))}, {new RandomStackEntry(Items.bow, new IntRange(2, 3)), new PairedItemEntry(Item.getItemFromBlock(Blocks.gravel), new IntRange(10, 10), Items.flint, new IntRange(6, 10))}}}, {{{new SingleItemEntry(Items.paper, new IntRange(24, 36)), new EnchantedBookEntry()}, {new SingleItemEntry(Items.book, new IntRange(8, 10)), new RandomStackEntry(Items.compass, new IntRange(10, 12)), new RandomStackEntry(Item.getItemFromBlock(Blocks.bookshelf), new IntRange(3, 4))}, {new SingleItemEntry(Items.writtenBook, new IntRange(2, 2)), new RandomStackEntry(Items.clock, new IntRange(10, 12)), new RandomStackEntry(Item.getItemFromBlock(Blocks.glass), new IntRange(-5, -3))}, {new EnchantedBookEntry()}, {new EnchantedBookEntry()}, {new RandomStackEntry(Items.nameTag, new IntRange(20, 22))}}}, {{{new SingleItemEntry(Items.rottenFlesh, new IntRange(36, 40)), new SingleItemEntry(Items.goldIngot, new IntRange(8, 10))}, {new RandomStackEntry(Items.redstone, new IntRange(-4, -1)), new RandomStackEntry(new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new IntRange(-2, -1))}, {new RandomStackEntry(Items.enderEye, new IntRange(7, 11)), new RandomStackEntry(Item.getItemFromBlock(Blocks.glowstone), new IntRange(-3, -1))}, {new RandomStackEntry(Items.experienceBottle, new IntRange(3, 11))}}}, {{{new SingleItemEntry(Items.coal, new IntRange(16, 24)), new RandomStackEntry(Items.ironHelmet, new IntRange(4, 6))}, {new SingleItemEntry(Items.ironIngot, new IntRange(7, 9)), new RandomStackEntry(Items.ironChestplate, new IntRange(10, 14))}, {new SingleItemEntry(Items.diamond, new IntRange(3, 4)), new EnchantedItemEntry(Items.diamondChestplate, new IntRange(16, 19))}, {new RandomStackEntry(Items.chainmailBoots, new IntRange(5, 7)), new RandomStackEntry(Items.chainmailLeggings, new IntRange(9, 11)), new RandomStackEntry(Items.chainmailHelmet, new IntRange(5, 7)), new RandomStackEntry(Items.chainmailChestplate, new IntRange(11, 15))}}, {{new SingleItemEntry(Items.coal, new IntRange(16, 24)), new RandomStackEntry(Items.ironAxe, new IntRange(6, 8))}, {new SingleItemEntry(Items.ironIngot, new IntRange(7, 9)), new EnchantedItemEntry(Items.ironSword, new IntRange(9, 10))}, {new SingleItemEntry(Items.diamond, new IntRange(3, 4)), new EnchantedItemEntry(Items.diamondSword, new IntRange(12, 15)), new EnchantedItemEntry(Items.diamondAxe, new IntRange(9, 12))}}, {{new SingleItemEntry(Items.coal, new IntRange(16, 24)), new EnchantedItemEntry(Items.ironShovel, new IntRange(5, 7))}, {new SingleItemEntry(Items.ironIngot, new IntRange(7, 9)), new EnchantedItemEntry(Items.ironPickaxe, new IntRange(9, 11))}, {new SingleItemEntry(Items.diamond, new IntRange(3, 4)), new EnchantedItemEntry(Items.diamondPickaxe, new IntRange(12, 15))}}}, {{{new SingleItemEntry(Items.porkchop, new IntRange(14, 18)), new SingleItemEntry(Items.chicken, new IntRange(14, 18))}, {new SingleItemEntry(Items.coal, new IntRange(16, 24)), new RandomStackEntry(Items.cookedPorkchop, new IntRange(-7, -5)), new RandomStackEntry(Items.cookedChicken, new IntRange(-8, -6))}}, {{new SingleItemEntry(Items.leather, new IntRange(9, 12)), new RandomStackEntry(Items.leatherLeggings, new IntRange(2, 4))}, {new EnchantedItemEntry(Items.leatherChestplate, new IntRange(7, 12))}, {new RandomStackEntry(Items.saddle, new IntRange(8, 10))}}}
    };
    /**
     * True when one slot on its own holds at least 3*i bread, 12*i potatoes or 12*i carrots, or,
     * at tier 0 only, 9*i wheat. Amounts spread over several slots are not added up, so for i=2
     * one slot needs 6 bread or 24 potatoes.
     */
    private boolean hasEnough(int i) {
        boolean flag = this.getTier() == 0;
        for (int j = 0; j < this.inventory.getSizeInventory(); j++) {
            ItemStack itemstack = this.inventory.getStackInSlot(j);

            if (itemstack != null) {
                if (itemstack.getItem() == Items.bread && itemstack.stackSize >= 3 * i ||
                    itemstack.getItem() == Items.potato && itemstack.stackSize >= 12 * i ||
                    itemstack.getItem() == Items.carrot && itemstack.stackSize >= 12 * i) {
                    return true;
                }

                if (flag && itemstack.getItem() == Items.wheat && itemstack.stackSize >= 9 * i) {
                    return true;
                }
            }
        }

        return false;
    }
    public boolean isFromSpawner() {
        return this.fromSpawner;
    }
    public void setFromSpawner(boolean fromSpawner) {
        this.fromSpawner = fromSpawner;
    }
    public void setTraded(boolean traded) {
        this.discountUsed = traded;
    }
    /**
     * One portion: 3 bread, 12 potatoes or carrots, or 9 wheat at tier 0.
     */
    public boolean isFed() {
        return this.hasEnough(1);
    }
    /**
     * Double portions: 6 bread, 24 potatoes or carrots, or 18 wheat at tier 0.
     */
    public boolean hasFullStack() {
        return this.hasEnough(2);
    }
    /**
     * True while food is short. Tier 0 must lack the fivefold amounts (15 bread, 60 potatoes or
     * carrots, 45 wheat), and other tiers must lack even a single portion.
     */
    public boolean canUpgrade() {
        if (this.getTier() == 0)
            return !this.hasEnough(5);
        else
            return !this.hasEnough(1);
    }
    public void setNotified(boolean notified) {
        this.notified = notified;
    }
    public boolean isNotified() {
        return this.notified;
    }
    /**
     * The only items onItemPickup takes into the inventory; other picked-up items are left
     * untouched.
     */
    private boolean isTradeItem(Item item) {
        return item == Items.bread || item == Items.potato || item == Items.carrot || item == Items.wheat || item == Items.wheatSeeds;
    }
    @Override
    protected boolean isDespawnAllowed() {
        return false;
    }
    /**
     * Acts only when discountUsed is still false, flag is true and isFed holds. It then removes 3
     * bread or 12 potatoes or carrots from the first slot holding enough, sends state 18 and sets
     * discountUsed. Wheat satisfies isFed but is never taken here, so a tier-0 villager holding
     * only wheat returns false. The result is discountUsed, so an already marked villager returns
     * true without consuming anything.
     */
    public boolean tryRepay(boolean flag) {
        if (!this.discountUsed && flag && this.isFed()) {
            boolean flag1 = false;

            for (int i = 0; i < this.inventory.getSizeInventory(); i++) {
                ItemStack itemstack = this.inventory.getStackInSlot(i);

                if (itemstack != null) {
                    if (itemstack.getItem() == Items.bread && itemstack.stackSize >= 3) {
                        flag1 = true;
                        this.inventory.decrStackSize(i, 3);
                    } else if ((itemstack.getItem() == Items.potato || itemstack.getItem() == Items.carrot) && itemstack.stackSize >= 12) {
                        flag1 = true;
                        this.inventory.decrStackSize(i, 12);
                    }
                }

                // Checked after each slot so that exactly one portion is taken.
                if (flag1) {
                    this.world.setEntityState(this, (byte)18);
                    this.discountUsed = true;
                    break;
                }
            }
        }

        return this.discountUsed;
    }
    @Override
    public boolean shouldCancelInteract(EntityPlayer entityhuman) {
        ItemStack itemstack = entityhuman.inventory.getSelectedItem();
        boolean flag = itemstack != null && itemstack.getItem() == Items.spawnEgg;

        if (!flag && this.isInteractable() && !this.hasCustomer() && !this.isChildEntity()) {
            if (!this.world.isRemote && (this.loot == null || this.loot.size() > 0)) {
                this.setCustomer(entityhuman);
                entityhuman.onTrade(this);
            }
            // Recorded for every claimed interaction, even when no trade opens.
            entityhuman.addStat(NodeRegistry.plainNodeQ);
            return true;
        } else {
            return super.shouldCancelInteract(entityhuman);
        }
    }
    @Override
    public void setAttackingEntity(LivingEntity2 entityliving) {
        super.setAttackingEntity(entityliving);
        if (this.tracker != null && entityliving != null) {
            this.tracker.addAggressor(entityliving);
            if (entityliving instanceof EntityPlayer) {
                int i = -1;
                if (this.isChildEntity()) {
                    i = -3;
                }

                this.tracker.changeReputation(entityliving.getName(), i);
                if (this.isInteractable()) {
                    this.world.setEntityState(this, (byte)13);
                }
            }
        }
    }
    @Override
    public void onDeath(ActionType damagesource) {
        if (this.tracker != null) {
            Entity entity = damagesource.getTargetObject();

            if (entity != null) {
                if (entity instanceof EntityPlayer) {
                    this.tracker.changeReputation(entity.getName(), -2);
                } else if (entity instanceof RangedMob) {
                    this.tracker.markGolemSpawned();
                }
            } else if (this.world.getClosestPlayerToEntity(this, 16.0) != null) {
                this.tracker.markGolemSpawned();
            }
        }

        super.onDeath(damagesource);
    }
    /** Trading and the angry particles need a living villager. */
    public boolean isInteractable() {
        return this.isAlive();
    }

    public InventoryBasic getVillagerInventory() {
        return this.inventory;
    }
    @Override
    protected void onItemPickup(ItemEntity entityitem) {
        ItemStack itemstack = entityitem.getItem();

        if (this.isTradeItem(itemstack.getItem())) {
            ItemStack itemstack1 = this.inventory.addItemStack(itemstack);

            if (itemstack1 == null) {
                entityitem.setDead();
            } else {
                itemstack.stackSize = itemstack1.stackSize;
            }
        }

    }
    public boolean hasCustomer() {
        return this.customer != null;
    }
    public TradingVillager(World world) {
        this(world, 0);
    }
    /**
     * The given tier goes into watcher slot 16, and the one-argument form passes 0. Tier-specific
     * goals are not added here but later, by scheduleGoals or onGrowingAdult.
     */
    public TradingVillager(World world, int i) {
        super(world);
        this.setTier(i);
        this.setSize(0.6F, 1.8F);
        ((GroundPathNavigator)this.getNavigator()).setBreakDoors(true);
        ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
        this.goalSelector.addTask(0, new AISwim(this));
        this.goalSelector.addTask(1, new TargetGoal(this, Zombie.class, 8.0F, 0.6, 0.6));
        this.goalSelector.addTask(1, new LookAtPlayerGoal(this));
        this.goalSelector.addTask(1, new AILookIdle(this));
        this.goalSelector.addTask(2, new AiPanic(this));
        this.goalSelector.addTask(3, new GoToVillageDoorGoal(this));
        this.goalSelector.addTask(4, new DoorToggleGoal(this, true));
        this.goalSelector.addTask(5, new AIMoveSpeed(this, 0.6));
        this.goalSelector.addTask(6, new BreedTask(this));
        this.goalSelector.addTask(7, new AiAttackVillager(this));
        this.goalSelector.addTask(9, new ChaseTargetTask(this, EntityPlayer.class, 3.0F, 1.0F));
        this.goalSelector.addTask(9, new ItemThrowTask(this));
        this.goalSelector.addTask(9, new WanderTask(this, 0.6));
        this.goalSelector.addTask(10, new NearestTargetTask(this, LivingEntity.class, 8.0F));
        this.setCanPickUpLoot(true);
    }
    /**
     * Only tier 0 gets the farming task, at priority 8.
     */
    @Override
    protected void onGrowingAdult() {
        if (this.getTier() == 0) {
            this.goalSelector.addTask(8, new FarmAI(this, 0.6));
        }

        super.onGrowingAdult();
    }
    public int getTier() {
        // Folds any stored value into 0..4, the valid first indices of lootTiers. For example, 7
        // gives 2, and -3, whose Java remainder is -3, gives 0.
        return Math.max(this.dataWatcher.getInt(16) % 5, 0);
    }
    public void setTier(int i) {
        // Stores the raw value; getTier folds it into range on every read.
        this.dataWatcher.updateObject(16, Integer.valueOf(i));
    }
    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 must be registered here for setTier and getTier to work.
        this.dataWatcher.addObject(16, 0);
    }
    @Override
    protected void updateAdditional() {
        // The pre-decrement means a fresh or loaded villager, with a cooldown of 0, searches on
        // its first update. Each search registers the villager's position and then waits 70..119
        // updates.
        if (--this.searchCooldown <= 0) {
            BlockPos blockposition = new BlockPos(this);

            this.world.getVillageCollection().addVillagerPosition(blockposition);
            this.searchCooldown = 70 + this.rand.nextInt(50);
            this.tracker = this.world.getVillageCollection().getNearestVillage(blockposition, 32);
            if (this.tracker == null) {
                this.clearRestriction();
            } else {
                BlockPos blockposition1 = this.tracker.getCenter();

                // The home area is the village centre with the village radius as its range; the
                // 1.0F factor leaves the radius unchanged.
                this.setRestriction(blockposition1, (int)((float)this.tracker.getRadius() * 1.0F));
                // A pending refresh waits until a search actually finds a village.
                if (this.refreshRequested) {
                    this.refreshRequested = false;
                    this.tracker.adjustAllReputations(5);
                }
            }
        }

        // The reward countdown pauses while a player is trading.
        if (!this.hasCustomer() && this.rewardTimer > 0) {
            --this.rewardTimer;
            if (this.rewardTimer <= 0) {
                if (this.pendingRewards) {
                    for (MerchantRecipe merchantwaiterrecipe : this.loot) {
                        if (merchantwaiterrecipe.isSoldOut()) {
                            // Each sold-out recipe gains 2..12 extra uses: two rolls of 0..5, plus
                            // 2.
                            merchantwaiterrecipe.increaseMaxUses(this.rand.nextInt(6) + this.rand.nextInt(6) + 2);
                        }
                    }

                    // Also appends the next step's group of trades.
                    this.refillLoot();
                    this.pendingRewards = false;
                    if (this.tracker != null && this.lastPlayerName != null) {
                        this.world.setEntityState(this, (byte)14);
                        this.tracker.changeReputation(this.lastPlayerName, 1);
                    }
                }

                // Applies Effect2.regeneration with 200 and 0 whenever the countdown reaches zero.
                this.addEffect(new EnchantmentInstance(Effect2.regeneration.id, 200, 0));
            }
        }

        super.updateAdditional();
    }
    @Override
    public void verifySellingItem(ItemStack itemstack) {
        if (!this.world.isRemote && this.ambientSoundTimer > -this.getAmbientSoundInterval() + 20) {
            this.ambientSoundTimer = -this.getAmbientSoundInterval();
            if (itemstack != null) {
                this.playSound(ShaderStringTable.strings[0x7f6 & 0xb54], this.getSoundVolume(), this.getSoundPitch());
            } else {
                this.playSound(ShaderStringTable.strings[0x4755 & 0x37d], this.getSoundVolume(), this.getSoundPitch());
            }
        }

    }
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.5);
    }
    @Override
    protected String getAmbientSound() {
        return this.hasCustomer() ? ShaderStringTable.strings[0x750 & ~0x7488] : ShaderStringTable.strings[0x53d1 & 0x359];
    }
    @Override
    protected String getDeathSound() {
        return ShaderStringTable.strings[~0x64ac & 0x23d3];
    }
    @Override
    protected String getHurtSound() {
        return ShaderStringTable.strings[0x13d2 & ~0x30a5];
    }
    @Override
    public void setCustomer(EntityPlayer entityhuman) {
        this.customer = entityhuman;
    }
    @Override
    public EntityPlayer getCustomer() {
        return this.customer;
    }
    @Override
    public TextComponent getDisplayName() {
        String s = this.getCustomName();

        if (s != null && s.length() > 0) {
            ItemMinecartNamed nametagvariantfont = new ItemMinecartNamed(s);
            Style chatmodifier = nametagvariantfont.getStyle();

            chatmodifier.setStyle(this.getDisplayStyle());
            nametagvariantfont.getStyle().setInsertion(this.getUniqueID().toString());
            return nametagvariantfont;
        } else {
            if (this.loot == null) {
                this.refillLoot();
            }

            s = null;
            switch (this.getTier()) {
                case 0:
                    if (this.tierRoll == 1) {
                        s = ShaderStringTable.strings[0x2356 & ~0x7c89];
                    } else if (this.tierRoll == 2) {
                        s = ShaderStringTable.strings[0x357 & 0x35f];
                    } else if (this.tierRoll == 3) {
                        s = ShaderStringTable.strings[~0x6ca5 & 0x758];
                    } else if (this.tierRoll == 4) {
                        s = ShaderStringTable.strings[~0x7ca2 & 0x1379];
                    }
                    break;
                case 1:
                    s = ShaderStringTable.strings[~0x7c85 & 0x675a];
                    break;
                case 2:
                    s = ShaderStringTable.strings[0x175b & 0xbdf];
                    break;
                case 3:
                    if (this.tierRoll == 1) {
                        s = e.q[0x13 & ~0x612a];
                    } else if (this.tierRoll == 2) {
                        s = ShaderStringTable.strings[0x3de & 0xb5c];
                    } else if (this.tierRoll == 3) {
                        s = ShaderStringTable.strings[0x635d & ~0x6482];
                    }
                    break;
                case 4:
                    if (this.tierRoll == 1) {
                        s = ShaderStringTable.strings[0x75e & 0x53de];
                    } else if (this.tierRoll == 2) {
                        s = w.q[0x2ed & 0xb35];
                    }
            }

            if (s != null) {
                // The chosen title is prefixed with another table string.
                ChatMessage chatmessage = new ChatMessage(ShaderStringTable.strings[0xbdf & ~0x28a0] + s);

                chatmessage.getStyle().setStyle(this.getDisplayStyle());
                chatmessage.getStyle().setInsertion(this.getUniqueID().toString());
                return chatmessage;
            } else {
                return super.getDisplayName();
            }
        }
    }
    @Override
    public AgeableMob createChild(AgeableMob entityageable) {
        return this.createOffspring(entityageable);
    }
    public TradingVillager createOffspring(AgeableMob entityageable) {
        // The child starts at tier 0, but onInitialSpawn immediately rolls a random tier 0..4 and
        // schedules its goals, so neither parent's tier carries over.
        TradingVillager entityvillager = new TradingVillager(this.world);

        entityvillager.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(entityvillager)), null);
        return entityvillager;
    }
    @Override
    public void useRecipe(MerchantRecipe merchantrecipe) {
        merchantrecipe.incrementUses();
        this.ambientSoundTimer = -this.getAmbientSoundInterval();
        this.playSound(ShaderStringTable.strings[0xb5c & 0x377], this.getSoundVolume(), this.getSoundPitch());
        int i = 3 + this.rand.nextInt(4);

        // getUses is read after incrementUses, so a value of 1 means this was the recipe's first
        // trade.
        if (merchantrecipe.getUses() == 1 || this.rand.nextInt(5) == 0) {
            this.rewardTimer = 40;
            this.pendingRewards = true;
            this.discountUsed = true;
            if (this.customer != null) {
                this.lastPlayerName = this.customer.getName();
            } else {
                this.lastPlayerName = null;
            }

            i += 5;
        }

        // Only emeralds given as the first payment item are added to the total.
        if (merchantrecipe.getBuyingItem1().getItem() == Items.emerald) {
            this.gatheredCount += merchantrecipe.getBuyingItem1().stackSize;
        }

        if (merchantrecipe.isRewardExp()) {
            this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY + 0.5, this.posZ, i));
        }

    }
    @Override
    public void setRecipes(RecipeList merchantrecipelist) {
    }
    @Override
    public RecipeList getRecipes(EntityPlayer entityhuman) {
        if (this.loot == null) {
            this.refillLoot();
        }

        return this.loot;
    }
    private void refillLoot() {
        int i = this.getTier();
        LootEntry[][][] lootentry = lootTiers[i];

        if (this.tierRoll != 0 && this.tierStep != 0) {
            ++this.tierStep;
        } else {
            // nextInt(length)+1 keeps 0 free to mean not rolled.
            this.tierRoll = this.rand.nextInt(lootentry.length) + 1;
            this.tierStep = 1;
        }

        if (this.loot == null) {
            this.loot = new RecipeList();
        }

        int j = this.tierRoll - 1;
        int k = this.tierStep - 1;
        LootEntry[][] alootentry = lootentry[j];

        // Once tierStep passes the line's last step, nothing more is added.
        if (k >= 0 && k < alootentry.length) {
            LootEntry[] alootentry1 = alootentry[k];
            LootEntry[] alootentry2 = alootentry1;
            int l = alootentry1.length;

            for(int i1 = 0; i1 < l; ++i1) {
                LootEntry villagerinstance = alootentry2[i1];

                villagerinstance.addLoot(this.loot, this.rand);
            }
        }
    }
    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound) {
        super.readEntityFromNBT(nbttagcompound);
        this.setTier(nbttagcompound.getInt(ShaderStringTable.strings[0x2bc9 & ~0x7cb6]));
        this.gatheredCount = nbttagcompound.getInt(ShaderStringTable.strings[~0x6cb4 & 0x436a]);
        this.tierRoll = nbttagcompound.getInt(ShaderStringTable.strings[~0x70b4 & 0x434b]);
        this.tierStep = nbttagcompound.getInt(ShaderStringTable.strings[0x73cc & 0x34c]);
        this.discountUsed = nbttagcompound.getBoolean(ShaderStringTable.strings[0x34d & 0x27cf]);
        if (nbttagcompound.hasType(ShaderStringTable.strings[0x134e & ~0x5c31], 10)) {
            CompoundTag nbttagcompound1 = nbttagcompound.getCompound(ShaderStringTable.strings[~0x6891 & 0x35e]);

            this.loot = new RecipeList(nbttagcompound1);
        }

        ListTag nbttaglist = nbttagcompound.getList(ShaderStringTable.strings[~0x4cb0 & 0x36f], 10);

        for(int i = 0; i < nbttaglist.size(); ++i) {
            ItemStack itemstack = ItemStack.loadFromNbt(nbttaglist.getCompound(i));

            if (itemstack != null) {
                this.inventory.addItemStack(itemstack);
            }
        }

        this.setCanPickUpLoot(true);
        this.scheduleGoals();
    }
    @Override
    public void writeEntityToNBT(CompoundTag nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        nbttagcompound.putInt(ShaderStringTable.strings[0x7cd & 0x636b], this.getTier());
        nbttagcompound.putInt(ShaderStringTable.strings[~0x7891 & 0x134b], this.gatheredCount);
        nbttagcompound.putInt(ShaderStringTable.strings[0x23db & ~0x7894], this.tierRoll);
        nbttagcompound.putInt(ShaderStringTable.strings[0x434c & 0xf4d], this.tierStep);
        nbttagcompound.putBoolean(ShaderStringTable.strings[~0x78a0 & 0x7b4d], this.discountUsed);
        if (this.loot != null) {
            nbttagcompound.put(ShaderStringTable.strings[~0x3c11 & 0x2f4f], this.loot.toNbt());
        }

        ListTag nbttaglist = new ListTag();

        for(int i = 0; i < this.inventory.getSizeInventory(); ++i) {
            ItemStack itemstack = this.inventory.getStackInSlot(i);

            if (itemstack != null) {
                nbttaglist.add(itemstack.writeToNbt(new CompoundTag()));
            }
        }

        nbttagcompound.put(ShaderStringTable.strings[0x33ef & ~0x3ca0], nbttaglist);
    }
    @Override
    public float getEyeHeight() {
        // A child's eye height is halved: 1.62 minus 0.81 gives 0.81.
        float f = 1.62F;

        if (this.isChildEntity()) {
            f = (float)((double)f - 0.81);
        }

        return f;
    }
    @Override
    public boolean trySetEquipment(int i, ItemStack itemstack) {
        if (super.trySetEquipment(i, itemstack)) {
            return true;
        } else {
            int j = i - 300;

            if (j >= 0 && j < this.inventory.getSizeInventory()) {
                this.inventory.setInventorySlotContents(j, itemstack);
                return true;
            } else {
                return false;
            }
        }
    }
    /**
     * Spawns five particles within one width on either side of the villager horizontally and from
     * 1 to 1 plus height above posY, each with a Gaussian velocity of standard deviation 0.02.
     */
    private void spawnParticles(EnumParticleTypes enumparticle) {
        for(int i = 0; i < 5; ++i) {
            double d0 = this.rand.nextGaussian() * 0.02;
            double d1 = this.rand.nextGaussian() * 0.02;
            double d2 = this.rand.nextGaussian() * 0.02;

            this.world.spawnParticle(enumparticle, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 1.0 + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, d0, d1, d2);
        }

    }
    public void requestRefresh() {
        this.refreshRequested = true;
    }
    @Override
    public void handleStatusUpdate(byte b0) {
        if (b0 == 12) {
            this.spawnParticles(EnumParticleTypes.HEART);
        } else if (b0 == 13) {
            this.spawnParticles(EnumParticleTypes.VILLAGER_ANGRY);
        } else if (b0 == 14) {
            this.spawnParticles(EnumParticleTypes.VILLAGER_HAPPY);
        } else {
            super.handleStatusUpdate(b0);
        }

    }
    @Override
    public boolean canBePushed() {
        return false;
    }
    @Override
    public void onStruckByLightning(LightningBolt entitylightning) {
        // This runs on the server only, once per living villager. A Witch takes its place,
        // keeping position, angles, the no-AI flag and any custom name, and then this villager
        // is removed.
        if (!this.world.isRemote && !this.isDead) {
            Witch entityzombievillager = new Witch(this.world);

            entityzombievillager.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            entityzombievillager.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(entityzombievillager)), null);
            entityzombievillager.setNoAI(this.isAIDisabled());
            if (this.hasCustomName()) {
                entityzombievillager.setCustomName(this.getCustomName());
                entityzombievillager.setCustomNameVisible(this.isCustomNameVisible());
            }

            this.world.spawnEntity(entityzombievillager);
            this.setDead();
        }

    }
    /**
     * True for any non-empty slot of seeds, potatoes or carrots, whatever the amount; bread and
     * wheat do not count.
     */
    public boolean hasKeyItem() {
        for(int j = 0; j < this.inventory.getSizeInventory(); ++j) {
            ItemStack itemstack = this.inventory.getStackInSlot(j);

            if (itemstack != null && (itemstack.getItem() == Items.wheatSeeds || itemstack.getItem() == Items.potato || itemstack.getItem() == Items.carrot)) {
                return true;
            }
        }

        return false;
    }
    @Override
    public IBooleanPair onInitialSpawn(DifficultyInstance difficultydamagescaler, IBooleanPair groupdataentity) {
        IBooleanPair groupdataentity1 = super.onInitialSpawn(difficultydamagescaler, groupdataentity);

        int i = this.world.rand.nextInt(5);

        this.setTier(i);
        this.scheduleGoals();
        return groupdataentity1;
    }
    /**
     * Runs once per instance. A child gets the follow-parent task instead of the tier-0
     * farming task. The child check is done only at this call.
     */
    private void scheduleGoals() {
        if (!this.aiInitialized) {
            this.aiInitialized = true;
            if (this.isChildEntity()) {
                this.goalSelector.addTask(8, new AiFollowFarEntity(this, 0.32));
            } else if (this.getTier() == 0) {
                this.goalSelector.addTask(6, new FarmAI(this, 0.6));
            }
        }

    }
}
