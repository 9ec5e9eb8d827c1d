/*
 * Adds a trade in which a rolled stack of the item (damage 0, size 1 when count is null) buys one
 * emerald, for example 18 to 22 wheat.
 */
package unnamed;

import java.util.Random;

class SingleItemEntry implements LootEntry {
    public Item item;
    public IntRange count;

    @Override
    public void addLoot(RecipeList merchantrecipelist, Random random) {
        int i = 1;

        if (this.count != null) {
            i = this.count.randomValue(random);
        }

        merchantrecipelist.add(new MerchantRecipe(new ItemStack(this.item, i, 0), Items.emerald));
    }

    public SingleItemEntry(Item item, IntRange intrange) {
        this.item = item;
        this.count = intrange;
    }
}
