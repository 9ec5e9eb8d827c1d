package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the render chunks around an entity without a visibility test: every column within the
 * render distance of the entity's interpolated position, and in each column every section up to
 * the world's height, top first.
 */
public class ChunkIterator implements Iterator<RenderChunk> {
    private final WorldAccess chunkCache;
    private final int centerX;
    private final int centerZ;
    private final int distance;
    private final int sections;
    private int offsetX;
    private int offsetZ;
    private int section;

    private ChunkIterator(WorldAccess chunkCache, int centerX, int centerZ, int distance, int sections) {
        this.chunkCache = chunkCache;
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.distance = distance;
        this.sections = sections;
        this.offsetX = -distance;
        this.offsetZ = -distance;
        this.section = sections - 1;
    }

    public static Iterator<RenderChunk> iterate(World world, double partialTicks, Entity entity, int renderDistanceChunks, WorldAccess chunkCache) {
        double x = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
        return new ChunkIterator(chunkCache, MathHelper.floor(x / 16.0D), MathHelper.floor(z / 16.0D), renderDistanceChunks, world.getHeight() / 16);
    }

    @Override
    public boolean hasNext() {
        return this.offsetX <= this.distance && this.sections > 0;
    }

    @Override
    public RenderChunk next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }

        RenderChunk chunk = this.chunkCache.getChunkAt(new BlockPos((this.centerX + this.offsetX) * 16, this.section * 16, (this.centerZ + this.offsetZ) * 16));

        if (--this.section < 0) {
            this.section = this.sections - 1;

            if (++this.offsetZ > this.distance) {
                this.offsetZ = -this.distance;
                ++this.offsetX;
            }
        }

        return chunk;
    }
}
