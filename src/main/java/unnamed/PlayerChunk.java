/*
 * Tracks the players watching one chunk column and buffers its block changes until the owning
 * PlayerChunkMap flushes them. markBlockChanged records packed positions and registers the chunk
 * in the owner's dirty list. flushChanges then sends a single-block, multi-block or whole-section
 * update to watchers and resets the buffer. PlayerChunkMap adds and removes players, and the last
 * removal unregisters the chunk from the map and queues it for unload. Inhabited time builds up on
 * the world chunk only while at least one player is watching.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class PlayerChunk
{
    /**
     * Holds up to 64 packed positions; changeCount counts the valid entries and stays at 64 once
     * the buffer is full, which flushChanges treats as an overflow.
     */
    private final short[] changedBlocks;
    final Player location;
    private long lastUpdateTime;
    final List<ServerPlayer> players;
    private int changeCount;
    /**
     * Bit n set means the 16-block section n, covering y from 16n to 16n+15, has changes.
     */
    private int changedSections;
    final PlayerChunkMap owner;

    public void markBlockChanged(int localX, int y, int localZ)
    {
        // Only the first change since the last flush adds the chunk, so dirtyChunks holds it at
        // most once per flush cycle.
        if (this.changeCount == 0)
            this.owner.dirtyChunks.add(this);

        // Example: y = 70 gives 70 >> 4 = 4, which sets bit 4; sections are still marked after the
        // buffer is full.
        this.changedSections = this.changedSections | 1 << (y >> 4);

        if (this.changeCount < 64)
        {
            // packed as x << 12 | z << 8 | y
            short short1 = (short)(localX << 12 | localZ << 8 | y);

            // Duplicate positions are skipped. Example: localX 3, localZ 5, y 70 packs to 12288 +
            // 1280 + 70 = 13638; a localX above 7 makes the short negative, and the >> 12 & 15
            // decoding in flushChanges still recovers it.
            for (int i = 0; i < this.changeCount; ++i)
            {
                if (this.changedBlocks[i] == short1)
                    return;
            }

            this.changedBlocks[this.changeCount++] = short1;
        }
    }

    private void sendBlockEntity(TileEntity tileEntity)
    {
        if (tileEntity != null)
        {
            Packet packet = tileEntity.createUpdatePacket();

            if (packet != null)
                this.sendToWatchers(packet);
        }
    }

    public void updateInhabitedTime()
    {
        this.addElapsedTime(this.owner.world.getChunkAt(this.location.chunkX, this.location.chunkZ));
    }

    public void addPlayer(ServerPlayer player)
    {
        // A repeated add only logs at debug level and leaves both lists unchanged.
        if (this.players.contains(player))
            PlayerChunkMap.logger.debug(ChunkStringTable.strings[0x40db & 0x159b], player, this.location.chunkX, this.location.chunkZ);
        else
        {
            // The first watcher resets lastUpdateTime, so time when nobody was watching is not
            // counted as inhabited.
            if (this.players.isEmpty())
                this.lastUpdateTime = this.owner.world.getGameTime();

            this.players.add(player);
            // While this location is in the player's pendingChunks, sendToWatchers skips that
            // player.
            player.pendingChunks.add(this.location);
        }
    }

    private void addElapsedTime(ChunkColumn chunk)
    {
        // Adds the game time elapsed since lastUpdateTime, then moves the mark forward so the next
        // call counts from now.
        chunk.setInhabitedTime(chunk.getInhabitedTime() + this.owner.world.getGameTime() - this.lastUpdateTime);
        this.lastUpdateTime = this.owner.world.getGameTime();
    }

    public void removePlayer(ServerPlayer player)
    {
        if (this.players.contains(player))
        {
            ChunkColumn chunk = this.owner.world.getChunkAt(this.location.chunkX, this.location.chunkZ);

            if (chunk.isLightComplete())
                player.connection.sendPacket(new ChunkDataPacket(chunk, true, 0));

            this.players.remove(player);
            player.pendingChunks.remove(this.location);

            // With the last watcher gone, inhabited time is settled and the chunk leaves the map's
            // index and loaded list. It also leaves the dirty list if it holds unflushed changes,
            // and the world queues the column for unload.
            if (this.players.isEmpty())
            {
                // Uses the same key packing as PlayerChunkMap.getChunk, so this removes the same
                // index entry.
                long i = (long)this.location.chunkX + 2147483647L | (long)this.location.chunkZ + 2147483647L << 32;
                this.addElapsedTime(chunk);
                this.owner.chunkIndex.remove(i);
                this.owner.loadedChunks.remove(this);

                if (this.changeCount > 0)
                    this.owner.dirtyChunks.remove(this);

                this.owner.getWorld().chunkMap.queueForUnload(this.location.chunkX, this.location.chunkZ);
            }
        }
    }

    public void sendToWatchers(Packet packet)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            ServerPlayer player = this.players.get(i);

            if (!player.pendingChunks.contains(this.location))
                player.connection.sendPacket(packet);
        }
    }

    public PlayerChunk(PlayerChunkMap owner, int x, int z)
    {
        this.players = Lists.newArrayList();
        this.changedBlocks = new short[64];
        this.owner = owner;
        this.location = new Player(x, z);
        // Loads or generates the column so that later getChunkAt calls find it.
        owner.getWorld().chunkMap.getOrGenerateChunk(x, z);
    }

    public void flushChanges()
    {
        if (this.changeCount != 0)
        {
            if (this.changeCount == 1)
            {
                // Decodes to world coordinates. Example: packed 13638 in chunk (2, -1) gives x = 3
                // + 32 = 35, y = 70 and z = 5 - 16 = -11.
                int i = (this.changedBlocks[0] >> 12 & 15) + this.location.chunkX * 16;
                int j = this.changedBlocks[0] & 255;
                int k = (this.changedBlocks[0] >> 8 & 15) + this.location.chunkZ * 16;
                BlockPos blockpos = new BlockPos(i, j, k);
                this.sendToWatchers(new BlockChangePacket(this.owner.world, blockpos));

                // Block entity data follows only for blocks that have a block entity.
                if (this.owner.world.getBlockState(blockpos).getBlock().hasTileEntity())
                    this.sendBlockEntity(this.owner.world.getTileEntity(blockpos));
            }
            else if (this.changeCount == 64)
            {
                // When the buffer has overflowed, the chunk data for the flagged sections is
                // resent, followed by block entities from each flagged section's 16-block cube.
                int l = this.location.chunkX * 16;
                int i1 = this.location.chunkZ * 16;
                this.sendToWatchers(new ChunkDataPacket(this.owner.world.getChunkAt(this.location.chunkX, this.location.chunkZ), false, this.changedSections));

                for (int j1 = 0; j1 < 16; ++j1)
                {
                    if ((this.changedSections & 1 << j1) != 0)
                    {
                        int k1 = j1 << 4;
                        List list = this.owner.world.getEntitiesWithinBounds(l, k1, i1, l + 16, k1 + 16, i1 + 16);

                        for (int l1 = 0; l1 < list.size(); ++l1)
                            this.sendBlockEntity((TileEntity)list.get(l1));
                    }
                }
            }
            else
            {
                // Between 2 and 63 changes go out in one MultiBlockChangePacket, then each changed
                // block that has a block entity gets its own update.
                this.sendToWatchers(new MultiBlockChangePacket(this.changeCount, this.changedBlocks, this.owner.world.getChunkAt(this.location.chunkX, this.location.chunkZ)));

                for (int i2 = 0; i2 < this.changeCount; ++i2)
                {
                    int j2 = (this.changedBlocks[i2] >> 12 & 15) + this.location.chunkX * 16;
                    int k2 = this.changedBlocks[i2] & 255;
                    int l2 = (this.changedBlocks[i2] >> 8 & 15) + this.location.chunkZ * 16;
                    BlockPos blockpos1 = new BlockPos(j2, k2, l2);

                    if (this.owner.world.getBlockState(blockpos1).getBlock().hasTileEntity())
                        this.sendBlockEntity(this.owner.world.getTileEntity(blockpos1));
                }
            }

            // Resetting both counters lets the next change register the chunk as dirty again.
            this.changeCount = 0;
            this.changedSections = 0;
        }
    }
}
