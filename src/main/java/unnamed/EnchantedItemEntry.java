/*
 * Adds a trade where a rolled number of emeralds (1 when count is null) buys one copy of the
 * stored item. The copy keeps the item's damage value and is enchanted by EnchantmentHelper with a
 * strength value from 5 to 19.
 */
package unnamed;

import java.util.Random;

class EnchantedItemEntry implements LootEntry {
    public ItemStack stack;
    public IntRange count;

    @Override
    public void addLoot(RecipeList merchantrecipelist, Random random) {
        int i = 1;

        if (this.count != null) {
            i = this.count.randomValue(random);
        }

        ItemStack itemstack = new ItemStack(Items.emerald, i, 0);
        ItemStack itemstack1 = EnchantmentHelper.enchantItem(random, new ItemStack(this.stack.getItem(), 1, this.stack.getItemDamage()), 5 + random.nextInt(15));

        merchantrecipelist.add(new MerchantRecipe(itemstack, itemstack1));
    }

    public EnchantedItemEntry(Item item, IntRange intrange) {
        this.stack = new ItemStack(item);
        this.count = intrange;
    }
}
