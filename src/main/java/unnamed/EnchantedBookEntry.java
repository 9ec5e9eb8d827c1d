/*
 * Adds one trade that takes a plain book and an emerald stack for an enchanted book, with the
 * enchantment drawn from Enchantment.ALL at a random level within that enchantment's range.
 */
package unnamed;

import java.util.Random;

class EnchantedBookEntry implements LootEntry {
    @Override
    public void addLoot(RecipeList merchantrecipelist, Random random) {
        Enchantment enchantment = Enchantment.ALL[random.nextInt(Enchantment.ALL.length)];
        int i = MathHelper.randomIntInRange(random, enchantment.getMinLevel(), enchantment.getMaxLevel());
        ItemStack itemstack = Items.enchantedBook.getEnchantedItemStack(new EnchantEntry(enchantment, i));
        // The price grows with the level and is capped at 64. For example, level 3 gives 2 +
        // (0..34) + 9, so 11 to 45 emeralds, while level 5 can reach 71 and is cut to 64.
        int j = 2 + random.nextInt(5 + i * 10) + 3 * i;

        if (j > 64) {
            j = 64;
        }

        merchantrecipelist.add(new MerchantRecipe(new ItemStack(Items.book), new ItemStack(Items.emerald, j), itemstack));
    }
}
