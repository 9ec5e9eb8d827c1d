/*
 * Holds block states for a 16×256×16 column as 65536 short ids and turns states into ids and back
 * through Block.stateIds. The coordinate methods pack x, y and z into one index, and both paths
 * reach the index methods, which check bounds.
 */
package unnamed;

public class BlockStateStorage {
    private final short[] blockIds = new short[65536];
    private final BlockState2 defaultState = Blocks.AIR.getDefaultState();

    // index layout: x in bits 12-15, z in bits 8-11, y in bits 0-7
    public void setState(int x, int y, int z, BlockState2 state) {
        // x and z must be 0-15 and y must be 0-255, or the fields overlap. For example, x=1, z=2,
        // y=3 gives 4096+512+3 = 4611.
        this.setStateByIndex(x << 12 | z << 8 | y, state);
    }

    public BlockState2 getState(int x, int y, int z) {
        return this.getStateByIndex(x << 12 | z << 8 | y);
    }

    /**
     * The names the biome surface code uses for setState and getState.
     */
    public void writeBlockStateAt(int x, int y, int z, BlockState2 state) {
        this.setState(x, y, z, state);
    }

    public BlockState2 getBlockStateAt(int x, int y, int z) {
        return this.getState(x, y, z);
    }

    public BlockState2 getStateByIndex(int index) {
        if (index >= 0 && index < this.blockIds.length) {
            BlockState2 iblockdata = (BlockState2)Block.stateIds.getAt(this.blockIds[index]);
            // An id with no matching state reads back as the default air state instead of null.
            return iblockdata != null ? iblockdata : this.defaultState;
        } else {
            throw new IndexOutOfBoundsException(BlockStorageText.strings[~0x74f4 & '\u270f']);
        }
    }

    public void setStateByIndex(int index, BlockState2 state) {
        if (index >= 0 && index < this.blockIds.length) {
            // The id from stateIds.indexOf is narrowed to a short. An index outside the array
            // throws instead of writing.
            this.blockIds[index] = (short)Block.stateIds.indexOf(state);
        } else {
            throw new IndexOutOfBoundsException(BlockStorageText.strings[0x239f & ~0x2cf4]);
        }
    }
}
