/*
 * Block entity that hands its ticking, NBT data and block events to the StorageHost it creates for
 * itself.
 */
package unnamed;

public class StorageTileEntity extends TileEntity implements Refreshable {
    private final MobSpawner storage;

    public StorageTileEntity() {
        storage = new StorageHost(this);
    }

    @Override
    public void refresh() {
        storage.update();
    }

    @Override
    public void readPosition(CompoundTag nbtTagCompound) {
        super.readPosition(nbtTagCompound);
        storage.readFromNbt(nbtTagCompound);
    }

    @Override
    public void writeNbt(CompoundTag nbtTagCompound) {
        super.writeNbt(nbtTagCompound);
        storage.writeToNbt(nbtTagCompound);
    }

    @Override
    public boolean isPowered() {
        return true;
    }

    @Override
    public boolean canConnectTo(int length, int tag) {
        // The spawner gets first claim on an event; super is asked only when receiveEvent returns
        // false.
        return storage.receiveEvent(length) || super.canConnectTo(length, tag);
    }

    @Override
    public Packet createUpdatePacket() {
        CompoundTag nbtTagCompound = new CompoundTag();
        // The update packet carries the full saved data minus one key, sent in an ItemPacket with
        // the block position and the value 1.
        writeNbt(nbtTagCompound);
        nbtTagCompound.remove(MessageKeys.strings[0x3a6f & 0x2ae]);
        return new ItemPacket(position, 1, nbtTagCompound);
    }

    public MobSpawner getInventory() {
        return storage;
    }
}
