/*
 * Implementations append their generated trades to the given recipe list, using random.
 */
package unnamed;

import java.util.Random;

interface LootEntry {
    void addLoot(RecipeList merchantrecipelist, Random random);
}
