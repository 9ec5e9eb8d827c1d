/*
 * A block entity that keeps its persistent data in a TileHolderState holding a reference back to
 * it. NBT reads and writes run the superclass first and then pass the same tag to that state. The
 * update packet carries the full NBT as an ItemPacket of type 2. isPowered reports true
 * unconditionally.
 */
package unnamed;

public class TileHolder extends TileEntity {
    private final PersistentSender tileState = new TileHolderState(this);

    public PersistentSender getState() {
        return tileState;
    }

    @Override
    public void readPosition(CompoundTag tag) {
        super.readPosition(tag);
        tileState.read(tag);
    }

    public BindingStore getStorage() {
        return tileState.getStore();
    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        tileState.write(tag);
    }

    @Override
    public boolean isPowered() {
        return true;
    }

    @Override
    public Packet createUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        writeNbt(tag);
        return new ItemPacket(position, 2, tag);
    }
}
