package unnamed;

/**
 * Hopper view. Slots 0-4 are the hopper's row, 5-31 main rows and 32-40 hotbar.
 */
public class HopperContainer extends Container {
    private final IInventory hopperInventory;

    public HopperContainer(PlayerInventory playerInventory, IInventory hopperInventory, EntityPlayer player) {
        this.hopperInventory = hopperInventory;
        // As in ChestContainer, openInventory is the call that counts a viewer in and
        // closeInventory the one that counts it out.
        hopperInventory.openInventory(player);

        for (int i = 0; i < hopperInventory.getSizeInventory(); ++i) {
            this.addSlotToContainer(new Slot(hopperInventory, i, 44 + i * 18, 20));
        }

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, row * 18 + 51));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlotToContainer(new Slot(playerInventory, column, 8 + column * 18, 109));
        }
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.hopperInventory.isUsableByPlayer(player);
    }

    /**
     * Hopper slots go to the player slots in reverse; player slots fill the hopper. Returns null
     * when nothing moved.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.peekStack();
            copy = stack.copy();
            int hopperSize = this.hopperInventory.getSizeInventory();

            if (index < hopperSize) {
                if (!this.mergeItemStack(stack, hopperSize, this.inventorySlots.size(), true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, hopperSize, false)) {
                return null;
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.markContainerDirty();
            }
        }

        return copy;
    }

    @Override
    public void onContainerClosed(EntityPlayer player) {
        super.onContainerClosed(player);
        this.hopperInventory.closeInventory(player);
    }
}
