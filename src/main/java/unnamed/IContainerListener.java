/*
 * Receives a container's state: whole contents, single slots, item lists and numbered window
 * properties such as the repair cost.
 */
package unnamed;

import java.util.List;

public interface IContainerListener {
    public void sendAllContents(Container container, IInventory inventory);

    public void sendWindowProperty(Container container, int id, int value);

    public void sendItemList(Container container, List<ItemStack> stacks);

    public void sendSlotContents(Container container, int slot, ItemStack stack);
}
