package unnamed;

import java.util.Random;

/**
 * Enchanting table view. Slot 0 holds the item, slot 1 the lapis lazuli (blue dye), 2-28 main
 * rows and 29-37 hotbar. The server prices three offers for the item (window properties 0-2, the
 * seed of their labels 3); offer i takes i + 1 lapis and levels and needs its price in levels.
 */
public class BookContainer extends Container {
    private final InventoryBasic tableInventory;
    private final World world;
    private final BlockPos position;
    private final Random rand = new Random();
    public final int[] enchantLevels = new int[3];
    public int seed = this.rand.nextInt(32768);

    public BookContainer(PlayerInventory playerInventory, World world, BlockPos position) {
        this.world = world;
        this.position = position;
        this.tableInventory = new InventoryBasic(world.getBlockState(position).getBlock().getTranslationKey(), true, 2);
        this.tableInventory.addListener(this::onCraftMatrixChanged);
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
     * Prices the offers from the bookshelves standing two blocks off the table, with air between;
     * an item that can't be enchanted gets none.
     */
    @Override
    public void onCraftMatrixChanged(IInventory inventory) {
        ItemStack stack = this.tableInventory.getStackInSlot(0);
        if (!this.world.isRemote) {
            int shelves = 0;
            for (int dz = -1; dz <= 1; ++dz) {
                for (int dx = -1; dx <= 1; ++dx) {
                    if ((dx != 0 || dz != 0) && this.world.isAirBlock(this.position.add(dx, 0, dz)) && this.world.isAirBlock(this.position.add(dx, 1, dz))) {
                        for (int dy = 0; dy <= 1; ++dy) {
                            if (this.world.getBlockState(this.position.add(dx * 2, dy, dz * 2)).getBlock() == Blocks.bookshelf) {
                                ++shelves;
                            }
                        }
                    }
                }
            }
            this.rand.setSeed(this.seed);
            for (int i = 0; i < 3; ++i) {
                this.enchantLevels[i] = stack != null && stack.isRepairable() ? EnchantmentHelper.calcEnchantCost(this.rand, i, shelves, stack) : 0;
            }
            for (IContainerListener listener : this.listeners) {
                for (int i = 0; i < 3; ++i) {
                    listener.sendWindowProperty(this, i, this.enchantLevels[i]);
                }
                listener.sendWindowProperty(this, 3, this.seed);
            }
        }
        super.onCraftMatrixChanged(inventory);
    }

    @Override
    public void updateProgressBar(int id, int data) {
        if (id < 3) {
            this.enchantLevels[id] = data;
        } else {
            this.seed = data;
        }
    }

    /**
     * The enchant button for offer id: with the lapis and levels at hand (or in creative), the
     * server enchants the item at the offer's price, takes the lapis and levels, and rolls new
     * offers.
     */
    @Override
    public boolean canStackSlot(EntityPlayer player, int id) {
        ItemStack stack = this.tableInventory.getStackInSlot(0);
        ItemStack lapis = this.tableInventory.getStackInSlot(1);
        int cost = id + 1;
        if (stack == null || this.enchantLevels[id] <= 0 || !player.abilities.isCreativeMode
                && (lapis == null || lapis.stackSize < cost || player.foodLevel < cost || player.foodLevel < this.enchantLevels[id])) {
            return false;
        }
        if (!this.world.isRemote) {
            EnchantmentHelper.enchantItem(this.rand, stack, this.enchantLevels[id]);
            if (!player.abilities.isCreativeMode) {
                player.onHungerChange(cost);
                this.tableInventory.decrStackSize(1, cost);
            }
            this.seed = this.rand.nextInt(32768);
            this.onCraftMatrixChanged(this.tableInventory);
        }
        return true;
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
