/*
 * Sorts recipes so that shaped ones come before shapeless ones; otherwise higher getPriority
 * values come first, and equal priorities compare as 0.
 */
package unnamed;

import java.util.Comparator;

class RecipePriorityComparator implements Comparator {
    final RecipeRegistry2 registry;

    @Override
    public int compare(Object first, Object second) {
        return compareRecipes((IRecipe) first, (IRecipe) second);
    }

    public int compareRecipes(IRecipe first, IRecipe second) {
        // Example: priorities 10 and 4 give -1, which puts the 10 first.
        return first instanceof ShapelessRecipe && second instanceof ShapedRecipe ? 1 : (second instanceof ShapelessRecipe && first instanceof ShapedRecipe ? -1 : (second.getPriority() < first.getPriority() ? -1 : (second.getPriority() > first.getPriority() ? 1 : 0)));
    }

    RecipePriorityComparator(RecipeRegistry2 registry) {
        this.registry = registry;
    }
}
