/*
 * Shared inventory-window logic: keeps an ordered slot list with a parallel cache of last-sent
 * stacks, interprets click input and pushes slot changes to registered listeners. Subclasses add
 * slots in their constructors through addSlotToContainer, and that order defines the slot ids used
 * by slotClick and transferStackInSlot. slotClick routes by click type: plain and shift clicks,
 * hotbar swaps, creative clone, drops, double-click collect, and a three-stage drag whose stage,
 * button and chosen slots persist in fields between calls. detectAndSendChanges diffs live slots
 * against the cache; mergeItemStack is the helper subclasses use for shift-click moves.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public abstract class Container {
	/**
	 * Last stack sent to listeners for each slot, at the same index as inventorySlots;
	 * detectAndSendChanges compares against it.
	 */
	public List<ItemStack> inventoryItemStacks;
	/**
	 * A slot's position in this list is its id in clicks.
	 */
	public List<Slot> inventorySlots;
	public int windowId;
	/**
	 * Incremented by getNextTransactionId; because it is a short, it wraps from 32767 to -32768.
	 */
	private short transactionCounter;
	/**
	 * Drag progress across calls: 0 idle or starting, 1 collecting slots, 2 finishing. resetDrag
	 * returns it to 0.
	 */
	private int dragStage;
	/**
	 * Slots collected during drag stage 1 and filled when stage 2 arrives.
	 */
	private final Set<Slot> dragSlots;
	/**
	 * Receivers of slot and property updates; addListener rejects duplicates.
	 */
	protected List<IContainerListener> listeners;
	/**
	 * Players for whom isPlayerEnabled returns false, maintained by setPlayerDisabled.
	 */
	private final Set<EntityPlayer> disabledPlayers;

	/**
	 * Any inventory change leads to a full diff-and-send pass; the inventory argument is not
	 * consulted.
	 */
	public void onCraftMatrixChanged(IInventory inventory) {
		detectAndSendChanges();
	}
	/**
	 * Low two bits of a drag click's button value; for example 5 (binary 101) gives stage 1.
	 */
	public static int getDragStage(final int state) {
        return state & 0x3;
    }
	/**
	 * Assigns stacks[i] to slot i; the array must not be longer than the slot list, or the list
	 * lookup throws.
	 */
	public void putStacksInSlots(final ItemStack[] stacks) {
        for (int i = 0; i < stacks.length; ++i) {
            getSlot(i).putStack(stacks[i]);
        }
    }
	/**
	 * Repeats a shift-click by re-entering slotClick with click type 1 and the same mouse button.
	 */
	protected void slotShiftClick(final int slotId, final int mouseButton, final boolean flag, final EntityPlayer player) {
        slotClick(slotId, mouseButton, 1, player);
    }
	/**
	 * Hook for subclasses to exclude slots from drag distribution; the base allows every slot.
	 */
	public boolean canDragIntoSlot(final Slot slot) {
        return true;
    }
	/**
	 * Button of the current drag (0 split evenly, 1 one item each, 2 full stacks); -1 until a drag
	 * first starts.
	 */
	private int dragType;
	/**
	 * A null inventory gives 0, and an inventory with slots but no stacks also gives 0. Otherwise
	 * the result is 1 plus floor(14 times the average fill), where each stack's fill is its size
	 * over the smaller of the inventory and item limits. Example: 27 slots with one stack of 64 at
	 * limit 64 gives floor(1/27 x 14) = 0, plus 1 = 1; all 27 full gives 14 + 1 = 15.
	 */
	public static int calcComparatorSignal(final IInventory inventory) {
        if (inventory == null) {
            return 0;
        }
        int filledSlots = 0;
        float fullness = 0.0f;
        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            final ItemStack stackInSlot = inventory.getStackInSlot(i);
            if (stackInSlot != null) {
                fullness += stackInSlot.stackSize / (float)Math.min(inventory.getInventoryStackLimit(), stackInSlot.getStackLimit());
                ++filledSlots;
            }
        }
        return MathHelper.floor(fullness / inventory.getSizeInventory() * 14.0f) + ((filledSlots > 0) ? 1 : 0);
    }
	/**
	 * true enables the player by removing them from disabledPlayers; false disables them.
	 */
	public void setPlayerDisabled(final EntityPlayer player, final boolean flag) {
        if (flag) {
            disabledPlayers.remove(player);
        }
        else {
            disabledPlayers.add(player);
        }
    }
	public Slot getSlot(final int index) {
        return inventorySlots.get(index);
    }
	/**
	 * Registering the same listener twice throws IllegalArgumentException. A new listener first
	 * gets every slot's current stack, then a diff pass sends any stale cache entries to all
	 * listeners.
	 */
	public void addListener(final IContainerListener containerListener) {
        if (listeners.contains(containerListener)) {
            throw new IllegalArgumentException(StringPool.strings[0x4bed & 0x27f7]);
        }
        listeners.add(containerListener);
        containerListener.sendItemList(this, getInventory());
        detectAndSendChanges();
    }
	public boolean isPlayerEnabled(final EntityPlayer player) {
        return !disabledPlayers.contains(player);
    }
	public void putStackInSlot(final int slotId, final ItemStack itemStack) {
        getSlot(slotId).putStack(itemStack);
    }
	/**
	 * Buttons 0 and 1 are allowed for anyone; button 2 (full stack per slot) only in creative
	 * mode.
	 */
	public static boolean isValidDragButton(final int dragType, final EntityPlayer player) {
        return dragType == 0 || dragType == 1 || (dragType == 2 && player.abilities.isCreativeMode);
    }
	/**
	 * Tile entities that are not inventories, and null, give 0.
	 */
	public static int getContainerSignal(final TileEntity tileEntity) {
        return (tileEntity instanceof IInventory) ? calcComparatorSignal((IInventory)tileEntity) : 0;
    }
	public boolean canAcceptStack(final ItemStack itemStack, final Slot slot) {
        return true;
    }
	/**
	 * Bits 2 and 3 of the button value; for example 5 gives drag button 1.
	 */
	public static int getDragButton(final int state) {
        return state >> 2 & 0x3;
    }
	// Stage in the low two bits, drag type in the next two.
	public static int encodeDragState(final int stage, final int type) {
        return (stage & 0x3) | (type & 0x3) << 2;
    }
	/**
	 * True when the slot is null or empty, or holds the same item, damage and tags and the
	 * combined size fits the item's stack limit. With ignoreCarriedSize only the slot's own count
	 * is tested: slot 60, carried 10, limit 64 passes when ignoring (60 <= 64) but fails otherwise
	 * (70 > 64).
	 */
	public static boolean canMergeSlot(final Slot slot, final ItemStack itemStack, final boolean ignoreCarriedSize) {
        boolean canMerge = slot == null || !slot.hasStack();
        if (slot != null && slot.hasStack() && itemStack != null && itemStack.isSameItemAndDamage(slot.peekStack()) && ItemStack.areItemStackTagsEqual(slot.peekStack(), itemStack)) {
            canMerge |= (slot.peekStack().stackSize + (ignoreCarriedSize ? 0 : itemStack.stackSize) <= itemStack.getStackLimit());
        }
        return canMerge;
    }
	/**
	 * Sets itemStack's size to the per-slot share for the drag type, then adds stackSize, the
	 * count already in the target slot. Example: type 0 with 10 carried over 3 slots gives
	 * floor(10/3) = 3, plus 2 already present = 5. Type 2 uses the item's maximum stack size. The
	 * result is not clamped here; slotClick clamps it afterwards.
	 */
	public static void computeDragSplit(final Set<Slot> set, final int dragType, final ItemStack itemStack, final int stackSize) {
        switch (dragType) {
            case 0: {
                itemStack.stackSize = MathHelper.floor(itemStack.stackSize / (float)set.size());
                break;
            }
            case 1: {
                itemStack.stackSize = 1;
                break;
            }
            case 2: {
                itemStack.stackSize = itemStack.getItem().getMaxStackSize();
                break;
            }
        }
        itemStack.stackSize += stackSize;
    }
	/**
	 * Linear search for the slot mapped to the given inventory and index; null when none matches.
	 */
	public Slot getSlotFor(final IInventory inventory, final int index) {
        for (int i = 0; i < inventorySlots.size(); ++i) {
            final Slot slot = inventorySlots.get(i);
            if (slot.isSlot(inventory, index)) {
                return slot;
            }
        }
        return null;
    }
	public abstract boolean canInteractWith(final EntityPlayer player);
	/**
	 * Returns a copy of the clicked slot's stack for a plain click, or of the moved stack for a
	 * shift-click; the other click types return null.
	 */
	public ItemStack slotClick(final int slotId, final int mouseButton, final int clickType, final EntityPlayer player) {
        ItemStack copy = null;
        final PlayerInventory inventory = player.inventory;
        // Click type 5 is a drag across several slots.
        if (clickType == 5) {
            final int stage = dragStage;
            dragStage = getDragStage(mouseButton);
            // A drag call is accepted only if it keeps the current stage or moves from 1 to 2; any
            // other jump, such as 0 to 2, cancels the drag. A valid sequence is therefore one
            // stage-0 call, any number of stage-1 calls, then one stage-2 call.
            if ((stage != 1 || dragStage != 2) && stage != dragStage) {
                resetDrag();
            }
            else if (inventory.getCarried() == null) {
                // Dragging needs a stack on the cursor.
                resetDrag();
            }
            else if (dragStage == 0) {
                // Start: record the button and forget slots left over from an earlier drag.
                dragType = getDragButton(mouseButton);
                if (isValidDragButton(dragType, player)) {
                    dragStage = 1;
                    dragSlots.clear();
                }
                else {
                    resetDrag();
                }
            }
            else if (dragStage == 1) {
                final Slot slot = (slotId >= 0 && slotId < inventorySlots.size()) ? inventorySlots.get(slotId) : null;
                // A slot joins only while the cursor holds more items than slots already chosen,
                // so each chosen slot can get at least one item; the set ignores a slot visited
                // twice.
                if (slot != null && canMergeSlot(slot, inventory.getCarried(), true) && slot.canInsert(inventory.getCarried()) && inventory.getCarried().stackSize > dragSlots.size() && canDragIntoSlot(slot)) {
                    dragSlots.add(slot);
                }
            }
            else if (dragStage == 2) {
                if (!dragSlots.isEmpty()) {
                    // Shares are cut from a copy of the cursor stack, while stackSize counts what
                    // remains to carry.
                    ItemStack carriedCopy = inventory.getCarried().copy();
                    int stackSize = inventory.getCarried().stackSize;
                    for (final Slot dragSlot : dragSlots) {
                        if (dragSlot != null && canMergeSlot(dragSlot, inventory.getCarried(), true) && dragSlot.canInsert(inventory.getCarried()) && inventory.getCarried().stackSize >= dragSlots.size() && canDragIntoSlot(dragSlot)) {
                            final ItemStack split = carriedCopy.copy();
                            final int existing = dragSlot.hasStack() ? dragSlot.peekStack().stackSize : 0;
                            computeDragSplit(dragSlots, dragType, split, existing);
                            // The share is clamped first to the item's stack limit, then to what
                            // the slot allows.
                            if (split.stackSize > split.getStackLimit()) {
                                split.stackSize = split.getStackLimit();
                            }
                            if (split.stackSize > dragSlot.getItemLimit(split)) {
                                split.stackSize = dragSlot.getItemLimit(split);
                            }
                            // Only the items added are charged to the cursor. Example: 10 carried
                            // over 3 empty slots with type 0 gives 3 each, leaving 1 on the
                            // cursor.
                            stackSize -= split.stackSize - existing;
                            dragSlot.putStack(split);
                        }
                    }
                    carriedCopy.stackSize = stackSize;
                    // An exhausted cursor becomes null rather than a zero-size stack.
                    if (carriedCopy.stackSize <= 0) {
                        carriedCopy = null;
                    }
                    inventory.setCarried(carriedCopy);
                }
                resetDrag();
            }
            else {
                resetDrag();
            }
        }
        else {
            // A non-drag click while a drag is underway only cancels the drag.
            if (dragStage != 0) {
                resetDrag();
                return null;
            }
            if ((clickType == 0 || clickType == 1) && (mouseButton == 0 || mouseButton == 1)) {
                // -999 is a click outside the window: button 0 drops the whole cursor stack,
                // button 1 drops one item.
                if (slotId == -999) {
                    if (inventory.getCarried() != null) {
                        if (mouseButton == 0) {
                            player.dropItemNoSpread(inventory.getCarried(), true);
                            inventory.setCarried(null);
                        }
                        if (mouseButton == 1) {
                            player.dropItemNoSpread(inventory.getCarried().split(1), true);
                            if (inventory.getCarried().stackSize == 0) {
                                inventory.setCarried(null);
                            }
                        }
                    }
                }
                else if (clickType == 1) {
                    if (slotId < 0 || slotId >= inventorySlots.size()) {
                        return null;
                    }
                    final Slot slot = inventorySlots.get(slotId);
                    if (slot != null && slot.canTakeItems(player)) {
                        // transferStackInSlot returns null once nothing moved. While the slot
                        // still holds the same item afterwards, slotShiftClick calls slotClick
                        // again, so the move repeats until the slot empties, the item changes or a
                        // pass moves nothing.
                        final ItemStack transferStackInSlot = transferStackInSlot(player, slotId);
                        if (transferStackInSlot != null) {
                            final Item item = transferStackInSlot.getItem();
                            copy = transferStackInSlot.copy();
                            if (slot.peekStack() != null && slot.peekStack().getItem() == item) {
                                slotShiftClick(slotId, mouseButton, true, player);
                            }
                        }
                    }
                }
                else {
                    if (slotId < 0 || slotId >= inventorySlots.size()) {
                        return null;
                    }
                    final Slot slot = inventorySlots.get(slotId);
                    if (slot != null) {
                        final ItemStack peekStack = slot.peekStack();
                        final ItemStack carried = inventory.getCarried();
                        if (peekStack != null) {
                            copy = peekStack.copy();
                        }
                        // Empty slot: place the whole cursor stack (button 0) or one item (button
                        // 1), capped at the slot's item limit; 20 carried into a slot with limit 1
                        // places 1.
                        if (peekStack == null) {
                            if (carried != null && slot.canInsert(carried)) {
                                int count = (mouseButton == 0) ? carried.stackSize : 1;
                                if (count > slot.getItemLimit(carried)) {
                                    count = slot.getItemLimit(carried);
                                }
                                if (carried.stackSize >= count) {
                                    slot.putStack(carried.split(count));
                                }
                                if (carried.stackSize == 0) {
                                    inventory.setCarried(null);
                                }
                            }
                        }
                        else if (slot.canTakeItems(player)) {
                            if (carried == null) {
                                // Empty cursor: take the whole stack, or with button 1 half
                                // rounded up (5 takes 3 and leaves 2).
                                inventory.setCarried(slot.takeStackCount((mouseButton == 0) ? peekStack.stackSize : ((peekStack.stackSize + 1) / 2)));
                                if (peekStack.stackSize == 0) {
                                    slot.putStack(null);
                                }
                                slot.onTake(player, inventory.getCarried());
                            }
                            else if (slot.canInsert(carried)) {
                                // Same item, damage and tags: add up to the button's count, capped
                                // by both the slot's limit and the stack limit minus what the slot
                                // holds. Example: slot 60, carried 10, limits 64, so the count of
                                // 10 becomes 4 and 6 stay on the cursor.
                                if (peekStack.getItem() == carried.getItem() && peekStack.getItemDamage() == carried.getItemDamage() && ItemStack.areItemStackTagsEqual(peekStack, carried)) {
                                    int count = (mouseButton == 0) ? carried.stackSize : 1;
                                    if (count > slot.getItemLimit(carried) - peekStack.stackSize) {
                                        count = slot.getItemLimit(carried) - peekStack.stackSize;
                                    }
                                    if (count > carried.getStackLimit() - peekStack.stackSize) {
                                        count = carried.getStackLimit() - peekStack.stackSize;
                                    }
                                    carried.split(count);
                                    if (carried.stackSize == 0) {
                                        inventory.setCarried(null);
                                    }
                                    peekStack.stackSize += count;
                                }
                                else if (carried.stackSize <= slot.getItemLimit(carried)) {
                                    // Different items: swap cursor and slot, but only when the
                                    // whole cursor stack fits the slot's limit.
                                    slot.putStack(carried);
                                    inventory.setCarried(peekStack);
                                }
                            }
                            else if (peekStack.getItem() == carried.getItem() && carried.getStackLimit() > 1 && (!peekStack.isFull3D() || peekStack.getItemDamage() == carried.getItemDamage()) && ItemStack.areItemStackTagsEqual(peekStack, carried)) {
                                // The slot refuses insertion but holds the same stackable item:
                                // its whole stack joins the cursor only if the total fits the
                                // stack limit; otherwise nothing moves.
                                final int slotCount = peekStack.stackSize;
                                if (slotCount > 0 && slotCount + carried.stackSize <= carried.getStackLimit()) {
                                    final ItemStack itemStack = carried;
                                    itemStack.stackSize += slotCount;
                                    if (slot.takeStackCount(slotCount).stackSize == 0) {
                                        slot.putStack(null);
                                    }
                                    slot.onTake(player, inventory.getCarried());
                                }
                            }
                        }
                        // Marked dirty on every click that reaches a slot, whether or not anything
                        // moved.
                        slot.markContainerDirty();
                    }
                }
            }
            else if (clickType == 2 && mouseButton >= 0 && mouseButton < 9 && slotId >= 0 && slotId < inventorySlots.size()) {
                // Hotbar swap: mouseButton is the hotbar index 0-8.
                final Slot slot = inventorySlots.get(slotId);
                if (slot.canTakeItems(player)) {
                    final ItemStack stackInSlot = inventory.getStackInSlot(mouseButton);
                    // A direct swap works when the hotbar slot is empty, or the clicked slot
                    // belongs to the player inventory and accepts the hotbar stack; otherwise a
                    // free player slot must exist to receive the hotbar stack instead.
                    boolean canSwap = stackInSlot == null || (slot.container == inventory && slot.canInsert(stackInSlot));
                    int emptySlot = -1;
                    if (!canSwap) {
                        emptySlot = inventory.findEmptySlot();
                        canSwap |= (emptySlot > -1);
                    }
                    if (slot.hasStack() && canSwap) {
                        final ItemStack slotStack = slot.peekStack();
                        // The hotbar receives a copy of the slot's stack in both branches below.
                        inventory.setInventorySlotContents(mouseButton, slotStack.copy());
                        if ((slot.container != inventory || !slot.canInsert(stackInSlot)) && stackInSlot != null) {
                            // The old hotbar stack goes to a free player slot and the clicked slot
                            // is emptied.
                            if (emptySlot > -1) {
                                inventory.insertStack(stackInSlot);
                                slot.takeStackCount(slotStack.stackSize);
                                slot.putStack(null);
                                slot.onTake(player, slotStack);
                            }
                        }
                        else {
                            // Plain swap: the clicked slot receives the old hotbar stack, or null
                            // when there was none.
                            slot.takeStackCount(slotStack.stackSize);
                            slot.putStack(stackInSlot);
                            slot.onTake(player, slotStack);
                        }
                    }
                    else if (!slot.hasStack() && stackInSlot != null && slot.canInsert(stackInSlot)) {
                        // Clicked slot empty: the hotbar stack moves into it.
                        inventory.setInventorySlotContents(mouseButton, null);
                        slot.putStack(stackInSlot);
                    }
                }
            }
            else if (clickType == 3 && player.abilities.isCreativeMode && inventory.getCarried() == null && slotId >= 0 && slotId < inventorySlots.size()) {
                // Creative clone puts a full-size copy on the cursor without touching the slot.
                final Slot slot = inventorySlots.get(slotId);
                if (slot != null && slot.hasStack()) {
                    final ItemStack clone = slot.peekStack().copy();
                    clone.stackSize = clone.getStackLimit();
                    inventory.setCarried(clone);
                }
            }
            else if (clickType == 4 && inventory.getCarried() == null && slotId >= 0 && slotId < inventorySlots.size()) {
                final Slot slot = inventorySlots.get(slotId);
                if (slot != null && slot.hasStack() && slot.canTakeItems(player)) {
                    // Drop from a slot: button 0 drops one item, any other button the whole stack.
                    final ItemStack takeStackCount = slot.takeStackCount((mouseButton == 0) ? 1 : slot.peekStack().stackSize);
                    slot.onTake(player, takeStackCount);
                    player.dropItemNoSpread(takeStackCount, true);
                }
            }
            else if (clickType == 6 && slotId >= 0 && slotId < inventorySlots.size()) {
                final Slot slot = inventorySlots.get(slotId);
                final ItemStack carried = inventory.getCarried();
                // Double-click collect runs only with a cursor stack, and only when the clicked
                // slot is empty or cannot be taken from.
                if (carried != null && (slot == null || !slot.hasStack() || !slot.canTakeItems(player))) {
                    // Button 0 scans slots from the first upward, other buttons from the last
                    // downward.
                    final int start = (mouseButton == 0) ? 0 : (inventorySlots.size() - 1);
                    final int step = (mouseButton == 0) ? 1 : -1;
                    // First pass skips full stacks, second pass takes from them too.
                    for (int pass = 0; pass < 2; ++pass) {
                        for (int i = start; i >= 0 && i < inventorySlots.size() && carried.stackSize < carried.getStackLimit(); i += step) {
                            final Slot otherSlot = inventorySlots.get(i);
                            if (otherSlot.hasStack() && canMergeSlot(otherSlot, carried, true) && otherSlot.canTakeItems(player) && canAcceptStack(carried, otherSlot)) {
                                if (pass != 0 || otherSlot.peekStack().stackSize != otherSlot.peekStack().getStackLimit()) {
                                    // Each take is the lesser of the cursor's free room and the
                                    // slot's count; a cursor of 50 with limit 64 takes at most 14,
                                    // and the scan stops once the cursor is full.
                                    final int min = Math.min(carried.getStackLimit() - carried.stackSize, otherSlot.peekStack().stackSize);
                                    final ItemStack taken = otherSlot.takeStackCount(min);
                                    final ItemStack itemStack = carried;
                                    itemStack.stackSize += min;
                                    if (taken.stackSize <= 0) {
                                        otherSlot.putStack(null);
                                    }
                                    otherSlot.onTake(player, taken);
                                }
                            }
                        }
                    }
                }
                // Changes are sent even when nothing was collected.
                detectAndSendChanges();
            }
        }
        return copy;
    }
	public void updateProgressBar(final int id, final int data) {
    }
	/**
	 * Used both to cancel and to finish a drag; dragType is kept until the next drag start.
	 */
	protected void resetDrag() {
        dragStage = 0;
        dragSlots.clear();
    }
	/**
	 * Anything still on the cursor is dropped at the player and the cursor is cleared.
	 */
	public void onContainerClosed(final EntityPlayer player) {
        final PlayerInventory inventory = player.inventory;
        if (inventory.getCarried() != null) {
            player.dropItemNoSpread(inventory.getCarried(), false);
            inventory.setCarried(null);
        }
    }
	/**
	 * Compares each live slot with its cached stack and, on any difference, stores a copy and
	 * sends it to every listener. Caching a copy means later in-place size changes on the live
	 * stack still show up as differences.
	 */
	public void detectAndSendChanges() {
        for (int i = 0; i < inventorySlots.size(); ++i) {
            final ItemStack peekStack = inventorySlots.get(i).peekStack();
            if (!ItemStack.matchesStacks(inventoryItemStacks.get(i), peekStack)) {
                final ItemStack copy = (peekStack == null) ? null : peekStack.copy();
                inventoryItemStacks.set(i, copy);
                for (int j = 0; j < listeners.size(); ++j) {
                    listeners.get(j).sendSlotContents(this, i, copy);
                }
            }
        }
    }
	/**
	 * Stacks in slot order, with null for empty slots; addListener sends this as a new listener's
	 * full sync.
	 */
	public List<ItemStack> getInventory() {
        final List list = Lists.newArrayList();
        for (int i = 0; i < inventorySlots.size(); ++i) {
            list.add(inventorySlots.get(i).peekStack());
        }
        return list;
    }
	public boolean canStackSlot(final EntityPlayer player, final int index) {
        return false;
    }
	/**
	 * Subclasses override this to move the stack; the base returns the slot's current stack
	 * without moving it.
	 */
	public ItemStack transferStackInSlot(final EntityPlayer player, final int index) {
        final Slot slot = inventorySlots.get(index);
        return (slot != null) ? slot.peekStack() : null;
    }
	public Container() {
        inventoryItemStacks = Lists.newArrayList();
        inventorySlots = Lists.newArrayList();
        dragType = -1;
        dragSlots = Sets.newHashSet();
        listeners = Lists.newArrayList();
        disabledPlayers = Sets.newHashSet();
    }
	/**
	 * Pre-increments, so the first id returned is 1.
	 */
	public short getNextTransactionId(final PlayerInventory playerInventory) {
        ++transactionCounter;
        return transactionCounter;
    }
	/**
	 * Moves stackStaying into slots startIndex (inclusive) to endIndex (exclusive), last-to-first
	 * when reverse is set. stackStaying is reduced in place, and callers read the reduced size to
	 * update the source slot. Returns true if any item moved.
	 */
	protected boolean mergeItemStack(final ItemStack stackStaying, int startIndex, final int endIndex, final boolean reverse) {
        boolean merged = false;
        int index = startIndex;
        if (reverse) {
            index = endIndex - 1;
        }
        // Pass one tops up matching stacks, for stackable items only. Example: 40 into a slot
        // holding 50 with limit 64 gives a total of 90 > 64, so 14 move, the slot holds 64 and 26
        // remain.
        if (stackStaying.isStackableAndUsable()) {
            while (stackStaying.stackSize > 0 && ((!reverse && index < endIndex) || (reverse && index >= startIndex))) {
                final Slot slot = inventorySlots.get(index);
                final ItemStack peekStack = slot.peekStack();
                // Damage must match only for items whose isFull3D is true.
                if (peekStack != null && peekStack.getItem() == stackStaying.getItem() && (!stackStaying.isFull3D() || stackStaying.getItemDamage() == peekStack.getItemDamage()) && ItemStack.areItemStackTagsEqual(stackStaying, peekStack)) {
                    final int total = peekStack.stackSize + stackStaying.stackSize;
                    if (total <= stackStaying.getStackLimit()) {
                        stackStaying.stackSize = 0;
                        peekStack.stackSize = total;
                        slot.markContainerDirty();
                        merged = true;
                    }
                    else if (peekStack.stackSize < stackStaying.getStackLimit()) {
                        stackStaying.stackSize -= stackStaying.getStackLimit() - peekStack.stackSize;
                        peekStack.stackSize = stackStaying.getStackLimit();
                        slot.markContainerDirty();
                        merged = true;
                    }
                }
                if (reverse) {
                    --index;
                }
                else {
                    ++index;
                }
            }
        }
        // Pass two puts the whole remainder into the first empty slot found in the same direction,
        // so at most one empty slot is used.
        if (stackStaying.stackSize > 0) {
            if (reverse) {
                index = endIndex - 1;
            }
            else {
                index = startIndex;
            }
            while ((!reverse && index < endIndex) || (reverse && index >= startIndex)) {
                final Slot emptySlot = inventorySlots.get(index);
                if (emptySlot.peekStack() == null) {
                    // A copy goes in because stackStaying stays the caller's source stack, whose
                    // size is set to 0 next.
                    emptySlot.putStack(stackStaying.copy());
                    emptySlot.markContainerDirty();
                    stackStaying.stackSize = 0;
                    merged = true;
                    break;
                }
                if (reverse) {
                    --index;
                }
                else {
                    ++index;
                }
            }
        }
        return merged;
    }
	/**
	 * Slot ids follow insertion order, and the slot's maxCount is set to its position in
	 * inventorySlots. The null cache entry makes the first detectAndSendChanges send every
	 * non-empty slot.
	 */
	protected Slot addSlotToContainer(final Slot slot) {
        slot.maxCount = inventorySlots.size();
        inventorySlots.add(slot);
        inventoryItemStacks.add(null);
        return slot;
    }
	public void removeListener(final IContainerListener containerListener) {
        listeners.remove(containerListener);
    }
}
