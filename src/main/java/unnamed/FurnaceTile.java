/*
 * Runs a three-slot furnace in which slot 0 holds the input, slot 1 the fuel and slot 2 the
 * output. Each refresh lowers burnTime on either side. On the server it lights one fuel item when
 * idle and able to smelt, advances cookTime while burning, and on reaching cookTimeTotal moves one
 * result into the output through consumeInput. The four counters are exposed by index through
 * getField and setField, which isBurningTile also reads. getSlotsForFace maps block sides to slots
 * for automated insertion and extraction. Slots, counters and the custom name persist through NBT.
 */
package unnamed;

public class FurnaceTile extends LootableTileEntity implements ISidedInventory,
        Refreshable {
    /**
     * Slots reachable from the sides other than up and down. The static block at the end sets this
     * to {1}.
     */
    private static final int[] slotsOther;
    private static final int[] slotsBack = { 0 };
    /**
     * The bottom face reaches the output slot 2 and the fuel slot 1.
     */
    private static final int[] slotsFront = { 2, 1 };
    private ItemStack[] items = new ItemStack[3];
    /**
     * burnTime is the fuel left. burnTimeTotal is the full value of the last fuel lit. cookTime is
     * the progress and cookTimeTotal is its goal.
     */
    private int burnTime;
    private int burnTimeTotal;
    private int cookTime;
    private int cookTimeTotal;
    private String customName;

    public FurnaceTile() {
    }

    @Override
    public int getSizeInventory() {
        return this.items.length;
    }

    @Override
    public String getName() {
        return hasCustomName() ? this.customName : e.q[~0x4501 & 0x7BA];
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer entityplayer) {
        // Requires this instance to still occupy its position and the player to be within 8
        // blocks, since 64 is 8 squared.
        return this.world.getTileEntity(this.position) != this ? false : entityplayer.getDistanceSqToPoint((double) this.position.getX() + 0.5D, (double) this.position.getY() + 0.5D, (double) this.position.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void writeNbt(CompoundTag nbttagcompound) {
        super.writeNbt(nbttagcompound);
        // burnTimeTotal is not saved. readPosition recomputes it from whatever fuel is present at
        // load.
        nbttagcompound.putShort(e.q[~0x2944 & 0xBFB], (short) this.burnTime);
        nbttagcompound.putShort(e.q[0x2BD & 0x47BC], (short) this.cookTime);
        nbttagcompound.putShort(e.q[0x26BD & 0x13BD], (short) this.cookTimeTotal);
        ListTag nbttaglist = new ListTag();

        for (int i = 0; i < this.items.length; ++i) {
            if (this.items[i] != null) {
                CompoundTag nbttagcompound1 = new CompoundTag();
                // Each stored entry carries its slot index as a byte alongside the item's own
                // data.
                nbttagcompound1.putByte(StringTableQ.strings[~0x1E16 & 0x9E3],
                        (byte) i);
                this.items[i].writeToNbt(nbttagcompound1);
                nbttaglist.add(nbttagcompound1);
            }
        }

        nbttagcompound.put(StringTableQ.strings[0x1DF & ~0x4E00], nbttaglist);
        if (this.hasCustomName()) {
            nbttagcompound.putString(StringTableQ.strings[~0x2C16 & 0x5E0], this.customName);
        }

    }

    @Override
    public int getFieldCount() {
        return 4;
    }

    @Override
    public boolean isItemValidForSlot(int i, ItemStack itemstack) {
        // The output slot accepts nothing. The fuel slot accepts anything with a burn time or
        // anything FuelSlot.isFuel accepts. The input slot accepts everything.
        return i == 2 ? false : (i == 1 ? isFuel(itemstack) || FuelSlot.isFuel(itemstack) : true);
    }

    public static boolean isBurningTile(IInventory inventory) {
        // Field 0 is burnTime, so any inventory whose field 0 is positive counts as burning.
        return inventory.getField(0) > 0;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public String getGuiId() {
        return e.q[0x6BF & 0x2AFF];
    }

    @Override
    public int getField(int id) {
        switch (id) {
            case 0:
                return this.burnTime;
            case 1:
                return this.burnTimeTotal;
            case 2:
                return this.cookTime;
            case 3:
                return this.cookTimeTotal;
            default:
                // Unknown ids read as 0, and setField ignores them.
                return 0;
        }
    }

    @Override
    public Container createContainer(PlayerInventory inventory, EntityPlayer player) {
        return new FurnaceContainer(inventory, this);
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = null;
        }

    }

    @Override
    public ItemStack getStackInSlot(int i) {
        return this.items[i];
    }

    @Override
    public void setField(int id, int value) {
        switch (id) {
            case 0:
                this.burnTime = value;
                break;
            case 1:
                this.burnTimeTotal = value;
                break;
            case 2:
                this.cookTime = value;
                break;
            case 3:
                this.cookTimeTotal = value;
        }

    }

    @Override
    public ItemStack removeStackFromSlot(int i) {
        if (this.items[i] != null) {
            ItemStack itemstack = this.items[i];
            this.items[i] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    @Override
    public void readPosition(CompoundTag nbttagcompound) {
        super.readPosition(nbttagcompound);
        // List type 10 is the NBT compound tag id.
        ListTag nbttaglist = nbttagcompound.getList(StringTableQ.strings[0x27DF & 0x41FF], 10);
        // The array is rebuilt, so slots absent from the tag load as empty.
        this.items = new ItemStack[this.getSizeInventory()];

        for (int i = 0; i < nbttaglist.size(); ++i) {
            CompoundTag nbttagcompound1 = nbttaglist.getCompound(i);
            byte b0 = nbttagcompound1.getByte(StringTableQ.strings[0x1E1 & ~0x6C06]);
            // Bytes that are negative or 3 and above are dropped.
            if (b0 >= 0 && b0 < this.items.length) {
                this.items[b0] = ItemStack.loadFromNbt(nbttagcompound1);
            }
        }

        this.burnTime = nbttagcompound.getShort(e.q[0x16BB & ~0x7D40]);
        this.cookTime = nbttagcompound.getShort(e.q[0xBBD & 0x46BC]);
        this.cookTimeTotal = nbttagcompound.getShort(e.q[0x7BD & ~0x6D40]);
        // This uses the fuel stack present now, which can differ from the one that was lit.
        this.burnTimeTotal = getBurnTime(this.items[1]);
        if (nbttagcompound.hasType(StringTableQ.strings[0x61F4 & 0x9E0], 8)) {
            this.customName = nbttagcompound.getString(StringTableQ.strings[~0x500F & 0x1E0]);
        }

    }

    @Override
    public void closeInventory(EntityPlayer entityplayer) {
    }

    @Override
    public void openInventory(EntityPlayer entityplayer) {
    }

    public boolean isBurning() {
        return this.burnTime > 0;
    }

    @Override
    public void refresh() {
        // flag keeps the burning state from the start of the call to detect a change. flag1 marks
        // that updateWorld must run.
        boolean flag = this.isBurning();
        boolean flag1 = false;

        if (this.isBurning()) {
            // This decrement runs on client and server alike. All logic below runs only on the
            // server.
            --this.burnTime;
        }

        if (!this.world.isRemote) {
            // With no fuel or no input and no burn left, progress decays by 2 per call within [0,
            // cookTimeTotal]. For example, 5 goes to 3, then 1, then 0, the last step clamping -1.
            if (!this.isBurning() && (this.items[1] == null || this.items[0] == null)) {
                if (!this.isBurning() && this.cookTime > 0) {
                    this.cookTime = MathHelper.clamp_int((this.cookTime - 2), 0, this.cookTimeTotal);
                }
            } else {
                if (!this.isBurning() && this.canSmelt()) {
                    // Lights from the fuel stack. If that item's burn time is 0, the furnace stays
                    // unlit and the fuel is kept.
                    this.burnTimeTotal = this.burnTime = getBurnTime(this.items[1]);
                    if (this.isBurning()) {
                        flag1 = true;
                        if (this.items[1] != null) {
                            --this.items[1].stackSize;
                            // When the last fuel item is used, the slot takes its container item
                            // if getContainerItem returns one, and is emptied otherwise.
                            if (this.items[1].stackSize == 0) {
                                Item chestplate = this.items[1].getItem().getContainerItem();
                                this.items[1] = chestplate != null ? new ItemStack(chestplate) : null;
                            }
                        }
                    }
                }

                if (this.isBurning() && this.canSmelt()) {
                    ++this.cookTime;
                    // Progress rises by one per call. With a total of 200, the 200th call produces
                    // one result, resets cookTime and sets the next total.
                    if (this.cookTime == this.cookTimeTotal) {
                        this.cookTime = 0;
                        this.cookTimeTotal = getCookTimeFor(this.items[0]);
                        this.consumeInput();
                        flag1 = true;
                    }
                } else {
                    // Losing fuel or a valid recipe here resets progress to 0 at once, unlike the
                    // gradual decay above.
                    this.cookTime = 0;
                }
            }

            // The block state changes only on a transition between burning and not burning.
            if (flag != this.isBurning()) {
                flag1 = true;
                FacingBlock.setState(this.isBurning(), this.world,
                        this.position);
            }
        }

        if (flag1) {
            updateWorld();
        }

    }

    private boolean canSmelt() {
        if (this.items[0] == null) {
            return false;
        } else {
            ItemStack itemstack = ConversionRegistry.getInstance()
                    .getOutput(this.items[0]);
            // Needs an input with a recipe result. The output slot must then be empty, or hold the
            // same item and damage and be below both 64 and its own stack limit. When it is not
            // below both, the test falls back to comparing its size against the result's stack
            // limit.
            return itemstack == null ? false : (this.items[2] == null ? true : (!this.items[2].isSameItemAndDamage(itemstack) ? false : (this.items[2].stackSize < this.getInventoryStackLimit() && this.items[2].stackSize < this.items[2].getStackLimit() ? true : this.items[2].stackSize < itemstack.getStackLimit())));
        }
    }

    public int getCookTimeFor(ItemStack stack) {
        // Returns 200 for any stack, including the null that setInventorySlotContents can pass.
        return 200;
    }

    public static int getBurnTime(ItemStack stack) {
        if (stack == null) {
            return 0;
        } else {
            Item item = stack.getItem();
            // Block items are checked first. Oak slab is tested before wood material, so it gives
            // 150 rather than 300. Blocks matching none of the three fall through to the item
            // checks.
            if (item instanceof ItemHead &&
                    Block.getBlockFromItem(item) != Blocks.AIR) {
                Block block = Block.getBlockFromItem(item);
                if (block == Blocks.OAK_SLAB) {
                    return 150;
                }

                if (block.getMaterial() == Material.wood) {
                    return 300;
                }

                if (block == Blocks.COAL_BLOCK) {
                    return 16000;
                }
            }

            // Tools, swords and feature items whose material or seed name matches give 200. Stick
            // and sapling give 100, coal 1600, blaze rod 2400 and lava bucket 20000. Anything else
            // gives 0.
            return item instanceof ItemTool && ((ItemTool) item)
                    .getToolMaterialName().equals(
                            e.q[0x62BF & ~0x6D41]) ? 200
                    : (item instanceof ItemSword && ((ItemSword) item)
                    .getToolMaterialName().equals(
                            e.q[0x76FE & ~0x7541]) ? 200
                    : (item instanceof FeatureItem && ((FeatureItem) item)
                    .getSeedName().equals(
                            e.q[0x1ABE & 0x2FE]) ? 200
                    : (item == Items.stick ? 100
                    : (item == Items.coal ? 1600
                    : (item == Items.lavaBucket ? 20000
                    : (item == Item
                    .getItemFromBlock(Blocks.SAPLING) ? 100
                    : (item == Items.blazeRod ? 2400
                    : 0)))))));
        }
    }

    public static boolean isFuel(ItemStack stack) {
        return getBurnTime(stack) > 0;
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Down maps to {2, 1}, up to {0} and every other side to {1}.
        return side == Direction.DOWN ? slotsFront
                : (side == Direction.UP ? slotsBack : slotsOther);
    }

    @Override
    public boolean canInsertItem(int slot, ItemStack itemStackIn,
                                 Direction direction) {
        // The side is ignored. The rule is the same as isItemValidForSlot.
        return this.isItemValidForSlot(slot, itemStackIn);
    }

    @Override
    public boolean canExtractItem(int slot, ItemStack itemStackIn,
                                  Direction direction) {
        // From below, slot 1 yields only an empty bucket or a lava bucket. Every other slot and
        // side combination is allowed.
        if (direction == Direction.DOWN && slot == 1) {
            Item item = itemStackIn.getItem();
            return item == Items.bucket || item == Items.lavaBucket;
        } else {
            return true;
        }
    }

    @Override
    public void setInventorySlotContents(int i, ItemStack itemstack) {
        // flag is true when the new stack matches the current one in item, damage and tags. In
        // that case cooking progress survives the replacement.
        boolean flag = itemstack != null
                && itemstack.isSameItemAndDamage(this.items[i])
                && ItemStack.areItemStackTagsEqual(itemstack, this.items[i]);
        this.items[i] = itemstack;
        // An oversized stack is trimmed in place to 64, which changes the caller's object.
        if (itemstack != null && itemstack.stackSize > this.getInventoryStackLimit()) {
            itemstack.stackSize = this.getInventoryStackLimit();
        }

        if (i == 0 && !flag) {
            this.cookTimeTotal = getCookTimeFor(itemstack);
            this.cookTime = 0;
            updateWorld();
        }

    }

    @Override
    public ItemStack decrStackSize(int i, int j) {
        if (this.items[i] != null) {
            // Asking for at least the whole stack takes the stack itself. Otherwise j items are
            // split off, so a stack of 10 with j = 4 returns 4 and leaves 6.
            if (this.items[i].stackSize <= j) {
                ItemStack itemstack = this.items[i];
                this.items[i] = null;
                return itemstack;
            } else {
                ItemStack itemstack1 = this.items[i].split(j);
                if (this.items[i].stackSize == 0) {
                    this.items[i] = null;
                }

                return itemstack1;
            }
        } else {
            return null;
        }
    }

    public void consumeInput() {
        if (this.canSmelt()) {
            ItemStack itemstack = ConversionRegistry.getInstance()
                    .getOutput(this.items[0]);
            // An empty output slot gets a copy of the result. A matching output grows by exactly
            // one.
            if (this.items[2] == null) {
                this.items[2] = itemstack.copy();
            } else if (this.items[2].getItem() == itemstack.getItem()) {
                ++this.items[2].stackSize;
            }

            // Input sponge with damage value 1 plus a lava bucket in the fuel slot makes the fuel
            // slot an empty bucket.
            if (this.items[0].getItem() == Item.getItemFromBlock(Blocks.SPONGE)
                    && this.items[0].getItemDamage() == 1
                    && this.items[1] != null
                    && this.items[1].getItem() == Items.lavaBucket) {
                this.items[1] = new ItemStack(
                        Items.bucket);
            }

            // One input item is used per smelt, and the slot is emptied when it reaches zero.
            --this.items[0].stackSize;
            if (this.items[0].stackSize <= 0) {
                this.items[0] = null;
            }
        }

    }

    static {
        slotsOther = new int[] { 1 };
    }
}
