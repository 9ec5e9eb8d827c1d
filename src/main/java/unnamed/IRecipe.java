/*
 * Crafting recipe contract: grid matching, result building, leftover items and a sort priority.
 */
package unnamed;

public interface IRecipe {
    int getPriority();

    ItemStack[] getRemainingItems(Grid grid);

    ItemStack getRecipeOutput();

    ItemStack getCraftingResult(Grid grid);

    boolean matches(Grid grid, World world);
}
