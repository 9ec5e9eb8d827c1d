/*
 * Stores a single item and a count for a block. The item is saved by its registry name, and on
 * load a numeric id is used when no string entry is present. createUpdatePacket reuses writeNbt,
 * removes one entry, adds the item's numeric id, and sends the result as an ItemPacket of type 5.
 */
package unnamed;

public class ItemSlotTile extends TileEntity {

    private int count;

    private Item item;

    public ItemSlotTile() {
    }

    public ItemSlotTile(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    @Override
    public void readPosition(CompoundTag compound) {
        super.readPosition(compound);
        // A string entry (type 8) is resolved by registry name. Otherwise the item is looked up by
        // numeric id.
        if (compound.hasType(e.q[0x8C5 & 0x57D9], 8))
            this.item = Item.getByName(compound.getString(e.q[0xCB & 0x20D1]));
        else
            this.item = Item.getItemById(compound.getInt(e.q[0x4F1 & 0x1AC3]));
        this.count = compound.getInt(w.q[~0x29EC & 0x228A]);
    }

    @Override
    public void writeNbt(CompoundTag compound) {
        super.writeNbt(compound);
        ResourceLocation resourcelocation = Item.registry.getKeyByValue(item);
        // An item with no registry key is written under a fixed fallback string from the table.
        compound.putString(e.q[~0x3602 & 0x24C3], resourcelocation == null ? StringTableQ.strings[0x461D & ~0x5FC8] : resourcelocation.toString());
        compound.putInt(w.q[0x1A92 & ~0x59DD], count);
    }

    @Override
    public Packet createUpdatePacket() {
        CompoundTag nbttagcompound = new CompoundTag();
        this.writeNbt(nbttagcompound);
        // Swaps a written entry for the numeric id in the packet copy only. Saved NBT keeps the
        // name form.
        nbttagcompound.remove(e.q[0x42C1 & 0x39C1]);
        nbttagcompound.putInt(e.q[~0x7F36 & 0x54F3], Item.getIdFromItem(this.item));
        return new ItemPacket(this.position, 5, nbttagcompound);
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setItem(Item item, int count) {
        this.item = item;
        this.count = count;
    }
}
