/*
 * Window with one single-item payment slot (id 0, accepting only an emerald, diamond, gold ingot
 * or iron ingot) above the player's 27 main slots (1-27) and hotbar (28-36). On the server side,
 * closing the window drops whatever is left in the payment slot. Shift-click moves the payment
 * item into the player slots, sends a lone accepted item into an empty payment slot, and otherwise
 * moves items between main grid and hotbar. The armor inventory's fields are synced to new
 * listeners and updated from progress-bar messages.
 */
package unnamed;

public class PlayerContainer extends Container {
	private final ArmorSlot armorSlot;
	private final IInventory armorInventory;

	public void onContainerClosed(final EntityPlayer player) {
        super.onContainerClosed(player);
        // Only when the world is not remote; taking the slot's maximum count of 1 empties it.
        if (player != null && !player.world.isRemote) {
            final ItemStack takeStackCount = armorSlot.takeStackCount(armorSlot.getMaxCount());
            if (takeStackCount != null) {
                player.dropItemNoSpread(takeStackCount, false);
            }
        }
    }
	public boolean canInteractWith(final EntityPlayer player) {
        return armorInventory.isUsableByPlayer(player);
    }
	public PlayerContainer(final IInventory inventory, final IInventory armorInv) {
        armorInventory = armorInv;
        armorSlot = new ArmorSlot(armorInv, 0, 136, 110);
        addSlotToContainer(armorSlot);
        final int left = 36;
        final int top = 137;
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                addSlotToContainer(new Slot(inventory, j + i * 9 + 9, left + j * 18, top + i * 18));
            }
        }
        for (int k = 0; k < 9; ++k) {
            // The hotbar row sits 58 pixels below the grid top, at y 195.
            addSlotToContainer(new Slot(inventory, k, left + k * 18, 58 + top));
        }
    }
    public IInventory getArmorInventory() {
        return armorInventory;
    }
	public ItemStack transferStackInSlot(final EntityPlayer player, final int index) {
        ItemStack copy = null;
        final Slot slot = inventorySlots.get(index);
        if (slot != null && slot.hasStack()) {
            final ItemStack peekStack = slot.peekStack();
            copy = peekStack.copy();
            if (index == 0) {
                if (!mergeItemStack(peekStack, 1, 37, true)) {
                    return null;
                }
                slot.checkTakeOutput(peekStack, copy);
            }
            else if (!armorSlot.hasStack() && armorSlot.canInsert(peekStack) && peekStack.stackSize == 1) {
                // Only a single item of an accepted kind goes into the empty payment slot; larger
                // stacks fall through to the main-grid and hotbar moves.
                if (!mergeItemStack(peekStack, 0, 1, false)) {
                    return null;
                }
            }
            else if (index >= 1 && index < 28) {
                if (!mergeItemStack(peekStack, 28, 37, false)) {
                    return null;
                }
            }
            else if (index >= 28 && index < 37) {
                if (!mergeItemStack(peekStack, 1, 28, false)) {
                    return null;
                }
            }
            else if (!mergeItemStack(peekStack, 1, 37, false)) {
                return null;
            }
            if (peekStack.stackSize == 0) {
                slot.putStack(null);
            }
            else {
                slot.markContainerDirty();
            }
            // null when nothing moved, which ends the repeat loop in slotClick.
            if (peekStack.stackSize == copy.stackSize) {
                return null;
            }
            slot.onTake(player, peekStack);
        }
        return copy;
    }
	public void addListener(final IContainerListener containerListener) {
        super.addListener(containerListener);
        containerListener.sendAllContents(this, armorInventory);
    }
	public void updateProgressBar(final int id, final int data) {
        armorInventory.setField(id, data);
    }
}
