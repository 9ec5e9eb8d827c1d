/*
 * Presents two lootable inventories as one. The first part's slots come first, at indexes 0 to
 * n-1, and the second part's slots follow. Each slot read, write and removal is routed by
 * comparing the index with the first part's size. Open, close, clear, markDirty and setLootTable
 * are forwarded to both parts, first then second. The stack limit, gui id and loot table come from
 * the first part. Usability needs both parts to agree.
 */
package unnamed;

public class CompositeSlots implements LootableInventory {
    private final LootableInventory secondSlots;
    private final String name;
    private final LootableInventory firstSlots;

    @Override
    public void clear() {
        this.firstSlots.clear();
        this.secondSlots.clear();
    }

    @Override
    public void setLootTable(LootTable table) {
        this.firstSlots.setLootTable(table);
        this.secondSlots.setLootTable(table);
    }

    @Override
    public void closeInventory(EntityPlayer player) {
        this.firstSlots.closeInventory(player);
        this.secondSlots.closeInventory(player);
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    public int getSizeInventory() {
        return this.firstSlots.getSizeInventory() + this.secondSlots.getSizeInventory();
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        // Example: with a 27-slot first part, index 30 maps to slot 3 of the second part, and
        // index 26 stays in the first. decrStackSize, removeStackFromSlot and
        // setInventorySlotContents split indexes the same way.
        return index >= this.firstSlots.getSizeInventory()?this.secondSlots.getStackInSlot(index - this.firstSlots.getSizeInventory()):this.firstSlots.getStackInSlot(index);
    }

    @Override
    public LootTable getLootTable() {
        return this.firstSlots.getLootTable();
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        return index >= this.firstSlots.getSizeInventory()?this.secondSlots.decrStackSize(index - this.firstSlots.getSizeInventory(), count):this.firstSlots.decrStackSize(index, count);
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    public boolean containsView(IInventory view) {
        // The comparison is by identity, so this reports whether that exact inventory object is
        // one of the two parts.
        return this.firstSlots == view || this.secondSlots == view;
    }

    @Override
    public void openInventory(EntityPlayer player) {
        this.firstSlots.openInventory(player);
        this.secondSlots.openInventory(player);
    }

    @Override
    public String getName() {
        // A custom name on the first part wins, then one on the second. The name given to the
        // constructor is used only when neither part has a custom name.
        return this.firstSlots.hasCustomName()?this.firstSlots.getName():(this.secondSlots.hasCustomName()?this.secondSlots.getName():this.name);
    }

    public CompositeSlots(String name, LootableInventory firstSlots, LootableInventory secondSlots) {
        this.name = name;
        // If one part is null, the other fills both roles. The size is then doubled, and every
        // forwarded call reaches that one inventory twice. At least one part must be non-null.
        if(firstSlots == null) {
            firstSlots = secondSlots;
        }

        if(secondSlots == null) {
            secondSlots = firstSlots;
        }

        this.firstSlots = firstSlots;
        this.secondSlots = secondSlots;
        // Loot tables are shared at construction. The first part's table is copied to the second
        // when it has loot; otherwise the second's is copied to the first when it has loot.
        if(firstSlots.hasLoot()) {
            secondSlots.setLootTable(firstSlots.getLootTable());
        } else if(secondSlots.hasLoot()) {
            firstSlots.setLootTable(secondSlots.getLootTable());
        }

    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.firstSlots.isUsableByPlayer(player) && this.secondSlots.isUsableByPlayer(player);
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        return index >= this.firstSlots.getSizeInventory()?this.secondSlots.removeStackFromSlot(index - this.firstSlots.getSizeInventory()):this.firstSlots.removeStackFromSlot(index);
    }

    @Override
    public String getGuiId() {
        return this.firstSlots.getGuiId();
    }

    @Override
    public void markDirty() {
        this.firstSlots.markDirty();
        this.secondSlots.markDirty();
    }

    @Override
    public Container createContainer(PlayerInventory inventory, EntityPlayer player) {
        // The container receives the composite itself, so it sees the combined slot count.
        return new ChestContainer(inventory, this, player);
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public int getInventoryStackLimit() {
        return this.firstSlots.getInventoryStackLimit();
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        if(index >= this.firstSlots.getSizeInventory()) {
            this.secondSlots.setInventorySlotContents(index - this.firstSlots.getSizeInventory(), stack);
        } else {
            this.firstSlots.setInventorySlotContents(index, stack);
        }

    }

    @Override
    public boolean hasCustomName() {
        return this.firstSlots.hasCustomName() || this.secondSlots.hasCustomName();
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        // Any stack is accepted in any slot, whichever part it lands in.
        return true;
    }

    @Override
    public boolean hasLoot() {
        return this.firstSlots.hasLoot() || this.secondSlots.hasLoot();
    }

    @Override
    public TextComponent getDisplayName() {
        return this.hasCustomName()?new ItemMinecartNamed(this.getName()):new ChatMessage(this.getName());
    }
}
