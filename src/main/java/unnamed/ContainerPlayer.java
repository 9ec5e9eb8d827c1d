/*
 * The player's own inventory screen: a 2x2 crafting grid with a result slot, four armor slots, the
 * main inventory and the hotbar. Any grid change recomputes the result from the recipe registry,
 * and shift-clicks route stacks between areas by slot index. Closing the screen drops the grid
 * contents. Slot indices are 0 result, 1-4 grid, 5-8 armor, 9-35 main and 36-44 hotbar.
 */
package unnamed;

public class ContainerPlayer
extends Container {
    private final EntityPlayer player;
    public Grid craftMatrix = new Grid(this, 2, 2);
    public boolean isClientSide;
    public IInventory craftResult = new CraftResultInventory();

    @Override
    public boolean canInteractWith(EntityPlayer playerEntity) {
        return true;
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer playerEntity, int n) {
        // Returns a copy of the original stack if at least one item moved, otherwise null.
        ItemStack itemStack = null;
        Slot slot = this.inventorySlots.get(n);
        if (slot != null && slot.hasStack()) {
            int n2;
            ItemStack itemStack2 = slot.peekStack();
            itemStack = itemStack2.copy();
            // The result goes to the main inventory and hotbar, then checkTakeOutput receives the
            // remaining stack and the original copy.
            if (n == 0) {
                if (!this.mergeItemStack(itemStack2, 9, 45, true)) {
                    return null;
                }
                slot.checkTakeOutput(itemStack2, itemStack);
            } else {
                if (n >= 1 && n < 5) {
                    if (!this.mergeItemStack(itemStack2, 9, 45, false)) {
                        return null;
                    }
                } else if (n >= 5 && n < 9) {
                    if (!this.mergeItemStack(itemStack2, 9, 45, false)) {
                        return null;
                    }
                } else if (itemStack.getItem() instanceof BlockItem && !this.inventorySlots.get(5 + ((BlockItem)itemStack.getItem()).armorType).hasStack()) {
                    // goes into its matching armor slot while that slot is empty
                    n2 = 5 + ((BlockItem)itemStack.getItem()).armorType;
                    // armorType must be 0 to 3, since 5 + armorType indexes the four armor slots.
                    // This branch is tested before the main and hotbar ranges, so armor from
                    // either area goes to its empty armor slot first.
                    if (!this.mergeItemStack(itemStack2, n2, n2 + 1, false)) {
                        return null;
                    }
                } else if (n >= 9 && n < 36) {
                    if (!this.mergeItemStack(itemStack2, 36, 45, false)) {
                        return null;
                    }
                } else if (n >= 36 && n < 45) {
                    if (!this.mergeItemStack(itemStack2, 9, 36, false)) {
                        return null;
                    }
                } else if (!this.mergeItemStack(itemStack2, 9, 45, false)) {
                    return null;
                }
            }
            // An emptied source slot is cleared; otherwise it is only marked changed.
            if (itemStack2.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.markContainerDirty();
            }
            // An unchanged size means nothing moved, so null is returned without calling onTake.
            if (itemStack2.stackSize == itemStack.stackSize) {
                return null;
            }
            slot.onTake(playerEntity, itemStack2);
        }
        return itemStack;
    }

    @Override
    public void onCraftMatrixChanged(IInventory iInventory) {
        // The result is rebuilt from the current grid on every call, so no leftover from an
        // earlier arrangement survives.
        this.craftResult.setInventorySlotContents(0, RecipeRegistry2.getInstance().findMatchingRecipe(this.craftMatrix, this.player.world));
    }

    @Override
    public boolean canAcceptStack(ItemStack itemStack, Slot slot) {
        // Slots backed by the result inventory are excluded before the base rule is consulted.
        return slot.container != this.craftResult && super.canAcceptStack(itemStack, slot);
    }

    @Override
    public void onContainerClosed(EntityPlayer playerEntity) {
        super.onContainerClosed(playerEntity);
        // Grid items are dropped at the player; the result is only cleared, since it is derived
        // from the grid.
        for (int i = 0; i < 4; ++i) {
            ItemStack itemStack = this.craftMatrix.removeStackFromSlot(i);
            if (itemStack == null) continue;
            playerEntity.dropItemNoSpread(itemStack, false);
        }
        this.craftResult.setInventorySlotContents(0, null);
    }

    public ContainerPlayer(PlayerInventory playerInventory, boolean bl, EntityPlayer playerEntity) {
        int n;
        int n2;
        // player must be set before the final onCraftMatrixChanged call, which reads the player's
        // world.
        this.isClientSide = bl;
        this.player = playerEntity;
        this.addSlotToContainer(new SlotCrafting(playerInventory.player, this.craftMatrix, this.craftResult, 0, 144, 36));
        for (n2 = 0; n2 < 2; ++n2) {
            for (n = 0; n < 2; ++n) {
                this.addSlotToContainer(new Slot(this.craftMatrix, n + n2 * 2, 88 + n * 18, 26 + n2 * 18));
            }
        }
        for (n2 = 0; n2 < 4; ++n2) {
            // Armor slot n2 maps to inventory index size - 1 - n2, so type 0 uses the last index
            // and type 3 the fourth from last.
            this.addSlotToContainer(new ArmorSlot2(this, playerInventory, playerInventory.getSizeInventory() - 1 - n2, 8, 8 + n2 * 18, n2));
        }
        for (n2 = 0; n2 < 3; ++n2) {
            for (n = 0; n < 9; ++n) {
                this.addSlotToContainer(new Slot(playerInventory, n + (n2 + 1) * 9, 8 + n * 18, 84 + n2 * 18));
            }
        }
        for (n2 = 0; n2 < 9; ++n2) {
            this.addSlotToContainer(new Slot(playerInventory, n2, 8 + n2 * 18, 142));
        }
        this.onCraftMatrixChanged(this.craftMatrix);
    }
}
