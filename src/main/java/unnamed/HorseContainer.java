package unnamed;

/**
 * Horse inventory view. Slot 0 is the saddle, slot 1 the armor and slots 2 on the chest of a
 * chested donkey or mule, five to a row; then the player's main rows and hotbar.
 */
public class HorseContainer extends Container {
    private final IInventory horseInventory;
    private final Horse horse;

    public HorseContainer(IInventory playerInventory, IInventory horseInventory, final Horse horse, EntityPlayer player) {
        this.horseInventory = horseInventory;
        this.horse = horse;
        // As in HopperContainer, openInventory counts a viewer in and closeInventory counts it out.
        horseInventory.openInventory(player);

        // Only a saddle goes in, and only into an empty slot.
        this.addSlotToContainer(new Slot(horseInventory, 0, 8, 18) {
            @Override
            public boolean canInsert(ItemStack stack) {
                return super.canInsert(stack) && stack.getItem() == Items.saddle && !this.hasStack();
            }
        });
        // Only a horse (type 0) wears armor; for the others the slot is hidden.
        this.addSlotToContainer(new Slot(horseInventory, 1, 8, 36) {
            @Override
            public boolean canInsert(ItemStack stack) {
                return super.canInsert(stack) && horse.isHorse() && Horse.isArmorItem(stack.getItem());
            }

            @Override
            public boolean isEnabled() {
                return horse.isHorse();
            }
        });

        // A chest holds 15 slots in three rows of five, right of the horse's picture.
        for (int i = 2; i < horseInventory.getSizeInventory(); ++i) {
            this.addSlotToContainer(new Slot(horseInventory, i, 80 + (i - 2) % 5 * 18, 18 + (i - 2) / 5 * 18));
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

    /** The horse must be alive and within 8 blocks, besides the inventory's own check. */
    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.horseInventory.isUsableByPlayer(player) && this.horse.isAlive() && this.horse.getDistanceToEntity(player) < 8.0F;
    }

    /**
     * Horse slots go to the player slots in reverse. A player stack goes to the armor slot or the
     * saddle slot where it fits, else to the chest slots, if any. Returns null when nothing moved.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.peekStack();
            copy = stack.copy();
            int horseSize = this.horseInventory.getSizeInventory();

            if (index < horseSize) {
                if (!this.mergeItemStack(stack, horseSize, this.inventorySlots.size(), true)) {
                    return null;
                }
            } else if (this.getSlot(1).canInsert(stack) && !this.getSlot(1).hasStack()) {
                if (!this.mergeItemStack(stack, 1, 2, false)) {
                    return null;
                }
            } else if (this.getSlot(0).canInsert(stack)) {
                if (!this.mergeItemStack(stack, 0, 1, false)) {
                    return null;
                }
            } else if (horseSize <= 2 || !this.mergeItemStack(stack, 2, horseSize, false)) {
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
        this.horseInventory.closeInventory(player);
    }
}
