/*
 * Every lookup fills one of 8000 slots on first use; the 8000 slots cover a 20x20x20 cube whose
 * corner is the start position minus the margin. Unfilled slots hold -1 for light and null for
 * block states. The constructor takes both arrays from pools, and releaseBuffers must hand them
 * back once the region is finished. Each pool is an ArrayDeque guarded by its own lock and keeps
 * at most poolLimit arrays.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

// Caches block states and light values for a region of the world.
// The backing arrays are borrowed from and returned to shared pools.
public class RegionRenderCache extends ChunkCache
{
    private static final ArrayDeque<BlockState2[]> freeChunkArrays = new ArrayDeque<BlockState2[]>();
    private final int[] lightCache;
    private final BlockState2[] renderCache;
    private final BlockPos baseKey;
    private static int[] borrowIntArray(int size) {
        synchronized (freeIntArrays) {
            int[] lease = freeIntArrays.pollLast();
            // Arrays are reused newest first; a pooled array shorter than size is dropped and a
            // new one allocated. Contents are not cleared here, so the constructor fills light
            // arrays with -1.
            if (lease == null || lease.length < size) {
                lease = new int[size];
            }
            return lease;
        }
    }
    private BlockState2 lookupChunkState(BlockPos pos) {
        // Heights outside 0..255 read as air without touching the chunk array.
        if (pos.getY() < 0 || pos.getY() >= 256) {
            return defaultState;
        }
        // Shifting right by 4 turns block coordinates into chunk coordinates, relative to the
        // cache's first chunk. For example, x = 37 gives 2, which becomes index 1 when chunkX = 1.
        // The shift floors, so x = -1 gives chunk -1.
        final int chunkIndexX = (pos.getX() >> 4) - chunkX;
        final int chunkIndexZ = (pos.getZ() >> 4) - chunkZ;
        return this.chunkArray[chunkIndexX][chunkIndexZ].getBlockData(pos);
    }
    private static BlockState2[] borrowChunkArray(int size) {
        synchronized (freeChunkArrays) {
            BlockState2[] lease = freeChunkArrays.pollLast();
            if (lease == null || lease.length < size) {
                lease = new BlockState2[size];
            }
            else {
                // Reused arrays are cleared because null marks an unfilled slot in getBlockState.
                Arrays.fill(lease, null);
            }
            return lease;
        }
    }
    // Index into a 20x20x20 block region relative to baseKey
    private int cacheIndex(BlockPos pos) {
        final int dx = pos.getX() - this.baseKey.getX();
        final int dy = pos.getY() - this.baseKey.getY();
        final int dz = pos.getZ() - this.baseKey.getZ();
        // Valid only when every offset lies in 0..19; e.g. an offset of (1, 2, 3) gives 1*400 +
        // 3*20 + 2 = 462.
        return (dx * 400 + dz * 20 + dy);
    }
    public void releaseBuffers() {
        releaseIntArray(this.lightCache);
        releaseChunkArray(this.renderCache);
    }
    public RegionRenderCache(final World world, final BlockPos start, final BlockPos end, final int blockMargin) {
        super(world, start, end, blockMargin);
        this.baseKey = start.subtract(new Vec3i(blockMargin, blockMargin, blockMargin));
        this.lightCache = borrowIntArray(8000);
        Arrays.fill(this.lightCache, -1);
        this.renderCache = borrowChunkArray(8000);
    }
    @Override
    public int getLightFor(final BlockPos pos, final int type) {
        // Slots are keyed by position alone, so the first light type asked for at a position
        // decides what later calls for any type return.
        final int index = this.cacheIndex(pos);
        int light = this.lightCache[index];
        if (light == -1) {
            light = super.getLightFor(pos, type);
            // The tracker adjustment applies only to non-opaque blocks and only when isNotMinimal
            // holds.
            if (GameDisplay.isNotMinimal() && !this.getBlockState(pos).getBlock().isOpaqueCube()) {
                light = TrackerManager.adjustLight(pos, light);
            }
            this.lightCache[index] = light;
        }
        return light;
    }
    @Override
    public BlockState2 getBlockState(final BlockPos pos) {
        final int index = this.cacheIndex(pos);
        BlockState2 state = this.renderCache[index];
        if (state == null) {
            state = this.lookupChunkState(pos);
            this.renderCache[index] = state;
        }
        return state;
    }
    @Override
    public TileEntity getTileEntity(final BlockPos pos) {
        final int chunkIndexX = (pos.getX() >> 4) - chunkX;
        final int chunkIndexZ = (pos.getZ() >> 4) - chunkZ;
        return this.chunkArray[chunkIndexX][chunkIndexZ].getOrCreateTileEntity(pos, TileAccessMode.CHECK);
    }
    public static void releaseChunkArray(final BlockState2[] array) {
        synchronized (freeChunkArrays) {
            // An array arriving while the pool already holds poolLimit entries is not kept.
            if (freeChunkArrays.size() < poolLimit) {
                freeChunkArrays.add(array);
            }
        }
    }
    private static final BlockState2 defaultState = Blocks.air.getDefaultState();
    private static final ArrayDeque<int[]> freeIntArrays = new ArrayDeque<int[]>();
    private static final int poolLimit;

    public static void releaseIntArray(final int[] array) {
        synchronized (freeIntArrays) {
            if (freeIntArrays.size() < poolLimit) {
                freeIntArrays.add(array);
            }
        }
    }

    /**
     * Drops every pooled array, so the next regions allocate fresh ones.
     */
    public static void clearPools() {
        synchronized (freeChunkArrays) {
            freeChunkArrays.clear();
        }
        synchronized (freeIntArrays) {
            freeIntArrays.clear();
        }
    }

    static {
        // One pooled array per processor, clamped to 1..32; e.g. 8 processors give 8 and 64 give
        // 32.
        poolLimit = GameDisplay.clampInt(Runtime.getRuntime().availableProcessors(), 1, 32);
    }
}
