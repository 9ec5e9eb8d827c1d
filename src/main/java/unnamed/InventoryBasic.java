/*
 * A fixed-size array of stacks with a name and optional listeners. Setting, adding and
 * decrementing end in markDirty, which calls each listener's onInventoryChanged. Setting a slot
 * clamps the stack to 64 items, and addItemStack fills matching stacks and empty slots in index
 * order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class InventoryBasic
implements IInventory {
    /**
     * Created on the first addListener call and null until then, which markDirty and
     * removeListener both check.
     */
    private List<IInventoryListener> listeners;
    private final int inventorySize;
    private String inventoryName;
    private final ItemStack[] stackList;
    private boolean hasCustomName;

    public void setCustomName(String string) {
        // Marks the name as custom, which switches getDisplayName to the other component type.
        this.hasCustomName = true;
        this.inventoryName = string;
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.stackList.length; ++i) {
            this.stackList[i] = null;
        }
    }

    @Override
    public int getField(int n) {
        return 0;
    }

    @Override
    public String getName() {
        return this.inventoryName;
    }

    @Override
    public ItemStack removeStackFromSlot(int n) {
        if (this.stackList[n] != null) {
            ItemStack itemStack = this.stackList[n];
            this.stackList[n] = null;
            return itemStack;
        }
        return null;
    }

    /**
     * Uses the component's unformatted text as the name and always counts it as a custom name.
     */
    public InventoryBasic(TextComponent textComponent, int n) {
        this(textComponent.getUnformattedText(), true, n);
    }

    @Override
    public void closeInventory(EntityPlayer playerEntity) {
    }

    public void addListener(IInventoryListener iInventoryListener) {
        if (this.listeners == null) {
            this.listeners = Lists.newArrayList();
        }
        this.listeners.add(iInventoryListener);
    }

    @Override
    public int getSizeInventory() {
        return this.inventorySize;
    }

    @Override
    public void setInventorySlotContents(int n, ItemStack itemStack) {
        // The passed stack itself is stored and, if above the limit, shrunk in place, so 80 items
        // become 64.
        this.stackList[n] = itemStack;
        if (itemStack != null && itemStack.stackSize > this.getInventoryStackLimit()) {
            itemStack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
    }

    @Override
    public void markDirty() {
        if (this.listeners != null) {
            // Listeners are called in the order they were added, each with this inventory.
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onInventoryChanged(this);
            }
        }
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void setField(int n, int n2) {
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer playerEntity) {
        return true;
    }

    @Override
    public TextComponent getDisplayName() {
        return this.hasCustomName() ? new ItemMinecartNamed(this.getName()) : new ChatMessage(this.getName());
    }

    public ItemStack addItemStack(ItemStack itemStack) {
        // Works on a copy, which is what gets placed in an empty slot or returned as leftover.
        ItemStack itemStack2 = itemStack.copy();
        for (int i = 0; i < this.inventorySize; ++i) {
            ItemStack itemStack3 = this.getStackInSlot(i);
            // An empty slot takes the whole remainder and ends the search, so later matching
            // stacks are not topped up.
            if (itemStack3 == null) {
                this.setInventorySlotContents(i, itemStack2);
                this.markDirty();
                return null;
            }
            if (!ItemStack.areStacksEqual(itemStack3, itemStack2)) continue;
            // Room is the smaller of 64 and the stack's own limit, minus its size. With 60 held, a
            // limit of 64 and 10 incoming, 4 move and the other 6 carry on to later slots.
            int n = Math.min(this.getInventoryStackLimit(), itemStack3.getStackLimit());
            int n2 = Math.min(itemStack2.stackSize, n - itemStack3.stackSize);
            if (n2 <= 0) continue;
            itemStack3.stackSize += n2;
            itemStack2.stackSize -= n2;
            if (itemStack2.stackSize > 0) continue;
            this.markDirty();
            return null;
        }
        // The leftover is returned, or the full copy when nothing fit; listeners hear of it only
        // if some items moved.
        if (itemStack2.stackSize != itemStack.stackSize) {
            this.markDirty();
        }
        return itemStack2;
    }

    @Override
    public ItemStack getStackInSlot(int n) {
        // Out-of-range indices yield null here, while the other slot methods index the array
        // directly.
        return n >= 0 && n < this.stackList.length ? this.stackList[n] : null;
    }

    @Override
    public boolean hasCustomName() {
        return this.hasCustomName;
    }

    public void removeListener(IInventoryListener iInventoryListener) {
        if (this.listeners != null) {
            this.listeners.remove(iInventoryListener);
        }
    }

    @Override
    public boolean isItemValidForSlot(int n, ItemStack itemStack) {
        return true;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    public InventoryBasic(String string, boolean bl, int n) {
        this.inventoryName = string;
        this.hasCustomName = bl;
        this.inventorySize = n;
        this.stackList = new ItemStack[this.inventorySize];
    }

    @Override
    public void openInventory(EntityPlayer playerEntity) {
    }

    @Override
    public ItemStack decrStackSize(int n, int n2) {
        if (this.stackList[n] != null) {
            ItemStack itemStack;
            // Asking for at least the whole stack removes it. Otherwise split takes the requested
            // count, and a slot left at zero is cleared.
            if (this.stackList[n].stackSize <= n2) {
                itemStack = this.stackList[n];
                this.stackList[n] = null;
                this.markDirty();
                return itemStack;
            }
            itemStack = this.stackList[n].split(n2);
            if (this.stackList[n].stackSize == 0) {
                this.stackList[n] = null;
            }
            this.markDirty();
            return itemStack;
        }
        return null;
    }
}
