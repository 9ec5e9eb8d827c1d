/*
 * Chest window: numRows rows of chest slots (ids 0 to numRows*9-1), followed by 27 main player
 * slots and 9 hotbar slots. The chest is opened in the constructor and closed again in
 * onContainerClosed. Shift-click moves chest items into the player slots last-to-first, and player
 * items into the chest first-to-last.
 */
package unnamed;

public class ChestContainer extends Container {

	private final int numRows;
	private final IInventory lowerChestInventory;


	public void onContainerClosed(final EntityPlayer player) {
        super.onContainerClosed(player);
        lowerChestInventory.closeInventory(player);
    }
	public boolean canInteractWith(final EntityPlayer player) {
        return lowerChestInventory.isUsableByPlayer(player);
    }
	public IInventory getLowerChestInventory() {
        return lowerChestInventory;
    }
	public ItemStack transferStackInSlot(final EntityPlayer player, final int index) {
        ItemStack copy = null;
        final Slot slot = inventorySlots.get(index);
        if (slot != null && slot.hasStack()) {
            final ItemStack peekStack = slot.peekStack();
            copy = peekStack.copy();
            if (index < numRows * 9) {
                // The upper bound is the list size, so both the player grid and the hotbar are
                // covered.
                if (!mergeItemStack(peekStack, numRows * 9, inventorySlots.size(), true)) {
                    return null;
                }
            }
            else if (!mergeItemStack(peekStack, 0, numRows * 9, false)) {
                return null;
            }
            if (peekStack.stackSize == 0) {
                slot.putStack(null);
            }
            else {
                slot.markContainerDirty();
            }
        }
        return copy;
    }
	public ChestContainer(final IInventory playerInventory, final IInventory lowerChestInventory, final EntityPlayer player) {
        this.lowerChestInventory = lowerChestInventory;
        // Integer division, so a 27-slot chest gives 3 rows; slots beyond whole rows get no window
        // slot.
        numRows = lowerChestInventory.getSizeInventory() / 9;
        lowerChestInventory.openInventory(player);
        // Shifts the player grid by the chest's height relative to four rows: 3 rows gives -18 and
        // 6 rows gives 36.
        final int yOffset = (numRows - 4) * 18;
        for (int i = 0; i < numRows; ++i) {
            for (int j = 0; j < 9; ++j) {
                addSlotToContainer(new Slot(lowerChestInventory, j + i * 9, 8 + j * 18, 18 + i * 18));
            }
        }
        for (int k = 0; k < 3; ++k) {
            for (int l = 0; l < 9; ++l) {
                addSlotToContainer(new Slot(playerInventory, l + k * 9 + 9, 8 + l * 18, 103 + k * 18 + yOffset));
            }
        }
        for (int hotbarIndex = 0; hotbarIndex < 9; ++hotbarIndex) {
            addSlotToContainer(new Slot(playerInventory, hotbarIndex, 8 + hotbarIndex * 18, 161 + yOffset));
        }
    }
	
}
