/*
 * The slot contract shared by the inventories here: indexed get, set, remove and split of stacks,
 * plus a stack limit, per-slot validity, open and close hooks, and numbered integer fields.
 */
package unnamed;

public interface IInventory
extends IPickable {
    public void markDirty();

    public boolean isUsableByPlayer(EntityPlayer player);

    public void setInventorySlotContents(int index, ItemStack stack);

    public int getField(int id);

    public ItemStack removeStackFromSlot(int index);

    public void clear();

    public void setField(int id, int value);

    public int getFieldCount();

    public int getInventoryStackLimit();

    public void closeInventory(EntityPlayer player);

    public boolean isItemValidForSlot(int index, ItemStack stack);

    public ItemStack getStackInSlot(int index);

    public ItemStack decrStackSize(int index, int count);

    public void openInventory(EntityPlayer player);

    public int getSizeInventory();
}
