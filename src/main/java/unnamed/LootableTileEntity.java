/*
 * Base block entity adding a loot table that starts as LootTable.EMPTY. The table is saved only
 * when non-null and is replaced by LootTable.load on every read. hasLoot needs a non-null,
 * non-empty table. getDisplayName wraps a custom name in ItemMinecartNamed and the default name in
 * ChatMessage.
 */
package unnamed;

public abstract class LootableTileEntity extends TileEntity implements LootableInventory {
    private LootTable lootTable;

    public LootableTileEntity() {
        lootTable = LootTable.EMPTY;
    }

    @Override
    public void writeNbt(CompoundTag nbtTagCompound) {
        super.writeNbt(nbtTagCompound);
        if (lootTable != null) {
            lootTable.save(nbtTagCompound);
        }
    }

    @Override
    public void readPosition(CompoundTag nbtTagCompound) {
        super.readPosition(nbtTagCompound);
        lootTable = LootTable.load(nbtTagCompound);
    }

    @Override
    public void setLootTable(LootTable lootTable) {
        this.lootTable = lootTable;
    }

    @Override
    public LootTable getLootTable() {
        return lootTable;
    }

    @Override
    public boolean hasLoot() {
        return lootTable != null && !lootTable.isEmpty();
    }

    @Override
    public TextComponent getDisplayName() {
        return hasCustomName() ? new ItemMinecartNamed(getName()) : new ChatMessage(getName());
    }
}
