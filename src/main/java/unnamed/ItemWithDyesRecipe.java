package unnamed;

/**
 * Copies a filled map: one filled map and one or more empty maps give that many plus one copies of
 * the filled map, with its damage (the map id) and tag.
 */
public class ItemWithDyesRecipe implements IRecipe {
    @Override
    public boolean matches(Grid grid, World world) {
        int empty = 0;
        ItemStack filled = null;

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack stack = grid.getStackInSlot(i);

            if (stack != null) {
                if (stack.getItem() == Items.filledMap) {
                    if (filled != null) {
                        return false;
                    }

                    filled = stack;
                } else {
                    if (stack.getItem() != Items.map) {
                        return false;
                    }

                    ++empty;
                }
            }
        }

        return filled != null && empty > 0;
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        int count = 0;
        ItemStack filled = null;

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack stack = grid.getStackInSlot(i);

            if (stack != null) {
                if (stack.getItem() == Items.filledMap) {
                    if (filled != null) {
                        return null;
                    }

                    filled = stack;
                } else {
                    if (stack.getItem() != Items.map) {
                        return null;
                    }

                    ++count;
                }
            }
        }

        if (filled != null && count >= 1) {
            ItemStack result = new ItemStack(Items.filledMap, count + 1, filled.getItemDamage());

            if (filled.hasDisplayName()) {
                result.setDisplayName(filled.getDisplayNameString());
            }

            return result;
        } else {
            return null;
        }
    }

    @Override
    public int getPriority() {
        return 9;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(Grid grid) {
        ItemStack[] remaining = new ItemStack[grid.getSizeInventory()];

        for (int i = 0; i < remaining.length; ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null && slot.getItem().hasContainerItem()) {
                remaining[i] = new ItemStack(slot.getItem().getContainerItem());
            }
        }

        return remaining;
    }
}
