package unnamed;

/**
 * Accepts only a helmet, chestplate, leggings or boots, and rejects null. Holds one item.
 */
class ArmorSlot extends Slot {
    public ArmorSlot(final IInventory inventory, final int index, final int x, final int y) {
        super(inventory, index, x, y);
    }
    public boolean canInsert(final ItemStack itemStack) {
        return itemStack != null && (itemStack.getItem() == Items.helmet || itemStack.getItem() == Items.chestplate || itemStack.getItem() == Items.leggings || itemStack.getItem() == Items.boots);
    }
    public int getMaxCount() {
        return 1;
    }
}
