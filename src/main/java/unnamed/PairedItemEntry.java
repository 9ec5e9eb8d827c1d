/*
 * Adds a trade where a stack of the first item plus one emerald buys a stack of the second item.
 * Each count is rolled from its own range, or is 1 when that range is null, and both stacks keep
 * their stored damage values.
 */
package unnamed;

import java.util.Random;

class PairedItemEntry implements LootEntry {
    public ItemStack firstStack;
    public IntRange firstCount;
    public ItemStack secondStack;
    public IntRange secondCount;

    public PairedItemEntry(Item item, IntRange intrange, Item item1, IntRange intrange1) {
        this.firstStack = new ItemStack(item);
        this.firstCount = intrange;
        this.secondStack = new ItemStack(item1);
        this.secondCount = intrange1;
    }

    @Override
    public void addLoot(RecipeList merchantrecipelist, Random random) {
        int i = 1;

        if (this.firstCount != null) {
            i = this.firstCount.randomValue(random);
        }

        int j = 1;

        if (this.secondCount != null) {
            j = this.secondCount.randomValue(random);
        }

        // For example, gravel with range 10..10 and flint with 6..10 asks for 10 gravel and one
        // emerald and gives 6 to 10 flint.
        merchantrecipelist.add(new MerchantRecipe(new ItemStack(this.firstStack.getItem(), i, this.firstStack.getItemDamage()), new ItemStack(Items.emerald), new ItemStack(this.secondStack.getItem(), j, this.secondStack.getItemDamage())));
    }
}
