package unnamed;

/**
 * Beacon payment slot: accepts only an emerald, a diamond, a gold ingot or an iron ingot, and
 * rejects null. Holds one item.
 */
class ArmorSlot extends Slot {
    public ArmorSlot(final IInventory inventory, final int index, final int x, final int y) {
        super(inventory, index, x, y);
    }
    public boolean canInsert(final ItemStack itemStack) {
        return itemStack != null && (itemStack.getItem() == Items.emerald || itemStack.getItem() == Items.diamond || itemStack.getItem() == Items.goldIngot || itemStack.getItem() == Items.ironIngot);
    }
    public int getMaxCount() {
        return 1;
    }
}
