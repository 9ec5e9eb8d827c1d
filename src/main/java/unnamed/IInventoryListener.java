/*
 * Callback that an InventoryBasic invokes from markDirty, passing itself.
 */
package unnamed;

public interface IInventoryListener {
    public void onInventoryChanged(InventoryBasic inventory);
}
