/*
 * A width-by-height crafting grid stored as one row-major array, where column x and row y live at
 * index x + y * width. Each change made through setInventorySlotContents or decrStackSize calls
 * the owning container's onCraftMatrixChanged. removeStackFromSlot and clear change slots without
 * that call. The grid has no custom name, and any player may use it.
 */
package unnamed;

public class Grid implements IInventory {
    private final int width;
    private final Container owner;
    private final int height;
    private final ItemStack[] stacks;

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return true;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        // Indexes at or past the end return null instead of reading the array.
        return index >= this.getSizeInventory()?null:this.stacks[index];
    }

    public ItemStack getStackAt(int x, int y) {
        // Example: in a 3-wide grid, x=1 and y=2 map to index 7. A negative x or y, or an x at or
        // beyond the width, returns null.
        return x >= 0 && x < this.width && y >= 0 && y <= this.height?this.getStackInSlot(x + y * this.width):null;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        if(this.stacks[index] != null) {
            ItemStack stack = this.stacks[index];
            this.stacks[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public void clear() {
        for(int index = 0; index < this.stacks.length; ++index) {
            this.stacks[index] = null;
        }

    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.stacks[index] = stack;
        // The owner is notified after the stack is stored, even when the stack is null.
        this.owner.onCraftMatrixChanged(this);
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    public TextComponent getDisplayName() {
        return this.hasCustomName()?new ItemMinecartNamed(this.getName()):new ChatMessage(this.getName());
    }

    public Grid(Container owner, int width, int height) {
        // The array size is fixed here. Width and height are kept for the coordinate lookup and
        // the getters.
        this.stacks = new ItemStack[width * height];
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public int getSizeInventory() {
        return this.stacks.length;
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        if(this.stacks[index] != null) {
            ItemStack stack;
            // Asking for at least the whole stack removes it. For example, asking for 5 from 3
            // returns all 3 and empties the slot, while asking for 2 from 5 splits off 2.
            if(this.stacks[index].stackSize <= count) {
                stack = this.stacks[index];
                this.stacks[index] = null;
                this.owner.onCraftMatrixChanged(this);
                return stack;
            } else {
                stack = this.stacks[index].split(count);
                // Clears the slot if the split left an empty stack.
                if(this.stacks[index].stackSize == 0) {
                    this.stacks[index] = null;
                }

                this.owner.onCraftMatrixChanged(this);
                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getName() {
        return StringTableE.strings[0x52ff & 0x77f];
    }
}
