package unnamed;

/**
 * Trading view. Slots are 0 and 1 the inputs, 2 the offered result, 3-29 main rows and 30-38
 * hotbar.
 */
public class MerchantContainer extends Container {
    private final Merchant merchant;
    private final CraftingSlots merchantInventory;
    private final World world;

    public MerchantContainer(PlayerInventory playerInventory, Merchant merchant, World world) {
        this.merchant = merchant;
        this.world = world;
        this.merchantInventory = new CraftingSlots(playerInventory.player, merchant);
        this.addSlotToContainer(new Slot(this.merchantInventory, 0, 36, 53));
        this.addSlotToContainer(new Slot(this.merchantInventory, 1, 62, 53));
        this.addSlotToContainer(new RecipeResultSlot(playerInventory.player, merchant, this.merchantInventory, 2, 120, 53));

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlotToContainer(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    public CraftingSlots getMerchantInventory() {
        return this.merchantInventory;
    }

    @Override
    public void onCraftMatrixChanged(IInventory inventory) {
        this.merchantInventory.updateRecipe();
        super.onCraftMatrixChanged(inventory);
    }

    public void setRecipeIndex(int index) {
        this.merchantInventory.setRecipeIndex(index);
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.merchant.getCustomer() == player;
    }

    /**
     * The result moves into the inventory, inputs go to the inventory, and main rows and hotbar
     * swap with each other. Returns null when nothing moved.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.peekStack();
            copy = stack.copy();

            if (index == 2) {
                if (!this.mergeItemStack(stack, 3, 39, true)) {
                    return null;
                }

                slot.checkTakeOutput(stack, copy);
            } else if (index != 0 && index != 1) {
                if (index >= 3 && index < 30) {
                    if (!this.mergeItemStack(stack, 30, 39, false)) {
                        return null;
                    }
                } else if (index >= 30 && index < 39 && !this.mergeItemStack(stack, 3, 30, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 3, 39, false)) {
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

    /**
     * The merchant is released, and on the server the two inputs drop at the player.
     */
    @Override
    public void onContainerClosed(EntityPlayer player) {
        super.onContainerClosed(player);
        this.merchant.setCustomer(null);

        if (!this.world.isRemote) {
            ItemStack stack = this.merchantInventory.removeStackFromSlot(0);

            if (stack != null) {
                player.dropItemNoSpread(stack, false);
            }

            stack = this.merchantInventory.removeStackFromSlot(1);

            if (stack != null) {
                player.dropItemNoSpread(stack, false);
            }
        }
    }
}
