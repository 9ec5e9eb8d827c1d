/*
 * Decides which players watch which chunk columns and drives the PlayerChunk instances that send
 * them updates. getChunk creates chunks on demand and indexes them in chunkIndex by a packed long
 * key. Each chunk is also listed in loadedChunks, and in dirtyChunks while it holds buffered
 * changes. addPlayer, updatePlayerPosition, setViewDistance and removePlayer keep each player
 * subscribed to the square of chunks within viewDistance of the position recorded in
 * pickupDistance and movementSpeed. Block changes reach players only when processChunkUpdates
 * flushes them.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlayerChunkMap
{
    /**
     * Radius in chunks, which setViewDistance keeps between 3 and 32; it is 0 until the
     * constructor sets it.
     */
    private int viewDistance;
    final LongHashMap chunkIndex;
    final List<PlayerChunk> dirtyChunks;
    final List<PlayerChunk> loadedChunks;
    final ServerWorld world;
    /**
     * Unit steps in +x, +z, -x, -z order, which updateVisibleChunks cycles through to walk a
     * spiral.
     */
    private final int[][] directions;

    /**
     * Game time of the last full pass in processChunkUpdates.
     */
    private long lastUpdateTime;

    static final Logger logger = LogManager.getLogger();

    private final List<ServerPlayer> watchingPlayers;

    public void markBlockForUpdate(BlockPos pos)
    {
        // Example: x = -1 gives chunk -1 and local 15, because >> and & round toward negative
        // infinity. Changes in chunks nobody is tracking are dropped.
        PlayerChunk playerchunk = getChunk(pos.getX() >> 4, pos.getZ() >> 4, false);

        if (playerchunk != null)
            playerchunk.markBlockChanged(pos.getX() & 0xf, pos.getY(), pos.getZ() & 0xf);
    }

    public static int toBlockCoord(int chunkCoord)
    {
        // Worked example: chunk 2 gives 32, chunk 0 gives 0.
        return chunkCoord * 16;
    }

    public void processChunkUpdates()
    {
        long i = this.world.getGameTime();

        // After more than 8000 game-time units since the last full pass, every loaded chunk is
        // flushed and has its inhabited time settled; otherwise only dirty chunks are flushed.
        if (i - this.lastUpdateTime > 8000L)
        {
            this.lastUpdateTime = i;

            for (int j = 0; j < this.loadedChunks.size(); ++j)
            {
                PlayerChunk playerChunk = this.loadedChunks.get(j);
                playerChunk.flushChanges();
                playerChunk.updateInhabitedTime();
            }
        }
        else
            for (int k = 0; k < this.dirtyChunks.size(); ++k)
                this.dirtyChunks.get(k).flushChanges();

        // Each dirty chunk has just been flushed, so the list starts empty for the next cycle.
        this.dirtyChunks.clear();
        // With nobody watching, a world players cannot respawn in unloads all its chunks.
        if (this.watchingPlayers.isEmpty() && !this.world.provider.canRespawnHere())
            this.world.chunkMap.queueAllForUnload();
    }

    /**
     * Returns the PlayerChunk for the column and, when create is true, creates and registers a
     * missing one. Key example: x = 0 and z = 0 give 0x7FFFFFFF | 0x7FFFFFFF << 32 =
     * 0x7FFFFFFF7FFFFFFF; the offset keeps each half a non-negative 32-bit value, so the halves
     * never overlap.
     */
    private PlayerChunk getChunk(int x, int z, boolean create)
    {
        // both chunk coordinates packed into one long key
        long i = (long)x + 2147483647L | (long)z + 2147483647L << 32;
        PlayerChunk playerchunk = (PlayerChunk)this.chunkIndex.get(i);

        if (playerchunk == null && create)
        {
            playerchunk = new PlayerChunk(this, x, z);
            this.chunkIndex.put(i, playerchunk);
            this.loadedChunks.add(playerchunk);
        }

        return playerchunk;
    }

    public boolean isWatchingChunk(ServerPlayer player, int x, int z)
    {
        PlayerChunk playerchunk = this.getChunk(x, z, false);
        // A player counts as watching only when subscribed and no longer holding the chunk as
        // pending.
        return playerchunk != null && playerchunk.players.contains(player) && !player.pendingChunks.contains(playerchunk.location);
    }

    /**
     * A square test that is true when both offsets are within radius. For example, with radius 3
     * the offset (3, -2) is inside and (4, 0) is not.
     */
    private boolean isInRange(int x, int z, int chunkX, int chunkZ, int radius)
    {
        int i = x - chunkX;
        int j = z - chunkZ;
        return i >= -radius && i <= radius ? j >= -radius && j <= radius : false;
    }

    public PlayerChunkMap(ServerWorld world)
    {
        this.chunkIndex = new LongHashMap();
        this.dirtyChunks = Lists.newArrayList();
        this.loadedChunks = Lists.newArrayList();
        this.watchingPlayers = Lists.newArrayList();
        this.directions = new int[][] {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
        this.world = world;
        // No players are watching yet, so setViewDistance only stores the clamped value here.
        this.setViewDistance(world.getServerHandle().getPlayerList().getViewDistance());
    }

    public void removePlayer(ServerPlayer player)
    {
        // Uses the recorded position rather than the current one, because that is the square the
        // player was subscribed to.
        int i = (int)player.pickupDistance >> 4;
        int j = (int)player.movementSpeed >> 4;

        for (int k = i - this.viewDistance; k <= i + this.viewDistance; ++k)
            for (int l = j - this.viewDistance; l <= j + this.viewDistance; ++l)
            {
                PlayerChunk playerchunk = this.getChunk(k, l, false);

                if (playerchunk != null)
                    playerchunk.removePlayer(player);
            }

        this.watchingPlayers.remove(player);
    }

    public void updatePlayerPosition(ServerPlayer player)
    {
        int i = (int)player.posX >> 4;
        int j = (int)player.posZ >> 4;
        double d0 = player.pickupDistance - player.posX;
        double d1 = player.movementSpeed - player.posZ;
        double d2 = d0 * d0 + d1 * d1;

        // Subscriptions move only after the player has gone at least 8 blocks (squared distance
        // 64) from the recorded position and into a different chunk.
        if (d2 >= 64.0D)
        {
            int k = (int)player.pickupDistance >> 4;
            int l = (int)player.movementSpeed >> 4;
            int i1 = this.viewDistance;
            int j1 = i - k;
            int k1 = j - l;

            if (j1 != 0 || k1 != 0)
            {
                for (int l1 = i - i1; l1 <= i + i1; ++l1)
                {
                    for (int i2 = j - i1; i2 <= j + i1; ++i2)
                    {
                        // Example: recorded chunk (0,0), new chunk (1,0), radius 3. Column x = 4
                        // is newly in range and is added. Shifting back by (1,0) reaches column x
                        // = -3, which lies outside the new square, so it is removed.
                        if (!this.isInRange(l1, i2, k, l, i1))
                            this.getChunk(l1, i2, true).addPlayer(player);

                        if (!this.isInRange(l1 - j1, i2 - k1, i, j, i1))
                        {
                            PlayerChunk playerchunk = this.getChunk(l1 - j1, i2 - k1, false);

                            if (playerchunk != null)
                                playerchunk.removePlayer(player);
                        }
                    }
                }

                this.updateVisibleChunks(player);
                // The position is recorded only here, so small moves add up until one crosses the
                // threshold.
                player.pickupDistance = player.posX;
                player.movementSpeed = player.posZ;
            }
        }
    }

    public void addPlayer(ServerPlayer player)
    {
        int i = (int)player.posX >> 4;
        int j = (int)player.posZ >> 4;
        player.pickupDistance = player.posX;
        player.movementSpeed = player.posZ;

        for (int k = i - this.viewDistance; k <= i + this.viewDistance; ++k)
            for (int l = j - this.viewDistance; l <= j + this.viewDistance; ++l)
                this.getChunk(k, l, true).addPlayer(player);

        this.watchingPlayers.add(player);
        this.updateVisibleChunks(player);
    }

    public void setViewDistance(int distance)
    {
        // Example: 40 becomes 32 and 1 becomes 3.
        int i = MathHelper.clamp(distance, 3, 32);

        if (i != this.viewDistance)
        {
            int j = i - this.viewDistance;

            for (ServerPlayer player : Lists.newArrayList(this.watchingPlayers))
            {
                int k = (int)player.posX >> 4;
                int l = (int)player.posZ >> 4;

                // Growing subscribes each player to every chunk in the larger square it is missing
                // from. Shrinking walks the old square and unsubscribes the player from chunks
                // outside the new one. The loop iterates over a copy of watchingPlayers.
                if (j > 0)
                {
                    for (int j2 = k - i; j2 <= k + i; ++j2)
                        for (int k2 = l - i; k2 <= l + i; ++k2)
                        {
                            PlayerChunk playerchunk1 = this.getChunk(j2, k2, true);

                            if (!playerchunk1.players.contains(player))
                                playerchunk1.addPlayer(player);
                        }
                }
                else
                    for (int i1 = k - this.viewDistance; i1 <= k + this.viewDistance; ++i1)
                        for (int i2 = l - this.viewDistance; i2 <= l + this.viewDistance; ++i2)
                            if (!this.isInRange(i1, i2, k, l, i))
                                this.getChunk(i1, i2, true).removePlayer(player);
            }

            // The new radius is stored only after the passes, because the shrink pass uses the old
            // radius for its loop bounds.
            this.viewDistance = i;
        }
    }

    // re-queues the player's pending chunks in a spiral order outward from the player's chunk
    public void updateVisibleChunks(ServerPlayer player)
    {
        // Only chunks that were already pending are added back, in spiral order. Pending chunks
        // become sorted nearest first, and any that lie outside the square are dropped.
        List list = Lists.newArrayList(player.pendingChunks);
        int i = 0;
        int j = this.viewDistance;
        int k = (int)player.posX >> 4;
        int l = (int)player.posZ >> 4;
        int i1 = 0;
        int j1 = 0;
        Player chunkpos = this.getChunk(k, l, true).location;
        player.pendingChunks.clear();

        if (list.contains(chunkpos))
            player.pendingChunks.add(chunkpos);

        // Legs grow 1, 1, 2, 2, and so on up to 2j, 2j. With j = 1 the visits are (1,0), (1,1),
        // (0,1), (-1,1), (-1,0) and (-1,-1).
        for (int k1 = 1; k1 <= j * 2; ++k1)
        {
            for (int l1 = 0; l1 < 2; ++l1)
            {
                int[] aint = this.directions[i++ % 4];

                for (int i2 = 0; i2 < k1; ++i2)
                {
                    i1 += aint[0];
                    j1 += aint[1];
                    chunkpos = this.getChunk(k + i1, l + j1, true).location;

                    if (list.contains(chunkpos))
                        player.pendingChunks.add(chunkpos);
                }
            }
        }

        i = i % 4;

        // A final leg of 2j steps closes the square. For j = 1 it adds (0,-1) and (1,-1),
        // completing all 9 cells of the 3x3 square.
        for (int j2 = 0; j2 < j * 2; ++j2)
        {
            i1 += this.directions[i][0];
            j1 += this.directions[i][1];
            chunkpos = this.getChunk(k + i1, l + j1, true).location;

            if (list.contains(chunkpos))
                player.pendingChunks.add(chunkpos);
        }
    }

    public ServerWorld getWorld()
    {
        return this.world;
    }

    /**
     * Checks the index without creating a PlayerChunk.
     */
    public boolean hasChunk(int x, int z)
    {
        long i = (long)x + 2147483647L | (long)z + 2147483647L << 32;
        return this.chunkIndex.get(i) != null;
    }
}
