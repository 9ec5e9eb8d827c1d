package unnamed;

/**
 * Something a player can trade with: it offers a list of recipes to its current customer and is
 * told about each trade made.
 */
public interface Merchant {
    void setCustomer(EntityPlayer player);

    EntityPlayer getCustomer();

    RecipeList getRecipes(EntityPlayer player);

    void setRecipes(RecipeList recipes);

    void useRecipe(MerchantRecipe recipe);

    /**
     * Called with the stack currently offered as the result, or null when there is none.
     */
    void verifySellingItem(ItemStack stack);

    TextComponent getDisplayName();
}
