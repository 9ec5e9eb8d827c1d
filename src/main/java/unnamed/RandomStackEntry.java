/*
 * Adds a trade between emeralds and the stored item, and the rolled count (1 when count is null)
 * decides which way it goes. A positive roll n asks n emeralds for one item. Either constructor
 * can be used: one keeps a given stack's damage value, the other wraps a bare item.
 */
package unnamed;

import java.util.Random;

class RandomStackEntry implements LootEntry {
    public IntRange count;
    public ItemStack stack;

    public RandomStackEntry(ItemStack itemstack, IntRange intrange) {
        this.stack = itemstack;
        this.count = intrange;
    }

    public RandomStackEntry(Item item, IntRange intrange) {
        this.stack = new ItemStack(item);
        this.count = intrange;
    }

    @Override
    public void addLoot(RecipeList merchantrecipelist, Random random) {
        int i = 1;

        if (this.count != null) {
            i = this.count.randomValue(random);
        }

        ItemStack itemstack;
        ItemStack itemstack1;

        // A negative count means one emerald buys that many items
        if (i < 0) {
            itemstack = new ItemStack(Items.emerald, 1, 0);
            itemstack1 = new ItemStack(this.stack.getItem(), -i, this.stack.getItemDamage());
        } else {
            // A roll of exactly 0 also lands here and yields a recipe of zero emeralds for one
            // item.
            itemstack = new ItemStack(Items.emerald, i, 0);
            itemstack1 = new ItemStack(this.stack.getItem(), 1, this.stack.getItemDamage());
        }

        merchantrecipelist.add(new MerchantRecipe(itemstack, itemstack1));
    }
}
