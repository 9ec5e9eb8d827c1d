/*
 * Brewing ingredient slot holding up to 64 items, accepting only stacks whose item reports itself
 * as a brewing ingredient.
 */
package unnamed;

class IngredientSlot extends Slot {
    public IngredientSlot(final IInventory inventory, final int index, final int x, final int y) {
        super(inventory, index, x, y);
    }
    public int getMaxCount() {
        return 64;
    }
    public boolean canInsert(final ItemStack itemStack) {
        return itemStack != null && itemStack.getItem().isBrewingIngredient(itemStack);
    }
}
