/*
 * One 16x16x16 block section. It stores char registry ids at index y<<8|z<<4|x, nibble arrays for
 * block light and sky light, and counts of non-empty and randomly ticking blocks. setBlockState
 * keeps the counts in step one block at a time, while countBlocks rebuilds them after
 * setBlockStates swaps the whole array.
 */
package unnamed;

import java.util.List;

public class ChunkColumn2 {

    private final int sectionY;
    private int nonEmptyBlockCount;
    private int tickingBlockCount;
    private NibbleArray blockLightArray;
    private NibbleArray skyLightArray;
    private char[] blockStates;

    /**
     * Example index: x=3, y=2, z=1 gives 512+16+3 = 531. An id with no registry entry reads as the
     * default state of blockTX, which the counts treat as empty.
     */
    public BlockState2 getBlockState(int x, int y, int z) {
        BlockState2 blockState = (BlockState2) Block.REGISTRY.get(blockStates[y << 8 | z << 4 | x]);
        return blockState != null ? blockState : Blocks.blockTX.getDefaultState();
    }

    public int getBlockLight(int x, int y, int z) {
        return blockLightArray.getNibble(x, y, z);
    }

    public Block getBlock(int x, int y, int z) {
        return getBlockState(x, y, z).getBlock();
    }

    public int getSkyLight(int x, int y, int z) {
        return skyLightArray.getNibble(x, y, z);
    }

    public int getLightOpacity(int x, int y, int z) {
        BlockState2 blockState = getBlockState(x, y, z);
        return blockState.getBlock().getLightOpacity(blockState);
    }

    public NibbleArray getBlockLightArray() {
        return blockLightArray;
    }

    public boolean isEmpty() {
        return nonEmptyBlockCount == 0;
    }

    public void setSkyLight(int x, int y, int z, int value) {
        skyLightArray.setNibble(x, y, z, value);
    }

    public void setSkyLightArray(NibbleArray nibble) {
        skyLightArray = nibble;
    }

    public char[] getBlockStates() {
        return blockStates;
    }

    public void setBlockStates(char data[]) {
        blockStates = data;
    }

    /**
     * With flag false, skyLightArray stays null until setSkyLightArray is called.
     */
    public ChunkColumn2(int y, boolean flag) {
        sectionY = y;
        blockStates = new char[4096];
        blockLightArray = new NibbleArray();
        if (flag) {
            skyLightArray = new NibbleArray();
        }
    }

    public boolean hasTickingBlocks() {
        return tickingBlockCount > 0;
    }

    public void setBlockLight(int x, int y, int z, int value) {
        blockLightArray.setNibble(x, y, z, value);
    }

    public NibbleArray getSkyLightArray() {
        return skyLightArray;
    }

    /**
     * Any nonzero id counts as non-empty. A block counts as ticking only when its id lies inside
     * the registry state list, the state is non-null and its block ticks randomly.
     */
    public void countBlocks() {
        List<BlockState2> allBlockStates = Block.REGISTRY.getAllStates();
        int l = allBlockStates.size();
        int j = 0;
        int k = 0;
        for (int i1 = 0; i1 < 16; i1++) {
            int k1 = i1 << 8;
            for (int l1 = 0; l1 < 16; l1++) {
                int i1_ = k1 | l1 << 4;
                for (int j1_ = 0; j1_ < 16; j1_++) {
                    char states = blockStates[i1_ | j1_];
                    if (states > 0) {
                        j++;
                        if (states < l) {
                            BlockState2 blockState = allBlockStates.get(states);
                            if (blockState != null && blockState.getBlock().ticksRandomly()) {
                                k++;
                            }
                        }
                    }
                }
            }
        }
        nonEmptyBlockCount = j;
        tickingBlockCount = k;
    }

    public void setBlockLightArray(NibbleArray nibble) {
        blockLightArray = nibble;
    }

    public int getSectionY() {
        return sectionY;
    }

    /**
     * Removes the old block's share of the counts unless it is blockTX, then adds the new block's
     * share. Example: replacing a ticking block with blockTX lowers both counts by one. The
     * registry id is stored cut to 16 bits.
     */
    public void setBlockState(int x, int y, int z, BlockState2 blockState) {
        Block block = getBlockState(x, y, z).getBlock();
        Block block1 = blockState.getBlock();
        if (block != Blocks.blockTX) {
            nonEmptyBlockCount--;
            if (block.ticksRandomly()) {
                tickingBlockCount--;
            }
        }

        if (block1 != Blocks.blockTX) {
            nonEmptyBlockCount++;
            if (block1.ticksRandomly()) {
                tickingBlockCount++;
            }
        }
        blockStates[y << 8 | z << 4 | x] = (char) Block.REGISTRY.getId(blockState);
    }
}
