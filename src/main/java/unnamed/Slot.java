/*
 * A view of one index of an inventory at a screen position, forwarding reads, writes and removals
 * to that inventory. It also provides hooks for subclasses: onCraft and onCraftedStack do nothing
 * here, canInsert and canTakeItems allow everything, and onTake only marks the inventory dirty.
 */
package unnamed;

public class Slot {
    public int posX;
    public int posY;
    public int maxCount;
    public final IInventory container;
    private final int index;

    public boolean hasStack() {
        return this.peekStack() != null;
    }

    public Slot(IInventory container, int index, int posX, int posY) {
        this.container = container;
        this.index = index;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Compares the inventory object by identity, together with the index.
     */
    public boolean isSlot(IInventory view, int index) {
        return view == this.container && index == this.index;
    }

    public void onTake(EntityPlayer player, ItemStack stack) {
        this.markContainerDirty();
    }

    /**
     * When both stacks hold the same item and the second holds more, the difference is passed to
     * onCraft. For example, 3 and 8 report 5.
     */
    public void checkTakeOutput(ItemStack first, ItemStack second) {
        if(first != null && second != null && first.getItem() == second.getItem()) {
            int difference = second.stackSize - first.stackSize;
            if(difference > 0) {
                this.onCraft(first, difference);
            }
        }

    }

    protected void onCraft(ItemStack stack, int amount) {
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean canInsert(ItemStack stack) {
        return true;
    }

    public String getBackgroundName() {
        return null;
    }

    public ItemStack peekStack() {
        return this.container.getStackInSlot(this.index);
    }

    public int getMaxCount() {
        return this.container.getInventoryStackLimit();
    }

    public void putStack(ItemStack stack) {
        this.container.setInventorySlotContents(this.index, stack);
        // The inventory is marked dirty after every write.
        this.markContainerDirty();
    }

    public void markContainerDirty() {
        this.container.markDirty();
    }

    /**
     * By default this is the inventory's stack limit, whatever the stack, and subclasses can lower
     * it per item.
     */
    public int getItemLimit(ItemStack stack) {
        return this.getMaxCount();
    }

    public boolean canTakeItems(EntityPlayer player) {
        return true;
    }

    public ItemStack takeStackCount(int count) {
        return this.container.decrStackSize(this.index, count);
    }

    protected void onCraftedStack(ItemStack stack) {
    }
}
