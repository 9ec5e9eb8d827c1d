/*
 * Brewing stand window: three potion slots (ids 0-2), the ingredient slot (3), then 27 main player
 * slots (4-30) and the hotbar (31-39). The brewing inventory's field 0 is mirrored to listeners as
 * window property 0 whenever it changes, and received properties are written back through
 * setField. Shift-clicks move stand items into the player's slots and route player items to the
 * ingredient slot, the potion slots, or between main grid and hotbar.
 */
package unnamed;

public class BrewingStandContainer extends Container {
	private final IInventory brewingInventory;
	/**
	 * Last field-0 value sent to listeners, compared on each pass.
	 */
	private int brewTime;
	private final Slot ingredientSlot;


	public void detectAndSendChanges() {
        super.detectAndSendChanges();
        for (int i = 0; i < listeners.size(); ++i) {
            final IContainerListener containerListener = listeners.get(i);
            if (brewTime != brewingInventory.getField(0)) {
                containerListener.sendWindowProperty(this, 0, brewingInventory.getField(0));
            }
        }
        // Updated after the loop, so every listener receives the same change, not only the first
        // one.
        brewTime = brewingInventory.getField(0);
    }
	public void updateProgressBar(final int id, final int data) {
        brewingInventory.setField(id, data);
    }
	public boolean canInteractWith(final EntityPlayer player) {
        return brewingInventory.isUsableByPlayer(player);
    }
    public void addListener(final IContainerListener containerListener) {
        super.addListener(containerListener);
        // After the base class has synced every slot, the stand's fields are sent as well.
        containerListener.sendAllContents(this, brewingInventory);
    }
	public ItemStack transferStackInSlot(final EntityPlayer player, final int index) {
        ItemStack copy = null;
        final Slot slot = inventorySlots.get(index);
        if (slot != null && slot.hasStack()) {
            final ItemStack peekStack = slot.peekStack();
            copy = peekStack.copy();
            // Effect2 and ingredient slots (0-3) empty into the player slots in reverse.
            if ((index >= 0 && index <= 2) || index == 3) {
                // A reverse merge starts at slot 39, so hotbar slots are filled before the main
                // grid.
                if (!mergeItemStack(peekStack, 4, 40, true)) {
                    return null;
                }
                slot.checkTakeOutput(peekStack, copy);
            }
            else if (!ingredientSlot.hasStack() && ingredientSlot.canInsert(peekStack)) {
                // Only an empty ingredient slot is targeted here; with one already filled, items
                // fall through to the potion check or the main-grid and hotbar moves.
                if (!mergeItemStack(peekStack, 3, 4, false)) {
                    return null;
                }
            }
            else if (PotionSlot.isValidPotion(copy)) {
                if (!mergeItemStack(peekStack, 0, 3, false)) {
                    return null;
                }
            }
            else if (index >= 4 && index < 31) {
                if (!mergeItemStack(peekStack, 31, 40, false)) {
                    return null;
                }
            }
            else if (index >= 31 && index < 40) {
                if (!mergeItemStack(peekStack, 4, 31, false)) {
                    return null;
                }
            }
            else if (!mergeItemStack(peekStack, 4, 40, false)) {
                return null;
            }
            if (peekStack.stackSize == 0) {
                slot.putStack(null);
            }
            else {
                slot.markContainerDirty();
            }
            // Returning null when nothing moved ends the repeat loop in slotClick.
            if (peekStack.stackSize == copy.stackSize) {
                return null;
            }
            slot.onTake(player, peekStack);
        }
        return copy;
    }
	public BrewingStandContainer(final PlayerInventory playerInventory, final IInventory iInventory) {
        brewingInventory = iInventory;
        addSlotToContainer(new PotionSlot(playerInventory.player, iInventory, 0, 56, 46));
        addSlotToContainer(new PotionSlot(playerInventory.player, iInventory, 1, 79, 53));
        addSlotToContainer(new PotionSlot(playerInventory.player, iInventory, 2, 102, 46));
        ingredientSlot = addSlotToContainer(new IngredientSlot(iInventory, 3, 79, 17));
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Player inventory indices 9-35 form the main grid; indices 0-8 are the hotbar
                // added below.
                addSlotToContainer(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int k = 0; k < 9; ++k) {
            addSlotToContainer(new Slot(playerInventory, k, 8 + k * 18, 142));
        }
    }
}
