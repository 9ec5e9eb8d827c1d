/*
 * A slot that accepts whatever FurnaceTile treats as fuel, plus buckets. Buckets are limited to
 * one per slot, while other items keep the normal limit.
 */
package unnamed;

public class FuelSlot extends Slot {
    public FuelSlot(IInventory inventory, int index, int posX, int posY) {
        super(inventory, index, posX, posY);
    }

    @Override
    public boolean canInsert(ItemStack stack) {
        return FurnaceTile.isFuel(stack) || isFuel(stack);
    }

    public static boolean isFuel(ItemStack stack) {
        return stack != null && stack.getItem() != null && stack.getItem() == Items.bucket;
    }

    @Override
    public int getItemLimit(ItemStack stack) {
        return isFuel(stack)?1:super.getItemLimit(stack);
    }
}
