package unnamed;

import java.util.Random;

/**
 * Base of the carvers that cut into a chunk's raw blocks before decoration. Every chunk within
 * range of the one being made may send carving into it; each such source chunk draws from a
 * random seeded by the world seed and its own position, so shapes crossing chunk borders line up.
 */
public abstract class CaveCarver {
    protected int range = 8;
    protected Random rand = new Random();
    protected World world;

    public void carve(ChunkSource source, World world, int chunkX, int chunkZ, BlockStateStorage storage) {
        this.world = world;
        this.rand.setSeed(world.getSeed());
        long xSeed = this.rand.nextLong();
        long zSeed = this.rand.nextLong();

        for (int x = chunkX - this.range; x <= chunkX + this.range; ++x) {
            for (int z = chunkZ - this.range; z <= chunkZ + this.range; ++z) {
                this.rand.setSeed((long) x * xSeed ^ (long) z * zSeed ^ world.getSeed());
                this.carveFrom(world, x, z, chunkX, chunkZ, storage);
            }
        }
    }

    /**
     * Carves into the chunk (chunkX, chunkZ) whatever starts in the source chunk.
     */
    protected abstract void carveFrom(World world, int sourceX, int sourceZ, int chunkX, int chunkZ, BlockStateStorage storage);
}
