package unnamed;

/**
 * The client's side of a trading window: it stands for the merchant the server opened, keeps the
 * offers the server sends and always has the local player as its customer.
 */
public class ClientMerchant implements Merchant {
    private final EntityPlayer customer;
    private final TextComponent name;
    private RecipeList recipes;

    public ClientMerchant(EntityPlayer customer, TextComponent name) {
        this.customer = customer;
        this.name = name;
    }

    @Override
    public void setCustomer(EntityPlayer player) {
    }

    @Override
    public EntityPlayer getCustomer() {
        return this.customer;
    }

    @Override
    public RecipeList getRecipes(EntityPlayer player) {
        return this.recipes;
    }

    @Override
    public void setRecipes(RecipeList recipes) {
        this.recipes = recipes;
    }

    @Override
    public void useRecipe(MerchantRecipe recipe) {
        recipe.incrementUses();
    }

    @Override
    public void verifySellingItem(ItemStack stack) {
    }

    @Override
    public TextComponent getDisplayName() {
        return this.name;
    }
}
