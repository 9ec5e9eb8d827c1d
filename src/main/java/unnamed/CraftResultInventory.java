/*
 * A one-slot inventory for a crafted or repaired result. Every index argument is ignored in favor
 * of slot 0, and it keeps no listeners, so its changes notify nobody.
 */
package unnamed;

public class CraftResultInventory
implements IInventory {
    private final ItemStack[] stackList = new ItemStack[1];

    @Override
    public TextComponent getDisplayName() {
        // The display component follows hasCustomName, which is always false here.
        return this.hasCustomName() ? new ItemMinecartNamed(this.getName()) : new ChatMessage(this.getName());
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer playerEntity) {
        return true;
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void setField(int n, int n2) {
    }

    @Override
    public void closeInventory(EntityPlayer playerEntity) {
    }

    @Override
    public void setInventorySlotContents(int n, ItemStack itemStack) {
        // Stores the stack without clamping it to the 64-item limit and without calling markDirty.
        this.stackList[0] = itemStack;
    }

    /**
     * Does nothing, since this inventory has no listeners to inform.
     */
    @Override
    public void markDirty() {
    }

    @Override
    public int getSizeInventory() {
        return 1;
    }

    @Override
    public int getField(int n) {
        return 0;
    }

    @Override
    public String getName() {
        return StringPool.strings[0x25b & 0x47f];
    }

    @Override
    public void openInventory(EntityPlayer playerEntity) {
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public ItemStack getStackInSlot(int n) {
        return this.stackList[0];
    }

    @Override
    public boolean isItemValidForSlot(int n, ItemStack itemStack) {
        return true;
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.stackList.length; ++i) {
            this.stackList[i] = null;
        }
    }

    @Override
    public ItemStack decrStackSize(int n, int n2) {
        // The requested count is ignored and the whole stack is always taken, so a result is never
        // split.
        if (this.stackList[0] != null) {
            ItemStack itemStack = this.stackList[0];
            this.stackList[0] = null;
            return itemStack;
        }
        return null;
    }

    @Override
    public ItemStack removeStackFromSlot(int n) {
        if (this.stackList[0] != null) {
            ItemStack itemStack = this.stackList[0];
            this.stackList[0] = null;
            return itemStack;
        }
        return null;
    }
}
