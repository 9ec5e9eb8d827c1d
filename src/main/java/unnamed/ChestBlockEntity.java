/*
 * A five-slot inventory block entity that moves items one at a time on a cooldown. Each refresh on
 * a non-remote world counts transferCooldown down. When the count is no longer positive and the
 * block metadata reads as open, updateHopper pushes one item into the inventory the block faces
 * and pulls one item from the inventory or item entities above. The static helpers take any
 * IInventory or PositionSource, so the same insert, extract and lookup rules serve other holders.
 * A successful move sets the cooldown to 8 and marks the block dirty; slots and cooldown go to and
 * from NBT.
 */
package unnamed;

import java.util.List;

public class ChestBlockEntity extends LootableTileEntity implements PositionSource, Refreshable {
    /**
     * Starts at -1, so the first refresh goes straight to a transfer attempt. After a move it is
     * set to 8, and refreshes take it through 7, 6, ... 0, so the next attempt runs on the eighth
     * refresh.
     */
    private int transferCooldown;
    private String customName;
    /**
     * Each entry is one slot, with null meaning empty; readPosition replaces the array with a
     * fresh one of the same length.
     */
    private ItemStack[] slots;

    public ChestBlockEntity() {
        slots = new ItemStack[5];
        transferCooldown = -1;
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    @Override
    public void refresh() {
        if (world != null && !world.isRemote) {
            // Decremented before the check, so a value of 1 reaches 0 and the transfer runs in
            // this same call.
            --transferCooldown;
            if (!isCoolingDown()) {
                // Holds a counter that has reached zero or below at 0, so idle refreshes do not
                // keep driving it further negative.
                setTransferCooldown(0);
                updateHopper();
            }
        }
    }

    @Override
    public void markDirty() {
        super.markDirty();
    }

    public void setTransferCooldown(int transferCooldown) {
        this.transferCooldown = transferCooldown;
    }

    public boolean updateHopper() {
        if (world != null && !world.isRemote) {
            // A block that is cooling down, or whose metadata GateBlock.isOpenMeta rejects, makes
            // no move at all.
            if (!isCoolingDown() && GateBlock.isOpenMeta(getCachedId())) {
                boolean flag = false;
                if (!isEmpty()) {
                    flag = transferOut();
                }
                if (!isFull()) {
                    // The pull comes first in the expression so that it still runs after a
                    // successful push; in the other order, short-circuiting would skip it.
                    flag = tryPullItems(this) || flag;
                }
                if (flag) {
                    // One move or two cost the same 8-refresh cooldown.
                    setTransferCooldown(8);
                    markDirty();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Moves at most one item into the faced inventory, offering it on the side opposite the
     * facing. Each non-empty slot in turn loses one item, which is offered to the target. If the
     * target takes it, the target is marked dirty and true is returned; otherwise the slot is
     * restored and the next slot is tried.
     */
    private boolean transferOut() {
        IInventory iInventory = this.getNeighborInventory();
        if (iInventory == null) {
            return false;
        } else {
            Direction enumfacing = GateBlock.facingFromMeta(this.getCachedId()).getOpposite();
            // A target whose every visible slot is at its stack limit is skipped before any slot
            // is touched. A sided target that exposes no slots on that face also counts as full
            // here.
            if (this.allSlotsFull(iInventory, enumfacing)) {
                return false;
            } else {
                for (int i = 0; i < this.getSizeInventory(); ++i) {
                    if (this.getStackInSlot(i) != null) {
                        ItemStack itemstack = this.getStackInSlot(i).copy();
                        ItemStack itemstack1 = putStackInInventoryAllSlots(iInventory, this.decrStackSize(i, 1), enumfacing);
                        if (itemstack1 == null || itemstack1.stackSize == 0) {
                            iInventory.markDirty();
                            return true;
                        }
                        // Puts back the copy taken before decrStackSize, because the one removed
                        // item was not placed.
                        this.setInventorySlotContents(i, itemstack);
                    }
                }
                return false;
            }
        }
    }

    // Inventory on the side the hopper faces
    private IInventory getNeighborInventory() {
        Direction facing = GateBlock.facingFromMeta(this.getCachedId());
        // Uses the block corner plus the facing offsets; findInventoryAt floors these, so whole
        // numbers map exactly to the neighbouring block.
        return findInventoryAt(this.getWorld(), this.position.getX() + facing.getOffsetX(), this.position.getY() + facing.getOffsetY(), this.position.getZ() + facing.getOffsetZ());
    }

    public boolean isCoolingDown() {
        return transferCooldown > 0;
    }

    /**
     * True for 1, 0 and any negative value. insertIntoSlot uses it to decide whether an item
     * arriving here restarts the cooldown.
     */
    public boolean isCooldownAlmostOver() {
        return transferCooldown <= 1;
    }

    public static IInventory getInventoryAt(PositionSource hopper) {
        // For this class getY is the block centre, so y + 1.0 gives position.y + 1.5, which
        // findInventoryAt floors to the block directly above.
        return findInventoryAt(hopper.getSourceWorld(), hopper.getX(), hopper.getY() + 1.0D, hopper.getZ());
    }

    /**
     * Pulls at most one item from the inventory above, asking it with Direction.DOWN. With no
     * inventory there, it absorbs the first item entity that fits completely.
     */
    public static boolean tryPullItems(PositionSource hopper) {
        IInventory iInventory = getInventoryAt(hopper);
        if (iInventory != null) {
            Direction enumfacing = Direction.DOWN;
            // Returns early when every slot reachable from below is already empty, without trying
            // any slot.
            if (isEmptyFor(iInventory, enumfacing)) {
                return false;
            } else {
                if (iInventory instanceof ISidedInventory) {
                    ISidedInventory isidedinventory = (ISidedInventory) iInventory;
                    int[] aint = isidedinventory.getSlotsForFace(enumfacing);
                    for (int i = 0; i < aint.length; ++i) {
                        // Only slots the source exposes to DOWN are tried, in the order
                        // getSlotsForFace gives them; the first successful extraction ends the
                        // pull.
                        if (tryExtractSlot(hopper, iInventory, aint[i], enumfacing)) {
                            return true;
                        }
                    }
                } else {
                    int j = iInventory.getSizeInventory();
                    for (int k = 0; k < j; ++k) {
                        if (tryExtractSlot(hopper, iInventory, k, enumfacing)) {
                            return true;
                        }
                    }
                }
            }
        } else {
            // Reached only when findInventoryAt found nothing above, not even an entity inventory.
            // An item entity whose stack fits only partly is shrunk, and the loop moves on to the
            // next entity.
            for (ItemEntity entityitem : getItemEntitiesAt(hopper.getSourceWorld(), hopper.getX(), hopper.getY() + 1.0D, hopper.getZ())) {
                if (pickupItemEntity(hopper, entityitem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A sided inventory is judged only by the slots it exposes on the given side; an inventory
     * with no slots, or a face with none, counts as empty.
     */
    private static boolean isEmptyFor(IInventory inventory, Direction side) {
        if (inventory instanceof ISidedInventory) {
            ISidedInventory isidedinventory = (ISidedInventory) inventory;
            int[] aint = isidedinventory.getSlotsForFace(side);
            for (int k = 0; k < aint.length; ++k) {
                if (isidedinventory.getStackInSlot(aint[k]) != null) {
                    return false;
                }
            }
        } else {
            int j = inventory.getSizeInventory();
            for (int i = 0; i < j; ++i) {
                if (inventory.getStackInSlot(i) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A slot is full only when its count equals its own stack limit exactly, and any null slot
     * makes the answer false at once. With no slots to check, the answer is true.
     */
    private boolean allSlotsFull(IInventory inventory, Direction side) {
        if (inventory instanceof ISidedInventory) {
            ISidedInventory isidedinventory = (ISidedInventory) inventory;
            int[] aint = isidedinventory.getSlotsForFace(side);
            for (int k = 0; k < aint.length; ++k) {
                ItemStack itemstack1 = isidedinventory.getStackInSlot(aint[k]);
                if (itemstack1 == null || itemstack1.stackSize != itemstack1.getStackLimit()) {
                    return false;
                }
            }
        } else {
            int j = inventory.getSizeInventory();
            for (int i = 0; i < j; ++i) {
                ItemStack itemstack = inventory.getStackInSlot(i);
                if (itemstack == null || itemstack.stackSize != itemstack.getStackLimit()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies the same full test to this block's own slots; pulling is skipped only when every one
     * of them is at its limit.
     */
    private boolean isFull() {
        for (ItemStack itemstack : slots) {
            if (itemstack == null || itemstack.stackSize != itemstack.getStackLimit()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes one item from the source slot if the source allows extraction on that side, and offers
     * it to the hopper with a null side, so every hopper slot is tried. If the hopper leaves any
     * of it, the source slot is restored from the earlier copy and false is returned.
     */
    private static boolean tryExtractSlot(PositionSource hopper, IInventory inventoryIn, int index, Direction side) {
        ItemStack itemstack = inventoryIn.getStackInSlot(index);
        if (itemstack != null && canInsertIntoSlot(inventoryIn, itemstack, index, side)) {
            ItemStack itemstack1 = itemstack.copy();
            ItemStack itemstack2 = putStackInInventoryAllSlots(hopper, inventoryIn.decrStackSize(index, 1), null);
            if (itemstack2 == null || itemstack2.stackSize == 0) {
                inventoryIn.markDirty();
                return true;
            }
            inventoryIn.setInventorySlotContents(index, itemstack1);
        }
        return false;
    }

    public static boolean pickupItemEntity(IInventory inventoryIn, ItemEntity itemIn) {
        boolean flag = false;
        if (itemIn == null) {
            return false;
        } else {
            // Offers a copy of the entity's whole stack. Any leftover becomes the entity's new
            // stack and the result is false, even if some items moved; a fully absorbed stack
            // kills the entity and returns true.
            ItemStack itemstack = putStackInInventoryAllSlots(inventoryIn, itemIn.getItem().copy(), null);
            if (itemstack != null && itemstack.stackSize != 0) {
                itemIn.setItem(itemstack);
            } else {
                flag = true;
                itemIn.setDead();
            }
            return flag;
        }
    }

    public static ItemStack putStackInInventoryAllSlots(IInventory inventoryIn, ItemStack stack, Direction side) {
        // The sided path is used only with a non-null side. A null side, as the pull and pickup
        // callers pass, walks slots 0 to size - 1 even on a sided inventory.
        if (inventoryIn instanceof ISidedInventory && side != null) {
            ISidedInventory isidedinventory = (ISidedInventory) inventoryIn;
            int[] aint = isidedinventory.getSlotsForFace(side);
            for (int k = 0; k < aint.length && stack != null && stack.stackSize > 0; ++k) {
                stack = insertIntoSlot(inventoryIn, stack, aint[k], side);
            }
        } else {
            int i = inventoryIn.getSizeInventory();
            // Stops as soon as the stack is used up; each insertIntoSlot call returns the
            // remainder, or null.
            for (int j = 0; j < i && stack != null && stack.stackSize > 0; ++j) {
                stack = insertIntoSlot(inventoryIn, stack, j, side);
            }
        }
        // A remainder counted down to zero is reported as null, so null means fully placed.
        // Example: 10 items against a slot holding 60 of 64 and an empty next slot merge 4, put
        // the other 6 in the empty slot, and return null.
        if (stack != null && stack.stackSize == 0) {
            stack = null;
        }
        return stack;
    }

    private static boolean canInsertIntoSlot(IInventory inventoryIn, ItemStack stack, int index, Direction side) {
        // Plain inventories always pass. A sided one is asked canExtractItem for that slot and
        // side, which is why tryExtractSlot uses this check on the source.
        return !(inventoryIn instanceof ISidedInventory) || ((ISidedInventory) inventoryIn).canExtractItem(index, stack, side);
    }

    private static boolean canPlaceStack(IInventory inventoryIn, ItemStack stack, int index, Direction side) {
        // Requires isItemValidForSlot and, for a sided inventory, canInsertItem on the given side;
        // a null side is passed through as null.
        return inventoryIn.isItemValidForSlot(index, stack) && (!(inventoryIn instanceof ISidedInventory) || ((ISidedInventory) inventoryIn).canInsertItem(index, stack, side));
    }

    /**
     * Needs matching item, damage and tags, and the existing stack must not exceed its limit. A
     * stack exactly at its limit passes but then receives nothing, since the room computed in
     * insertIntoSlot is zero.
     */
    private static boolean canMergeStacks(ItemStack stack1, ItemStack stack2) {
        return stack1.getItem() == stack2.getItem() &&
                stack1.getItemDamage() == stack2.getItemDamage() &&
                stack1.stackSize <= stack1.getStackLimit() &&
                ItemStack.areItemStackTagsEqual(stack1, stack2);
    }

    private static ItemStack insertIntoSlot(IInventory inventoryIn, ItemStack stack, int index, Direction side) {
        ItemStack itemstack = inventoryIn.getStackInSlot(index);
        if (canPlaceStack(inventoryIn, stack, index, side)) {
            boolean flag = false;
            if (itemstack == null) {
                // An empty slot takes the incoming stack object itself, not a copy, and the caller
                // gets null back.
                inventoryIn.setInventorySlotContents(index, stack);
                stack = null;
                flag = true;
            } else if (canMergeStacks(itemstack, stack)) {
                // Room left in the existing stack. Example: limit 64, existing 60, incoming 10
                // gives j = min(10, 4) = 4, leaving 6 to return and 64 in the slot.
                int i = stack.getStackLimit() - itemstack.stackSize;
                int j = Math.min(stack.stackSize, i);
                stack.stackSize -= j;
                itemstack.stackSize += j;
                // flag stays false when nothing fit, so a full matching slot neither marks dirty
                // nor touches a cooldown.
                flag = j > 0;
            }
            if (flag) {
                if (inventoryIn instanceof ChestBlockEntity) {
                    ChestBlockEntity tileentityhopper = (ChestBlockEntity) inventoryIn;
                    // A receiving block of this class whose cooldown is 1 or less is set to 8, so
                    // its own next transfer waits a full cycle after taking an item.
                    if (tileentityhopper.isCooldownAlmostOver()) {
                        tileentityhopper.setTransferCooldown(8);
                    }
                    inventoryIn.markDirty();
                }
                inventoryIn.markDirty();
            }

        }
        return stack;
    }

    public static IInventory findInventoryAt(World world, double x, double y, double z) {
        IInventory iInventory = null;
        // Coordinates are floored to a block, and negatives round down, so -0.5 lands in block -1.
        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);
        BlockPos blockpos = new BlockPos(blockX, blockY, blockZ);
        Block block = world.getBlockState(blockpos).getBlock();
        if (block.hasTileEntity()) {
            TileEntity tileentity = world.getTileEntity(blockpos);
            if (tileentity instanceof IInventory) {
                iInventory = (IInventory) tileentity;
                // For a ChestTile in a RedstoneWire block, the result is whatever
                // getWireConnection returns; if that is null, the entity search below runs.
                if (iInventory instanceof ChestTile && block instanceof RedstoneWire) {
                    iInventory = ((RedstoneWire) block).getWireConnection(world, blockpos);
                }
            }
        }
        if (iInventory == null) {
            // Searches a 1x1x1 box centred on the unfloored point for entities passing
            // ItemPredicates.itemTypePredicate, picks one at random with world.rand, and casts the
            // pick to IInventory.
            List list = world.getEntitiesExcludingFiltered((Entity) null, new AxisAlignedBB(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), ItemPredicates.itemTypePredicate);
            if (list.size() > 0) {
                iInventory = (IInventory)list.get(world.rand.nextInt(list.size()));
            }
        }
        return iInventory;
    }

    public static List<ItemEntity> getItemEntitiesAt(World worldIn, double x, double y, double z) {
        // Uses the same box as the entity search in findInventoryAt, filtered by
        // ItemPredicates.hasStatePredicate instead.
        return worldIn.getEntitiesWithinAABB(ItemEntity.class, new AxisAlignedBB(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), ItemPredicates.hasStatePredicate);
    }

    @Override
    public double getX() {
        // Centre of the block on each axis, used as the hopper's PositionSource point.
        return this.position.getX() + 0.5D;
    }

    @Override
    public double getY() {
        return this.position.getY() + 0.5D;
    }

    @Override
    public double getZ() {
        return this.position.getZ() + 0.5D;
    }

    @Override
    public World getSourceWorld() {
        return this.getWorld();
    }

    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.slots[index];
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        // A count at or above the stack size hands over the whole stack object and empties the
        // slot. A smaller count splits off that many items and leaves the rest. An empty slot
        // gives null.
        if (slots[index] != null) {
            if (slots[index].stackSize <= count) {
                ItemStack itemstack = slots[index];
                slots[index] = null;
                return itemstack;
            }
            ItemStack itemstack = slots[index].split(count);
            if (slots[index].stackSize == 0) {
                slots[index] = null;
            }
            return itemstack;
        }
        return null;
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        if (slots[index] != null) {
            ItemStack itemstack = slots[index];
            slots[index] = null;
            return itemstack;
        }
        return null;
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack itemstack) {
        this.slots[index] = itemstack;
        // The stored stack itself is clamped to 64, so a caller's oversized stack is shortened in
        // place.
        if (itemstack != null && itemstack.stackSize > this.getInventoryStackLimit()) {
            itemstack.stackSize = this.getInventoryStackLimit();
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // Usable only while this object is still the block entity at its position and the player
        // is within 8 blocks of its centre; 64 is that distance squared.
        return this.world.getTileEntity(this.position) == this && player.getDistanceSq(this.position.getX() + 0.5D, this.position.getY() + 0.5D, this.position.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }
    }

    private boolean isEmpty() {
        ItemStack[] stacks = this.slots;
        for (ItemStack itemstack : stacks) {
            if (itemstack != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasCustomName() {
        // An empty name counts as none, so getName and writeNbt behave as if no name were set.
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public String getGuiId() {
        return MessageKeys.strings[~0x75a4 & 0x7677];
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : TextStrings.strings[0xadb & 0x6db];
    }

    @Override
    public void readPosition(CompoundTag nbtTagCompound) {
        super.readPosition(nbtTagCompound);
        ListTag nbtTagList = nbtTagCompound.getList(StringTableQ.strings[0x1df & 0x21df], 10);
        // The array is rebuilt at its current length, so after loading the block keeps the same
        // slot count, and any slot absent from the list is empty.
        this.slots = new ItemStack[this.getSizeInventory()];
        if (nbtTagCompound.hasType(StringTableQ.strings[0x25e8 & 0x49e4], 8)) {
            this.customName = nbtTagCompound.getString(StringTableQ.strings[0x5f0 & 0x1e3]);
        }
        for (int i = 0; i < nbtTagList.size(); ++i) {
            CompoundTag nbtTagCompound2 = nbtTagList.getCompound(i);
            byte j = nbtTagCompound2.getByte(StringTableQ.strings[0x27e9 & 0x11e1]);
            // Slot bytes are signed, and entries outside the array's range are dropped rather than
            // failing the load.
            if (j >= 0 && j < this.slots.length) {
                this.slots[j] = ItemStack.loadFromNbt(nbtTagCompound2);
            }
        }
        this.transferCooldown = nbtTagCompound.getInt(MessageKeys.strings[~0x75ac & 0x4752]);
    }

    @Override
    public void writeNbt(CompoundTag nbtTagCompound) {
        super.writeNbt(nbtTagCompound);
        ListTag nbtTagList = new ListTag();
        // Only occupied slots are written, each tagged with its index as a byte, which
        // readPosition range-checks on load.
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                CompoundTag nbtTagCompound2 = new CompoundTag();
                nbtTagCompound2.putByte(StringTableQ.strings[0x21e1 & 0x7f1], (byte) i);
                this.slots[i].writeToNbt(nbtTagCompound2);
                nbtTagList.add(nbtTagCompound2);
            }
        }
        nbtTagCompound.put(StringTableQ.strings[0x13df & 0x5ff], nbtTagList);
        nbtTagCompound.putInt(MessageKeys.strings[~0x6dac & 0x35e], this.transferCooldown);
        // A missing or empty name is not written at all.
        if (this.hasCustomName()) {
            nbtTagCompound.putString(StringTableQ.strings[0x9ea & ~0x681b], this.customName);
        }
    }

    @Override
    public Container createContainer(PlayerInventory playerInventory, EntityPlayer playerIn) {
        return new HopperContainer(playerInventory, this, playerIn);
    }
}
