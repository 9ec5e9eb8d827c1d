package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A recipe whose ingredients may lie anywhere in the grid; each one must be used exactly once and
 * nothing else may be in the grid. An ingredient with damage 32767 matches any damage of its item.
 */
public class ShapelessRecipe implements IRecipe {
    private final ItemStack recipeOutput;
    private final List<ItemStack> recipeItems;

    public ShapelessRecipe(ItemStack output, List<ItemStack> inputs) {
        this.recipeOutput = output;
        this.recipeItems = inputs;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return this.recipeOutput;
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
    public boolean matches(Grid grid, World world) {
        List<ItemStack> left = Lists.newArrayList(this.recipeItems);

        for (int y = 0; y < grid.getHeight(); ++y) {
            for (int x = 0; x < grid.getWidth(); ++x) {
                ItemStack present = grid.getStackAt(x, y);

                if (present != null) {
                    boolean found = false;

                    for (ItemStack wanted : left) {
                        if (present.getItem() == wanted.getItem() && (wanted.getItemDamage() == 32767 || present.getItemDamage() == wanted.getItemDamage())) {
                            found = true;
                            left.remove(wanted);
                            break;
                        }
                    }

                    if (!found) {
                        return false;
                    }
                }
            }
        }

        return left.isEmpty();
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        return this.recipeOutput.copy();
    }

    @Override
    public int getPriority() {
        return this.recipeItems.size();
    }
}
