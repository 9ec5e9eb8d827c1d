package unnamed;

/**
 * An inventory that can be locked with a key, such as a chest, a furnace or a storage minecart.
 */
public interface LootableInventory extends IInventory, IInteractionObject {
    boolean hasLoot();

    void setLootTable(LootTable table);

    LootTable getLootTable();
}
