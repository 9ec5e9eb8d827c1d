/*
 * A crafting screen tied to a block: a 3x3 grid whose every change recomputes the single result
 * from the recipe registry, plus the player's main inventory and hotbar. Shift-clicks route stacks
 * by slot index, and closing on the server drops the grid contents. Slot indices are 0 result, 1-9
 * grid, 10-36 main and 37-45 hotbar.
 */
package unnamed;

public class ContainerWorkbench
extends Container {
    public IInventory craftResult;
    private final World world;
    private final BlockPos position;
    public Grid craftMatrix = new Grid(this, 3, 3);

    public ContainerWorkbench(PlayerInventory playerInventory, World world, BlockPos blockPos) {
        int n;
        int n2;
        this.craftResult = new CraftResultInventory();
        this.world = world;
        this.position = blockPos;
        this.addSlotToContainer(new SlotCrafting(playerInventory.player, this.craftMatrix, this.craftResult, 0, 124, 35));
        for (n2 = 0; n2 < 3; ++n2) {
            for (n = 0; n < 3; ++n) {
                this.addSlotToContainer(new Slot(this.craftMatrix, n + n2 * 3, 30 + n * 18, 17 + n2 * 18));
            }
        }
        for (n2 = 0; n2 < 3; ++n2) {
            for (n = 0; n < 9; ++n) {
                this.addSlotToContainer(new Slot(playerInventory, n + n2 * 9 + 9, 8 + n * 18, 84 + n2 * 18));
            }
        }
        for (n2 = 0; n2 < 9; ++n2) {
            this.addSlotToContainer(new Slot(playerInventory, n2, 8 + n2 * 18, 142));
        }
        // Fills the result for whatever the grid starts with; world must already be set, since the
        // recipe lookup reads it.
        this.onCraftMatrixChanged(this.craftMatrix);
    }

    @Override
    public void onCraftMatrixChanged(IInventory iInventory) {
        // The result is replaced wholesale on every change, whichever inventory reported it.
        this.craftResult.setInventorySlotContents(0, RecipeRegistry2.getInstance().findMatchingRecipe(this.craftMatrix, this.world));
    }

    @Override
    public boolean canAcceptStack(ItemStack itemStack, Slot slot) {
        // Result-slot targets are excluded before the base rule applies.
        return slot.container != this.craftResult && super.canAcceptStack(itemStack, slot);
    }

    @Override
    public boolean canInteractWith(EntityPlayer playerEntity) {
        // Valid only while the block at position is blockRH and the player stays within squared
        // distance 64 of its center.
        return this.world.getBlockState(this.position).getBlock() != Blocks.blockRH ? false : playerEntity.getDistanceSqToPoint(this.position.getX() + 0.5, this.position.getY() + 0.5, this.position.getZ() + 0.5) <= 64.0;
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer playerEntity, int n) {
        ItemStack itemStack = null;
        Slot slot = this.inventorySlots.get(n);
        if (slot != null && slot.hasStack()) {
            ItemStack itemStack2 = slot.peekStack();
            itemStack = itemStack2.copy();
            // Results go to the main inventory and hotbar, and main and hotbar swap with each
            // other. Grid slots 1-9 fall to the last branch and go to either.
            if (n == 0) {
                if (!this.mergeItemStack(itemStack2, 10, 46, true)) {
                    return null;
                }
                slot.checkTakeOutput(itemStack2, itemStack);
            } else if (n >= 10 && n < 37) {
                if (!this.mergeItemStack(itemStack2, 37, 46, false)) {
                    return null;
                }
            } else if (n >= 37 && n < 46) {
                if (!this.mergeItemStack(itemStack2, 10, 37, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(itemStack2, 10, 46, false)) {
                return null;
            }
            if (itemStack2.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.markContainerDirty();
            }
            // An unchanged size means nothing moved, so null is returned before onTake.
            if (itemStack2.stackSize == itemStack.stackSize) {
                return null;
            }
            slot.onTake(playerEntity, itemStack2);
        }
        return itemStack;
    }

    @Override
    public void onContainerClosed(EntityPlayer playerEntity) {
        super.onContainerClosed(playerEntity);
        // Only the server drops the nine grid stacks at the player; the result is not dropped,
        // since it derives from the grid.
        if (!this.world.isRemote) {
            for (int i = 0; i < 9; ++i) {
                ItemStack itemStack = this.craftMatrix.removeStackFromSlot(i);
                if (itemStack == null) continue;
                playerEntity.dropItemNoSpread(itemStack, false);
            }
        }
    }
}
