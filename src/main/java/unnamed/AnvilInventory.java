/*
 * Notifies its own listeners when marked dirty, then makes its owning repair container recompute
 * the output.
 */
package unnamed;

class AnvilInventory
extends InventoryBasic {
    final ContainerRepair container;

    @Override
    public void markDirty() {
        super.markDirty();
        this.container.onCraftMatrixChanged(this);
    }

    AnvilInventory(ContainerRepair containerRepair, String string, boolean bl, int n) {
        super(string, bl, n);
        this.container = containerRepair;
    }
}
