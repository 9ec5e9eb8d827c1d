/*
 * Reads and writes chunk columns as tag trees in region files under one save directory. saveChunk
 * serializes a chunk through writeChunkData and queues the tree in pendingWrites, keyed by
 * position. hasPendingChanges drains that queue one entry per call, both from the async task queue
 * and from the loop in closeAll. loadChunk looks in pendingWrites before the region file, so a
 * chunk that was saved but not yet written is read back from memory. checkedReadChunk validates
 * the tree and passes it to readChunkData, which rebuilds sections, entities, tile entities and
 * scheduled block updates.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkLoader implements unnamed.ChunkLoader2, Refreshable2 {
    private final File saveDir;
    /**
     * Holds trees waiting to be written. A later save of the same position replaces an entry not
     * yet written, so only the newest tree reaches disk.
     */
    private final Map<Player, CompoundTag> pendingWrites = new ConcurrentHashMap();
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Holds a position while hasPendingChanges is writing it.
     */
    private final Set<Player> currentlySaving = Collections.newSetFromMap(new ConcurrentHashMap());
    /**
     * Set only while closeAll drains the queue. It makes hasPendingChanges log when it finds the
     * queue empty.
     */
    private boolean isRunning = false;

    @Override
    public ChunkColumn loadChunk(World worldIn, int x, int z) throws IOException {
        Player playerPos = new Player(x, z);
        // A queued tree takes priority over the file, so a chunk saved but not yet written loads
        // with its newest data.
        CompoundTag nbttagcompound = this.pendingWrites.get(playerPos);
        if (nbttagcompound == null) {
            DataInputStream datainputstream = RegionFileCache.getChunkInputStream(this.saveDir, x, z);
            // No stream means no stored chunk, and null is returned rather than an empty chunk.
            if (datainputstream == null) {
                return null;
            }

            try {
                nbttagcompound = RecipeIo.readDefault(datainputstream);
            } finally {
                datainputstream.close();
            }
        }

        return this.checkedReadChunk(worldIn, x, z, nbttagcompound);
    }

    protected ChunkColumn checkedReadChunk(World worldIn, int chunkX, int chunkZ, CompoundTag compound) {
        // Returns null and logs an error when the outer tree lacks the expected nested compound,
        // or when that compound lacks the expected entry. Otherwise it returns the decoded chunk.
        if (!compound.hasType(MessageKeys.strings[~0x7e0f & 0x29f5], 10)) {
            LOGGER.error(MessageKeys.strings[~0x440c & 0x1f5] + chunkX + StringTableQ.strings[~0x3e01 & 0x96e] + chunkZ + MessageKeys.strings[0x5f3 & ~0x7c0d]);
            return null;
        } else {
            CompoundTag nbttagcompound = compound.getCompound(MessageKeys.strings[~0x5e0b & 0x45f0]);
            if (!nbttagcompound.hasType(MessageKeys.strings[0x1f3 & 0x19fb], 9)) {
                LOGGER.error(MessageKeys.strings[0x1f1 & 0x5f1] + chunkX + StringTableQ.strings[0x65fe & 0x196e] + chunkZ + MessageKeys.strings[0x17f4 & 0x1f6]);
                return null;
            } else {
                ChunkColumn chunk = this.readChunkData(worldIn, nbttagcompound);
                // If the decoded chunk is not at the requested coordinates, the requested x and z
                // are stored into the compound and the compound is decoded a second time.
                if (!chunk.isChunkAt(chunkX, chunkZ)) {
                    LOGGER.error(MessageKeys.strings[0x65f3 & 0x11f5] + chunkX + StringTableQ.strings[0x56f & ~0x4481] + chunkZ + MessageKeys.strings[0xdf5 & ~0x5e0a] + chunkX + StringTableQ.strings[0xfeb & ~0x4f24] + chunkZ + MessageKeys.strings[0x5f7 & 0x21fe] + chunk.xPos + StringTableQ.strings[0xeb & 0x51db] + chunk.zPos + StringTableQ.strings[0x41ef & 0x85b]);
                    nbttagcompound.putInt(MessageKeys.strings[0x3ff & 0x2df7], chunkX);
                    nbttagcompound.putInt(MessageKeys.strings[0x29f8 & 0x3fb], chunkZ);
                    chunk = this.readChunkData(worldIn, nbttagcompound);
                }

                return chunk;
            }
        }
    }

    /**
     * Called by saveChunk with the outer tree. The position key is what hasPendingChanges later
     * passes to writeRegionData.
     */
    protected void queueChunkWrite(Player posIn, CompoundTag compound) {
        // Data is queued even while a write of the same position is in progress; the queue task
        // is scheduled either way.
        this.pendingWrites.put(posIn, compound);

        AsyncTaskQueue.getInstance().enqueue(this);
    }

    public ChunkLoader(File chunkDirectory) {
        this.saveDir = chunkDirectory;
    }

    @Override
    public void saveChunk(World worldIn, ChunkColumn chunkIn) {
        // Flushed before serializing.
        worldIn.flushSaveHandler();

        try {
            CompoundTag nbttagcompound = new CompoundTag();
            CompoundTag nbttagcompound1 = new CompoundTag();
            // The chunk data is written into a nested compound, not into the outer tree itself.
            nbttagcompound.put(MessageKeys.strings[~0x3801 & 0x11f1], nbttagcompound1);
            this.writeChunkData(chunkIn, worldIn, nbttagcompound1);
            // The snapshot from createChunkSnapshot becomes the queue key. writeRegionData later
            // reads its chunkX and chunkZ to pick the region slot.
            this.queueChunkWrite(chunkIn.createChunkSnapshot(), nbttagcompound);
        } catch (Exception exception) {
            LOGGER.error(MessageKeys.strings[~0x3604 & 0x21fd], exception);
        }

    }

    /**
     * Fills the compound with chunk metadata, packed sections, biomes, entities and tile entities,
     * and adds pending block updates when the world returns a list. readChunkData reverses each
     * part.
     */
    private void writeChunkData(ChunkColumn chunkIn, World worldIn, CompoundTag compound) {
        compound.putByte(MessageKeys.strings[0x13ff & ~0x7604], (byte)1);
        compound.putInt(MessageKeys.strings[0x1ff & 0x1f7], chunkIn.xPos);
        compound.putInt(MessageKeys.strings[0x3fe & ~0x2e07], chunkIn.zPos);
        compound.putLong(MessageKeys.strings[~0x7603 & 0x3fe], worldIn.getGameTime());
        compound.putIntArray(MessageKeys.strings[~0x7602 & 0x13fd], chunkIn.getHeightMap());
        compound.putBoolean(MessageKeys.strings[0x3fe & 0x6dfe], chunkIn.isLightScanned());
        compound.putBoolean(MessageKeys.strings[0x3ff & 0x19ff], chunkIn.isLightValid());
        compound.putLong(MessageKeys.strings[~0x610e & 0x4300], chunkIn.getInhabitedTime());
        ChunkSection[] extendedblockstorage = chunkIn.getSections();
        ListTag nbttaglist = new ListTag();
        // Sky light is saved only for worlds with sky. Otherwise a zero-filled array the length of
        // the block-light array is stored in its place, so each section keeps the same set of
        // arrays.
        boolean flag = !worldIn.provider.getHasNoSky();
        ChunkSection[] achunksection = extendedblockstorage;
        int i = extendedblockstorage.length;

        for(int j = 0; j < i; ++j) {
            ChunkSection extendedblockstorage1 = achunksection[j];
            // Null sections are skipped, so only present sections appear in the list, each
            // carrying its own Y byte.
            if (extendedblockstorage1 != null) {
                CompoundTag nbttagcompound = new CompoundTag();
                // Stores the section's Y in 16-block units, so a section at Y location 48 stores
                // the byte 3.
                nbttagcompound.putByte(StringTableQ.strings[0x18f & 0x2ef], (byte)(extendedblockstorage1.getYLocation() >> 4 & 255));
                byte[] abyte = new byte[extendedblockstorage1.getData().length];
                NibbleArray nibblearray = new NibbleArray();
                NibbleArray nibblearray1 = null;

                // each value is split into its top nibble, middle byte and bottom nibble
                for(int k = 0; k < extendedblockstorage1.getData().length; ++k) {
                    char c0 = extendedblockstorage1.getData()[k];
                    // Splits k into three 4-bit parts passed as x, y and z. NibbleArray.getIndex
                    // recombines them as y<<8|z<<4|x, which equals k again for k below 4096, so
                    // the nibble index matches the data index.
                    int l = k & 15;
                    int i1 = k >> 8 & 15;
                    int j1 = k >> 4 & 15;
                    // The extra nibble array is created only when a section holds a value with a
                    // nonzero top nibble. For 0x1234 the parts are 1, 0x23 and 4.
                    if (c0 >> 12 != 0) {
                        if (nibblearray1 == null) {
                            nibblearray1 = new NibbleArray();
                        }

                        nibblearray1.setNibble(l, i1, j1, c0 >> 12);
                    }

                    // Bits 4-11 go to the byte array and bits 0-3 go to the nibble array that is
                    // always created.
                    abyte[k] = (byte)(c0 >> 4 & 255);
                    nibblearray.setNibble(l, i1, j1, c0 & 15);
                }

                nbttagcompound.putByteArray(MessageKeys.strings[0x22d1 & ~0x29d8], abyte);
                nbttagcompound.putByteArray(MessageKeys.strings[~0x25dc & 0x792], nibblearray.getData());
                // This array is absent unless some value needed bits 12-15. readChunkData treats a
                // missing array as zeros.
                if (nibblearray1 != null) {
                    nbttagcompound.putByteArray(MessageKeys.strings[0x4353 & 0x2683], nibblearray1.getData());
                }

                nbttagcompound.putByteArray(MessageKeys.strings[0x4295 & 0xa24], extendedblockstorage1.getBlockLight().getData());
                if (flag) {
                    nbttagcompound.putByteArray(MessageKeys.strings[~0x49f2 & 0x4b65], extendedblockstorage1.getSkyLight().getData());
                } else {
                    nbttagcompound.putByteArray(MessageKeys.strings[0x1a15 & 0x6327], new byte[extendedblockstorage1.getBlockLight().getData().length]);
                }

                nbttaglist.add(nbttagcompound);
            }
        }

        compound.put(MessageKeys.strings[0x41f3 & ~0x6e00], nbttaglist);
        compound.putByteArray(MessageKeys.strings[0x24e & 0x6386], chunkIn.getBiomeArray());
        // Cleared before the entity pass, then set again whenever an entity's save returns true. A
        // chunk holding saved entities therefore stays marked as needing a save.
        chunkIn.setNeedsSave(false);
        ListTag nbttaglist1 = new ListTag();

        for(i = 0; i < chunkIn.getEntityLists().length; ++i) {
            Iterator entityIterator = chunkIn.getEntityLists()[i].iterator();

            while(entityIterator.hasNext()) {
                Entity entity = (Entity)entityIterator.next();
                CompoundTag nbttagcompound2 = new CompoundTag();
                // Entities whose save returns false are left out of the list.
                if (entity.save(nbttagcompound2)) {
                    chunkIn.setNeedsSave(true);
                    nbttaglist1.add(nbttagcompound2);
                }
            }
        }

        compound.put(MessageKeys.strings[0x2397 & 0x4207], nbttaglist1);
        ListTag nbttaglist2 = new ListTag();
        Iterator tileIterator = chunkIn.getTileEntities().values().iterator();

        while(tileIterator.hasNext()) {
            TileEntity tileentity = (TileEntity)tileIterator.next();
            CompoundTag nbttagcompound3 = new CompoundTag();
            tileentity.writeNbt(nbttagcompound3);
            nbttaglist2.add(nbttagcompound3);
        }

        compound.put(MessageKeys.strings[~0x6cb3 & 0x4619], nbttaglist2);
        List list = worldIn.getPendingBlockUpdates(chunkIn, false);
        // A null result from getPendingBlockUpdates leaves the tick list out entirely.
        if (list != null) {
            long k1 = worldIn.getGameTime();
            ListTag nbttaglist3 = new ListTag();
            Iterator tickIterator = list.iterator();

            while(tickIterator.hasNext()) {
                TickEntry tickNextTick = (TickEntry)tickIterator.next();
                CompoundTag nbttagcompound1 = new CompoundTag();
                ResourceLocation resourcelocation = Block.registry.getKey(tickNextTick.getBlock());
                // A block with no registry key gets a fixed fallback string instead of null.
                nbttagcompound1.putString(MessageKeys.strings[0x4b29 & 0x60d], resourcelocation == null ? StringTableQ.strings[0x541d & 0x815] : resourcelocation.toString());
                nbttagcompound1.putInt(StringTableQ.strings[0x138e & ~0x7f61], tickNextTick.pos.getX());
                nbttagcompound1.putInt(StringTableQ.strings[0x14b8 & 0x4292], tickNextTick.pos.getY());
                nbttagcompound1.putInt(StringTableQ.strings[0x2492 & ~0x3d24], tickNextTick.pos.getZ());
                // Stored as a delay relative to the current game time. An update scheduled at 1050
                // with game time 1000 saves 50.
                nbttagcompound1.putInt(MessageKeys.strings[0x469a & 0x132e], (int)(tickNextTick.scheduledTime - k1));
                nbttagcompound1.putInt(MessageKeys.strings[0x70f & ~0x7df4], tickNextTick.priority);
                nbttaglist3.add(nbttagcompound1);
            }

            compound.put(MessageKeys.strings[0x34c & ~0x7dc3], nbttaglist3);
        }

    }

    @Override
    public void saveEntities(World worldIn, ChunkColumn chunkIn) {
    }

    @Override
    public void flush() {
    }

    /**
     * Drains the queue on the calling thread by calling hasPendingChanges until it reports nothing
     * left. isRunning is reset in finally even if a call throws.
     */
    @Override
    public void closeAll() {
        try {
            this.isRunning = true;

            // Each call writes at most one queued tree, so the loop ends only when a call finds
            // the queue empty.
            while(this.hasPendingChanges()) {
            }
        } finally {
            this.isRunning = false;
        }

    }

    /**
     * Both a query and a step. When the queue has entries, it writes one of them and returns true.
     * Only an empty queue returns false.
     */
    @Override
    public boolean hasPendingChanges() {
        if (this.pendingWrites.isEmpty()) {
            if (this.isRunning) {
                // Logs only during closeAll, once its drain loop has emptied the queue.
                LOGGER.info(MessageKeys.strings[0x45fb & 0x21fa], this.saveDir.getName());
            }

            return false;
        } else {
            // Takes whichever key the map's iterator yields first, so trees are not written in the
            // order they were saved.
            Player chunkpos = this.pendingWrites.keySet().iterator().next();

            try {
                // Marked as saving before removal; a save of this position during the write is
                // queued again and written later.
                this.currentlySaving.add(chunkpos);
                CompoundTag nbttagcompound = this.pendingWrites.remove(chunkpos);
                // remove returns null when another caller already took the entry. In that case
                // nothing is written, but true is still returned.
                if (nbttagcompound != null) {
                    try {
                        this.writeRegionData(chunkpos, nbttagcompound);
                    } catch (Exception exception) {
                        LOGGER.error(MessageKeys.strings[0x43f9 & ~0x7a02], exception);
                    }
                }

                return true;
            } finally {
                // Cleared in finally, so a failed write never leaves the position marked.
                this.currentlySaving.remove(chunkpos);
            }
        }
    }

    /**
     * Builds a new ChunkColumn from the inner compound, reversing writeChunkData. Biomes and ticks
     * are read only when their entries are present, and entries that fail to decode are skipped.
     */
    private ChunkColumn readChunkData(World worldIn, CompoundTag compound) {
        int i = compound.getInt(MessageKeys.strings[0x5f7 & 0x23f7]);
        int j = compound.getInt(MessageKeys.strings[0x1f9 & 0x41fc]);
        ChunkColumn chunk = new ChunkColumn(worldIn, i, j);
        chunk.setHeightMap(compound.getIntArray(MessageKeys.strings[~0x7202 & 0x31fd]));
        chunk.setLightScanned(compound.getBoolean(MessageKeys.strings[~0x7c01 & 0x71ff]));
        chunk.setLightValid(compound.getBoolean(MessageKeys.strings[0x63ff & ~0x7e00]));
        chunk.setInhabitedTime(compound.getLong(MessageKeys.strings[0x2a9 & ~0x35af]));
        ListTag nbttaglist = compound.getList(MessageKeys.strings[~0x540c & 0x41f3], 10);
        // Sixteen slots indexed by each section's stored Y byte. Slots with no saved section stay
        // null, and a Y byte outside 0-15 makes the store at the end of the loop throw.
        ChunkSection[] aextendedblockstorage = new ChunkSection[16];
        boolean flag = !worldIn.provider.getHasNoSky();

        for(int k = 0; k < nbttaglist.size(); ++k) {
            CompoundTag nbttagcompound = nbttaglist.getCompound(k);
            byte b0 = nbttagcompound.getByte(StringTableQ.strings[~0x7a20 & 0x308f]);
            ChunkSection extendedblockstorage = new ChunkSection(b0 << 4, flag);
            byte[] abyte = nbttagcompound.getByteArray(MessageKeys.strings[0x6201 & ~0x7db6]);
            NibbleArray nibblearray = new NibbleArray(nbttagcompound.getByteArray(MessageKeys.strings[~0x5d35 & 0x4726]));
            // The top-nibble array is optional. When it is missing, every top nibble reads as 0.
            NibbleArray nibblearray1 = nbttagcompound.hasType(MessageKeys.strings[0x2683 & 0x1233], 7) ? new NibbleArray(nbttagcompound.getByteArray(MessageKeys.strings[0x203 & ~0x64b4])) : null;
            // The value count of a section follows the length of the saved byte array.
            char[] achar = new char[abyte.length];

            // rebuild each value from its top nibble, middle byte and bottom nibble
            for(int l = 0; l < achar.length; ++l) {
                int i1 = l & 15;
                int j1 = l >> 8 & 15;
                int k1 = l >> 4 & 15;
                int l1 = nibblearray1 != null ? nibblearray1.getNibble(i1, j1, k1) : 0;
                // Reassembles the parts, so top 1, byte 0x23 and low 4 give 0x1234. The byte is
                // masked with 255 so a negative byte does not spread sign bits into the top
                // nibble.
                achar[l] = (char)(l1 << 12 | (abyte[l] & 255) << 4 | nibblearray.getNibble(i1, j1, k1));
            }

            extendedblockstorage.setData(achar);
            extendedblockstorage.setBlockLight(new NibbleArray(nbttagcompound.getByteArray(MessageKeys.strings[0x3cc & 0x6a06])));
            // Sky light is restored only in worlds with sky, which skips the zero array stored for
            // skyless worlds.
            if (flag) {
                extendedblockstorage.setSkyLight(new NibbleArray(nbttagcompound.getByteArray(MessageKeys.strings[0x625 & ~0x7cb2])));
            }

            // Runs after data and light are set, so it sees the decoded block values.
            extendedblockstorage.removeInvalidBlocks();
            aextendedblockstorage[b0] = extendedblockstorage;
        }

        chunk.setSections(aextendedblockstorage);
        // Biomes are set only when the array is present. Otherwise the chunk keeps whatever its
        // constructor gave it.
        if (compound.hasType(MessageKeys.strings[0x470e & ~0x75e8], 7)) {
            chunk.setBiomeArray(compound.getByteArray(MessageKeys.strings[0x428e & 0x1246]));
        }

        ListTag nbttaglist3 = compound.getList(MessageKeys.strings[0x3cf & ~0x5c8], 10);
        int j2;
        if (nbttaglist3 != null) {
            for(j2 = 0; j2 < nbttaglist3.size(); ++j2) {
                CompoundTag nbttagcompound3 = nbttaglist3.getCompound(j2);
                Entity entity2 = EntityRegistry2.createFromNBT(nbttagcompound3, worldIn);
                // The chunk is marked as needing a save for every entity entry, even one that
                // fails to decode.
                chunk.setNeedsSave(true);
                // An entity that fails to decode is skipped together with the chain nested inside
                // its compound.
                if (entity2 != null) {
                    chunk.addEntity(entity2);
                    Entity entity = entity2;

                    // Each nested compound becomes the vehicle the entity read just before it
                    // rides, forming a chain.
                    for(CompoundTag nbttagcompound1 = nbttagcompound3; nbttagcompound1.hasType(StringTableQ.strings[0x30c8 & 0xace], 10); nbttagcompound1 = nbttagcompound1.getCompound(StringTableQ.strings[0x46c8 & 0xcb])) {
                        Entity entity1 = EntityRegistry2.createFromNBT(nbttagcompound1.getCompound(StringTableQ.strings[0x70ca & 0xfd8]), worldIn);
                        if (entity1 != null) {
                            chunk.addEntity(entity1);
                            entity.mountEntity(entity1);
                        } else {
                            // The chain stops at the first nested compound that fails to decode,
                            // and deeper ones are not read.
                            break;
                        }

                        entity = entity1;
                    }
                }
            }
        }

        ListTag nbttaglist4 = compound.getList(MessageKeys.strings[~0x3577 & 0x318], 10);
        if (nbttaglist4 != null) {
            for(j2 = 0; j2 < nbttaglist4.size(); ++j2) {
                CompoundTag nbttagcompound4 = nbttaglist4.getCompound(j2);
                TileEntity tileentity = TileEntity.create(nbttagcompound4);
                // Tile entities that TileEntity.create cannot build are dropped.
                if (tileentity != null) {
                    chunk.addAndTrackTileEntity(tileentity);
                }
            }
        }

        // Ticks are read only if the tick entry has the expected type. Its absence means no
        // scheduled updates are restored.
        if (compound.hasType(MessageKeys.strings[0x23c & ~0x7172], 9)) {
            ListTag nbttaglist5 = compound.getList(MessageKeys.strings[~0x7ca2 & 0x120e], 10);
            if (nbttaglist5 != null) {
                for(j2 = 0; j2 < nbttaglist5.size(); ++j2) {
                    CompoundTag compound2 = nbttaglist5.getCompound(j2);
                    Block block;
                    // Uses the block name string when present and falls back to a numeric id for
                    // entries without one.
                    if (compound2.hasType(MessageKeys.strings[0x319 & 0x6aa9], 8)) {
                        block = Block.getByName(compound2.getString(MessageKeys.strings[0x264b & ~0x7dc6]));
                    } else {
                        block = Block.getById(compound2.getInt(MessageKeys.strings[0x5689 & 0x2349]));
                    }

                    // The saved relative delay and the priority are passed to scheduleBlockUpdate
                    // unchanged.
                    worldIn.scheduleBlockUpdate(new BlockPos(compound2.getInt(StringTableQ.strings[0x28de & 0x18e]), compound2.getInt(StringTableQ.strings[~0x6f2f & 0xe90]), compound2.getInt(StringTableQ.strings[0x3d7 & 0x3492])), block, compound2.getInt(MessageKeys.strings[0xa2a & ~0x39a1]), compound2.getInt(MessageKeys.strings[0x170b & ~0x5de4]));
                }
            }
        }

        return chunk;
    }

    /**
     * Writes one tree to the region slot chosen by the position's chunkX and chunkZ, then closes
     * the stream.
     */
    private void writeRegionData(Player posIn, CompoundTag compound) throws IOException {
        DataOutputStream dataoutputstream = RegionFileCache.getChunkOutputStream(this.saveDir, posIn.chunkX, posIn.chunkZ);
        RecipeIo.writeTo(compound, (DataOutput)dataoutputstream);
        dataoutputstream.close();
    }

}
