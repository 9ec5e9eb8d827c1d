/*
 * Recipe that copies one written book onto one or more writable books. matches and
 * getCraftingResult both accept only a grid of exactly one written book plus at least one writable
 * book. getCraftingResult also requires FireworkItem.getFlight of the source to be below 2. It
 * returns that many written books carrying a copy of the source's tag, an int under one key set to
 * that value plus one, and the source's display name.
 */
package unnamed;

public class RecipeSimpleCombine implements IRecipe {
    @Override
    public boolean matches(Grid grid, World world) {
        int powder = 0;
        ItemStack firework = null;

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack itemAt = grid.getStackInSlot(i);
            if (itemAt != null) {
                if (itemAt.getItem() == Items.writtenBook) {
                    if (firework != null) {
                        return false;
                    }

                    firework = itemAt;
                } else {
                    if (itemAt.getItem() != Items.writableBook) {
                        return false;
                    }

                    ++powder;
                }
            }
        }

        return firework != null && powder > 0;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public int getPriority() {
        // Priority 9 puts it after the priority-10 recipes whenever the comparator ranks by
        // priority.
        return 9;
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        int powder = 0;
        ItemStack firework = null;

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack itemAt = grid.getStackInSlot(i);
            if (itemAt != null) {
                if (itemAt.getItem() == Items.writtenBook) {
                    if (firework != null) {
                        return null;
                    }

                    firework = itemAt;
                } else {
                    if (itemAt.getItem() != Items.writableBook) {
                        return null;
                    }

                    ++powder;
                }
            }
        }

        // Example: a source whose getFlight is 0, with three writable books, gives three written
        // books storing 1; at 2 the result is null.
        if (firework != null && powder >= 1 && FireworkItem.getFlight(firework) < 2) {
            ItemStack out = new ItemStack(Items.writtenBook, powder);
            out.setTagCompound((CompoundTag) firework.getTagCompound().copy());
            out.getTagCompound().putInt(StringTableQ.strings[0x2b3 & 0x2611], FireworkItem.getFlight(firework) + 1);
            if (firework.hasDisplayName()) {
                out.setDisplayName(firework.getDisplayNameString());
            }

            return out;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack[] getRemainingItems(Grid grid) {
        ItemStack[] remaining = new ItemStack[grid.getSizeInventory()];

        for (int i = 0; i < remaining.length; ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            // Only the first slot holding a FireworkItem gets an entry, and that entry is the same
            // stack object, not a new one.
            if (slot != null && slot.getItem() instanceof FireworkItem) {
                remaining[i] = slot;
                break;
            }
        }

        return remaining;
    }
}
