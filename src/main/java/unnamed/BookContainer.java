package unnamed;

/**
 * Enchanting table view. Slot 0 holds the item, slot 1 the lapis lazuli (blue dye), 2-28 main
 * rows and 29-37 hotbar.
 */
public class BookContainer extends Container {
    private final IInventory tableInventory;
    private final World world;
    private final BlockPos position;

    public BookContainer(PlayerInventory playerInventory, World world, BlockPos position) {
        this.world = world;
        this.position = position;
        this.tableInventory = new InventoryBasic(world.getBlockState(position).getBlock().getTranslationKey(), true, 2);
        this.addSlotToContainer(new BookItemSlot(this.tableInventory, 0, 15, 47));
        this.addSlotToContainer(new BookLapisSlot(this.tableInventory, 1, 35, 47));

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlotToContainer(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    /**
     * Requires an enchanting table at the position and the player within 8 blocks of its centre.
     */
    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.world.getBlockState(this.position).getBlock() instanceof EnchantingTableBlock
                && player.getDistanceSq(this.position.getX() + 0.5, this.position.getY() + 0.5, this.position.getZ() + 0.5) <= 64.0;
    }

    /**
     * The two table slots go back to the inventory. From the inventory, lapis goes to its slot and
     * any other single item to the item slot. Returns null when nothing moved.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.peekStack();
            copy = stack.copy();

            if (index == 0 || index == 1) {
                if (!this.mergeItemStack(stack, 2, 38, true)) {
                    return null;
                }
            } else if (isLapis(stack)) {
                if (!this.mergeItemStack(stack, 1, 2, true)) {
                    return null;
                }
            } else {
                Slot itemSlot = this.inventorySlots.get(0);

                if (itemSlot.hasStack() || !itemSlot.canInsert(stack)) {
                    return null;
                }

                if (stack.stackSize == 1) {
                    itemSlot.putStack(stack.copy());
                    stack.stackSize = 0;
                } else {
                    itemSlot.putStack(new ItemStack(stack.getItem(), 1, stack.getItemDamage()));
                    --stack.stackSize;
                }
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
     * On the server both table slots drop at the player.
     */
    @Override
    public void onContainerClosed(EntityPlayer player) {
        super.onContainerClosed(player);

        if (!this.world.isRemote) {
            for (int i = 0; i < this.tableInventory.getSizeInventory(); ++i) {
                ItemStack stack = this.tableInventory.removeStackFromSlot(i);

                if (stack != null) {
                    player.dropItemNoSpread(stack, false);
                }
            }
        }
    }

    static boolean isLapis(ItemStack stack) {
        return stack.getItem() == Items.dye && DyeColor.byDyeDamage(stack.getItemDamage()) == DyeColor.BLUE;
    }

    /**
     * Holds the one item to enchant.
     */
    static class BookItemSlot extends Slot {
        BookItemSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public int getMaxCount() {
            return 1;
        }
    }

    /**
     * Takes only lapis lazuli.
     */
    static class BookLapisSlot extends Slot {
        BookLapisSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean canInsert(ItemStack stack) {
            return isLapis(stack);
        }
    }
}
