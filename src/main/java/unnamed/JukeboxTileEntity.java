/*
 * Holds the jukebox's current record stack and saves it to NBT. When reading, a compound under the
 * record key (tag type 10) is preferred; otherwise a positive int item id is read as a single-item
 * stack with damage 0. Every change goes through setRecord, which calls updateWorld.
 */
package unnamed;

public class JukeboxTileEntity extends TileEntity {

    private ItemStack record;

    @Override
    public void readPosition(CompoundTag nbt) {
        super.readPosition(nbt);
        if (nbt.hasType(MessageKeys.strings[0x3ff & 0xbfe], 10)) {
            this.setRecord(ItemStack.loadFromNbt(nbt.getCompound(MessageKeys.strings[~0x5800 & 0x13fe])));
        } else if (nbt.getInt(MessageKeys.strings[0x7ff & 0x3ff]) > 0) {
            this.setRecord(new ItemStack(Item.getItemById(nbt.getInt(MessageKeys.strings[~0x3c00 & 0x3ff])), 1, 0));
        }
    }

    @Override
    public void writeNbt(CompoundTag nbt) {
        super.writeNbt(nbt);

        // When no record is stored, nothing is written.
        if (this.getRecord() != null) {
            nbt.put(MessageKeys.strings[0x23fe & ~0x3c00], this.getRecord().writeToNbt(new CompoundTag()));
        }
    }

    public void setRecord(ItemStack record) {
        this.record = record;
        // Every assignment, including clearing to null, calls updateWorld.
        updateWorld();
    }

    public ItemStack getRecord() {
        return this.record;
    }
}
