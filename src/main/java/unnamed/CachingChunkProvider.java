/*
 * Keeps chunk columns in memory, keyed by a packed coordinate from Player.toLong, in front of two
 * collaborators: a ChunkLoader2 that reads and writes columns on disk, and a delegate ChunkSource
 * that generates missing columns and decorates them. A lookup tries the map first, then disk, then
 * the delegate, and finally the shared empty column. Whatever it finds is stored in both chunkMap
 * and loadedChunks, and the two are added to and removed from together. queueForUnload fills a
 * pending set that isHardcore drains in batches, saving each column before dropping it.
 * shouldTickEntity saves dirty columns, in bounded batches unless a full save is requested.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CachingChunkProvider implements ChunkSource {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Index of every cached column by packed key; it is kept in step with loadedChunks, because
    * lookups use this map while saving and unloading walk the list.
    */
   private final LongHashMap chunkMap;
   private final List<ChunkColumn> loadedChunks;
   /**
    * One EmptyChunk at (0, 0) is handed out for any coordinate that cannot be produced;
    * getOrGenerateChunk may store this same instance under several keys.
    */
   private final ChunkColumn defaultChunk;
   private final ChunkSource delegate;
   private final ChunkLoader2 chunkLoader;
   /**
    * When false, a cache miss in getChunkAt returns defaultChunk instead of loading, unless the
    * world is processing updates.
    */
   public boolean loadOnDemand;
   private final ServerWorld world;
   /**
    * Keys waiting to be unloaded; the set is backed by ConcurrentHashMap, so it tolerates changes
    * while it is being iterated.
    */
   private final Set<Long> chunksToUnload = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

   public CachingChunkProvider(ServerWorld worldserver, ChunkLoader2 ichunkloader,
         ChunkSource icp) {
      super();
      loadOnDemand = true;
      chunkMap = new LongHashMap();
      loadedChunks = Lists.newArrayList();
      this.defaultChunk = new EmptyChunk(worldserver, 0, 0);
      this.world = worldserver;
      this.chunkLoader = ichunkloader;
      this.delegate = icp;
   }

   @Override
   public boolean isChunkLoaded(int i, int j) {
      return chunkMap.containsKey(Player.toLong(i, j));
   }

   @Override
   public List<SpawnEntry> getEntitiesNear(EntityCategory oe, BlockPos blockpos) {
      return delegate.getEntitiesNear(oe, blockpos);
   }

   /**
    * A miss returns defaultChunk only when the world is not processing updates and loadOnDemand is
    * false; in every other case the column is loaded or generated, so this call can read from disk
    * or run generation.
    */
   @Override
   public ChunkColumn getChunkAt(int i, int j) {
      ChunkColumn chunk = (ChunkColumn)chunkMap.get(Player.toLong(i, j));
      return chunk == null ? (!world.isProcessingUpdates() && !this.loadOnDemand
            ? this.defaultChunk : this.getOrGenerateChunk(i, j))
            : chunk;
   }

   @Override
   public BlockPos findNearestStructure(World world, String s, BlockPos blockpos) {
      return delegate.findNearestStructure(world, s, blockpos);
   }

   /**
    * Returns null when there is no loader, when the loader finds nothing, or when it throws (the
    * exception is logged); getOrGenerateChunk treats all three as a cue to generate.
    */
   private ChunkColumn loadChunkFromFile(int i, int j) {
      if(chunkLoader == null) {

         return null;
      } else {
         try {
            ChunkColumn chunk = chunkLoader.loadChunk(world, i, j);
            if(chunk != null) {
               // The column has just been read, so its save clock starts at the current world
               // time.
               chunk.setLastSaveTime(world.getTotalWorldTime());
               if(delegate != null) {

                  // Lets the delegate react to the loaded column; when the delegate is a
                  // NoiseChunkGenerator this reruns its structure pass for these coordinates.
                  delegate.onChunkChanged(chunk, i, j);
               }
            }

            return chunk;
         } catch (Exception e) {
            LOGGER.error(MessageKeys.strings[0x13d2 & ~0x142b], e);
            return null;
         }
      }
   }

   /**
    * Saves dirty columns and returns whether the pass finished. With flag false it stops at the
    * 24th save and returns false, leaving the rest for a later call. With flag true every column
    * is also passed to writeChunk, and all dirty ones are saved. It walks a copy of the list, so
    * columns added or removed during saving do not disturb the loop.
    */
   @Override
   public boolean shouldTickEntity(boolean flag, TextWriter iprogressupdate) {
      int i = 0;
      List arraylist = Lists.newArrayList(this.loadedChunks);

      for(int j = 0; j < arraylist.size(); ++j) {
         ChunkColumn chunk = (ChunkColumn)arraylist.get(j);
         if(flag) {
            writeChunk(chunk);
         }

         if(chunk.needsSaving(flag)) {
            saveChunk(chunk);
            chunk.setDirty(false);
            // Only saved columns are counted, so clean ones do not use up the batch of 24.
            ++i;
            if(i == 24 && !flag) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public void onChunkChanged(ChunkColumn chunk, int i, int j) {
   }

   @Override
   public ChunkColumn getChunkAtPosition(BlockPos blockpos) {
      // The >> 4 shift turns block coordinates into chunk coordinates and rounds toward negative
      // infinity: x = -1 gives chunk -1, and x = 17 gives chunk 1.
      return getChunkAt(blockpos.getX() >> 4, blockpos.getZ() >> 4);
   }

   /**
    * In worlds whose provider allows respawning, spawn chunks are never queued; elsewhere every
    * requested key is queued. A key with no loaded column is harmless, because isHardcore just
    * drops it.
    */
   public void queueForUnload(int i, int j) {
      if(this.world.provider.canRespawnHere()) {
         if(!this.world.isSpawnChunk(i, j)) {
            this.chunksToUnload.add(Player.toLong(i, j));
         }
      } else {
         this.chunksToUnload.add(Player.toLong(i, j));
      }
   }

   @Override
   public void saveAllChunks() {
      if(this.chunkLoader != null) {
         this.chunkLoader.saveAllChunks();
      }
   }

   /**
    * Takes the key out of the unload queue first, so a column requested after being queued stays
    * loaded. The search order is cache, disk, delegate, then defaultChunk when there is no
    * delegate.
    */
   public ChunkColumn getOrGenerateChunk(int i, int j) {
      long k = Player.toLong(i, j);
      this.chunksToUnload.remove(Long.valueOf(k));
      ChunkColumn chunk = (ChunkColumn)this.chunkMap.get(k);
      if(chunk == null) {
         chunk = this.loadChunkFromFile(i, j);
         if(chunk == null) {
            if(this.delegate == null) {
               chunk = this.defaultChunk;
            } else {
               try {
                  chunk = this.delegate.getChunkAt(i, j);
               } catch (Throwable throwable) {
                  // A failure in the delegate becomes a crash report carrying the coordinates, the
                  // packed key and the delegate's getSaveName text, and is rethrown wrapped;
                  // nothing is cached in that case.
                  CrashReport crashreport = CrashReport.makeCrashReport(throwable, MessageKeys.strings[0x3ee & ~0x3435]);
                  CrashReportCategory crashreportsystemdetails = crashreport.addSection(MessageKeys.strings[~0x6034 & 0x3ef]);
                  crashreportsystemdetails.addEntry(MessageKeys.strings[0x3cc & ~0x7011],
                        String.format(MessageKeys.strings[0x43cf & 0x2fdd], new Object[]{Integer.valueOf(i), Integer.valueOf(j)}));
                  crashreportsystemdetails.addEntry(MessageKeys.strings[0x23ff & ~0x7c31], Long.valueOf(k));
                  crashreportsystemdetails.addEntry(MessageKeys.strings[0x3df & ~0x6030], this.delegate.getSaveName());
                  throw new WrappedException(crashreport);
               }
            }
         }

         // The column goes into both the map and the list before populateChunk runs, so by then
         // getChunkAt(i, j) on this provider finds it in the map instead of loading it again.
         this.chunkMap.put(k, chunk);
         this.loadedChunks.add(chunk);
         chunk.onUnload();
         chunk.populateChunk(this, this, i, j);
      }

      return chunk;
   }

   @Override
   public boolean isClosed() {
      return !this.world.spawnAnimals;
   }

   /**
    * The column is fetched only when the delegate reports success. Fetching may load it, and it is
    * then marked dirty so the next save pass writes it.
    */
   @Override
   public boolean copyChunk(ChunkSource icp, ChunkColumn chunk, int i, int j) {
      if(this.delegate != null && this.delegate.copyChunk(icp, chunk, i, j)) {
         ChunkColumn chunk2 = this.getChunkAt(i, j);
         chunk2.markDirty();
         return true;
      } else {
         return false;
      }
   }

   /**
    * While world.spawnAnimals is false, drains at most 100 keys from the unload queue per call.
    * Each loaded column is saved, written and removed from both map and list; keys with no loaded
    * column are just dropped. Pending loader saves are then flushed, and the delegate's answer is
    * returned.
    */
   @Override
   public boolean isHardcore() {
      if(!this.world.spawnAnimals) {
         for(int i = 0; i < 100; ++i) {
            if(!chunksToUnload.isEmpty()) {
               // A fresh iterator picks some key each time, and removing that key at the end of
               // the body stops the loop from picking it again.
               Long olong = chunksToUnload.iterator().next();
               ChunkColumn chunk = (ChunkColumn)this.chunkMap.get(olong.longValue());
               if(chunk != null) {
                  chunk.stopTracking();
                  saveChunk(chunk);
                  writeChunk(chunk);
                  this.chunkMap.remove(olong.longValue());
                  this.loadedChunks.remove(chunk);
               }

               this.chunksToUnload.remove(olong);
            }
         }

         if(this.chunkLoader != null) {
            this.chunkLoader.flushPendingSaves();
         }
      }

      return this.delegate.isHardcore();
   }

   /**
    * Queues every cached column, though queueForUnload still skips spawn chunks where respawning
    * is allowed.
    */
   public void queueAllForUnload() {
      Iterator iterator = this.loadedChunks.iterator();

      while(iterator.hasNext()) {
         ChunkColumn chunk = (ChunkColumn)iterator.next();
         queueForUnload(chunk.xPos, chunk.zPos);
      }
   }

   /**
    * Builds a status text from the number of cached columns and the size of the unload queue.
    */
   @Override
   public String getSaveName() {
      return MessageKeys.strings[0x13d4 & ~0x380b] + this.chunkMap.size() + MessageKeys.strings[0x7dd & 0x13d5] + this.chunksToUnload.size();
   }

   /**
    * Returns the number of cached columns, the same count shown in getSaveName.
    */
   @Override
   public int getDifficulty() {
      return this.chunkMap.size();
   }

   /**
    * Updates the last save time before handing the column to the loader; IOException and
    * SaveException are logged and swallowed, so callers carry on.
    */
   private void saveChunk(ChunkColumn chunk) {
      if(this.chunkLoader != null) {
         try {
            chunk.setLastSaveTime(this.world.getTotalWorldTime());
            this.chunkLoader.saveChunk(this.world, chunk);
         } catch (IOException ioexception) {
            LOGGER.error(MessageKeys.strings[0x7d2 & ~0x7425], ioexception);
         } catch (SaveException qo) {
            LOGGER.error(MessageKeys.strings[0xbdb & 0x3d7], qo);
         }
      }

   }

   /**
    * Runs only for columns whose light has not been scanned: skylight is initialised first, then
    * the delegate decorates, and the column is marked dirty only when a delegate exists.
    */
   @Override
   public void onNeighborChunk(ChunkSource icp, int i, int j) {
      ChunkColumn chunk = getChunkAt(i, j);
      if(!chunk.isLightScanned()) {
         chunk.initSkylight();
         if(this.delegate != null) {
            this.delegate.onNeighborChunk(icp, i, j);
            chunk.markDirty();
         }
      }

   }

   /**
    * Returns the live list, not a copy; changes made through it are not reflected in chunkMap.
    */
   public List<ChunkColumn> getLoadedChunks() {
      return this.loadedChunks;
   }

   /**
    * Passes the column to the loader's writeChunk; any exception is logged and not rethrown.
    */
   private void writeChunk(ChunkColumn chunk) {
      if(this.chunkLoader != null) {
         try {
            this.chunkLoader.writeChunk(this.world, chunk);
         } catch (Exception exception) {
            LOGGER.error(MessageKeys.strings[~0x7026 & 0x63d1], exception);
         }
      }

   }
}
