/*
 * Basic inventory with a title and slot count that also stores integer fields in a hash map and
 * reports no loot. Unset fields read as 0, and the field count is the number of distinct ids set,
 * not the highest id plus one.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class NamedValueMap extends InventoryBasic implements LootableInventory {

    private final String name;
    private final Map<Integer, Integer> fieldValues;

    @Override
    public Container createContainer(final PlayerInventory playerInventory, final EntityPlayer playerIn) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getField(final int id) {
        // E.g. after only setField(5, 7), getField(5) is 7, getField(0) is 0 and getFieldCount is
        // 1.
        return this.fieldValues.containsKey(id) ? this.fieldValues.get(id) : 0;
    }

    @Override
    public void setField(final int id, final int value) {
        this.fieldValues.put(id, value);
    }

    @Override
    public String getGuiId() {
        return this.name;
    }

    @Override
    public LootTable getLootTable() {
        return LootTable.EMPTY;
    }

    @Override
    public boolean hasLoot() {
        return false;
    }

    public NamedValueMap(final String name, final TextComponent title, final int slotCount) {
        super(title, slotCount);
        this.fieldValues = Maps.newHashMap();
        this.name = name;
    }

    @Override
    public int getFieldCount() {
        return this.fieldValues.size();
    }

    /**
     * Does nothing; hasLoot always returns false.
     */
    @Override
    public void setLootTable(LootTable table) {

    }
}
