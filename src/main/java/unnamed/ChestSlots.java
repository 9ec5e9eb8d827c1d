/*
 * A 27-slot inventory that can be linked to a chest tile. While linked, opening and closing adjust
 * the tile's viewer count, and usability also needs the tile's approval. Contents are saved as a
 * list of compounds that hold each non-empty slot's index as a byte. setTile must come before
 * openInventory for the count to change, and closeInventory unlinks the tile again.
 */
package unnamed;

public class ChestSlots extends InventoryBasic {
    private ChestTile2 tile;

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // With no linked tile, only the base check decides.
        return (this.tile == null || this.tile.canPlayerUse(player)) && super.isUsableByPlayer(player);
    }

    public void setTile(ChestTile2 tile) {
        this.tile = tile;
    }

    @Override
    public void closeInventory(EntityPlayer player) {
        if(this.tile != null) {
            this.tile.decrementViewers();
        }

        super.closeInventory(player);
        // The tile is dropped after closing, so later closes or checks no longer reach it.
        this.tile = null;
    }

    public ListTag writeNbt() {
        ListTag nbt = new ListTag();

        for(int index = 0; index < this.getSizeInventory(); ++index) {
            ItemStack stack = this.getStackInSlot(index);
            if(stack != null) {
                CompoundTag slot = new CompoundTag();
                slot.putByte(StringTableQ.strings[0x13e3 & ~0x760e], (byte)index);
                stack.writeToNbt(slot);
                nbt.add(slot);
            }
        }

        return nbt;
    }

    @Override
    public void openInventory(EntityPlayer player) {
        if(this.tile != null) {
            this.tile.incrementViewers();
        }

        super.openInventory(player);
    }

    public void readNbt(ListTag nbt) {
        int index;
        // Every slot is emptied first, so slots missing from the list end up empty instead of
        // keeping their old stacks.
        for(index = 0; index < this.getSizeInventory(); ++index) {
            this.setInventorySlotContents(index, null);
        }

        for(index = 0; index < nbt.size(); ++index) {
            CompoundTag slot = nbt.getCompound(index);
            // The byte is masked to 0..255, so indexes above 127 survive the signed-byte round
            // trip. Entries whose index falls outside the inventory are skipped.
            int i = slot.getByte(StringTableQ.strings[~0x1e12 & 0x9e1]) & 255;
            if(i >= 0 && i < this.getSizeInventory()) {
                this.setInventorySlotContents(i, ItemStack.loadFromNbt(slot));
            }
        }
    }

    public ChestSlots() {
        super(StringTableE.strings[~0x7ca2 & 0x35c], false, 27);
    }
}
