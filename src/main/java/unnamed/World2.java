/*
 * Client-side world that tracks the entities it is handed and keeps retrying the ones that could
 * not be spawned. spawnEntityInWorld and setEntityInSlot add entities to trackedEntities and queue
 * failures in deferredEntities. onEntityRemoved sends still-alive tracked entities back to that
 * queue, and tick spawns up to ten of them per call. Chunks load and unload through the
 * ChunkProviderMap in chunkProvider2, while tickUpdates spreads ambience updates over the active
 * chunks ten at a time.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

public class World2 extends World {
   final Minecraft minecraft;
   /**
    * The same object as the inherited chunkProvider; the constructor sets it through
    * createChunkProvider, so it is non-null before tick or setChunkLoaded use it.
    */
   private ChunkProviderMap chunkProvider2;
   /**
    * Entities waiting to be spawned, filled by failed spawns and by tracked entities removed while
    * alive, and drained by tick and onEntityAdded.
    */
   final Set deferredEntities = Sets.newHashSet();
   /**
    * Entities this world was handed to keep; only these are re-queued when they are removed while
    * alive.
    */
   final Set trackedEntities = Sets.newHashSet();
   private final MutableVec3i mutablePos = new MutableVec3i(0, 0, 0, 3);
   /**
    * Active chunks that have already had an ambience update in the current round of tickUpdates.
    */
   private final Set processedChunks = Sets.newHashSet();
   private boolean suppressUpdates = false;
   private final ClientPacketListener netHandler;

   public World2(
      ClientPacketListener netHandler,
      GeneratorSettings settings,
      int dimension,
      Difficulty difficulty,
      Profiler worldProfiler
   ) {
      super(new NullSaveSlot(), new PlayerData(settings, StringTable2.strings[0x9f7 & 0x117]), WorldProvider.getProviderForDimension(dimension), worldProfiler, true);
      minecraft = Minecraft.getMinecraft();
      this.netHandler = netHandler;
      getWorldInfo().setDifficulty(difficulty);
      provider.registerWorld(this);
      setSpawnPoint(new BlockPos(8, 64, 8));
      chunkProvider = createChunkProvider();
      mapStorage = new NoOpMapDataStorage();
      calculateInitialSkylight();
      calculateInitialWeather();
      // The exact-class check leaves subclasses of InteractionController in place; the
      // FlaggedRenderer put here is what isInPreview looks for.
      if (minecraft.playerController != null && minecraft.playerController.getClass() == InteractionController.class) {
         minecraft.playerController = new FlaggedRenderer(minecraft, netHandler);
      }
   }

   @Override
   protected void onEntityAdded(Entity entity) {
      super.onEntityAdded(entity);
      // Once the world accepts the entity by any path, it must not be spawned again from the
      // queue.
      deferredEntities.remove(entity);
   }

   public void tickTileEntities() {
      // Queued unloads are taken out of the loaded list, detached from their chunks and reported
      // through onEntityRemoved before the queue is cleared.
      loadedEntityList.removeAll(unloadQueue);

      for (int i = 0; i < unloadQueue.size(); i++) {
         Entity entity = unloadQueue.get(i);
         int chunkX = entity.chunkX;
         int chunkZ = entity.chunkZ;
         if (entity.addedToChunk && isChunkLoaded(chunkX, chunkZ, true)) {
            getChunkFromChunkCoords(chunkX, chunkZ).unloadEntity(entity);
         }
      }

      for (int i = 0; i < unloadQueue.size(); i++) {
         onEntityRemoved(unloadQueue.get(i));
      }

      unloadQueue.clear();

      for (int i = 0; i < loadedEntityList.size(); i++) {
         Entity entity = loadedEntityList.get(i);
         if (entity.ridingEntity != null) {
            // An entity still riding a live mount that points back at it skips the rest of this
            // pass; a broken link is cleared on both sides.
            if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
               continue;
            }

            entity.ridingEntity.riddenByEntity = null;
            entity.ridingEntity = null;
         }

         if (entity.isDead) {
            int chunkX = entity.chunkX;
            int chunkZ = entity.chunkZ;
            if (entity.addedToChunk && isChunkLoaded(chunkX, chunkZ, true)) {
               getChunkFromChunkCoords(chunkX, chunkZ).unloadEntity(entity);
            }

            // Stepping i back stops the element that shifts into this slot from being skipped;
            // e.g. removing b from [a, b, c] at i 1 leaves c at index 1, which is visited next.
            loadedEntityList.remove(i--);
            onEntityRemoved(entity);
         }
      }
   }

   @Override
   protected int getRenderDistanceChunks() {
      return minecraft.gameSettings.renderDistance;
   }

   @Override
   public void tick() {
      super.tick();
      setTotalWorldTime(getTotalWorldTime() + 1L);
      // World time advances only when the game rule read here is true, while total time always
      // advances by one.
      if (getGameRules().getBoolean(StringTableE.strings[~0x7318 & 0x1f7])) {
         setWorldTime(getWorldTime() + 1L);
      }

      profiler.startSection(StringTable2.strings[0x6d7a & 0x199]);

      // at most ten queued entities are spawned per tick
      for (int i = 0; i < 10 && !deferredEntities.isEmpty(); i++) {
         Entity entity = (Entity)deferredEntities.iterator().next();
         // Taken off the queue before spawning, since a failed spawnEntityInWorld puts it back for
         // a later tick; entities already loaded are just dropped.
         deferredEntities.remove(entity);
         if (!loadedEntityList.contains(entity)) {
            spawnEntityInWorld(entity);
         }
      }

      profiler.switchSection(StringTable2.strings[~0x3ec0 & 0x3119]);
      chunkProvider2.isHardcore();
      profiler.switchSection(StringTable4.strings[0x11c7 & 0x5cf]);
      tickUpdates();
      profiler.endSection();
   }

   public void setChunkLoaded(int chunkX, int chunkZ, boolean load) {
      if (load) {
         chunkProvider2.getOrCreateChunk(chunkX, chunkZ);
      } else {
         chunkProvider2.unloadChunk(chunkX, chunkZ);
      }

      if (!load) {
         // Marks the dropped chunk's whole 16-wide column from height 0 to 256; e.g. chunk (2, -1)
         // covers x 32 to 47 and z -16 to -1.
         markBlockRangeForRenderUpdate(chunkX * 16, 0, chunkZ * 16, chunkX * 16 + 15, 256, chunkZ * 16 + 15);
      }
   }

   @Override
   public void makeFireworks(
      double x, double y, double z, double motionX, double motionY, double motionZ, CompoundTag data
   ) {
      minecraft.renderGlobal.addEffect(
         new Firework(this, x, y, z, motionX, motionY, motionZ, minecraft.renderGlobal, data)
      );
   }

   public void setWorldInfo(Scoreboard scoreboard) {
      villageCollection = scoreboard;
   }

   @Override
   public void removeEntity(Entity entity) {
      super.removeEntity(entity);
      trackedEntities.remove(entity);
   }

   public void disconnect() {
      netHandler.getNetworkManager().disconnect(new ItemMinecartNamed(StringTable2.strings[0xf1a & ~0x7ea5]));
   }

   public boolean setBlock(BlockPos pos, BlockState2 state) {
      int x = pos.getX();
      int y = pos.getY();
      int z = pos.getZ();

      markBlockRangeDirty(x, y, z, x, y, z);
      // Calls the inherited version directly, so suppressUpdates is not set for writes made
      // through this method.
      return super.setBlockStateWithFlags(pos, state, 3);
   }

   public void playAudio(double x, double y, double z, String sound, float volume, float pitch, boolean delayed) {
      this.playSound(x, y, z, sound, volume, pitch, delayed);
   }

   public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean delayed) {
      double distanceSq = minecraft.getRenderViewEntity().getDistanceSqToPoint(x, y, z);
      EntityFactory soundEntry = new EntityFactory(new ResourceLocation(sound), volume, pitch, (float)x, (float)y, (float)z);
      // Only delayed sounds with a squared distance over 100, more than 10 units away, wait; e.g.
      // 80 away gives 6400, then 80 / 40 = 2 seconds, passed on as 40 after scaling by 20.
      if (delayed && distanceSq > 100.0) {
         double delaySeconds = Math.sqrt(distanceSq) / 40.0;
         minecraft.getRenderHelper().playDelayed(soundEntry, (int)(delaySeconds * 20.0));
      } else {
         minecraft.getRenderHelper().play(soundEntry);
      }
   }

   public void markBlockRangeDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
   }

   public boolean isSuppressingUpdates() {
      return suppressUpdates;
   }

   @Override
   protected void onEntityRemoved(Entity entity) {
      super.onEntityRemoved(entity);
      // Only tracked entities are kept: alive ones go back to the deferred queue to be spawned
      // again, and dead ones stop being tracked.
      if (trackedEntities.contains(entity)) {
         if (entity.isAlive()) {
            deferredEntities.add(entity);
         } else {
            trackedEntities.remove(entity);
         }
      }
   }

   @Override
   public boolean spawnEntityInWorld(Entity entity) {
      boolean spawned = super.spawnEntityInWorld(entity);
      // Tracked even when the spawn fails, so removing it later while it is alive re-queues it.
      trackedEntities.add(entity);
      if (!spawned) {
         deferredEntities.add(entity);
      } else if (entity instanceof Minecart) {
         minecraft.getRenderHelper().play(new FollowTask((Minecart)entity));
      }

      return spawned;
   }

   @Override
   protected void updateWeather() {
   }

   @Override
   public CrashReportCategory addWorldInfoToCrashReport(CrashReport report) {
      CrashReportCategory section = super.addWorldInfoToCrashReport(report);
      section.addDetail(StringTable2.strings[0x51b & 0x231b], new QueueSizeCallable(this));
      section.addDetail(StringTable2.strings[0x11e & 0x115c], new SecondQueueSizeCallable(this));
      section.addDetail(StringTable2.strings[0x131d & ~0x7e42], new ClientInfoCallable(this));
      section.addDetail(StringTable2.strings[~0x6e61 & 0x211e], new ServerStateCallable(this));
      return section;
   }

   @Override
   public void setWorldTime(long time) {
      // Negative time is stored as its absolute value, e.g. -6000 stores 6000; each branch also
      // sets a game rule from the string table before storing.
      if (time < 0L) {
         time = -time;
         getGameRules().setRule(StringTableE.strings[~0x7d10 & 0x49e7], StringTableE.strings[0x366 & 0x21ea]);
      } else {
         getGameRules().setRule(StringTableE.strings[0x41f7 & 0x8e7], StringTableE.strings[0x1fe & 0x2367]);
      }

      super.setWorldTime(time);
   }

   @Override
   protected ChunkSource createChunkProvider() {
      chunkProvider2 = new ChunkProviderMap(this);
      return chunkProvider2;
   }

   @Override
   public int getCombinedLight(BlockPos pos, int minLight) {
      int light = super.getCombinedLight(pos, minLight);
      if (GameDisplay.isNotMinimal()) {
         light = TrackerManager.applyBlockLevel(pos, light);
      }

      return light;
   }

   @Override
   public boolean setBlockStateWithFlags(BlockPos pos, BlockState2 state, int flags) {
      // The flag is true only while this write runs and is reset to false, not to its earlier
      // value, once the write returns.
      suppressUpdates = isInPreview();
      boolean changed = super.setBlockStateWithFlags(pos, state, flags);
      suppressUpdates = false;
      return changed;
   }

   @Override
   protected void tickUpdates() {
      super.tickUpdates();
      // Drops chunks that stopped being active. When every active chunk has had its turn, the set
      // is cleared to start a new round; e.g. 25 active chunks take calls of 10, 10 and 5, and the
      // fourth call starts over. With no active chunks, both sizes are 0 and nothing runs.
      processedChunks.retainAll(activeChunks);
      if (processedChunks.size() == activeChunks.size()) {
         processedChunks.clear();
      }

      int processed = 0;

      // at most ten not yet processed chunks are updated per call
      for (Player chunk : activeChunks) {
         if (!processedChunks.contains(chunk)) {
            int blockX = chunk.chunkX * 16;
            int blockZ = chunk.chunkZ * 16;
            profiler.startSection(StringTable3.strings[0x139a & ~0x7c21]);
            updateChunkAmbience(blockX, blockZ, getChunkFromChunkCoords(chunk.chunkX, chunk.chunkZ));
            profiler.endSection();
            processedChunks.add(chunk);
            if (++processed >= 10) {
               return;
            }
         }
      }
   }

   @Override
   public Entity getEntityByID(int entityId) {
      // The local player is returned for its own id without consulting the inherited lookup.
      return entityId == minecraft.player.getEntityId() ? minecraft.player : super.getEntityByID(entityId);
   }

   public Entity removeSlotStack(int entityId) {
      // Returns the removed entity, or null when the id was not mapped.
      Entity entity = entitiesById.remove(entityId);
      if (entity != null) {
         // Removing it from trackedEntities first stops onEntityRemoved from putting it back
         // in the deferred queue.
         trackedEntities.remove(entity);
         removeEntity(entity);
      }

      return entity;
   }

   public void scatterFeatures(int x, int y, int z) {
      int range = 16;
      Random random = new Random();
      ItemStack heldStack = minecraft.player.getHeldItem();
      // Marker particles appear only in creative mode while the held item maps to Blocks.blockSq,
      // and only at sampled positions that hold that block.
      boolean showMarkers = minecraft.playerController.getGameType() == GameMode.CREATIVE
         && heldStack != null
         && Block.getBlockFromItem(heldStack.getItem()) == Blocks.blockSq;
      // The shared MutableVec3i is reused across iterations and calls, so its coordinates change
      // after each randomDisplayTick returns.
      MutableVec3i pos = mutablePos;
      // Offsets of nextInt(16) - nextInt(16) fall in -15..15 and cluster near 0. They come from
      // the world's rand. The fresh Random is only handed to randomDisplayTick.
      int iterations = VideoSettings.INSTANCE.versionLabel.isEnabled() ? 100 : 1000;

      for (int i = 0; i < iterations; i++) {
         int posX = x + rand.nextInt(range) - rand.nextInt(range);
         int posY = y + rand.nextInt(range) - rand.nextInt(range);
         int posZ = z + rand.nextInt(range) - rand.nextInt(range);
         pos.set(posX, posY, posZ);
         BlockState2 state = getBlockState(pos);
         state.getBlock().randomDisplayTick(this, pos, state, random);
         if (showMarkers && state.getBlock() == Blocks.blockSq) {
            spawnParticle(EnumParticleTypes.MARKER, posX + 0.5F, posY + 0.5F, posZ + 0.5F, 0.0, 0.0, 0.0, new int[0]);
         }
      }
   }

   public void setEntityInSlot(int entityId, Entity entity) {
      // Any entity that already has this id is removed first, so the id is reused rather than
      // duplicated.
      Entity existing = getEntityByID(entityId);
      if (existing != null) {
         removeEntity(existing);
      }

      trackedEntities.add(entity);
      entity.setEntityId(entityId);
      if (!spawnEntityInWorld(entity)) {
         deferredEntities.add(entity);
      }

      entitiesById.put(entityId, entity);
   }

   private boolean isInPreview() {
      if (minecraft.playerController instanceof FlaggedRenderer) {
         // Only a FlaggedRenderer controller can report previewing; any other controller counts as
         // not previewing.
         return ((FlaggedRenderer)minecraft.playerController).isRendering();
      } else {
         return false;
      }
   }

   public void playAudioAtBlock(BlockPos pos, String sound, float volume, float pitch, boolean delayed) {
      this.playSoundAtBlock(pos, sound, volume, pitch, delayed);
   }

   public void playSoundAtBlock(BlockPos pos, String sound, float volume, float pitch, boolean delayed) {
      // Aims at the block's center by adding 0.5 on each axis.
      this.playSound(
         pos.getX() + 0.5,
         pos.getY() + 0.5,
         pos.getZ() + 0.5,
         sound,
         volume,
         pitch,
         delayed
      );
   }
}
