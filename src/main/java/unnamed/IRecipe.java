package unnamed;

/**
 * Contract for crafting recipes. getPriority sets their order in RecipePriorityComparator.
 */
public interface IRecipe {
    int getPriority();

    ItemStack[] getRemainingItems(SlotGrid grid);

    ItemStack getRecipeOutput();

    ItemStack getCraftingResult(SlotGrid grid);

    boolean matches(SlotGrid grid, World world);
}
