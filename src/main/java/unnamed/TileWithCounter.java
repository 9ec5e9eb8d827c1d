/*
 * Holds one int counter that is saved to and loaded from NBT under a single key through the
 * TileEntity persistence hooks.
 */
package unnamed;

public class TileWithCounter extends TileEntity {
    private int counter;

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        tag.putInt(w.q[0x1336 & ~0x3CC4], counter);
    }

    @Override
    public void readPosition(CompoundTag tag) {
        super.readPosition(tag);
        counter = tag.getInt(w.q[~0x5CCD & 0x1F73]);
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
