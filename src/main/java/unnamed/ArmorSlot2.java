/*
 * A one-item slot of the player container, bound to one armor type, which also selects its
 * background name.
 */
package unnamed;

class ArmorSlot2
extends Slot {
    final int armorType;
    final ContainerPlayer container2;

    @Override
    public String getBackgroundName() {
        return BlockItem.colorNames[this.armorType];
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    ArmorSlot2(ContainerPlayer containerPlayer, IInventory iInventory, int n, int n2, int n3, int n4) {
        super(iInventory, n, n2, n3);
        this.container2 = containerPlayer;
        this.armorType = n4;
    }

    @Override
    public boolean canInsert(ItemStack itemStack) {
        // Block items must match this slot's armor type, and the listed block item and skull fit
        // only type 0. Anything else, or null, is refused.
        return itemStack != null ? (itemStack.getItem() instanceof BlockItem ? ((BlockItem)itemStack.getItem()).armorType == this.armorType : (itemStack.getItem() == Item.getItemFromBlock(Blocks.blockSB) || itemStack.getItem() == Items.skull ? this.armorType == 0 : false)) : false;
    }
}
