/*
 * The result slot of a trade, which accepts no insertions. When the player takes its item, it
 * deducts the pending recipe's required amounts from the input slots of the linked CraftingSlots.
 * It then records the trade with the merchant and grants a stat. Items taken are counted in
 * pendingCount, passed to useItemAt and then reset.
 */
package unnamed;

public class RecipeResultSlot extends Slot {
    private final EntityPlayer player;
    private final Merchant world;
    private final CraftingSlots recipeGrid;
    private int pendingCount;

    @Override
    public ItemStack takeStackCount(int count) {
        if(this.hasStack()) {
            this.pendingCount += Math.min(count, this.peekStack().stackSize);
        }

        return super.takeStackCount(count);
    }

    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        this.onCraftedStack(stack);
        MerchantRecipe recipe = this.recipeGrid.getRecipe();
        if(recipe != null) {
            ItemStack buy1 = this.recipeGrid.getStackInSlot(0);
            ItemStack buy2 = this.recipeGrid.getStackInSlot(1);
            // The inputs are tried in both orders, as the recipe was matched, so the offer works
            // from either slot.
            if(this.tryConsume(recipe, buy1, buy2) || this.tryConsume(recipe, buy2, buy1)) {
                this.world.useRecipe(recipe);
                player.addStat(NodeRegistry.plainNodeQ);
                // Used-up stacks become null before they are written back. Writing the input slots
                // also reruns the recipe match.
                if(buy1 != null && buy1.stackSize <= 0) {
                    buy1 = null;
                }

                if(buy2 != null && buy2.stackSize <= 0) {
                    buy2 = null;
                }

                this.recipeGrid.setInventorySlotContents(0, buy1);
                this.recipeGrid.setInventorySlotContents(1, buy2);
            }
        }

    }

    @Override
    protected void onCraft(ItemStack stack, int amount) {
        this.pendingCount += amount;
        this.onCraftedStack(stack);
    }

    @Override
    public boolean canInsert(ItemStack stack) {
        return false;
    }

    /**
     * Items are matched by kind only. The first offer must match the first requirement. Then
     * either the second offer matches the second requirement, or both the second requirement and
     * the second offer are absent. Example: a recipe needing 5 of one item alone, given 12 of it
     * and an empty second slot, leaves 7 and returns true.
     */
    private boolean tryConsume(MerchantRecipe recipe, ItemStack buy1, ItemStack buy2) {
        ItemStack require1 = recipe.getBuyingItem1();
        ItemStack require2 = recipe.getBuyingItem2();
        if(buy1 != null && buy1.getItem() == require1.getItem()) {
            if(require2 != null && buy2 != null && require2.getItem() == buy2.getItem()) {
                buy1.stackSize -= require1.stackSize;
                buy2.stackSize -= require2.stackSize;
                return true;
            }

            if(require2 == null && buy2 == null) {
                buy1.stackSize -= require1.stackSize;
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onCraftedStack(ItemStack stack) {
        stack.useItemAt(this.player.world, this.player, this.pendingCount);
        this.pendingCount = 0;
    }

    public RecipeResultSlot(EntityPlayer player, Merchant holder, CraftingSlots recipeGrid, int index, int posX, int posY) {
        super(recipeGrid, index, posX, posY);
        this.player = player;
        this.world = holder;
        this.recipeGrid = recipeGrid;
    }
}
