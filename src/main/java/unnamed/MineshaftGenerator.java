package unnamed;

import java.util.Map;

/**
 * Starts mines in a small share of chunks, rarer near the world's origin: a chunk within 80
 * chunks of it gets one only in proportion to its distance.
 */
public class MineshaftGenerator extends StructureFeature {
    /**
     * The share of chunks a mine may start in.
     */
    private final double chance = 0.004D;

    /**
     * The options come from the world preset; no mine option is read, so the share stays.
     */
    public MineshaftGenerator(Map<String, String> options) {
    }

    @Override
    protected boolean shouldStart(int chunkX, int chunkZ) {
        return this.random.nextDouble() < this.chance && this.random.nextInt(80) < Math.max(Math.abs(chunkX), Math.abs(chunkZ));
    }

    @Override
    protected StructureStart2 createStart(int chunkX, int chunkZ) {
        return new MineStart(this.world, this.random, chunkX, chunkZ);
    }

    @Override
    public String getSaveKey() {
        return KeyTable.strings[0x629d & 0xfb9];
    }
}
