/*
 * Single-item brewing-stand bottle slot that accepts potions and glass bottles; taking out a
 * potion with damage above 0 unlocks the brewPotion tech for the player given at construction.
 */
package unnamed;

class PotionSlot extends Slot {

	private final EntityPlayer player;

	public void onTake(final EntityPlayer player, final ItemStack stack) {
        // The player stored at construction is credited, not the player passed to this method.
        if (stack.getItem() == Items.potion && stack.getItemDamage() > 0) {
            this.player.unlockTech(Techs.brewPotion);
        }
        super.onTake(player, stack);
    }
    public PotionSlot(final EntityPlayer player, final IInventory inventory, final int index, final int x, final int y) {
        super(inventory, index, x, y);
        this.player = player;
    }
    public static boolean isValidPotion(final ItemStack itemStack) {
        return itemStack != null && (itemStack.getItem() == Items.potion || itemStack.getItem() == Items.glassBottle);
    }
    public boolean canInsert(final ItemStack itemStack) {
        return isValidPotion(itemStack);
    }
    public int getMaxCount() {
        return 1;
    }
}
