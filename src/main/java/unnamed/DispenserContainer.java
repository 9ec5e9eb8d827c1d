package unnamed;

/**
 * Dispenser view. Slots 0-8 are the 3x3 grid, 9-35 main rows and 36-44 hotbar.
 */
public class DispenserContainer extends Container {
    private final IInventory dispenserInventory;

    public DispenserContainer(IInventory playerInventory, IInventory dispenserInventory) {
        this.dispenserInventory = dispenserInventory;

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 3; ++column) {
                this.addSlotToContainer(new Slot(dispenserInventory, column + row * 3, 62 + column * 18, 17 + row * 18));
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlotToContainer(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.dispenserInventory.isUsableByPlayer(player);
    }

    /**
     * Grid slots go to the inventory and inventory slots fill the grid. Returns null when nothing
     * moved.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.peekStack();
            copy = stack.copy();

            if (index < 9) {
                if (!this.mergeItemStack(stack, 9, 45, true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, 9, false)) {
                return null;
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.markContainerDirty();
            }

            if (stack.stackSize == copy.stackSize) {
                return null;
            }

            slot.onTake(player, stack);
        }

        return copy;
    }
}
