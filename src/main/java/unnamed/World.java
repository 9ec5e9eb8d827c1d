/*
 * Holds a world's loaded entities, players, tile entities, weather and lighting, and reaches
 * blocks through chunks fetched from chunkProvider after isValid limits x and z to ±30,000,000 and
 * y to 0..255. Block writes through setBlockStateWithFlags rerun light propagation
 * (checkLightFor's packed-int queue) when opacity or emitted light changes, then, by flag, tell
 * the worldAccesses listeners and the neighbouring blocks. updateEntities fixes the per-tick
 * order: weather-effect entities, the unload queue, loaded entities (mounts tick their riders),
 * then tickable tile entities with processingTileEntities set, so placements made meanwhile wait
 * in a pending list that is merged at the end. updateWeather steps the rain and thunder timers and
 * strengths when not remote, and the sky, cloud, star and skylight values are derived from the
 * provider's celestial angle and those strengths. Many public methods are alternate names that
 * forward to one implementation.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public abstract class World implements IBlockAccess {
   /**
    * Remaining sky-flash ticks, set only through setSkyFlashTime. While it is above 0,
    * getSkyColorFor blends toward a pale blue, with the blend weight capped at 0.45 once the value
    * minus partialTicks exceeds 1.
    */
   private int skyFlashTime;
   /**
    * Entities added through addWeatherEffect. They are never placed in a chunk or in
    * loadedEntityList; updateEntities ticks them first on each pass and drops each one whose
    * isDead is set.
    */
   public final List<Entity> addedEntities;
   /**
    * Players only. spawnEntity appends here as well as to loadedEntityList, and removeEntity or
    * removeEntityImmediately take them out; every player lookup and range check in this class
    * scans this list linearly.
    */
   public final List<EntityPlayer> loadedEntities;
   /**
    * Shared generator for weather timers, spawn cooldowns and light sampling. setRandomSeed
    * reseeds this same instance and returns it, so the sequence every other user draws from
    * changes after that call.
    */
   public final Random rand;
   /**
    * Thunder level in 0..1, moved by 0.01 per weather tick. Together with prevThunderStrength it
    * gives the interpolated value that getWeightedThunderStrength multiplies by rain strength.
    */
   protected float thunderStrength;
   /**
    * Every sound, particle, light, block-update and entity add or remove notification is forwarded
    * to these listeners in insertion order. The loops index by position and re-read the size on
    * each step.
    */
   protected List<WorldEventListener> worldAccesses;
   protected PlayerData worldInfo;
   /**
    * Rain level in 0..1, stepped by 0.01 per tick in updateWeather; prevRainStrength keeps the
    * previous tick's value for interpolation.
    */
   protected float rainStrength;
   /**
    * Tile entities placed while processingTileEntities is true. getTileEntity searches here, and
    * the end of updateEntities moves the entries into the loaded lists and their chunks, then
    * clears the list.
    */
   private final List<TileEntity> tileEntitiesToLoad;
   /**
    * 16777215 packs red, green and blue as 255 each, so getCloudColor starts every channel at 1.0.
    */
   private final long whiteColor;
   /**
    * True only while updateEntities iterates tickableTileEntities. While it is set, setTileEntity,
    * addTileEntities and removeTileEntity work on the pending list instead of the loaded lists, so
    * the running iterator does not see those lists change under it.
    */
   private boolean processingTileEntities;
   protected boolean processingUpdates;
   /**
    * Filled by unloadEntities. updateEntities removes these entities from loadedEntityList and
    * from their chunks, notifies the listeners, then clears the queue.
    */
   protected final List<Entity> unloadQueue;
   /**
    * Only getEntityByID uses this map, and this class only reads from it.
    */
   protected final IntHashMap<Entity> entitiesById;
   public final Profiler profiler;
   public final List<Entity> loadedEntityList;
   /**
    * Rebuilt from scratch by updateActiveChunks: every chunk coordinate within render distance of
    * any player, with the set merging the overlap between nearby players.
    */
   protected Set<Player> activeChunks;
   public final WorldProvider provider;
   /**
    * Ticks until an ambient sound may play. It starts at 0..11999, counts down once per
    * updateActiveChunks, and updateChunkAmbience resets it to 6000..17999 after a sound.
    */
   private int spawnCooldown;
   /**
    * Reused Calendar that getCurrentDate resets from GameServer.currentTimeMillis only on ticks
    * where the total world time is a multiple of 600.
    */
   private final Calendar calendar;
   public final List<TileEntity> loadedTileEntities;
   /**
    * State of the linear congruential step in updateChunkAmbience. It is seeded from a fresh
    * Random, so each world picks different ambience positions.
    */
   protected int updateRandomSeed;
   private int seaLevel = 63;
   protected float prevThunderStrength;
   protected Scoreboard villageCollection;
   protected ChunkSource chunkProvider;
   protected final WorldStorage saveHandler;
   protected float prevRainStrength;
   protected MapDataStorage mapStorage;
   /**
    * Scratch queue of 32768 packed entries shared by every checkLightFor call. Both passes index
    * from 0 and read only what they wrote, so contents left by an earlier call are overwritten,
    * never read.
    */
   int[] lightUpdateQueue;
   private final List<TileEntity> tileEntitiesToRemove;
   /**
    * True only for the duration of randomTickBlock's call into the block.
    */
   protected boolean updatingBlock;
   protected VillageCollection mapData;
   public final List<TileEntity> tickableTileEntities;
   protected boolean spawnPeaceful;
   /**
    * When true, neighbour notifications, comparator updates, weather timers and ambient sounds are
    * skipped, and flag 4 stops setBlockStateWithFlags from calling markBlockForUpdate.
    */
   public final boolean isRemote;
   /**
    * Starts at 63. getGroundAboveSeaLevel and canBlockSeeSky begin their column walks at this Y,
    * and columns outside the horizontal limit report this value plus 1 as their height.
    */
   private int worldHeight = 63;
   /**
    * Created once by provider.createSpawnPoint in the constructor. Collision, the spawn point and
    * tile-entity ticking all test positions against it.
    */
   private final MovementVisitor worldBorder;
   /**
    * Value 0..11 stored by setSkylightSubtracted or calculateInitialSkylight. isDaytime compares
    * it with 4, and getLightChecked passes it to the chunk to dim sky light.
    */
   private int skylightSubtracted;
   /**
    * Like spawnPeaceful, this starts true and changes only through setAllowedSpawnTypes; nothing
    * in this class reads either flag.
    */
   protected boolean spawnHostiles;

    /**
     * A position that fails isValid is never loaded. The shift by 4 rounds toward negative
     * infinity, so x = -1 maps to chunk -1 and x = 15 maps to chunk 0.
     */
    public boolean isBlockLoaded(BlockPos pos, boolean allowEmpty) {
        return !this.isValid(pos) ? false : this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, allowEmpty);
    }

    /**
     * setLightFor calls this after the chunk value has changed, so listeners see the new level.
     */
    public void notifyLightSet(BlockPos pos) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).notifyLightSet(pos);
        }
    }

    /**
     * Scans every cell from floor(min) to floor(max) inclusive on each axis and stops at the first
     * liquid material. No loaded check is made; cells outside the valid range read as air through
     * getBlockState.
     */
    public boolean containsAnyLiquid(AxisAlignedBB bb) {
        int minX = MathHelper.floor(bb.minX);
        int maxX = MathHelper.floor(bb.maxX);
        int minY = MathHelper.floor(bb.minY);
        int maxY = MathHelper.floor(bb.maxY);
        int minZ = MathHelper.floor(bb.minZ);
        int maxZ = MathHelper.floor(bb.maxZ);
        // One mutable position is reset for each cell instead of allocating a BlockPos on every
        // nested iteration.
        MutableVec3i mutablePos = new MutableVec3i();

        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    Block block = this.getBlockState(mutablePos.setPos(x, y, z)).getBlock();
                    if (block.getMaterial().isLiquid()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean checkNoEntityCollision(AxisAlignedBB bb) {
        // With no excluded entity, any living, collidable entity inside bb makes the result false.
        return this.checkNoEntityCollision(bb, (Entity) null);
    }

    private void spawnParticleInternal(int particleId, boolean ignoreRange, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... parameters) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).spawnParticleSafe(particleId, ignoreRange, x, y, z, xOffset, yOffset, zOffset, parameters);
        }
    }

    /**
     * Returns the cell just above the highest block whose material has collision and is not air,
     * searching downward from 16 above the chunk's top filled segment.
     */
    public BlockPos getTopSolidBlock(BlockPos pos) {
        ChunkColumn chunk = this.getChunkFromPos(pos);

        BlockPos current;
        BlockPos below;
        // If no such block exists, the walk runs past 0 and the result has Y = -1.
        for (current = new BlockPos(pos.getX(), chunk.getTopFilledSegment() + 16, pos.getZ()); current.getY() >= 0; current = below) {
            below = current.down();
            Material material = chunk.getBlockState(below).getMaterial();
            // The loop tests the cell below current, so on break current is the open cell resting
            // on top of the solid one.
            if (material.hasCollision() && material != Material.air) {
                break;
            }
        }

        return current;
    }

    public void broadcastEvent(int soundId, BlockPos pos, int data) {
        this.playBroadcastSound(soundId, pos, data);
    }

    public void playBroadcastSound(int soundId, BlockPos pos, int data) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).playLevelEvent(soundId, pos, data);
        }
    }

    /**
     * Air returns false with no sound, no drop and no change of state.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState2 state = this.getBlockState(pos);
        Block block = state.getBlock();
        if (block.getMaterial() == Material.air) {
            return false;
        } else {
            // Event 2001 carries the state id of the block as it was, before it is replaced.
            this.playAuxSFX(2001, pos, Block.getStateId(state));
            if (dropBlock) {
                // The drop runs while the old block is still in place, with 0 as the last
                // argument.
                block.dropBlockAsItem(this, pos, state, 0);
            }

            // Flags 3 combine 1 (neighbour and comparator updates when not remote) and 2 (block
            // update sent to the listeners).
            return this.setBlockStateWithFlags(pos, Blocks.AIR.getDefaultState(), 3);
        }
    }

    public boolean addWeatherEffect(Entity entity) {
        // Always accepted. The entity is ticked through addedEntities in updateEntities rather
        // than through chunks.
        this.addedEntities.add(entity);
        return true;
    }

    /**
     * Only players are searched. Type is matched by runtime class, so subclasses pass, and then
     * the predicate is applied; the result is a new list.
     */
    public <T extends Entity> List<T> getPlayers(Class<? extends T> type, Predicate<? super T> filter) {
        List list = Lists.newArrayList();
        Iterator iterator = this.loadedEntities.iterator();

        while (iterator.hasNext()) {
            Entity entity = (Entity) iterator.next();
            if (type.isAssignableFrom(entity.getClass()) && ((Predicate) filter).apply(entity)) {
                list.add(entity);
            }
        }

        return list;
    }

    public PlayerData getWorldInfo() {
        return this.worldInfo;
    }

    public List<Entity> getLoadedEntityList() {
        return this.loadedEntityList;
    }

    public List<Entity> getEntities() {
        return this.getLoadedEntityList();
    }

    public Random setRandomSeed(int x, int z, int salt) {
        // Mixes the column coordinates with the world seed and a salt, so the same x, z and salt
        // always give the same sequence. For x = 1, z = 0 and salt = 0 the seed is 341873128712
        // plus the world seed.
        long seed = (long) x * 341873128712L + (long) z * 132897987541L + this.getWorldInfo().getSeed() + (long) salt;
        this.rand.setSeed(seed);
        return this.rand;
    }

    public Difficulty getDifficulty() {
        return this.getWorldInfo().getDifficulty();
    }

    public ChunkSource getChunkProvider() {
        return this.chunkProvider;
    }

    /**
     * A null collision box is not full. Otherwise the average of the box's three edge lengths must
     * reach 1, so a 1x1x1 box passes and a 1 x 0.5 x 1 box (average 0.83) does not.
     */
    public boolean isFullCubeAt(BlockPos pos) {
        BlockState2 state = this.getBlockState(pos);
        AxisAlignedBB box = state.getBlock().getCollisionBox(this, pos, state);
        return box != null && box.getAverageEdgeLength() >= 1.0D;
    }

    /**
     * Always false in this class.
     */
    public boolean isEmptyWorld() {
        return false;
    }

    public List<TickEntry> getPendingBlockUpdates(ChunkColumn chunk, boolean remove) {
        // Returns null, so callers must cope with a null list rather than an empty one.
        return null;
    }

    /**
     * Squared distances are compared, so range 8 accepts anyone whose squared distance is under
     * 64. A negative range accepts the first player that passes the predicate.
     */
    public boolean isAnyPlayerWithinRange(double x, double y, double z, double range) {
        for (int index = 0; index < this.loadedEntities.size(); ++index) {
            EntityPlayer player = this.loadedEntities.get(index);
            // Players rejected by ItemPredicates.notDisabledPredicate are ignored.
            if (ItemPredicates.notDisabledPredicate.apply(player)) {
                double distanceSq = player.getDistanceSqToPoint(x, y, z);
                if (range < 0.0D || distanceSq < range * range) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The links to the rider and to the mount are broken before the entity is marked dead.
     */
    public void removeEntity(Entity entity) {
        if (entity.riddenByEntity != null) {
            entity.riddenByEntity.mountEntity((Entity) null);
        }

        if (entity.ridingEntity != null) {
            entity.mountEntity((Entity) null);
        }

        entity.setDead();
        // Only players leave a list here. Any other dead entity stays in loadedEntityList and in
        // its chunk until the next updateEntities removes it and calls onEntityRemoved.
        if (entity instanceof EntityPlayer) {
            this.loadedEntities.remove(entity);
            this.onPlayersChanged();
            this.onEntityRemoved(entity);
        }
    }

    public Task loadData(Class<? extends Task> type, String name) {
        return this.mapStorage.loadMapData(type, name);
    }

    public boolean canBlockFreezeWater(BlockPos pos) {
        return this.canBlockFreeze(pos, false);
    }

    /**
     * Uses the same flags 3 as setBlockState: neighbours are notified and listeners are told.
     */
    public boolean setBlockToAir(BlockPos pos) {
        return this.setBlockStateWithFlags(pos, Blocks.AIR.getDefaultState(), 3);
    }

    @Override
    public int getStrongPower(BlockPos pos, Direction side) {
        BlockState2 state = this.getBlockState(pos);
        return state.getBlock().getStrongPower(this, pos, state, side);
    }

    /**
     * At angle 0 (noon) the cosine is 1, the clamp gives 0 and the result is 1.0. At angle 0.25 the
     * clamp gives 0.8, and the result is 0.2 * 0.8 + 0.2 = 0.36.
     */
    public float getSunBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float brightness = 1.0F - (MathHelper.cos(angle * 3.1415927F * 2.0F) * 2.0F + 0.2F);
        brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
        brightness = 1.0F - brightness;
        // Full rain removes 5/16 of the brightness, a factor of 0.6875, and full weighted thunder
        // removes another 5/16 of what is left.
        brightness = (float) ((double) brightness * (1.0D - (double) (this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        brightness = (float) ((double) brightness * (1.0D - (double) (this.getWeightedThunderStrength(partialTicks) * 5.0F) / 16.0D));
        return brightness * 0.8F + 0.2F;
    }

    /**
     * Stars fade in as the sun sets: 0 through the day, up to 0.5 around midnight.
     */
    public float getStarBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float brightness = 1.0F - (MathHelper.cos(angle * 3.1415927F * 2.0F) * 2.0F + 0.25F);
        brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
        return brightness * brightness * 0.5F;
    }

    public String getProviderName() {
        return this.chunkProvider.getSaveName();
    }

    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBB bb) {
        return this.getEntitiesWithinAABB(type, bb, ItemPredicates.notDisabledPredicate);
    }

    public boolean setBlockState(BlockPos pos, BlockState2 state) {
        return this.setBlockStateWithFlags(pos, state, 3);
    }

    public boolean isValidBlockPos(BlockPos pos) {
        return this.isLoaded(pos);
    }

    public boolean isPositionValid(BlockPos pos) {
        return this.isValidBlockPos(pos);
    }

    public static boolean isBlockLoaded(World world, BlockPos pos) {
        return world.isLoaded(pos);
    }

    public boolean isLoaded(BlockPos pos) {
        // allowEmpty is true, so a loaded chunk whose isEmpty is true still counts as loaded.
        return this.isBlockLoaded(pos, true);
    }

    public boolean isAreaLoaded(BlockPos pos) {
        return this.isLoaded(pos);
    }

    public List<TickEntry> getPendingBlockUpdates(StructureBoundingBox box, boolean remove) {
        return this.getPendingBlockUpdatesIn(box, remove);
    }

    public void updateEntity(Entity entity) {
        this.addEntityChecked(entity, true);
    }

    public List<TickEntry> getPendingBlockUpdatesIn(StructureBoundingBox box, boolean remove) {
        return null;
    }

    public String getDebugLoadedEntities() {
        // Prefixes the loaded entity count with a label taken from StringTable3.
        return StringTable3.strings[0x117 & ~0x56cc] + this.loadedEntityList.size();
    }

    private boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean allowEmpty) {
        // Only boxes lying entirely above 255 or entirely below 0 are rejected; a box from Y -10
        // to 10 passes.
        if (maxY >= 0 && minY < 256) {
            // Block coordinates become chunk coordinates, so minX 15 and maxX 16 check chunks 0
            // and 1.
            minX >>= 4;
            minZ >>= 4;
            maxX >>= 4;
            maxZ >>= 4;

            for (int chunkX = minX; chunkX <= maxX; ++chunkX) {
                for (int chunkZ = minZ; chunkZ <= maxZ; ++chunkZ) {
                    // Every chunk in the rectangle must be loaded, and the first missing one ends
                    // the scan.
                    if (!this.isChunkLoaded(chunkX, chunkZ, allowEmpty)) {
                        return false;
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean isRaining() {
        // partialTicks 1 reads the current rainStrength, so rain only counts once the strength
        // passes 0.2, roughly 20 weather ticks after it starts rising from 0.
        return (double) this.getRainStrength(1.0F) > 0.2D;
    }

    public EntityPlayer getClosestPlayerToEntity(Entity entity, double distance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
    }

    /**
     * Blocks without a collision box are not skipped, and a miss gives null.
     */
    public Placement rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid) {
        return this.rayTraceBlocksFull(start, end, stopOnLiquid, false, false);
    }

    public boolean extinguishFire(EntityPlayer player, BlockPos pos, Direction side) {
        // The fire looked for is the neighbour on the given side of pos, not pos itself.
        pos = pos.offset(side);
        if (this.getBlockState(pos).getBlock() == Blocks.FIRE) {
            // Event 1004 goes to the listeners with the player before the block is cleared.
            this.playEvent(player, 1004, pos, 0);
            this.setBlockToAir(pos);
            return true;
        } else {
            return false;
        }
    }

    public boolean isBreakAllowed(EntityPlayer player, BlockPos pos, Direction side) {
        // True only when a fire was found and removed.
        return this.extinguishFire(player, pos, side);
    }

    public Vec3 getFogColor(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        // The fog colour is decided by the provider from the current celestial angle.
        return this.provider.getFogColor(angle, partialTicks);
    }

    public ActionSource createExplosion(Entity source, double x, double y, double z, float strength, boolean flaming, boolean smoking) {
        return this.newExplosion(source, x, y, z, strength, flaming, smoking);
    }

    public ActionSource createExplosion(Entity source, double x, double y, double z, float strength, boolean smoking) {
        return this.newExplosion(source, x, y, z, strength, false, smoking);
    }

    public boolean isAreaLoaded(StructureBoundingBox box) {
        return this.isBoxLoaded(box, true);
    }

    @Override
    public TileEntity getTileEntity(BlockPos pos) {
        // Invalid positions never hold a tile entity.
        if (!this.isValid(pos)) {
            return null;
        } else {
            TileEntity found = null;
            int index;
            TileEntity candidate;
            // During the tile tick, a tile entity placed this tick may still wait in the pending
            // list, so it is preferred over whatever the chunk holds.
            if (this.processingTileEntities) {
                for (index = 0; index < this.tileEntitiesToLoad.size(); ++index) {
                    candidate = this.tileEntitiesToLoad.get(index);
                    // Entries whose isUpdated() is true are skipped.
                    if (!candidate.isUpdated() && candidate.getPosition().equals(pos)) {
                        found = candidate;
                        break;
                    }
                }
            }

            if (found == null) {
                // When no pending entry matched, or outside the tile tick, the chunk's own table
                // is asked.
                found = this.getChunkFromPos(pos).getOrCreateTileEntity(pos, TileAccessMode.IMMEDIATE);
            }

            // The pending list is searched again even outside the tile tick, so an entry that
            // still waits there is found when the chunk has none.
            if (found == null) {
                for (index = 0; index < this.tileEntitiesToLoad.size(); ++index) {
                    candidate = this.tileEntitiesToLoad.get(index);
                    if (!candidate.isUpdated() && candidate.getPosition().equals(pos)) {
                        found = candidate;
                        break;
                    }
                }
            }

            return found;
        }
    }

    /**
     * Returns false when there is a collision box and an entity other than the given one stands in
     * it. Otherwise it is true if the existing block is replaceable and the new block accepts the
     * side, or if an anvil goes onto a circuits-material block.
     */
    public boolean canBlockBePlaced(Block block, BlockPos pos, boolean skipCollisionCheck, Direction side, Entity entity, ItemStack stack) {
        Block existing = this.getBlockState(pos).getBlock();
        // skipCollisionCheck leaves box null, which skips the entity test altogether.
        AxisAlignedBB box = skipCollisionCheck ? null : block.getCollisionBox(this, pos, block.getDefaultState());
        return box != null && !this.checkNoEntityCollision(box, entity) ? false : ((existing.getMaterial() != Material.circuits || block != Blocks.ANVIL) && (!existing.getMaterial().isReplaceable() || !block.canPlaceBlockOnSide(this, pos, side, stack)) ? false : true);
    }

    public Block getTopBlock(BlockPos pos) {
        return this.getGroundAboveSeaLevel(pos);
    }

    public Block getGroundAboveSeaLevel(BlockPos pos) {
        BlockPos current;
        // Climbs from worldHeight while the cell above is not air, so the result is the block with
        // air directly above it. If 63 and 64 are solid and 65 is air, the block at 64 is
        // returned; above 255 every read is air, so the climb stops at 255 at the latest.
        for (current = new BlockPos(pos.getX(), this.getWorldHeight(), pos.getZ()); !this.isAirBlock(current.up()); current = current.up()) {
        }

        return this.getBlockState(current).getBlock();
    }

    public Placement rayTraceBlocksFull(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreBlocksWithoutBox, boolean returnLastUncollidable) {
        // Any NaN coordinate in either end point gives null without reading any block.
        if (!Double.isNaN(start.x) && !Double.isNaN(start.y) && !Double.isNaN(start.z)) {
            if (!Double.isNaN(end.x) && !Double.isNaN(end.y) && !Double.isNaN(end.z)) {
                int endX = MathHelper.floor(end.x);
                int endY = MathHelper.floor(end.y);
                int endZ = MathHelper.floor(end.z);
                // Current cell index. It starts at the start point's cell and moves to one
                // neighbouring cell per step.
                int x = MathHelper.floor(start.x);
                int y = MathHelper.floor(start.y);
                int z = MathHelper.floor(start.z);
                BlockPos pos = new BlockPos(x, y, z);
                BlockState2 startState = this.getBlockState(pos);
                Block startBlock = startState.getBlock();
                // The starting cell is tested first, because the loop below only tests cells it
                // steps into.
                if ((!ignoreBlocksWithoutBox || startBlock.getCollisionBox(this, pos, startState) != null) && startBlock.canCollideCheck(startState, stopOnLiquid)) {
                    Placement hit = startBlock.clip(this, pos, start, end);
                    if (hit != null) {
                        return hit;
                    }
                }

                // Holds the most recent stepped-into cell that had a box (when one is required)
                // but refused canCollideCheck. It is returned as a MISS only when
                // returnLastUncollidable is set.
                Placement lastUncollidable = null;
                // The post-decrement test lets the loop body run for stepsLeft values 200 down to
                // 0 before giving up.
                int stepsLeft = 200;

                // Walks block by block along the segment, at most 200 steps.
                while (stepsLeft-- >= 0) {
                    // start is recomputed on every step, so the moved point is checked for NaN
                    // again here.
                    if (Double.isNaN(start.x) || Double.isNaN(start.y) || Double.isNaN(start.z)) {
                        return null;
                    }

                    // Reaching the end cell without a hit ends the walk.
                    if (x == endX && y == endY && z == endZ) {
                        return returnLastUncollidable ? lastUncollidable : null;
                    }

                    boolean stepX = true;
                    boolean stepY = true;
                    boolean stepZ = true;
                    // 999 marks an axis whose cell index already equals the end's; its fraction
                    // stays larger than any real one, so that axis is never chosen.
                    double boundaryX = 999.0D;
                    double boundaryY = 999.0D;
                    double boundaryZ = 999.0D;
                    if (endX > x) {
                        // Moving up an axis, the next face is at index + 1; moving down, it is the
                        // cell's own lower face at index + 0.
                        boundaryX = (double) x + 1.0D;
                    } else if (endX < x) {
                        boundaryX = (double) x + 0.0D;
                    } else {
                        stepX = false;
                    }

                    if (endY > y) {
                        boundaryY = (double) y + 1.0D;
                    } else if (endY < y) {
                        boundaryY = (double) y + 0.0D;
                    } else {
                        stepY = false;
                    }

                    if (endZ > z) {
                        boundaryZ = (double) z + 1.0D;
                    } else if (endZ < z) {
                        boundaryZ = (double) z + 0.0D;
                    } else {
                        stepZ = false;
                    }

                    double fractionX = 999.0D;
                    double fractionY = 999.0D;
                    double fractionZ = 999.0D;
                    // The deltas are taken from the moved start, so each fraction is the share of
                    // the remaining segment needed to reach that axis's next face.
                    double deltaX = end.x - start.x;
                    double deltaY = end.y - start.y;
                    double deltaZ = end.z - start.z;
                    if (stepX) {
                        fractionX = (boundaryX - start.x) / deltaX;
                    }

                    if (stepY) {
                        fractionY = (boundaryY - start.y) / deltaY;
                    }

                    if (stepZ) {
                        fractionZ = (boundaryZ - start.z) / deltaZ;
                    }

                    // Because == treats 0.0 and -0.0 as equal, any zero fraction becomes -1.0E-4,
                    // which makes that axis win the comparison below.
                    if (fractionX == -0.0D) {
                        fractionX = -1.0E-4D;
                    }

                    if (fractionY == -0.0D) {
                        fractionY = -1.0E-4D;
                    }

                    if (fractionZ == -0.0D) {
                        fractionZ = -1.0E-4D;
                    }

                    Direction side;
                    // The axis with the smallest fraction is crossed first. start moves exactly
                    // onto that face, and side records the face using the Direction constant this
                    // code pairs with each axis and direction.
                    if (fractionX < fractionY && fractionX < fractionZ) {
                        side = endX > x ? Direction.DOWN : Direction.UP;
                        start = new Vec3(boundaryX, start.y + deltaY * fractionX, start.z + deltaZ * fractionX);
                    } else if (fractionY < fractionZ) {
                        side = endY > y ? Direction.NORTH : Direction.SOUTH;
                        start = new Vec3(start.x + deltaX * fractionY, boundaryY, start.z + deltaZ * fractionY);
                    } else {
                        side = endZ > z ? Direction.WEST : Direction.EAST;
                        start = new Vec3(start.x + deltaX * fractionZ, start.y + deltaY * fractionZ, boundaryZ);
                    }

                    // After a move toward negative X, the new start lies on the face at x.0, so
                    // floor lands on the cell being left and 1 is subtracted. For x = 5 heading to
                    // endX 2, start lands on 5.0 and the next cell is 4.
                    x = MathHelper.floor(start.x) - (side == Direction.UP ? 1 : 0);
                    y = MathHelper.floor(start.y) - (side == Direction.SOUTH ? 1 : 0);
                    z = MathHelper.floor(start.z) - (side == Direction.EAST ? 1 : 0);
                    pos = new BlockPos(x, y, z);
                    BlockState2 state = this.getBlockState(pos);
                    Block block = state.getBlock();
                    // With ignoreBlocksWithoutBox set, a cell with no collision box is passed over
                    // without being tested or remembered.
                    if (!ignoreBlocksWithoutBox || block.getCollisionBox(this, pos, state) != null) {
                        if (block.canCollideCheck(state, stopOnLiquid)) {
                            Placement hit = block.clip(this, pos, start, end);
                            if (hit != null) {
                                return hit;
                            }
                        } else {
                            // The miss records the entry point, face and position of the
                            // passed-over cell.
                            lastUncollidable = new Placement(PlacementKind.MISS, start, side, pos);
                        }
                    }
                }

                // Using up all the steps gives the same result as reaching the end cell.
                return returnLastUncollidable ? lastUncollidable : null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void spawnParticleWithOverride(EnumParticleTypes type, boolean ignoreRange, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... parameters) {
        // The particle type or the caller can each force range to be ignored.
        this.spawnParticleInternal(type.getId(), type.shouldIgnoreRange() | ignoreRange, x, y, z, xOffset, yOffset, zOffset, parameters);
    }

    public void spawnParticle(EnumParticleTypes type, boolean ignoreRange, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... parameters) {
        this.spawnParticleWithOverride(type, ignoreRange, x, y, z, xOffset, yOffset, zOffset, parameters);
    }

    /**
     * A comparator in a horizontal neighbour is notified. Past a conductor, the comparator one
     * further block out in the same direction is notified. Unloaded neighbours are skipped.
     */
    public void updateComparatorOutputLevel(BlockPos pos, Block block) {
        for (Object side : Plane.HORIZONTALS) {
            BlockPos neighborPos = pos.offset((Direction) side);
            if (this.isLoaded(neighborPos)) {
                BlockState2 state = this.getBlockState(neighborPos);
                if (Blocks.REDSTONE_WIRE.isSameAs(state.getBlock())) {
                    state.getBlock().neighborChanged(this, neighborPos, state, block);
                } else if (state.getBlock().isRedstoneConductor()) {
                    neighborPos = neighborPos.offset((Direction) side);
                    state = this.getBlockState(neighborPos);
                    if (Blocks.REDSTONE_WIRE.isSameAs(state.getBlock())) {
                        state.getBlock().neighborChanged(this, neighborPos, state, block);
                    }
                }
            }
        }
    }

    /**
     * Like isMaterialInBB, but a matching cell only counts when its liquid surface reaches
     * bb.minY.
     */
    public boolean isMaterialLevelInBB(AxisAlignedBB bb, Material material) {
        int minX = MathHelper.floor(bb.minX);
        int maxX = MathHelper.floor(bb.maxX + 1.0D);
        int minY = MathHelper.floor(bb.minY);
        int maxY = MathHelper.floor(bb.maxY + 1.0D);
        int minZ = MathHelper.floor(bb.minZ);
        int maxZ = MathHelper.floor(bb.maxZ + 1.0D);
        MutableVec3i mutablePos = new MutableVec3i();

        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    BlockState2 state = this.getBlockState(mutablePos.setPos(x, y, z));
                    Block block = state.getBlock();
                    if (block.getMaterial() == material) {
                        // The level comes from the AGE property. Levels 0..7 lower the surface by
                        // level/8, and 8 or more leave the cell full; for y = 10 and level 4 the
                        // surface is 10.5, so the box must start at or below 10.5.
                        int level = state.getValue(GrowingCropBlock.AGE).intValue();
                        double surface = (double) (y + 1);
                        if (level < 8) {
                            surface = (double) (y + 1) - (double) level / 8.0D;
                        }

                        if (surface >= bb.minY) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean isAreaAroundLoaded(BlockPos center, int radius, boolean allowEmpty) {
        // Checks a cube with sides of 2 * radius + 1 centred on center, chunk by chunk.
        return this.isAreaLoaded(center.getX() - radius, center.getY() - radius, center.getZ() - radius, center.getX() + radius, center.getY() + radius, center.getZ() + radius, allowEmpty);
    }

    /**
     * Needs biome brightness of 0.15 or less, y in 0..255 and block light under 10. The block must
     * be still or flowing water with AGE (its level) 0.
     */
    public boolean canBlockFreeze(BlockPos pos, boolean checkNeighbors) {
        Biome biome = this.getBiome(pos);
        if (biome.getHeightAdjusted(pos) > 0.15F) {
            return false;
        } else if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(LightType.BLOCK, pos) < 10) {
            BlockState2 state = this.getBlockState(pos);
            Block block = state.getBlock();
            if ((block == Blocks.WATER || block == Blocks.FLOWING_WATER) && state.getValue(GrowingCropBlock.AGE).intValue() == 0) {
                if (!checkNeighbors) {
                    return true;
                } else {
                    // With checkNeighbors, water enclosed by water on all four horizontal sides
                    // does not freeze; at least one non-water neighbour is needed.
                    return !(this.isWater(pos.west()) && this.isWater(pos.east()) && this.isWater(pos.north()) && this.isWater(pos.south()));
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void removeEntityImmediately(Entity entity) {
        // Unlike removeEntity, the entity leaves its chunk, loadedEntityList and the listeners at
        // once.
        entity.setDead();
        if (entity instanceof EntityPlayer) {
            this.loadedEntities.remove(entity);
            this.onPlayersChanged();
        }

        int chunkX = entity.chunkX;
        int chunkZ = entity.chunkZ;
        // The chunk is only updated when the entity is registered in one and that chunk is loaded.
        if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
            this.getChunkFromCoords(chunkX, chunkZ).unloadEntity(entity);
        }

        this.loadedEntityList.remove(entity);
        this.onEntityRemoved(entity);
    }

    public int getLightFor(LightType type, BlockPos pos) {
        // Queries below the world read Y 0 instead.
        if (pos.getY() < 0) {
            pos = new BlockPos(pos.getX(), 0, pos.getZ());
        }

        // Y at 256 or above, x or z out of range, and unloaded chunks all give the type's
        // defaultLight.
        if (!this.isValid(pos)) {
            return type.defaultLight;
        } else if (!this.isLoaded(pos)) {
            return type.defaultLight;
        } else {
            return this.getChunkFromPos(pos).getLightLevelFor(type, pos);
        }
    }

    public int getMoonPhase() {
        return this.provider.getMoonPhase(this.worldInfo.getWorldTime());
    }

    public VillageCollection getVillageCollection() {
        return this.mapData;
    }

    public int getSkyFlashTime() {
        return this.skyFlashTime;
    }

    /**
     * At or above the world height, the chunk's sky check decides. Below it, the column top must
     * see the sky, and any block above pos with opacity over 0 whose material is not liquid
     * hides it.
     */
    public boolean canBlockSeeSky(BlockPos pos) {
        if (pos.getY() >= this.getWorldHeight()) {
            return this.canSeeSky(pos);
        } else {
            BlockPos current = new BlockPos(pos.getX(), this.getWorldHeight(), pos.getZ());
            if (!this.canSeeSky(current)) {
                return false;
            } else {
                current = current.down();

                // Only cells strictly between the sky check point and pos are inspected; pos
                // itself is not.
                while (current.getY() > pos.getY()) {
                    Block block = this.getBlockState(current).getBlock();
                    if (block.getLightOpacity() > 0 && !block.getMaterial().isLiquid()) {
                        return false;
                    }

                    current = current.down();
                }

                return true;
            }
        }
    }

    public GameRules getWorldInventory() {
        return this.worldInfo.getGameRules();
    }

    /**
     * Sets up the initial state only. chunkProvider, mapStorage and mapData are not assigned here,
     * so methods that read chunks need chunkProvider to be set before use.
     */
    protected World(WorldStorage saveHandler, PlayerData worldInfo, WorldProvider provider, Profiler profiler, boolean isRemote) {
        this.loadedEntityList = Lists.newArrayList();
        this.unloadQueue = Lists.newArrayList();
        this.loadedTileEntities = Lists.newArrayList();
        this.tickableTileEntities = Lists.newArrayList();
        this.tileEntitiesToLoad = Lists.newArrayList();
        this.tileEntitiesToRemove = Lists.newArrayList();
        this.loadedEntities = Lists.newArrayList();
        this.addedEntities = Lists.newArrayList();
        this.entitiesById = new IntHashMap<>();
        this.whiteColor = 16777215L;
        this.updateRandomSeed = (new Random()).nextInt();
        this.rand = new Random();
        this.worldAccesses = Lists.newArrayList();
        this.calendar = Calendar.getInstance();
        this.villageCollection = new Scoreboard();
        this.activeChunks = Sets.newHashSet();
        // The first ambient-sound cooldown is 0..11999 ticks.
        this.spawnCooldown = this.rand.nextInt(12000);
        this.spawnPeaceful = true;
        this.spawnHostiles = true;
        this.lightUpdateQueue = new int[32768];
        this.saveHandler = saveHandler;
        this.profiler = profiler;
        this.worldInfo = worldInfo;
        this.provider = provider;
        this.isRemote = isRemote;
        // provider must be non-null, because the border is created from it.
        this.worldBorder = provider.createSpawnPoint();
    }

    public boolean canIceFormAt(BlockPos pos, boolean checkLight) {
        Biome biome = this.getBiome(pos);
        // The biome test comes first; with checkLight false nothing else is checked, not even the
        // block.
        if (biome.getHeightAdjusted(pos) > 0.15F) {
            return false;
        } else if (!checkLight) {
            return true;
        } else if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(LightType.BLOCK, pos) < 10) {
            Block block = this.getBlockState(pos).getBlock();
            // Needs an air cell where Blocks.SNOW_LAYER.canSnowStay holds.
            return block.getMaterial() == Material.air && Blocks.SNOW_LAYER.canSnowStay(this, pos);
        } else {
            return false;
        }
    }

    public long getWorldTime() {
        return this.worldInfo.getWorldTime();
    }

    public Calendar getCurrentDate() {
        // Only every 600th total tick refreshes the calendar. Between refreshes callers get the
        // same instance with the earlier time, and before the first refresh it holds the
        // construction time.
        if (this.getTotalWorldTime() % 600L == 0L) {
            this.calendar.setTimeInMillis(GameServer.currentTimeMillis());
        }

        return this.calendar;
    }

    public boolean isBlockTickPending(BlockPos pos, Block block) {
        return false;
    }

    public void setSpawnPoint(BlockPos pos) {
        this.worldInfo.setSpawn(pos);
    }

    public int getLight(BlockPos pos) {
        // While RefreshModule.instance reports enabled, every position reads full light 15 without
        // touching chunks.
        if (RefreshModule.instance.isEnabled()) return 15;
        if (pos.getY() < 0) {
            return 0;
        } else {
            // Above the world, layer 255 is read. Unlike getLightFor, no loaded check is made.
            if (pos.getY() >= 256) {
                pos = new BlockPos(pos.getX(), 255, pos.getZ());
            }

            // 0 is passed as the amount subtracted from sky light.
            return this.getChunkFromPos(pos).getLightValue(pos, 0);
        }
    }

    protected void onEntityRemoved(Entity entity) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).onEntityRemoved(entity);
        }
    }

    protected void tickUpdates() {
        // In this class a tick of updates only rebuilds the active chunks.
        this.updateActiveChunks();
    }

    public boolean addTileEntity(TileEntity tileEntity) {
        // ArrayList.add always returns true, so a tile entity added twice is listed twice.
        // Refreshable ones are also added to the ticking list.
        boolean added = this.loadedTileEntities.add(tileEntity);
        if (added && tileEntity instanceof Refreshable) {
            this.tickableTileEntities.add(tileEntity);
        }

        return added;
    }

    /**
     * The golem-building block's name for notifyNeighborsRespectDebug: tells the neighbours of a
     * cell that was replaced without notification.
     */
    public void replaceWithBlock(BlockPos pos, Block block) {
        this.notifyNeighborsRespectDebug(pos, block);
    }

    public void notifyNeighborsRespectDebug(BlockPos pos, Block block) {
        // In a debugAll world no neighbour is notified.
        if (this.worldInfo.getCategory() != GeneratorType.debugAll) {
            this.notifyNeighbors(pos, block);
        }
    }

    public List<Entity> getEntitiesExcludingFiltered(Entity excluded, AxisAlignedBB bb, Predicate<? super Entity> filter) {
        ArrayList list = Lists.newArrayList();
        // The chunk range is widened by 2 blocks each way, so an entity registered in a
        // neighbouring chunk but reaching into bb is still found. bb.minX = 1.0 gives floor(-1/16)
        // = -1, which adds chunk -1.
        int minChunkX = MathHelper.floor((bb.minX - 2.0D) / 16.0D);
        int maxChunkX = MathHelper.floor((bb.maxX + 2.0D) / 16.0D);
        int minChunkZ = MathHelper.floor((bb.minZ - 2.0D) / 16.0D);
        int maxChunkZ = MathHelper.floor((bb.maxZ + 2.0D) / 16.0D);

        for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
                if (this.isChunkLoaded(chunkX, chunkZ, true)) {
                    // Each loaded chunk appends its matches to the shared list, and unloaded
                    // chunks are skipped silently.
                    this.getChunkFromCoords(chunkX, chunkZ).getEntitiesWithinBox(excluded, bb, list, filter);
                }
            }
        }

        return list;
    }

    /**
     * Always false in this class.
     */
    public boolean tickUpdates(boolean runAll) {
        return false;
    }

    public boolean isMaterialInBox(AxisAlignedBB bb, Material material, Entity entity) {
        return this.handleMaterialAcceleration(bb, material, entity);
    }

    public boolean handleMaterialAcceleration(AxisAlignedBB bb, Material material, Entity entity) {
        int minX = MathHelper.floor(bb.minX);
        int maxX = MathHelper.floor(bb.maxX + 1.0D);
        int minY = MathHelper.floor(bb.minY);
        int maxY = MathHelper.floor(bb.maxY + 1.0D);
        int minZ = MathHelper.floor(bb.minZ);
        int maxZ = MathHelper.floor(bb.maxZ + 1.0D);
        // An unloaded area gives false before any block is read, so no push is applied.
        if (!this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ, true)) {
            return false;
        } else {
            boolean inMaterial = false;
            Vec3 push = new Vec3(0.0D, 0.0D, 0.0D);
            MutableVec3i mutablePos = new MutableVec3i();

            for (int x = minX; x < maxX; ++x) {
                for (int y = minY; y < maxY; ++y) {
                    for (int z = minZ; z < maxZ; ++z) {
                        mutablePos.setPos(x, y, z);
                        BlockState2 state = this.getBlockState(mutablePos);
                        Block block = state.getBlock();
                        if (block.getMaterial() == material) {
                            // The surface is y + 1 minus the growth fraction of the cell's AGE
                            // level.
                            double surface = (double) ((float) (y + 1) - GrowingCropBlock.getGrowthFraction(state.getValue(GrowingCropBlock.AGE).intValue()));
                            // The surface is compared with the exclusive integer bound maxY, not
                            // with the top of the box itself.
                            if ((double) maxY >= surface) {
                                inMaterial = true;
                                // Each matching block adds its own contribution to the running
                                // push vector.
                                push = block.modifyAcceleration(this, mutablePos, entity, push);
                            }
                        }
                    }
                }
            }

            // Only a non-zero sum is applied, and only to entities that accept being pushed by
            // water. Normalising first makes the added speed exactly 0.014 per call, however many
            // blocks push.
            if (push.length() > 0.0D && entity.isPushedByWater()) {
                push = push.normalize();
                double scale = 0.014D;
                entity.motionX += push.x * scale;
                entity.motionY += push.y * scale;
                entity.motionZ += push.z * scale;
            }

            return inMaterial;
        }
    }

    public int countEntities(Class<?> type) {
        int count = 0;

        for (int index = 0; index < this.loadedEntityList.size(); ++index) {
            Entity entity = this.loadedEntityList.get(index);
            // A LivingEntity whose hasPickedUpItem is true is not counted, nor is any entity whose
            // runtime class is not type or one of its subclasses.
            if (entity instanceof LivingEntity && ((LivingEntity) entity).hasPickedUpItem() || !type.isAssignableFrom(entity.getClass())) {
                continue;
            }

            ++count;
        }

        return count;
    }

    /**
     * The result is 0..11. At angle 0 (noon) it is 0 and at angle 0.5 it is 11, because the cosine
     * is -1 and the clamp gives 1.
     */
    public int calcSkylightSubtracted(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float brightness = 1.0F - (MathHelper.cos(angle * 3.1415927F * 2.0F) * 2.0F + 0.5F);
        brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
        brightness = 1.0F - brightness;
        brightness = (float) ((double) brightness * (1.0D - (double) (this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        brightness = (float) ((double) brightness * (1.0D - (double) (this.getWeightedThunderStrength(partialTicks) * 5.0F) / 16.0D));
        // Inverting turns brightness into darkness. With full rain and thunder at noon, 1 * 0.6875
        // * 0.6875 = 0.473, inverted 0.527, times 11 gives 5, so isDaytime is false; with rain
        // alone the result is 3.
        brightness = 1.0F - brightness;
        return (int) (brightness * 11.0F);
    }

    protected boolean isChunkLoaded(int chunkX, int chunkZ, boolean allowEmpty) {
        // allowEmpty false also rejects a loaded chunk whose isEmpty is true.
        return this.chunkProvider.isChunkLoaded(chunkX, chunkZ) && (allowEmpty || !this.chunkProvider.getChunkAt(chunkX, chunkZ).isEmpty());
    }

    public void markTileEntityForRemoval(TileEntity tileEntity) {
        // Applied after the tile tick in updateEntities, which removes it from both tile lists.
        this.tileEntitiesToRemove.add(tileEntity);
    }

    public Scoreboard getScoreboard() {
        return this.villageCollection;
    }

    protected void updateActiveChunks() {
        // Clearing first means chunks that are no longer near any player drop out on each call.
        this.activeChunks.clear();
        this.profiler.startSection(StringTable3.strings[~0x76e8 & 0x11c]);

        for (int index = 0; index < this.loadedEntities.size(); ++index) {
            EntityPlayer player = this.loadedEntities.get(index);
            int chunkX = MathHelper.floor(player.posX / 16.0D);
            int chunkZ = MathHelper.floor(player.posZ / 16.0D);
            // A radius of d covers (2d + 1) squared chunks per player; d = 8 gives 289.
            int distance = this.getRenderDistanceChunks();

            for (int offsetX = -distance; offsetX <= distance; ++offsetX) {
                for (int offsetZ = -distance; offsetZ <= distance; ++offsetZ) {
                    this.activeChunks.add(new Player(offsetX + chunkX, offsetZ + chunkZ));
                }
            }
        }

        this.profiler.endSection();
        if (this.spawnCooldown > 0) {
            --this.spawnCooldown;
        }

        this.profiler.startSection(StringTable3.strings[0x2315 & ~0x6ee8]);
        if (!this.loadedEntities.isEmpty()) {
            // One random player per call gets a light check at a random cell within 5 blocks on
            // each axis, since nextInt(11) - 5 spans -5..5.
            int playerIndex = this.rand.nextInt(this.loadedEntities.size());
            EntityPlayer player = this.loadedEntities.get(playerIndex);
            int x = MathHelper.floor(player.posX) + this.rand.nextInt(11) - 5;
            int y = MathHelper.floor(player.posY) + this.rand.nextInt(11) - 5;
            int z = MathHelper.floor(player.posZ) + this.rand.nextInt(11) - 5;
            this.checkLight(new BlockPos(x, y, z));
        }

        this.profiler.endSection();
    }

    public double getHorizon() {
        // defaultLegacy worlds report 0 and every other type reports 63.
        return this.worldInfo.getCategory() == GeneratorType.defaultLegacy ? 0.0D : 63.0D;
    }

    public EntityPlayer getPlayerByUUID(UUID uuid) {
        // Linear scan that returns null when no player matches; uuid must be non-null.
        for (int index = 0; index < this.loadedEntities.size(); ++index) {
            EntityPlayer player = this.loadedEntities.get(index);
            if (uuid.equals(player.getUniqueID())) {
                return player;
            }
        }

        return null;
    }

    public <T extends Entity> List<T> getEntitiesWithinBox(Class<? extends T> type, AxisAlignedBB bb) {
        return this.getEntitiesWithinAABB(type, bb);
    }

    public <T extends Entity> List<T> getEntitiesWithinBoxMatching(Class<? extends T> type, AxisAlignedBB bb, Predicate<? super T> filter) {
        return this.getEntitiesWithinAABB(type, bb, filter);
    }

    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBB bb, Predicate<? super T> filter) {
        // Uses the same 2-block widening as getEntitiesExcludingFiltered; each chunk filters by
        // type, box and predicate.
        int minChunkX = MathHelper.floor((bb.minX - 2.0D) / 16.0D);
        int maxChunkX = MathHelper.floor((bb.maxX + 2.0D) / 16.0D);
        int minChunkZ = MathHelper.floor((bb.minZ - 2.0D) / 16.0D);
        int maxChunkZ = MathHelper.floor((bb.maxZ + 2.0D) / 16.0D);
        ArrayList list = Lists.newArrayList();

        for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
                if (this.isChunkLoaded(chunkX, chunkZ, true)) {
                    this.getChunkFromCoords(chunkX, chunkZ).getEntitiesOfTypeWithinBox(type, bb, list, filter);
                }
            }
        }

        return list;
    }

    public void setLightFor(LightType type, BlockPos pos, int level) {
        // Invalid or unloaded positions are ignored silently, and then the listeners are not told.
        if (this.isValid(pos)) {
            if (this.isLoaded(pos)) {
                this.getChunkFromPos(pos).setLightLevel(type, pos, level);
                this.notifyLightSet(pos);
            }
        }
    }

    public boolean checkBlockCollision(AxisAlignedBB bb) {
        // Any non-air material counts, even when the block has no collision box.
        int minX = MathHelper.floor(bb.minX);
        int maxX = MathHelper.floor(bb.maxX);
        int minY = MathHelper.floor(bb.minY);
        int maxY = MathHelper.floor(bb.maxY);
        int minZ = MathHelper.floor(bb.minZ);
        int maxZ = MathHelper.floor(bb.maxZ);
        MutableVec3i mutablePos = new MutableVec3i();

        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    Block block = this.getBlockState(mutablePos.setPos(x, y, z)).getBlock();
                    if (block.getMaterial() != Material.air) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isDaytime() {
        // It is daytime while fewer than 4 levels are subtracted, which full rain alone still
        // allows at noon.
        return this.skylightSubtracted < 4;
    }

    /**
     * The name the mob goals use for isDaytime.
     */
    public boolean isNotTooDark() {
        return this.isDaytime();
    }

    /**
     * The name the wall-hung blocks use for isBlockNormalCube.
     */
    public boolean isSideSolid(BlockPos pos, boolean fallback) {
        return this.isBlockNormalCube(pos, fallback);
    }

    public void addWorldAccess(WorldEventListener worldAccess) {
        this.worldAccesses.add(worldAccess);
    }

    public void playRecord(BlockPos pos, String record) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).updateBlockSound(record, pos);
        }
    }

    public void markBlocksDirtyVertical(int x, int z, int fromY, int toY) {
        // Swaps the bounds so the range runs upward: 70..60 becomes 60..70.
        if (fromY > toY) {
            int swap = toY;
            toY = fromY;
            fromY = swap;
        }

        // Sky light is rechecked per block only when provider.getHasNoSky() returns false. The
        // render update always covers the whole column range.
        if (!this.provider.getHasNoSky()) {
            // One sky check for each cell in the column, both ends included.
            for (int y = fromY; y <= toY; ++y) {
                this.checkLightFor(LightType.SKY, new BlockPos(x, y, z));
            }
        }

        this.markBlockRangeForRenderUpdate(x, fromY, z, x, toY, z);
    }

    public int getRedstonePower(BlockPos pos, Direction side) {
        BlockState2 state = this.getBlockState(pos);
        Block block = state.getBlock();
        // A conductor reports the strongest strong power entering it from any side; anything else
        // reports its own direct signal toward side.
        return block.isRedstoneConductor() ? this.getStrongPowerFromNeighbors(pos) : block.getDirectSignal(this, pos, state, side);
    }

    public boolean isFlammableWithin(AxisAlignedBB bb) {
        int minX = MathHelper.floor(bb.minX);
        int maxX = MathHelper.floor(bb.maxX + 1.0D);
        int minY = MathHelper.floor(bb.minY);
        int maxY = MathHelper.floor(bb.maxY + 1.0D);
        int minZ = MathHelper.floor(bb.minZ);
        int maxZ = MathHelper.floor(bb.maxZ + 1.0D);
        // Unloaded areas give false without any block read.
        if (this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ, true)) {
            MutableVec3i mutablePos = new MutableVec3i();

            for (int x = minX; x < maxX; ++x) {
                for (int y = minY; y < maxY; ++y) {
                    for (int z = minZ; z < maxZ; ++z) {
                        Block block = this.getBlockState(mutablePos.setPos(x, y, z)).getBlock();
                        // Fire or either lava block ends the scan with true.
                        if (block == Blocks.FIRE || block == Blocks.flowingLava || block == Blocks.LAVA) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean containsMaterial(AxisAlignedBB bb, Material material) {
        return this.isMaterialInBB(bb, material);
    }

    public boolean isMaterialInBB(AxisAlignedBB bb, Material material) {
        int minX = MathHelper.floor(bb.minX);
        int maxX = MathHelper.floor(bb.maxX + 1.0D);
        int minY = MathHelper.floor(bb.minY);
        int maxY = MathHelper.floor(bb.maxY + 1.0D);
        int minZ = MathHelper.floor(bb.minZ);
        int maxZ = MathHelper.floor(bb.maxZ + 1.0D);
        MutableVec3i mutablePos = new MutableVec3i();

        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    Block block = this.getBlockState(mutablePos.setPos(x, y, z)).getBlock();
                    // The first matching cell ends the scan.
                    if (block.getMaterial() == material) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 128 when provider.getHasNoSky() is true, otherwise 256.
     */
    public int getHeight() {
        return this.provider.getHasNoSky() ? 128 : 256;
    }

    /**
     * The result is 0..0.5. It is 0 at angle 0 (noon) and 0.5 at angle 0.5, where the cosine is -1.
     */
    public float getCloudBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float brightness = 1.0F - (MathHelper.cos(angle * 3.1415927F * 2.0F) * 2.0F + 0.25F);
        brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
        return brightness * brightness * 0.5F;
    }

    public int getLightChecked(BlockPos pos, boolean checkNeighbors) {
        // x and z outside ±30,000,000 read as full light 15.
        if (pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000) {
            // A normal cube takes the brightest of the cell above and its four horizontal
            // neighbours, each read without this neighbour rule; the cell below is not used.
            if (checkNeighbors && this.getBlockState(pos).getBlock().isNormalCube()) {
                int light = this.getLightChecked(pos.up(), false);
                int lightEast = this.getLightChecked(pos.east(), false);
                int lightWest = this.getLightChecked(pos.west(), false);
                int lightSouth = this.getLightChecked(pos.south(), false);
                int lightNorth = this.getLightChecked(pos.north(), false);
                if (lightEast > light) {
                    light = lightEast;
                }

                if (lightWest > light) {
                    light = lightWest;
                }

                if (lightSouth > light) {
                    light = lightSouth;
                }

                if (lightNorth > light) {
                    light = lightNorth;
                }

                return light;
            } else if (pos.getY() < 0) {
                return 0;
            } else {
                // Clamped like getLight, but here skylightSubtracted dims the sky light.
                if (pos.getY() >= 256) {
                    pos = new BlockPos(pos.getX(), 255, pos.getZ());
                }

                ChunkColumn chunk = this.getChunkFromPos(pos);
                return chunk.getLightValue(pos, this.skylightSubtracted);
            }
        } else {
            return 15;
        }
    }

    public boolean isBoxLoaded(StructureBoundingBox box, boolean allowEmpty) {
        return this.isAreaLoaded(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, allowEmpty);
    }

    public int getWorldHeight() {
        return this.worldHeight;
    }

    public boolean isBlockNormalCube(BlockPos pos, boolean fallback) {
        // Invalid positions and empty chunks both give the caller's fallback.
        if (!this.isValid(pos)) {
            return fallback;
        } else {
            ChunkColumn chunk = this.chunkProvider.getChunkAtPosition(pos);
            if (chunk.isEmpty()) {
                return fallback;
            } else {
                Block block = this.getBlockState(pos).getBlock();
                // Both an opaque material and an opaque cube are required.
                return block.getMaterial().isOpaque() && block.isOpaqueCube();
            }
        }
    }

    public void setAllowedSpawnTypes(boolean spawnPeaceful, boolean spawnHostiles) {
        this.spawnPeaceful = spawnPeaceful;
        this.spawnHostiles = spawnHostiles;
    }

    public void initialize() {
        // The spawn is fixed at 8, 64, 8.
        this.setSpawnPoint(new BlockPos(8, 64, 8));
    }

    public EntityPlayer getPlayerByName(String name) {
        // name must be non-null; the match uses case-sensitive equals.
        for (int index = 0; index < this.loadedEntities.size(); ++index) {
            EntityPlayer player = this.loadedEntities.get(index);
            if (name.equals(player.getName())) {
                return player;
            }
        }

        return null;
    }

    public ActionSource newExplosion(Entity source, double x, double y, double z, float strength, boolean flaming, boolean smoking) {
        ActionSource explosion = new ActionSource(this, source, x, y, z, strength, flaming, smoking);
        // Both phases run immediately, and the explosion is returned to the caller.
        explosion.startExplosion();
        explosion.finishExplosion(true);
        return explosion;
    }

    public MovementVisitor getWorldBorder() {
        return this.worldBorder;
    }

    @Override
    public BlockState2 getBlockState(BlockPos pos) {
        if (!this.isValid(pos)) {
            // Invalid positions read as default air, so callers never receive null.
            return Blocks.AIR.getDefaultState();
        } else {
            ChunkColumn chunk = this.getChunkFromPos(pos);
            return chunk.getBlockData(pos);
        }
    }

    public int getHighestRedstonePower(BlockPos pos) {
        int highest = 0;
        Direction[] sides = Direction.values();
        int count = sides.length;

        for (int index = 0; index < count; ++index) {
            Direction side = sides[index];
            int power = this.getRedstonePower(pos.offset(side), side);
            // 15 is the highest level, so the scan can stop there.
            if (power >= 15) {
                return 15;
            }

            if (power > highest) {
                highest = power;
            }
        }

        return highest;
    }

    public Vec3 getSkyColorFor(Entity entity, float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        // Same curve as calcSkylightSubtracted but not inverted: 1 at noon, and 0 once the cosine
        // falls below -0.25.
        float brightness = MathHelper.clamp(MathHelper.cos(angle * 3.1415927F * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        int x = MathHelper.floor(entity.posX);
        int y = MathHelper.floor(entity.posY);
        int z = MathHelper.floor(entity.posZ);
        BlockPos pos = new BlockPos(x, y, z);
        Biome biome = this.getBiome(pos);
        // The biome's sky colour for the entity's cell, packed as 0xRRGGBB.
        int color = biome.getSkyColorByTemp(biome.getHeightAdjusted(pos));
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        red *= brightness;
        green *= brightness;
        blue *= brightness;
        float strength = this.getRainStrength(partialTicks);
        float gray;
        float keep;
        if (strength > 0.0F) {
            // Rain pulls each channel toward 60% of the luminance. At full rain keep is 0.25, so
            // white (1, 1, 1) becomes 0.25 + 0.6 * 0.75 = 0.7.
            gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.6F;
            keep = 1.0F - strength * 0.75F;
            red = red * keep + gray * (1.0F - keep);
            green = green * keep + gray * (1.0F - keep);
            blue = blue * keep + gray * (1.0F - keep);
        }

        strength = this.getWeightedThunderStrength(partialTicks);
        if (strength > 0.0F) {
            // Thunder uses the weighted strength (thunder times rain) and a darker target, 20% of
            // the luminance.
            gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
            keep = 1.0F - strength * 0.75F;
            red = red * keep + gray * (1.0F - keep);
            green = green * keep + gray * (1.0F - keep);
            blue = blue * keep + gray * (1.0F - keep);
        }

        if (this.skyFlashTime > 0) {
            // The flash fades within the last tick: skyFlashTime minus partialTicks, capped at 1,
            // then scaled to at most 0.45.
            float flash = (float) this.skyFlashTime - partialTicks;
            if (flash > 1.0F) {
                flash = 1.0F;
            }

            flash *= 0.45F;
            red = red * (1.0F - flash) + 0.8F * flash;
            green = green * (1.0F - flash) + 0.8F * flash;
            blue = blue * (1.0F - flash) + 1.0F * flash;
        }

        return new Vec3((double) red, (double) green, (double) blue);
    }

    public float getRainStrength(float partialTicks) {
        // Linear interpolation: prev 0.2, current 0.3 and partialTicks 0.5 give 0.25.
        return this.prevRainStrength + (this.rainStrength - this.prevRainStrength) * partialTicks;
    }

    public boolean checkLightFor(LightType type, BlockPos pos) {
        if (RefreshModule.instance.isEnabled()) return true;
        // Every chunk within 17 blocks must be loaded and non-empty; otherwise nothing changes and
        // false is returned.
        if (!this.isAreaAroundLoaded(pos, 17, false)) {
            return false;
        } else {
            int readIndex = 0;
            int writeIndex = 0;
            this.profiler.startSection(StringTable3.strings[0x118 & 0x49fb]);
            // stored is what the chunk holds now and raw is what the block and its neighbours
            // imply; their difference chooses between brightening and darkening.
            int storedLight = this.getLightFor(type, pos);
            int rawLight = this.getRawLight(pos, type);
            int originX = pos.getX();
            int originY = pos.getY();
            int originZ = pos.getZ();
            // Queue entries pack x, y and z offsets (6 bits each, biased by 32) and a light level from bit 18 up.
            if (rawLight > storedLight) {
                // 133152 = 32 + (32 << 6) + (32 << 12), the origin with zero offsets and level 0;
                // brightening only needs the origin queued.
                this.lightUpdateQueue[writeIndex++] = 133152;
            } else if (rawLight < storedLight) {
                // The darkening pass carries the old level in bits 18 and up, so it can follow the
                // cells that were lit from that level.
                this.lightUpdateQueue[writeIndex++] = 133152 | storedLight << 18;

                while (readIndex < writeIndex) {
                    int entry = this.lightUpdateQueue[readIndex++];
                    int x = (entry & 63) - 32 + originX;
                    int y = (entry >> 6 & 63) - 32 + originY;
                    int z = (entry >> 12 & 63) - 32 + originZ;
                    int expectedLight = entry >> 18 & 15;
                    BlockPos current = new BlockPos(x, y, z);
                    int currentLight = this.getLightFor(type, current);
                    // A cell is cleared only if it still holds the level expected from this
                    // source, so cells lit by another source keep their light.
                    if (currentLight == expectedLight) {
                        this.setLightFor(type, current, 0);
                        if (expectedLight > 0) {
                            int distanceX = MathHelper.abs(x - originX);
                            int distanceY = MathHelper.abs(y - originY);
                            int distanceZ = MathHelper.abs(z - originZ);
                            // A Manhattan distance under 17 keeps the offsets well inside the
                            // 6-bit range -32..31.
                            if (distanceX + distanceY + distanceZ < 17) {
                                MutableVec3i mutablePos = new MutableVec3i();
                                Direction[] sides = Direction.values();
                                int count = sides.length;

                                for (int index = 0; index < count; ++index) {
                                    Direction side = sides[index];
                                    int neighborX = x + side.getOffsetX();
                                    int neighborY = y + side.getOffsetY();
                                    int neighborZ = z + side.getOffsetZ();
                                    mutablePos.setPos(neighborX, neighborY, neighborZ);
                                    // Opacity is at least 1, so a neighbour lit from here holds
                                    // exactly expected minus opacity; matching neighbours are
                                    // queued with that lower level.
                                    int opacity = Math.max(1, this.getBlockState(mutablePos).getBlock().getLightOpacity());
                                    currentLight = this.getLightFor(type, mutablePos);
                                    if (currentLight == expectedLight - opacity && writeIndex < this.lightUpdateQueue.length) {
                                        this.lightUpdateQueue[writeIndex++] = neighborX - originX + 32 | neighborY - originY + 32 << 6 | neighborZ - originZ + 32 << 12 | expectedLight - opacity << 18;
                                    }
                                }
                            }
                        }
                    }
                }

                // The second pass restarts at 0, so every cell cleared in the first pass gets its
                // light recomputed from what remains.
                readIndex = 0;
            }

            this.profiler.endSection();
            this.profiler.startSection(StringTable3.strings[~0x7666 & 0x415d]);

            // When stored equals raw nothing was queued, and this loop does not run.
            while (readIndex < writeIndex) {
                int entry = this.lightUpdateQueue[readIndex++];
                int x = (entry & 63) - 32 + originX;
                int y = (entry >> 6 & 63) - 32 + originY;
                int z = (entry >> 12 & 63) - 32 + originZ;
                BlockPos current = new BlockPos(x, y, z);
                int currentLight = this.getLightFor(type, current);
                // getRawLight recomputes from the neighbours, so cleared cells refill here from
                // other sources.
                int computedLight = this.getRawLight(current, type);
                if (computedLight != currentLight) {
                    this.setLightFor(type, current, computedLight);
                    // Only brightening spreads further; a cell that got darker in this pass stays
                    // as set.
                    if (computedLight > currentLight) {
                        int distanceX = Math.abs(x - originX);
                        int distanceY = Math.abs(y - originY);
                        int distanceZ = Math.abs(z - originZ);
                        // Room for all six neighbour entries is checked before any is written.
                        boolean hasRoom = writeIndex < this.lightUpdateQueue.length - 6;
                        if (distanceX + distanceY + distanceZ < 17 && hasRoom) {
                            if (this.getLightFor(type, current.west()) < computedLight) {
                                // + and | give the same result here because the fields occupy
                                // separate bits; these entries leave the level bits at 0.
                                this.lightUpdateQueue[writeIndex++] = x - 1 - originX + 32 + (y - originY + 32 << 6) + (z - originZ + 32 << 12);
                            }

                            if (this.getLightFor(type, current.east()) < computedLight) {
                                this.lightUpdateQueue[writeIndex++] = x + 1 - originX + 32 + (y - originY + 32 << 6) + (z - originZ + 32 << 12);
                            }

                            if (this.getLightFor(type, current.down()) < computedLight) {
                                this.lightUpdateQueue[writeIndex++] = x - originX + 32 + (y - 1 - originY + 32 << 6) + (z - originZ + 32 << 12);
                            }

                            if (this.getLightFor(type, current.up()) < computedLight) {
                                this.lightUpdateQueue[writeIndex++] = x - originX + 32 + (y + 1 - originY + 32 << 6) + (z - originZ + 32 << 12);
                            }

                            if (this.getLightFor(type, current.north()) < computedLight) {
                                this.lightUpdateQueue[writeIndex++] = x - originX + 32 + (y - originY + 32 << 6) + (z - 1 - originZ + 32 << 12);
                            }

                            if (this.getLightFor(type, current.south()) < computedLight) {
                                this.lightUpdateQueue[writeIndex++] = x - originX + 32 + (y - originY + 32 << 6) + (z + 1 - originZ + 32 << 12);
                            }
                        }
                    }
                }
            }

            this.profiler.endSection();
            return true;
        }
    }

    /**
     * An empty hook in this class.
     */
    public void onPlayersChanged() {
    }

    public void tick() {
        // In this class a tick only advances the weather.
        this.updateWeather();
    }

    public float getBlockedFraction(Vec3 origin, AxisAlignedBB bb) {
        // Samples are spaced 1 / (2 * size + 1) apart across the box, so a box 0.6 wide gets a
        // step of 0.4545 and samples at 0, 0.45 and 0.91.
        double stepX = 1.0D / ((bb.maxX - bb.minX) * 2.0D + 1.0D);
        double stepY = 1.0D / ((bb.maxY - bb.minY) * 2.0D + 1.0D);
        double stepZ = 1.0D / ((bb.maxZ - bb.minZ) * 2.0D + 1.0D);
        // Centres the samples in X and Z: (1 - floor(2.2) * 0.4545) / 2 = 0.045 for that box. Y
        // gets no such offset.
        double offsetX = (1.0D - Math.floor(1.0D / stepX) * stepX) / 2.0D;
        double offsetZ = (1.0D - Math.floor(1.0D / stepZ) * stepZ) / 2.0D;
        if (stepX >= 0.0D && stepY >= 0.0D && stepZ >= 0.0D) {
            int unblocked = 0;
            int total = 0;

            for (float fractionX = 0.0F; fractionX <= 1.0F; fractionX = (float) ((double) fractionX + stepX)) {
                for (float fractionY = 0.0F; fractionY <= 1.0F; fractionY = (float) ((double) fractionY + stepY)) {
                    for (float fractionZ = 0.0F; fractionZ <= 1.0F; fractionZ = (float) ((double) fractionZ + stepZ)) {
                        double x = bb.minX + (bb.maxX - bb.minX) * (double) fractionX;
                        double y = bb.minY + (bb.maxY - bb.minY) * (double) fractionY;
                        double z = bb.minZ + (bb.maxZ - bb.minZ) * (double) fractionZ;
                        // A sample counts as unblocked when a block ray trace from it to origin
                        // hits nothing.
                        if (this.rayTrace(new Vec3(x + offsetX, y, z + offsetZ), origin) == null) {
                            ++unblocked;
                        }

                        ++total;
                    }
                }
            }

            // The share of unblocked samples, in 0..1.
            return (float) unblocked / (float) total;
        } else {
            return 0.0F;
        }
    }

    public boolean isHotAt(BlockPos pos) {
        Biome biome = this.getBiome(pos);
        return biome.isHot();
    }

    public void removeTileEntity(BlockPos pos) {
        TileEntity tileEntity = this.getTileEntity(pos);
        // During the tile tick the entity is only invalidated and dropped from the pending list.
        // The loaded lists and the chunk keep it, so the running iterator is not disturbed.
        if (tileEntity != null && this.processingTileEntities) {
            tileEntity.invalidate();
            this.tileEntitiesToLoad.remove(tileEntity);
        } else {
            // Outside the tick it leaves all three lists and the chunk at once; the chunk removal
            // runs even when no tile entity was found.
            if (tileEntity != null) {
                this.tileEntitiesToLoad.remove(tileEntity);
                this.loadedTileEntities.remove(tileEntity);
                this.tickableTileEntities.remove(tileEntity);
            }

            ChunkColumn chunk = this.getChunkFromPos(pos);
            chunk.removeTileEntity(pos);
        }
    }

    public void setSkyFlashTime(int skyFlashTime) {
        this.skyFlashTime = skyFlashTime;
    }

    public void unloadEntities(Collection<Entity> entities) {
        // Nothing leaves the world until the next updateEntities drains this queue.
        this.unloadQueue.addAll(entities);
    }

    public boolean spawnEntity(Entity entity) {
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        boolean forced = entity.forceSpawn;
        // Players are always accepted, even into chunks that are not loaded.
        if (entity instanceof EntityPlayer) {
            forced = true;
        }

        // Other entities need a loaded chunk unless forceSpawn is set; a rejected entity is not
        // added anywhere.
        if (!forced && !this.isChunkLoaded(chunkX, chunkZ, true)) {
            return false;
        } else {
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                this.loadedEntities.add(player);
                this.onPlayersChanged();
            }

            // getChunkFromCoords is called even for a forced entity whose chunk was not loaded.
            // The entity then joins that chunk, loadedEntityList and the listeners, in that order.
            this.getChunkFromCoords(chunkX, chunkZ).addEntity(entity);
            this.loadedEntityList.add(entity);
            this.onEntityAdded(entity);
            return true;
        }
    }

    public Vec3 getCloudColor(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        // Uses the same daylight curve as getSkyColorFor.
        float brightness = MathHelper.clamp(MathHelper.cos(angle * 3.1415927F * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        float red = (float) (this.whiteColor >> 16 & 255L) / 255.0F;
        float green = (float) (this.whiteColor >> 8 & 255L) / 255.0F;
        float blue = (float) (this.whiteColor & 255L) / 255.0F;
        float rain = this.getRainStrength(partialTicks);
        float gray;
        float keep;
        if (rain > 0.0F) {
            gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.6F;
            // Rain greys the clouds more than the sky: keep falls to 0.05 at full rain.
            keep = 1.0F - rain * 0.95F;
            red = red * keep + gray * (1.0F - keep);
            green = green * keep + gray * (1.0F - keep);
            blue = blue * keep + gray * (1.0F - keep);
        }

        // Blue keeps a higher floor than red and green, so at brightness 0 the channels are 0.1,
        // 0.1 and 0.15.
        red *= brightness * 0.9F + 0.1F;
        green *= brightness * 0.9F + 0.1F;
        blue *= brightness * 0.85F + 0.15F;
        // gray is reused here to hold the weighted thunder strength, and keep then holds the
        // luminance target.
        gray = this.getWeightedThunderStrength(partialTicks);
        if (gray > 0.0F) {
            keep = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
            float remaining = 1.0F - gray * 0.95F;
            red = red * remaining + keep * (1.0F - remaining);
            green = green * remaining + keep * (1.0F - remaining);
            blue = blue * remaining + keep * (1.0F - remaining);
        }

        return new Vec3((double) red, (double) green, (double) blue);
    }

    @Override
    public boolean isAirBlock(BlockPos pos) {
        // Anything with air material counts, including out-of-range positions, which read as
        // default air.
        return this.getBlockState(pos).getBlock().getMaterial() == Material.air;
    }

    public boolean setBlockState(BlockPos pos, BlockState2 state, int flags) {
        return this.setBlockStateWithFlags(pos, state, flags);
    }

    public boolean setBlockStateWithFlags(BlockPos pos, BlockState2 state, int flags) {
        // Invalid positions, and edits of a debugAll world when not remote, change nothing and
        // return false.
        if (!this.isValid(pos)) {
            return false;
        } else if (!this.isRemote && this.worldInfo.getCategory() == GeneratorType.debugAll) {
            return false;
        } else {
            ChunkColumn chunk = this.getChunkFromPos(pos);
            Block newBlock = state.getBlock();
            // A null previous state from the chunk means nothing was set, and no light, listener
            // or neighbour work follows.
            BlockState2 previous = chunk.setBlockState(pos, state);
            if (previous == null) {
                return false;
            } else {
                Block oldBlock = previous.getBlock();
                // Light is rechecked only when opacity or emitted light differ between the old and
                // new block.
                if (newBlock.getLightOpacity() != oldBlock.getLightOpacity() || newBlock.getLightValue() != oldBlock.getLightValue()) {
                    this.profiler.startSection(StringTable3.strings[0x7db4 & 0x105]);
                    this.checkLight(pos);
                    this.profiler.endSection();
                }

                // Flag 2 tells the listeners, but only once the chunk's light is complete; when
                // remote, flag 4 suppresses it.
                if ((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0) && chunk.isLightComplete()) {
                    this.markBlockForUpdate(pos);
                }

                // When not remote, flag 1 notifies the six neighbours with the old block, then
                // updates comparators if the new block has a comparator input override.
                if (!this.isRemote && (flags & 1) != 0) {
                    this.notifyNeighborsRespectDebug(pos, previous.getBlock());
                    if (newBlock.hasComparatorInputOverride()) {
                        this.updateComparatorOutputLevel(pos, newBlock);
                    }
                }

                return true;
            }
        }
    }

    public ChunkColumn getChunkFromPos(BlockPos pos) {
        // The shift rounds toward negative infinity, so negative block coordinates map to negative
        // chunks.
        return this.getChunkFromCoords(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public void addTileEntities(Collection<TileEntity> tileEntities) {
        if (this.processingTileEntities) {
            // While the tile tick runs the whole batch waits in the pending list, ticking or not;
            // the merge afterwards decides which are tickable.
            this.tileEntitiesToLoad.addAll(tileEntities);
        } else {
            Iterator iterator = tileEntities.iterator();

            while (iterator.hasNext()) {
                TileEntity tileEntity = (TileEntity) iterator.next();
                this.loadedTileEntities.add(tileEntity);
                if (tileEntity instanceof Refreshable) {
                    this.tickableTileEntities.add(tileEntity);
                }
            }
        }
    }

    public int getLowestHeightAt(int x, int z) {
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            // Unloaded columns report 0; columns outside the horizontal limit report worldHeight +
            // 1.
            if (!this.isChunkLoaded(x >> 4, z >> 4, true)) {
                return 0;
            } else {
                ChunkColumn chunk = this.getChunkFromCoords(x >> 4, z >> 4);
                return chunk.getLowestHeight();
            }
        } else {
            return this.getWorldHeight() + 1;
        }
    }

    public Placement rayTrace(Vec3 start, Vec3 end) {
        return this.rayTraceBlocksFull(start, end, false, false, false);
    }

    /**
     * Sky light is checked only when provider.getHasNoSky() returns false. Block light is always
     * checked.
     */
    public boolean checkLight(BlockPos pos) {
        boolean changed = false;
        if (!this.provider.getHasNoSky()) {
            // |= keeps both checks running, and the result is true when either pass returned true.
            changed |= this.checkLightFor(LightType.SKY, pos);
        }

        changed |= this.checkLightFor(LightType.BLOCK, pos);
        return changed;
    }

    public void setWorldHeight(int worldHeight) {
        this.worldHeight = worldHeight;
    }

    public long getTotalWorldTime() {
        return this.worldInfo.getTotalTime();
    }

    public DifficultyInstance getDifficultyForLocation(BlockPos pos) {
        return this.getLocalDifficulty(pos);
    }

    public DifficultyInstance getDifficultyAt(BlockPos pos) {
        return this.getLocalDifficulty(pos);
    }

    public DifficultyInstance getLocalDifficulty(BlockPos pos) {
        long inhabitedTime = 0L;
        float moonFactor = 0.0F;
        // Outside loaded chunks both the moon factor and the inhabited time stay 0.
        if (this.isLoaded(pos)) {
            moonFactor = this.getCurrentMoonPhaseFactor();
            inhabitedTime = this.getChunkFromPos(pos).getInhabitedTime();
        }

        return new DifficultyInstance(this.getDifficulty(), this.getWorldTime(), inhabitedTime, moonFactor);
    }

    public void scheduleUpdate(BlockPos pos, Block block, int delay) {
    }

    /**
     * Sky light is 0 whenever provider.getHasNoSky() is true. Normal cubes take the brightest
     * neighbour value read here.
     */
    public int getLightFromNeighborsFor(LightType type, BlockPos pos) {
        if (RefreshModule.instance.isEnabled()) {
            return 15;
        } else if (this.provider.getHasNoSky() && type == LightType.SKY) {
            return 0;
        } else {
            if (pos.getY() < 0) {
                pos = new BlockPos(pos.getX(), 0, pos.getZ());
            }

            // Y below 0 reads layer 0, while Y at 256 or above is invalid and gives defaultLight.
            if (!this.isValid(pos)) {
                return type.defaultLight;
            } else if (!this.isLoaded(pos)) {
                return type.defaultLight;
            } else if (this.getBlockState(pos).getBlock().isNormalCube()) {
                // The cell below is not part of the neighbour maximum.
                int light = this.getLightFor(type, pos.up());
                int lightEast = this.getLightFor(type, pos.east());
                int lightWest = this.getLightFor(type, pos.west());
                int lightSouth = this.getLightFor(type, pos.south());
                int lightNorth = this.getLightFor(type, pos.north());
                if (lightEast > light) {
                    light = lightEast;
                }

                if (lightWest > light) {
                    light = lightWest;
                }

                if (lightSouth > light) {
                    light = lightSouth;
                }

                if (lightNorth > light) {
                    light = lightNorth;
                }

                return light;
            } else {
                return this.getChunkFromPos(pos).getLightLevelFor(type, pos);
            }
        }
    }

    public void loadEntities(Collection<Entity> entities) {
        // Listeners hear of each entity, but none is placed in a chunk here.
        this.loadedEntityList.addAll(entities);
        Iterator iterator = entities.iterator();

        while (iterator.hasNext()) {
            Entity entity = (Entity) iterator.next();
            this.onEntityAdded(entity);
        }
    }

    public void updateBlockTick(BlockPos pos, Block block, int delay, int priority) {
    }

    private boolean isWater(BlockPos pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.water;
    }

    public void playSoundAtPlayer(EntityPlayer player, String sound, float volume, float pitch) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).playSoundAt(player, sound, player.posX, player.posY, player.posZ, volume, pitch);
        }
    }

    public boolean checkNoEntityCollision(AxisAlignedBB bb, Entity excluded) {
        // Candidates are gathered without exclusion, so the excluded entity, its mount and its
        // rider are filtered out in the loop instead.
        List entities = this.getEntitiesExcluding((Entity) null, bb);

        for (int index = 0; index < entities.size(); ++index) {
            Entity entity = (Entity) entities.get(index);
            // Dead or non-collidable entities never block.
            if (!entity.isDead && entity.canBeCollidedWith() && entity != excluded && (excluded == null || excluded.ridingEntity != entity && excluded.riddenByEntity != entity)) {
                return false;
            }
        }

        return true;
    }

    protected void updateChunkAmbience(int baseX, int baseZ, ChunkColumn chunk) {
        this.profiler.switchSection(StringTable3.strings[0x6136 & ~0x78a9]);
        if (this.spawnCooldown == 0 && !this.isRemote) {
            // Linear congruential step that picks a pseudo-random block inside the chunk.
            this.updateRandomSeed = this.updateRandomSeed * 3 + 1013904223;
            // The shift by 2 drops the lowest bits; x then takes bits 0..3, z bits 8..11 and y
            // bits 16..23. For 0x00400A05 that is x 5, z 10, y 64.
            int random = this.updateRandomSeed >> 2;
            int localX = random & 15;
            int localZ = random >> 8 & 15;
            int y = random >> 16 & 255;
            BlockPos localPos = new BlockPos(localX, y, localZ);
            Block block = chunk.getBlockState(localPos);
            localX += baseX;
            localZ += baseZ;
            // Needs an air cell whose light is no more than a random 0..7 and that receives no sky
            // light.
            if (block.getMaterial() == Material.air && this.getLight(localPos) <= this.rand.nextInt(8) && this.getLightFor(LightType.SKY, localPos) <= 0) {
                EntityPlayer player = this.getClosestPlayer((double) localX + 0.5D, (double) y + 0.5D, (double) localZ + 0.5D, 8.0D);
                // A player must be within 8 blocks but more than 2 blocks away, a squared distance
                // over 4.
                if (player != null && player.getDistanceSqToPoint((double) localX + 0.5D, (double) y + 0.5D, (double) localZ + 0.5D) > 4.0D) {
                    this.playSoundEffect((double) localX + 0.5D, (double) y + 0.5D, (double) localZ + 0.5D, StringTable3.strings[~0x7aa8 & 0x1117], 0.7F, 0.8F + this.rand.nextFloat() * 0.2F);
                    // After a sound the next one waits 6000..17999 ticks.
                    this.spawnCooldown = this.rand.nextInt(12000) + 6000;
                }
            }
        }

        this.profiler.switchSection(StringTable3.strings[0x5cc & 0x304]);
        // Runs on every call, whether or not a sound was tried.
        chunk.processRelightQueue();
    }

    public boolean isSpawnChunk(int chunkX, int chunkZ) {
        BlockPos spawn = this.getSpawnPoint();
        // Compares the chunk's centre with the spawn. With the spawn at 0, 0, chunk 7 gives 120
        // and is inside while chunk 8 gives 136 and is outside, so 16 chunks span each axis.
        int offsetX = chunkX * 16 + 8 - spawn.getX();
        int offsetZ = chunkZ * 16 + 8 - spawn.getZ();
        int range = 128;
        return offsetX >= -range && offsetX <= range && offsetZ >= -range && offsetZ <= range;
    }

    public long getSeed() {
        return this.worldInfo.getSeed();
    }

    public void addEntityChecked(Entity entity, boolean forceUpdate) {
        int x = MathHelper.floor(entity.posX);
        int z = MathHelper.floor(entity.posZ);
        int radius = 32;
        // With forceUpdate, the 32-block square around the entity must be loaded, and the Y range
        // 0..0 always passes the height test. Without forceUpdate no tick runs, but the checks and
        // chunk move below still do.
        if (!forceUpdate || this.isAreaLoaded(x - radius, 0, z - radius, x + radius, 0, z + radius, true)) {
            // The previous values are saved before the tick, so the checks below can roll back to
            // them.
            entity.prevPosX = entity.posX;
            entity.prevPosY = entity.posY;
            entity.prevPosZ = entity.posZ;
            entity.prevRotationYaw = entity.rotationYaw;
            entity.prevRotationPitch = entity.rotationPitch;
            // Only forced updates of chunk-registered entities tick; a riding entity ticks through
            // updateRidden.
            if (forceUpdate && entity.addedToChunk) {
                ++entity.ticksExisted;
                if (entity.ridingEntity != null) {
                    entity.updateRidden();
                } else {
                    entity.onUpdate();
                }
            }

            this.profiler.startSection(StringTable3.strings[0x4553 & 0x399a]);
            // A NaN or infinite coordinate or angle produced by the tick is replaced by its saved
            // value.
            if (Double.isNaN(entity.posX) || Double.isInfinite(entity.posX)) {
                entity.posX = entity.prevPosX;
            }

            if (Double.isNaN(entity.posY) || Double.isInfinite(entity.posY)) {
                entity.posY = entity.prevPosY;
            }

            if (Double.isNaN(entity.posZ) || Double.isInfinite(entity.posZ)) {
                entity.posZ = entity.prevPosZ;
            }

            if (Double.isNaN((double) entity.rotationPitch) || Double.isInfinite((double) entity.rotationPitch)) {
                entity.rotationPitch = entity.prevRotationPitch;
            }

            if (Double.isNaN((double) entity.rotationYaw) || Double.isInfinite((double) entity.rotationYaw)) {
                entity.rotationYaw = entity.prevRotationYaw;
            }

            int chunkX = MathHelper.floor(entity.posX / 16.0D);
            int chunkY = MathHelper.floor(entity.posY / 16.0D);
            int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
            // The entity moves chunk when it crosses any chunk boundary, Y included.
            if (!entity.addedToChunk || entity.chunkX != chunkX || entity.chunkY != chunkY || entity.chunkZ != chunkZ) {
                // The old chunk is left only if it is still loaded, and the old chunkY is passed
                // with the entity.
                if (entity.addedToChunk && this.isChunkLoaded(entity.chunkX, entity.chunkZ, true)) {
                    this.getChunkFromCoords(entity.chunkX, entity.chunkZ).removeEntityFromList(entity, entity.chunkY);
                }

                if (this.isChunkLoaded(chunkX, chunkZ, true)) {
                    entity.addedToChunk = true;
                    this.getChunkFromCoords(chunkX, chunkZ).addEntity(entity);
                } else {
                    // An entity outside loaded chunks keeps running with addedToChunk false.
                    entity.addedToChunk = false;
                }
            }

            this.profiler.endSection();
            // The rider is ticked right after its mount, which is why updateEntities skips riding
            // entities; a dead rider, or one riding something else, is unlinked.
            if (forceUpdate && entity.addedToChunk && entity.riddenByEntity != null) {
                if (!entity.riddenByEntity.isDead && entity.riddenByEntity.ridingEntity == entity) {
                    this.updateEntity(entity.riddenByEntity);
                } else {
                    entity.riddenByEntity.ridingEntity = null;
                    entity.riddenByEntity = null;
                }
            }
        }
    }

    public void markBlockForUpdate(BlockPos pos) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).markBlockForUpdate(pos);
        }
    }

    /**
     * The constructor does not call this, so chunkProvider stays unset until assigned.
     */
    protected abstract ChunkSource createChunkProvider();

    public boolean isRangeLoaded(BlockPos from, BlockPos to, boolean allowEmpty) {
        return this.isAreaLoaded(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ(), allowEmpty);
    }

    public boolean isAreaLoaded(BlockPos center, int radius) {
        return this.isAreaAroundLoaded(center, radius, true);
    }

    public BlockPos getHeight(BlockPos pos) {
        int height;
        if (pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000) {
            if (this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, true)) {
                // & 15 gives the column within the chunk; x = -1 becomes column 15 of chunk -1.
                height = this.getChunkFromCoords(pos.getX() >> 4, pos.getZ() >> 4).getHeightValue(pos.getX() & 15, pos.getZ() & 15);
            } else {
                // Unloaded columns report height 0; those outside the horizontal limit report
                // worldHeight + 1.
                height = 0;
            }
        } else {
            height = this.getWorldHeight() + 1;
        }

        return new BlockPos(pos.getX(), height, pos.getZ());
    }

    public <T extends Entity> T findNearestEntityWithinAABB(Class<? extends T> type, AxisAlignedBB bb, T closestTo) {
        List entities = this.getEntitiesWithinAABB(type, bb);
        Entity nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (int index = 0; index < entities.size(); ++index) {
            Entity entity = (Entity) entities.get(index);
            // The default predicate is applied again here, and closestTo itself is skipped.
            if (entity != closestTo && ItemPredicates.notDisabledPredicate.apply(entity)) {
                double distance = closestTo.getDistanceSqToEntity(entity);
                // <= lets a later candidate at equal distance win. closestTo must be non-null
                // whenever a candidate remains.
                if (distance <= nearestDistance) {
                    nearest = entity;
                    nearestDistance = distance;
                }
            }
        }

        // null when no candidate remains.
        return (T) nearest;
    }

    /**
     * A top surface is solid for opaque cubes, for a ConnectingBlock2 with a TOP connection, for
     * a top-half slab, for any GateBlock, and for a BlockSnow3 with LAYERS at 7.
     */
    public static boolean hasSolidTopSurface(IBlockAccess access, BlockPos pos) {
        BlockState2 state = access.getBlockState(pos);
        Block block = state.getBlock();
        return block.getMaterial().isOpaque() && block.isOpaqueCube() ? true
                : (block instanceof ConnectingBlock2 ? state.getValue(ConnectingBlock2.connection) == DoubleHalf.TOP
                : (block instanceof BlockSlab ? state.getValue(BlockSlab.HALF) == DoubleHalf.TOP
                : (block instanceof GateBlock ? true
                : block instanceof BlockSnow3 && state.getValue(BlockSnow3.LAYERS).intValue() == 7)));
    }

    public boolean isBlockModifiable(EntityPlayer player, BlockPos pos) {
        return true;
    }

    public void setWorldTime(long time) {
        this.worldInfo.setWorldTime(time);
    }

    public boolean isBlockPowered(BlockPos pos) {
        // Sides are tried in the order north, south, west, east, down, up, stopping at the first
        // with power above 0.
        return this.getRedstonePower(pos.offset(Direction.NORTH), Direction.NORTH) > 0 ? true
                : (this.getRedstonePower(pos.offset(Direction.SOUTH), Direction.SOUTH) > 0 ? true
                : (this.getRedstonePower(pos.offset(Direction.WEST), Direction.WEST) > 0 ? true
                : (this.getRedstonePower(pos.offset(Direction.EAST), Direction.EAST) > 0 ? true
                : (this.getRedstonePower(pos.offset(Direction.DOWN), Direction.DOWN) > 0 ? true : this.getRedstonePower(pos.offset(Direction.UP), Direction.UP) > 0))));
    }

    public void sendBlockBreakProgress(int breakerId, BlockPos pos, int progress) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).setBlockDestroyProgress(breakerId, pos, progress);
        }
    }

    public void playSound(Entity entity, String sound, float volume, float pitch) {
        this.playSoundAtEntity(entity, sound, volume, pitch);
    }

    public void playSoundAtEntity(Entity entity, String sound, float volume, float pitch) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).playSound(sound, entity.posX, entity.posY, entity.posZ, volume, pitch);
        }
    }

    public <T extends Entity> List<T> getEntities(Class<? extends T> type, Predicate<? super T> filter) {
        List list = Lists.newArrayList();
        Iterator iterator = this.loadedEntityList.iterator();

        while (iterator.hasNext()) {
            Entity entity = (Entity) iterator.next();
            // Scans every loaded entity, not only players.
            if (type.isAssignableFrom(entity.getClass()) && ((Predicate) filter).apply(entity)) {
                list.add(entity);
            }
        }

        return list;
    }

    public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
    }

    public void scheduleBlockUpdate(BlockPos pos, Block block, int delay, int priority) {
    }

    /**
     * Used by updateActiveChunks as the chunk radius around each player.
     */
    protected abstract int getRenderDistanceChunks();

    public void setRainStrength(float strength) {
        // Both values are set, so the interpolated strength jumps straight to the new level.
        this.prevRainStrength = strength;
        this.rainStrength = strength;
    }

    public void updateEntities() {
        // The profiler sections use labels taken from StringTable3 and ExtraStringTable.
        this.profiler.startSection(StringTable3.strings[0x508 & 0x4bce]);
        this.profiler.startSection(StringTable3.strings[0x149 & ~0x7c60]);

        // Weather-effect entities tick first; the size is re-read on each iteration.
        for (int index = 0; index < this.addedEntities.size(); ++index) {
            Entity entity = this.addedEntities.get(index);

            try {
                ++entity.ticksExisted;
                entity.onUpdate();
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.makeCrashReport(throwable, StringTable3.strings[~0x3ef4 & 0x295a]);
                CrashReportCategory category = report.addSection(StringTable3.strings[~0x5ab0 & 0x31b]);
                if (entity == null) {
                    category.addEntry(StringTable3.strings[0x19c & ~0x7cf1], StringTable3.strings[0x3ec & 0x21d4]);
                } else {
                    entity.addEntityCrashInfo(category);
                }

                throw new WrappedException(report);
            }

            if (entity.isDead) {
                // index-- makes sure the entity shifted into this slot still gets its turn.
                this.addedEntities.remove(index--);
            }
        }

        this.profiler.switchSection(ExtraStringTable.strings[0x4776 & 0x115e]);
        // Queued entities leave the main list first, then their chunks, then the listeners hear of
        // each one.
        this.loadedEntityList.removeAll(this.unloadQueue);

        for (int index = 0; index < this.unloadQueue.size(); ++index) {
            Entity entity = this.unloadQueue.get(index);
            int chunkX = entity.chunkX;
            int chunkZ = entity.chunkZ;
            if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
                this.getChunkFromCoords(chunkX, chunkZ).unloadEntity(entity);
            }
        }

        for (int index = 0; index < this.unloadQueue.size(); ++index) {
            this.onEntityRemoved(this.unloadQueue.get(index));
        }

        this.unloadQueue.clear();
        this.profiler.switchSection(StringTable3.strings[~0x4cb2 & 0xd8d]);

        for (int index = 0; index < this.loadedEntityList.size(); ++index) {
            Entity entity = this.loadedEntityList.get(index);
            // A riding entity whose live mount still carries it is skipped, because its mount's
            // update ticks it. Broken links are cleared, and the entity then ticks on its own.
            if (entity.ridingEntity != null) {
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
                    continue;
                }

                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }

            this.profiler.startSection(ExtraStringTable.strings[~0x7311 & 0x13e8]);
            // Dead entities are not ticked, only removed below.
            if (!entity.isDead) {
                try {
                    this.updateEntity(entity);
                } catch (Throwable throwable) {
                    CrashReport report = CrashReport.makeCrashReport(throwable, StringTable3.strings[0x211a & ~0x70d1]);
                    entity.addEntityCrashInfo(report.addSection(StringTable3.strings[0x90b & 0x334f]));
                    throw new WrappedException(report);
                }
            }

            this.profiler.endSection();
            this.profiler.startSection(ExtraStringTable.strings[0x1156 & 0x4756]);
            // Entities dead before or during the tick leave their chunk, the list and the
            // listeners; index-- keeps the next entity from being skipped.
            if (entity.isDead) {
                int chunkX = entity.chunkX;
                int chunkZ = entity.chunkZ;
                if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
                    this.getChunkFromCoords(chunkX, chunkZ).unloadEntity(entity);
                }

                this.loadedEntityList.remove(index--);
                this.onEntityRemoved(entity);
            }

            this.profiler.endSection();
        }

        this.profiler.switchSection(StringTable3.strings[0x49de & ~0x5cf1]);
        // From here until the flag is cleared, placements and removals go through the pending
        // path.
        this.processingTileEntities = true;
        Iterator iterator = this.tickableTileEntities.iterator();

        while (iterator.hasNext()) {
            TileEntity tileEntity = (TileEntity) iterator.next();
            // Tile entities that fail this test skip the tick but still reach the removal check
            // below.
            if (!tileEntity.isUpdated() && tileEntity.hasWorld()) {
                BlockPos pos = tileEntity.getPosition();
                // Ticks only inside loaded chunks and inside the world border.
                if (this.isLoaded(pos) && this.worldBorder.contains(pos)) {
                    // A failure while ticking becomes a WrappedException with the tile entity's
                    // details attached.
                    try {
                        ((Refreshable) tileEntity).refresh();
                    } catch (Throwable throwable) {
                        CrashReport report = CrashReport.makeCrashReport(throwable, StringTable3.strings[0xb6f & 0x11f]);
                        tileEntity.addListeners(report.addSection(StringTable3.strings[0x131 & 0x65d4]));
                        throw new WrappedException(report);
                    }
                }
            }

            // Removal through the iterator is the only change made to tickableTileEntities while
            // it is being iterated.
            if (tileEntity.isUpdated()) {
                iterator.remove();
                this.loadedTileEntities.remove(tileEntity);
                if (this.isLoaded(tileEntity.getPosition())) {
                    this.getChunkFromPos(tileEntity.getPosition()).removeTileEntity(tileEntity.getPosition());
                }
            }
        }

        this.processingTileEntities = false;
        // Removals queued with markTileEntityForRemoval take effect once iteration is over.
        if (!this.tileEntitiesToRemove.isEmpty()) {
            this.tickableTileEntities.removeAll(this.tileEntitiesToRemove);
            this.loadedTileEntities.removeAll(this.tileEntitiesToRemove);
            this.tileEntitiesToRemove.clear();
        }

        this.profiler.switchSection(StringTable3.strings[0x1533 & ~0x5e6e]);
        if (!this.tileEntitiesToLoad.isEmpty()) {
            for (int index = 0; index < this.tileEntitiesToLoad.size(); ++index) {
                TileEntity tileEntity = this.tileEntitiesToLoad.get(index);
                if (!tileEntity.isUpdated()) {
                    // contains avoids a second entry for a tile entity that is already loaded.
                    if (!this.loadedTileEntities.contains(tileEntity)) {
                        this.addTileEntity(tileEntity);
                    }

                    // The chunk gets the tile entity only if it is loaded; the listeners are told
                    // either way.
                    if (this.isLoaded(tileEntity.getPosition())) {
                        this.getChunkFromPos(tileEntity.getPosition()).addTileEntity(tileEntity.getPosition(), tileEntity);
                    }

                    this.markBlockForUpdate(tileEntity.getPosition());
                }
            }

            this.tileEntitiesToLoad.clear();
        }

        this.profiler.endSection();
        this.profiler.endSection();
    }

    public MapDataStorage getMapStorage() {
        return this.mapStorage;
    }

    public ChunkColumn getChunkFromCoords(int chunkX, int chunkZ) {
        // No loaded check is made here; the result is whatever the chunk source returns.
        return this.chunkProvider.getChunkAt(chunkX, chunkZ);
    }

    /**
     * A failing listener becomes a WrappedException with the position, player, type and data
     * attached.
     */
    public void playEvent(EntityPlayer player, int type, BlockPos pos, int data) {
        try {
            for (int index = 0; index < this.worldAccesses.size(); ++index) {
                this.worldAccesses.get(index).playEvent(player, type, pos, data);
            }
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.makeCrashReport(throwable, StringTable3.strings[~0x7ee5 & 0x219a]);
            CrashReportCategory category = report.addSection(StringTable3.strings[0x411b & ~0x4c84]);
            category.addEntry(StringTable3.strings[0x5bbe & 0x15c], CrashReportCategory.describeLocation(pos));
            category.addEntry(StringTable3.strings[~0x7ea2 & 0x11f], player);
            category.addEntry(StringTable3.strings[0x35e & 0xd3f], type);
            category.addEntry(StringTable3.strings[0x11f & ~0x56e0], data);
            throw new WrappedException(report);
        }
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F;
    }

    public boolean canBlockFreezeNoWater(BlockPos pos) {
        return this.canBlockFreeze(pos, true);
    }

    public float getCurrentMoonPhaseFactor() {
        // The moon phase from the provider indexes the factor table.
        return WorldProvider.MOON_PHASE_FACTORS[this.provider.getMoonPhase(this.worldInfo.getWorldTime())];
    }

    @Override
    public GeneratorType getWorldSettings() {
        return this.worldInfo.getCategory();
    }

    @Override
    public Biome getBiome(BlockPos pos) {
        if (this.isLoaded(pos)) {
            ChunkColumn chunk = this.getChunkFromPos(pos);

            try {
                // A loaded chunk answers from its own data, given the provider's source; a failure
                // is wrapped with the position.
                return chunk.getCachedFlag(pos, this.provider.getLightMap());
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.makeCrashReport(throwable, StringTable3.strings[0x632a & 0x187]);
                CrashReportCategory category = report.addSection(StringTable3.strings[0x90f & 0x143]);
                category.addDetail(MessageKeys.strings[0x3ec & 0xfce], new BlockLocationDescriptor(pos));
                throw new WrappedException(report);
            }
        } else {
            // Unloaded positions ask the source directly, with Biome.oceanBiome as the fallback.
            return this.provider.getLightMap().biomeAt(pos, Biome.oceanBiome);
        }
    }

    public void setSkylightSubtracted(int skylightSubtracted) {
        this.skylightSubtracted = skylightSubtracted;
    }

    public void joinEntityInSurroundings(Entity entity) {
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        int range = 2;

        // Fetches the 5x5 chunks around the entity from the chunk source.
        for (int x = chunkX - range; x <= chunkX + range; ++x) {
            for (int z = chunkZ - range; z <= chunkZ + range; ++z) {
                this.getChunkFromCoords(x, z);
            }
        }

        // The entity joins the list only once; it is not placed in a chunk or announced to the
        // listeners here.
        if (!this.loadedEntityList.contains(entity)) {
            this.loadedEntityList.add(entity);
        }
    }

    /** getCollidingBoundingBoxes, under the name a spawn check calls it by. */
    public List<AxisAlignedBB> getEntitiesWithinAABB(Entity entity, AxisAlignedBB bb) {
        return this.getCollidingBoundingBoxes(entity, bb);
    }

    public List<AxisAlignedBB> getCollidingBoundingBoxes(Entity entity, AxisAlignedBB bb) {
        ArrayList list = Lists.newArrayList();
        int minX = MathHelper.floor(bb.minX);
        int maxX = MathHelper.floor(bb.maxX + 1.0D);
        int minY = MathHelper.floor(bb.minY);
        int maxY = MathHelper.floor(bb.maxY + 1.0D);
        int minZ = MathHelper.floor(bb.minZ);
        int maxZ = MathHelper.floor(bb.maxZ + 1.0D);
        MovementVisitor border = this.getWorldBorder();
        // The flag that sets the border tolerance in isInsideBorder is read once, before the scan.
        boolean onMinSide = entity.isOnMinSide();
        boolean insideBorder = this.isInsideBorder(border, entity);
        BlockState2 stoneState = Blocks.STONE.getDefaultState();
        MutableVec3i mutablePos = new MutableVec3i();

        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                // A whole column is skipped when Y 64 of that column is not loaded.
                if (this.isLoaded(mutablePos.setPos(x, 64, z))) {
                    // The scan starts one cell below minY, so a block there gets a chance to add
                    // boxes that intersect bb.
                    for (int y = minY - 1; y < maxY; ++y) {
                        mutablePos.setPos(x, y, z);
                        // The entity's flag is flipped to match whether it was found inside the
                        // border.
                        if (onMinSide && insideBorder) {
                            entity.setOnMinSide(false);
                        } else if (!onMinSide && !insideBorder) {
                            entity.setOnMinSide(true);
                        }

                        BlockState2 state = stoneState;
                        // When the entity is inside the border, cells beyond the border act as
                        // stone and form a wall; outside it, the real blocks are used.
                        if (border.contains(mutablePos) || !insideBorder) {
                            state = this.getBlockState(mutablePos);
                        }

                        state.getBlock().addCollisionBoxes(this, mutablePos, state, bb, list, entity);
                    }
                }
            }
        }

        // Entities within a quarter block of bb are gathered, but their boxes are kept only when
        // they intersect bb itself.
        double margin = 0.25D;
        List nearby = this.getEntitiesExcluding(entity, bb.inflate(margin, margin, margin));

        for (int index = 0; index < nearby.size(); ++index) {
            // The entity's own rider and mount are skipped.
            if (entity.riddenByEntity != nearby.get(index) && entity.ridingEntity != nearby.get(index)) {
                AxisAlignedBB box = ((Entity) nearby.get(index)).getCollisionBox();
                if (box != null && box.intersects(bb)) {
                    list.add(box);
                }

                // The moving entity is also asked for a box against each other entity.
                box = entity.getCollisionBox((Entity) nearby.get(index));
                if (box != null && box.intersects(bb)) {
                    list.add(box);
                }
            }
        }

        return list;
    }

    public Entity getEntityByID(int id) {
        // null when the id is absent.
        return this.entitiesById.get(id);
    }

    public Entity getEntityById(int id) {
        return this.getEntityByID(id);
    }

    public GameRules getGameRules() {
        return this.worldInfo.getGameRules();
    }

    public void notifyNeighborsOfStateChange(BlockPos pos, Block block) {
        this.notifyNeighbors(pos, block);
    }

    public void playSound(double x, double y, double z, String sound, float volume, float pitch) {
        this.playSoundEffect(x, y, z, sound, volume, pitch);
    }

    public boolean spawnEntityInWorld(Entity entity) {
        return this.spawnEntity(entity);
    }

    public BlockPos getTopSolidOrLiquidBlock(BlockPos pos) {
        return this.getTopSolidBlock(pos);
    }

    public Biome getBiomeAt(BlockPos pos) {
        return this.getBiome(pos);
    }

    public ChunkColumn getChunkFromBlockCoords(BlockPos pos) {
        return this.getChunkFromPos(pos);
    }

    public ChunkColumn getChunkFromChunkCoords(int chunkX, int chunkZ) {
        return this.getChunkFromCoords(chunkX, chunkZ);
    }

    public EntityPlayer getPlayerByUuid(UUID uuid) {
        return this.getPlayerByUUID(uuid);
    }

    public List<AxisAlignedBB> getCollisionBoxes(Entity entity, AxisAlignedBB bb) {
        return this.getCollidingBoundingBoxes(entity, bb);
    }

    public List<AxisAlignedBB> getEntityCollidingBoxes(Entity entity, AxisAlignedBB bb) {
        return this.getCollidingBoundingBoxes(entity, bb);
    }

    public static boolean doesBlockHaveSolidTopSurface(IBlockAccess access, BlockPos pos) {
        return hasSolidTopSurface(access, pos);
    }

    public static boolean isSolidSide(IBlockAccess access, BlockPos pos) {
        return hasSolidTopSurface(access, pos);
    }

    public int getLightLevel(BlockPos pos) {
        return this.getLight(pos);
    }

    /**
     * Spectating players are left out.
     */
    public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity excluded, AxisAlignedBB bb) {
        return this.getEntitiesExcludingFiltered(excluded, bb, ItemPredicates.notDisabledPredicate);
    }

    public boolean updateLightAt(BlockPos pos) {
        return this.checkLight(pos);
    }

    public void playAuxSFXAtEntity(EntityPlayer player, int type, BlockPos pos, int data) {
        this.playEvent(player, type, pos, data);
    }

    public void scheduleUpdateWithPriority(BlockPos pos, Block block, int delay, int priority) {
        this.updateBlockTick(pos, block, delay, priority);
    }

    /**
     * Sets the state with flag 2 only: clients hear of it, neighbours do not.
     */
    public boolean setBlockStateSilent(BlockPos pos, BlockState2 state) {
        return this.setBlockStateWithFlags(pos, state, 2);
    }

    public long getGameTime() {
        return this.getTotalWorldTime();
    }

    public long getWorldAge() {
        return this.getTotalWorldTime();
    }

    public long getTimeOfDay() {
        return this.getWorldTime();
    }

    public PlayerData getLevelData() {
        return this.getWorldInfo();
    }

    public BlockPos getSpawnPosition() {
        return this.getSpawnPoint();
    }

    public BlockPos getSpawnCoordinate() {
        return this.getSpawnPoint();
    }

    public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
        return this.getChunkFromCoords(chunkX, chunkZ);
    }

    public ChunkColumn getChunk(BlockPos pos) {
        return this.getChunkFromPos(pos);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<? extends T> type, AxisAlignedBB bb) {
        return this.getEntitiesWithinAABB(type, bb);
    }

    public int getMaxHeight() {
        return this.getHeight();
    }

    public int getSeaLevel() {
        return this.seaLevel;
    }

    public void setSeaLevel(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    public void randomTickBlock(Block block, BlockPos pos, Random random) {
        // updatingBlock is true only while the block's randomTick runs.
        this.updatingBlock = true;
        block.randomTick(this, pos, this.getBlockState(pos), random);
        this.updatingBlock = false;
    }

    public void playSoundEffect(double x, double y, double z, String sound, float volume, float pitch) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).playSound(sound, x, y, z, volume, pitch);
        }
    }

    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).markBlocksForUpdate(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    public void setTileEntity(BlockPos pos, TileEntity tileEntity) {
        // null tile entities and those whose isUpdated() is true are ignored.
        if (tileEntity != null && !tileEntity.isUpdated()) {
            if (this.processingTileEntities) {
                // During the tile tick any pending entry at pos is invalidated and replaced, so
                // only the latest placement survives the merge.
                tileEntity.setPosition(pos);
                Iterator iterator = this.tileEntitiesToLoad.iterator();

                while (iterator.hasNext()) {
                    TileEntity pending = (TileEntity) iterator.next();
                    if (pending.getPosition().equals(pos)) {
                        pending.invalidate();
                        iterator.remove();
                    }
                }

                this.tileEntitiesToLoad.add(tileEntity);
            } else {
                // Otherwise it is registered at once in the lists and in the chunk.
                this.addTileEntity(tileEntity);
                this.getChunkFromPos(pos).addTileEntity(pos, tileEntity);
            }
        }
    }

    /**
     * True while tile entities placed during the tick still wait to be added.
     */
    public boolean isTileEntityPending() {
        return !this.tileEntitiesToLoad.isEmpty();
    }

    public void saveData(String name, Task data) {
        this.mapStorage.setData(name, data);
    }

    public WorldStorage getSaveHandler() {
        return this.saveHandler;
    }

    public BlockPos getSpawnPoint() {
        BlockPos spawn = new BlockPos(this.worldInfo.getSpawnX(), this.worldInfo.getSpawnY(), this.worldInfo.getSpawnZ());
        // A stored spawn outside the border is replaced by the top of the column at the border's
        // centre.
        if (!this.getWorldBorder().contains(spawn)) {
            spawn = this.getHeight(new BlockPos(this.getWorldBorder().getCenterX(), 0.0D, this.getWorldBorder().getCenterZ()));
        }

        return spawn;
    }

    public int getUniqueDataId(String key) {
        return this.mapStorage.getNextId(key);
    }

    public BlockPos getStructurePos(String name, BlockPos pos) {
        return this.getChunkProvider().findNearestStructure(this, name, pos);
    }

    public World initWorld() {
        return this;
    }

    public int getSkylightSubtracted() {
        return this.skylightSubtracted;
    }

    public boolean isSidePowered(BlockPos pos, Direction side) {
        return this.getRedstonePower(pos, side) > 0;
    }

    public void setTotalWorldTime(long time) {
        this.worldInfo.setTotalTime(time);
    }

    public boolean isThundering() {
        // The weighted value multiplies thunder by rain, so only their combined strength above 0.9
        // counts as thundering.
        return (double) this.getWeightedThunderStrength(1.0F) > 0.9D;
    }

    public void runTask(GeneratorSettings settings) {
        this.worldInfo.setInitialized(true);
    }

    private boolean isValid(BlockPos pos) {
        // x and z run from -30,000,000 up to but not including 30,000,000, and y from 0 to 255.
        return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 && pos.getY() >= 0 && pos.getY() < 256;
    }

    public List<Entity> getEntitiesExcluding(Entity excluded, AxisAlignedBB bb) {
        return this.getEntitiesExcludingFiltered(excluded, bb, ItemPredicates.notDisabledPredicate);
    }

    public int getStrongPower(BlockPos pos) {
        return this.getHighestRedstonePower(pos);
    }

    public int getStrongPowerFromNeighbors(BlockPos pos) {
        // Math.max with 0 keeps negative values out, and the scan stops as soon as 15 is reached.
        int power = Math.max(0, this.getStrongPower(pos.offset(Direction.NORTH), Direction.NORTH));
        if (power >= 15) {
            return power;
        } else {
            power = Math.max(power, this.getStrongPower(pos.offset(Direction.SOUTH), Direction.SOUTH));
            if (power >= 15) {
                return power;
            } else {
                power = Math.max(power, this.getStrongPower(pos.offset(Direction.WEST), Direction.WEST));
                if (power >= 15) {
                    return power;
                } else {
                    power = Math.max(power, this.getStrongPower(pos.offset(Direction.EAST), Direction.EAST));
                    if (power >= 15) {
                        return power;
                    } else {
                        power = Math.max(power, this.getStrongPower(pos.offset(Direction.DOWN), Direction.DOWN));
                        if (power >= 15) {
                            return power;
                        } else {
                            power = Math.max(power, this.getStrongPower(pos.offset(Direction.UP), Direction.UP));
                            return power;
                        }
                    }
                }
            }
        }
    }

    public void calculateInitialSkylight() {
        int subtracted = this.calcSkylightSubtracted(1.0F);
        if (subtracted != this.skylightSubtracted) {
            this.skylightSubtracted = subtracted;
        }
    }

    public boolean isAreaLoaded(BlockPos from, BlockPos to) {
        return this.isRangeLoaded(from, to, true);
    }

    public int getLightFromNeighbors(BlockPos pos) {
        return RefreshModule.instance.isEnabled() ? 15 : this.getLightChecked(pos, true);
    }

    public boolean isProcessingUpdates() {
        return this.processingUpdates;
    }

    /**
     * Weather timers advance only on the server, and only when provider.getHasNoSky() returns
     * false.
     */
    protected void updateWeather() {
        if (!this.provider.getHasNoSky() && !this.isRemote) {
            // While clear time remains, each timer is set to 1 if its flag is on and 2 if it is
            // off. The countdown below then turns an on flag off in this tick and keeps an off
            // flag off, so clear weather stays clear.
            int clearTime = this.worldInfo.getClearWeatherTime();
            if (clearTime > 0) {
                --clearTime;
                this.worldInfo.setClearWeatherTime(clearTime);
                this.worldInfo.setThunderTime(this.worldInfo.isThundering() ? 1 : 2);
                this.worldInfo.setRainTime(this.worldInfo.isRaining() ? 1 : 2);
            }

            int firstTimer = this.worldInfo.getThunderTime();
            if (firstTimer <= 0) {
                if (this.worldInfo.isThundering()) {
                    // When the thunder timer has expired, it restarts at 3600..15599 ticks if the
                    // flag is on and 12000..179999 if it is off. The flag toggles only when a
                    // running timer counts down to 0, not on the tick it restarts.
                    this.worldInfo.setThunderTime(this.rand.nextInt(12000) + 3600);
                } else {
                    this.worldInfo.setThunderTime(this.rand.nextInt(168000) + 12000);
                }
            } else {
                --firstTimer;
                this.worldInfo.setThunderTime(firstTimer);
                if (firstTimer <= 0) {
                    this.worldInfo.setThundering(!this.worldInfo.isThundering());
                }
            }

            this.prevThunderStrength = this.thunderStrength;
            // Strength moves 0.01 per tick toward the flag, so going from 0 to 1 takes 100 ticks.
            if (this.worldInfo.isThundering()) {
                this.thunderStrength = (float) ((double) this.thunderStrength + 0.01D);
            } else {
                this.thunderStrength = (float) ((double) this.thunderStrength - 0.01D);
            }

            this.thunderStrength = MathHelper.clamp(this.thunderStrength, 0.0F, 1.0F);
            int secondTimer = this.worldInfo.getRainTime();

            if (secondTimer <= 0) {
                if (this.worldInfo.isRaining()) {
                    // The rain timer restarts at 12000..23999 ticks if the flag is on and
                    // 12000..179999 if it is off.
                    this.worldInfo.setRainTime(this.rand.nextInt(12000) + 12000);
                } else {
                    this.worldInfo.setRainTime(this.rand.nextInt(168000) + 12000);
                }
            } else {
                // A running timer that reaches 0 flips the rain flag.
                --secondTimer;
                this.worldInfo.setRainTime(secondTimer);
                if (secondTimer <= 0) {
                    this.worldInfo.setRaining(!this.worldInfo.isRaining());
                }
            }

            this.prevRainStrength = this.rainStrength;
            if (this.worldInfo.isRaining()) {
                this.rainStrength = (float) ((double) this.rainStrength + 0.01D);
            } else {
                this.rainStrength = (float) ((double) this.rainStrength - 0.01D);
            }

            this.rainStrength = MathHelper.clamp(this.rainStrength, 0.0F, 1.0F);
        }
    }

    public int getActualHeight() {
        return 256;
    }

    public void spawnParticle(EnumParticleTypes type, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... parameters) {
        this.spawnParticleInternal(type.getId(), type.shouldIgnoreRange(), x, y, z, xOffset, yOffset, zOffset, parameters);
    }

    public void markChunkDirty(BlockPos pos) {
        if (this.isLoaded(pos)) {
            this.getChunkFromPos(pos).markDirty();
        }
    }

    public boolean isRainingAt(BlockPos pos) {
        // Needs world rain, sky access and pos at or above the precipitation height. Snowy biomes,
        // and spots where canIceFormAt holds, get no rain.
        if (!this.isRaining()) {
            return false;
        } else if (!this.canSeeSky(pos)) {
            return false;
        } else if (this.getPrecipitationHeight(pos).getY() > pos.getY()) {
            return false;
        } else {
            Biome biome = this.getBiome(pos);
            return biome.isSnowyAt() ? false : (this.canIceFormAt(pos, false) ? false : biome.canRainAt());
        }
    }

    public boolean canSeeSky(BlockPos pos) {
        // No loaded check is made here.
        return this.getChunkFromPos(pos).canSeeSky(pos);
    }

    public boolean isInsideBorder(MovementVisitor border, Entity entity) {
        double minX = border.getMinX();
        double minZ = border.getMinZ();
        double maxX = border.getMaxX();
        double maxZ = border.getMaxZ();
        double lowX;
        double lowZ;
        double highX;
        double highZ;
        // The tolerance depends on the flag. With a border from 0 to 100, an entity on the min
        // side counts as inside for 1 < x < 99, and otherwise for -1 < x < 101.
        if (entity.isOnMinSide()) {
            lowX = minX + 1.0D;
            lowZ = minZ + 1.0D;
            highX = maxX - 1.0D;
            highZ = maxZ - 1.0D;
        } else {
            lowX = minX - 1.0D;
            lowZ = minZ - 1.0D;
            highX = maxX + 1.0D;
            highZ = maxZ + 1.0D;
        }

        return entity.posX > lowX && entity.posX < highX && entity.posZ > lowZ && entity.posZ < highZ;
    }

    public World getWorld() {
        return this;
    }

    @Override
    public int getCombinedLight(BlockPos pos, int minBlockLight) {
        int skyLight = this.getLightFromNeighborsFor(LightType.SKY, pos);
        int blockLight = this.getLightFromNeighborsFor(LightType.BLOCK, pos);
        // minBlockLight only raises the block light; sky light is left as read.
        if (blockLight < minBlockLight) {
            blockLight = minBlockLight;
        }

        // Sky level goes from bit 20 and block level from bit 4: sky 15 and block 7 give 15728640
        // + 112 = 15728752.
        return skyLight << 20 | blockLight << 4;
    }

    public void notifyNeighborsExcept(BlockPos pos, Block block, Direction skipSide) {
        // Each skip value leaves out one neighbour, following the pairing in these conditions:
        // DOWN skips west, UP east, NORTH down, SOUTH up, WEST north, EAST south.
        if (skipSide != Direction.DOWN) {
            this.notifyBlockOfStateChange(pos.west(), block);
        }

        if (skipSide != Direction.UP) {
            this.notifyBlockOfStateChange(pos.east(), block);
        }

        if (skipSide != Direction.NORTH) {
            this.notifyBlockOfStateChange(pos.down(), block);
        }

        if (skipSide != Direction.SOUTH) {
            this.notifyBlockOfStateChange(pos.up(), block);
        }

        if (skipSide != Direction.WEST) {
            this.notifyBlockOfStateChange(pos.north(), block);
        }

        if (skipSide != Direction.EAST) {
            this.notifyBlockOfStateChange(pos.south(), block);
        }
    }

    public void flushSaveHandler() {
        this.saveHandler.flush();
    }

    public void removeWorldAccess(WorldEventListener worldAccess) {
        this.worldAccesses.remove(worldAccess);
    }

    public void playEvent(int type, BlockPos pos, int data) {
        this.playAuxSFX(type, pos, data);
    }

    public void playAuxSFX(EntityPlayer player, int type, BlockPos pos, int data) {
        this.playEvent(player, type, pos, data);
    }

    public void playAuxSFX(int type, BlockPos pos, int data) {
        this.playEvent((EntityPlayer) null, type, pos, data);
    }

    public void playAuxEffect(int type, BlockPos pos, int data) {
        this.playAuxSFX(type, pos, data);
    }

    public void setEntityState(Entity entity, byte state) {
    }

    public void notifyNeighbors(BlockPos pos, Block block) {
        // The six neighbours are told in the order west, east, down, up, north, south.
        this.notifyBlockOfStateChange(pos.west(), block);
        this.notifyBlockOfStateChange(pos.east(), block);
        this.notifyBlockOfStateChange(pos.down(), block);
        this.notifyBlockOfStateChange(pos.up(), block);
        this.notifyBlockOfStateChange(pos.north(), block);
        this.notifyBlockOfStateChange(pos.south(), block);
    }

    public float getLightBrightness(BlockPos pos) {
        // The light level 0..15 indexes the provider's brightness table.
        return this.provider.getLightBrightness()[this.getLightFromNeighbors(pos)];
    }

    public float getLightValue(BlockPos pos) {
        return this.getLightBrightness(pos);
    }

    public BiomeSource getBiomeSource() {
        return this.provider.getLightMap();
    }

    /**
     * Only the server delivers neighbour changes. A failure becomes a WrappedException with the
     * block and position attached.
     */
    public void notifyBlockOfStateChange(BlockPos pos, Block block) {
        if (!this.isRemote) {
            BlockState2 state = this.getBlockState(pos);

            try {
                state.getBlock().neighborChanged(this, pos, state, block);
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.makeCrashReport(throwable, StringTable3.strings[~0x683a & 0x117]);
                CrashReportCategory category = report.addSection(StringTable3.strings[0x91e & 0x1187]);
                category.addDetail(StringTable3.strings[0x547 & 0x4307], new ThreadDescriptor(Block.getBlockId(block), block));
                CrashReportCategory.addItemDetails(category, pos, state);
                throw new WrappedException(report);
            }
        }
    }

    public EntityPlayer getClosestPlayer(double x, double y, double z, double distance) {
        // -1 marks that no candidate has been found yet; a negative distance means no range limit.
        double closestDistance = -1.0D;
        EntityPlayer closest = null;

        for (int index = 0; index < this.loadedEntities.size(); ++index) {
            EntityPlayer player = this.loadedEntities.get(index);
            if (ItemPredicates.notDisabledPredicate.apply(player)) {
                double distanceSq = player.getDistanceSqToPoint(x, y, z);
                if ((distance < 0.0D || distanceSq < distance * distance) && (closestDistance == -1.0D || distanceSq < closestDistance)) {
                    closestDistance = distanceSq;
                    closest = player;
                }
            }
        }

        return closest;
    }

    protected void onEntityAdded(Entity entity) {
        for (int index = 0; index < this.worldAccesses.size(); ++index) {
            this.worldAccesses.get(index).onEntityAdded(entity);
        }
    }

    public float getWeightedThunderStrength(float partialTicks) {
        // Thunder is scaled by rain, so full thunder during half-strength rain weighs 0.5.
        return (this.prevThunderStrength + (this.thunderStrength - this.prevThunderStrength) * partialTicks) * this.getRainStrength(partialTicks);
    }

    public void makeFireworks(double x, double y, double z, double motionX, double motionY, double motionZ, CompoundTag compound) {
    }

    public BlockPos getPrecipitationHeight(BlockPos pos) {
        return this.getChunkFromPos(pos).getLowestPosition(pos);
    }

    public void setThunderStrength(float strength) {
        this.prevThunderStrength = strength;
        this.thunderStrength = strength;
    }

    public float getCelestialAngle(float partialTicks) {
        return this.provider.getSunAngle(this.worldInfo.getWorldTime(), partialTicks);
    }

    /**
     * Rain starts at full strength only when the rain flag is set, and thunder only when both
     * flags are set.
     */
    protected void calculateInitialWeather() {
        if (this.worldInfo.isRaining()) {
            this.rainStrength = 1.0F;
            if (this.worldInfo.isThundering()) {
                this.thunderStrength = 1.0F;
            }
        }
    }

    public void markBlockRangeForRenderUpdate(BlockPos from, BlockPos to) {
        this.markBlockRangeForRenderUpdate(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
    }

    public void addBlockEvent(BlockPos pos, Block block, int eventId, int eventParameter) {
        block.receiveBlockEvent(this, pos, this.getBlockState(pos), eventId, eventParameter);
    }

    public CrashReportCategory addWorldInfoToCrashReport(CrashReport report) {
        CrashReportCategory category = report.addSectionSkipping(StringTable3.strings[0x2131 & 0x520], 1);
        // A null worldInfo gives a placeholder name from the string table.
        category.addEntry(StringTable3.strings[~0x7e9e & 0x7935], this.worldInfo == null ? StringTable3.strings[0x4363 & 0x1126] : this.worldInfo.getName());
        category.addDetail(StringTable3.strings[0x4133 & 0x35ef], new WorldDetail(this));
        category.addDetail(StringTable3.strings[0x1a4 & 0x516c], new WorldProviderDetail(this));

        try {
            // A failure here is recorded as a detail instead of escaping.
            this.worldInfo.registerCallbacks(category);
        } catch (Throwable throwable) {
            category.addThrowableDetail(StringTable3.strings[~0x7ec0 & 0x2165], throwable);
        }

        return category;
    }

    public List<AxisAlignedBB> getCollisionBoxes(AxisAlignedBB bb) {
        ArrayList list = Lists.newArrayList();
        int minX = MathHelper.floor(bb.minX);
        int maxX = MathHelper.floor(bb.maxX + 1.0D);
        int minY = MathHelper.floor(bb.minY);
        int maxY = MathHelper.floor(bb.maxY + 1.0D);
        int minZ = MathHelper.floor(bb.minZ);
        int maxZ = MathHelper.floor(bb.maxZ + 1.0D);
        MutableVec3i mutablePos = new MutableVec3i();

        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                if (this.isLoaded(mutablePos.setPos(x, 64, z))) {
                    for (int y = minY - 1; y < maxY; ++y) {
                        mutablePos.setPos(x, y, z);
                        BlockState2 state;
                        if (x < -30000000 || x >= 30000000 || z < -30000000 || z >= 30000000) {
                            state = Blocks.BEDROCK.getDefaultState();
                        } else {
                            state = this.getBlockState(mutablePos);
                        }

                        // No entity is passed, so no entity-specific boxes are considered.
                        state.getBlock().addCollisionBoxes(this, mutablePos, state, bb, list, (Entity) null);
                    }
                }
            }
        }

        return list;
    }

    private int getRawLight(BlockPos pos, LightType type) {
        if (RefreshModule.instance.isEnabled()) return 15;
        // A cell that sees the sky gets full sky light 15 directly.
        if (type == LightType.SKY && this.canSeeSky(pos)) {
            return 15;
        } else {
            Block block = this.getBlockState(pos).getBlock();
            int light = type == LightType.SKY ? 0 : block.getLightValue();
            int opacity = block.getLightOpacity();
            // A fully opaque block that emits light is treated as opacity 1, so its own light can
            // spread.
            if (opacity >= 15 && block.getLightValue() > 0) {
                opacity = 1;
            }

            if (opacity < 1) {
                opacity = 1;
            }

            if (opacity >= 15) {
                return 0;
            } else if (light >= 14) {
                return light;
            } else {
                Direction[] sides = Direction.values();
                int count = sides.length;

                for (int index = 0; index < count; ++index) {
                    Direction side = sides[index];
                    BlockPos neighborPos = pos.offset(side);
                    // Each neighbour's level minus this cell's opacity, the brightest kept;
                    // neighbours at 10 with opacity 1 give 9.
                    int neighborLight = this.getLightFor(type, neighborPos) - opacity;
                    if (neighborLight > light) {
                        light = neighborLight;
                    }

                    if (light >= 14) {
                        return light;
                    }
                }

                return light;
            }
        }
    }
}
