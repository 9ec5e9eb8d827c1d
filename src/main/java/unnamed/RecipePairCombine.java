/*
 * Recipe that merges two single damageable stacks of the same item into one repaired stack.
 * matches and getCraftingResult repeat the same scan. It fails as soon as a second or later stack
 * differs in item from the first or has a count other than one, or when the item is not
 * damageable. Exactly two stacks are allowed.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RecipePairCombine implements IRecipe {
    @Override
    public boolean matches(Grid grid, World world) {
        List list = Lists.newArrayList();

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null) {
                list.add(slot);
                if (list.size() > 1) {
                    ItemStack first = (ItemStack) list.get(0);
                    if (slot.getItem() != first.getItem() || first.stackSize != 1 || slot.stackSize != 1 || !first.getItem().isDamageable()) {
                        return false;
                    }
                }
            }
        }

        // A lone stack passes the scan but fails here, and so does a third stack of the same item.
        return list.size() == 2;
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        List list = Lists.newArrayList();

        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null) {
                list.add(slot);
                if (list.size() > 1) {
                    ItemStack output = (ItemStack) list.get(0);
                    if (slot.getItem() != output.getItem() || output.stackSize != 1 || slot.stackSize != 1 || !output.getItem().isDamageable()) {
                        return null;
                    }
                }
            }
        }

        if (list.size() == 2) {
            ItemStack output = (ItemStack) list.get(0);
            ItemStack third = (ItemStack) list.get(1);
            if (output.getItem() == third.getItem() && output.stackSize == 1 && third.stackSize == 1 && output.getItem().isDamageable()) {
                Item item = output.getItem();
                // both remaining durabilities plus a 5% bonus
                int remaining = item.getMaxDamage() - output.getItemDamage() + (item.getMaxDamage() - third.getItemDamage()) + item.getMaxDamage() * 5 / 100;
                // Example: max 100 with damages 70 and 60 gives 30 + 40 + 5 = 75 remaining, so
                // damage 25; damages 10 and 20 give 175 and clamp to 0. The bonus uses integer
                // division, so a max of 59 adds 2.
                int damage = item.getMaxDamage() - remaining;
                if (damage < 0) {
                    damage = 0;
                }

                return new ItemStack(output.getItem(), 1, damage);
            }
        }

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

    @Override
    public int getPriority() {
        // Lower than the 9 and 10 of the other recipes here, so the comparator places it after
        // them unless the shaped/shapeless rule decides first.
        return 4;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }
}
