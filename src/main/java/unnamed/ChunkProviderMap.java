/*
 * Keeps chunk columns in a hash map keyed by packed x/z coordinates and in a parallel list, and
 * hands out one shared empty column for any coordinate not stored. getOrCreateChunk adds columns
 * to both collections and unloadChunk removes them from both. isHardcore walks the list to update
 * lighting. Most other ChunkSource methods return fixed values or do nothing.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkProviderMap implements ChunkSource
{
    private static final Logger logger = LogManager.getLogger();
    /**
     * Created once at 0,0 and returned for every missing coordinate, so getChunkAt never returns
     * null.
     */
    private final ChunkColumn emptyChunk;
    private final World world;
    private final LongHashMap chunkMap = new LongHashMap();
    private final List<ChunkColumn> chunkList;

    /**
     * Always constructs a new column and puts it in both the map and the list. It does not look
     * for a stored one first.
     */
    public ChunkColumn getOrCreateChunk(int x, int z)
    {
        ChunkColumn chunk = new ChunkColumn(this.world, x, z);
        this.chunkMap.put(Player.toLong(x, z), chunk);
        this.chunkList.add(chunk);
        chunk.setTracking(true);
        return chunk;
    }

    @Override
    public ChunkColumn getChunkAtPosition(BlockPos pos)
    {
        // Converts block coordinates to column coordinates by an arithmetic shift, which is floor
        // division by 16: x=17 gives 1 and x=-1 gives -1.
        return this.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public List<SpawnEntry> getEntitiesNear(EntityCategory creatureType, BlockPos pos)
    {
        return null;
    }

    @Override
    public String getSaveName()
    {
        // Reports the map's entry count and the list's count.
        return StringTableQ.strings[0x11de & ~0x3f34] + this.chunkMap.size() + StringTableQ.strings[0x40db & 0x4cb] + this.chunkList.size();
    }

    @Override
    public boolean isChunkLoaded(int x, int z)
    {
        return true;
    }

    public ChunkProviderMap(World worldIn)
    {
        this.chunkList = Lists.<ChunkColumn>newArrayList();
        this.emptyChunk = new EmptyChunk(worldIn, 0, 0);
        this.world = worldIn;
    }

    @Override
    public BlockPos findNearestStructure(World worldIn, String type, BlockPos blockpos)
    {
        return null;
    }

    @Override
    public void onChunkChanged(ChunkColumn chunk, int x, int z)
    {
    }

    @Override
    public ChunkColumn getChunkAt(int x, int z)
    {
        ChunkColumn chunk = (ChunkColumn)this.chunkMap.get(Player.toLong(x, z));
        return chunk == null ? this.emptyChunk : chunk;
    }

    @Override
    public void saveAllChunks()
    {
    }

    public void unloadChunk(int x, int z)
    {
        ChunkColumn chunk = this.getChunkAt(x, z);

        // The isEmpty guard keeps stopTracking off the shared placeholder column. Both removals
        // run either way.
        if (!chunk.isEmpty())
        {
            chunk.stopTracking();
        }

        this.chunkMap.remove(Player.toLong(x, z));
        this.chunkList.remove(chunk);
    }

    @Override
    public boolean isHardcore()
    {
        long i = System.currentTimeMillis();
        Iterator iterator = this.chunkList.iterator();

        while (iterator.hasNext())
        {
            ChunkColumn chunk = (ChunkColumn)iterator.next();
            // The flag passed to updateLighting turns true once more than 5 ms have passed since
            // the loop began. Columns late in a slow pass therefore get true. A pass over 100 ms
            // is logged with its duration.
            chunk.updateLighting(System.currentTimeMillis() - i > 5L);
        }

        if (System.currentTimeMillis() - i > 100L)
        {
            logger.info(StringTableQ.strings[0x25cb & 0xd9], Long.valueOf(System.currentTimeMillis() - i));
        }

        return false;
    }

    @Override
    public void onNeighborChunk(ChunkSource chunkSource, int x, int z)
    {
    }

    @Override
    public int getDifficulty()
    {
        // Returns the stored column count, not a difficulty setting.
        return this.chunkList.size();
    }

    @Override
    public boolean shouldTickEntity(boolean saveAllEntities, TextWriter progress)
    {
        return true;
    }

    @Override
    public boolean copyChunk(ChunkSource chunkSource, ChunkColumn chunk, int x, int z)
    {
        return false;
    }

    @Override
    public boolean isClosed()
    {
        return false;
    }
}
