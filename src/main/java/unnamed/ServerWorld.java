/*
 * Server-side world that drives one dimension each tick: tick advances time, skips the night when
 * every non-spectator is fully asleep, spawns mobs, runs scheduled block ticks, chunk random ticks
 * and weather, then drains queued block events. Scheduled ticks live in pendingTicks, which is
 * drained from the front, mirrored by pendingTickSet for duplicate checks; tickUpdates(boolean)
 * moves due entries into processingTicks and runs them. Block events use two queues that swap, so
 * events raised while a batch runs wait for the next pass. Entity add and remove hooks keep id and
 * UUID lookups in step, and initWorld and syncWorldData move world border and saved data between
 * worldInfo, mapStorage and the world. Weather, particle, explosion and block action packets go
 * out through the server's player list or each player's connection.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerWorld extends World implements TaskExecutor
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Pending scheduled ticks in TickEntry's natural order; tickUpdates(boolean) takes them from
     * the front. Every add or remove here is paired with the same change to pendingTickSet, and
     * tickUpdates(boolean) throws IllegalStateException if the two sizes differ.
     */
    private final TreeSet<TickEntry> pendingTicks = new TreeSet<>();
    /**
     * Hash mirror of pendingTicks, checked before an entry is queued so that an entry equal to one
     * already pending is not added a second time.
     */
    private final Set<TickEntry> pendingTickSet = Sets.<TickEntry>newHashSet();
    private final PortalPlacer chunkCache;
    /**
     * Two queues; the one at activeEventIndex takes new events from addBlockEvent while
     * processBlockEvents drains the other.
     */
    private final BlockEventQueue[] pendingBlockEvents;
    /**
     * Only ever 0 or 1, flipped with XOR in processBlockEvents.
     */
    private int activeEventIndex;
    private final GameServer worldHost;
    private final EntityTracker entityTracker;
    protected final RaidSpawner entityLookup;
    private final PlayerChunkMap sleepTracker;
    public boolean spawnAnimals;
    /**
     * Filled by onEntityAdded and emptied by onEntityRemoved; parts returned by getParts go into
     * entitiesById only, never into this map.
     */
    private final Map<UUID, Entity> entitiesByUuid = Maps.newHashMap();

    /**
     * Holds entries moved out of pendingTicks during tickUpdates(boolean); that method clears it
     * at the end of each completed call.
     */
    private final List<TickEntry> processingTicks = Lists.newArrayList();
    /**
     * Loot list handed to SpawnGenerator in generateSpawnArea when the settings enable the bonus
     * chest.
     */
    private static final List<LootEntry2> spawnEntries = Lists.newArrayList(new LootEntry2[] {new LootEntry2(Items.stick, 0, 1, 3, 10), new LootEntry2(Item.getItemFromBlock(Blocks.planks), 0, 1, 3, 10), new LootEntry2(Item.getItemFromBlock(Blocks.log), 0, 1, 3, 10), new LootEntry2(Items.stoneAxe, 0, 1, 1, 3), new LootEntry2(Items.woodenAxe, 0, 1, 1, 5), new LootEntry2(Items.stonePickaxe, 0, 1, 1, 3), new LootEntry2(Items.woodenPickaxe, 0, 1, 1, 5), new LootEntry2(Items.apple, 0, 2, 3, 5), new LootEntry2(Items.bread, 0, 2, 3, 3), new LootEntry2(Item.getItemFromBlock(Blocks.log2), 0, 1, 3, 10)});
    /**
     * Set as a side effect of createChunkProvider, so it refers to the same object the constructor
     * stores in chunkProvider.
     */
    public CachingChunkProvider chunkMap;
    private final SpecialSpawner specialSpawner = new SpecialSpawner();
    /**
     * Counts consecutive tick calls made while loadedEntities is empty.
     */
    private int idleTicks;
    /**
     * Set by onPlayersChanged, cleared by wakeAllEntities, and required by canSkipNight.
     */
    private boolean allPlayersSleeping;

    /**
     * Adds a tick with no loaded-area check. Air-material blocks keep TickEntry's default time.
     * The scheduled time is the current total time plus delay: delay 5 at 100 gives 105.
     */
    @Override
    public void scheduleBlockUpdate(BlockPos pos, Block blockIn, int delay, int priority)
    {
        TickEntry TickEntry = new TickEntry(pos, blockIn);
        TickEntry.setPriority(priority);

        if (blockIn.getMaterial() != Material.air)
        {
            TickEntry.setScheduledTime((long)delay + this.worldInfo.getTotalTime());
        }

        // Both collections receive the entry together so their sizes stay equal, which
        // tickUpdates(boolean) checks.
        if (!this.pendingTickSet.contains(TickEntry))
        {
            this.pendingTickSet.add(TickEntry);
            this.pendingTicks.add(TickEntry);
        }
    }
    public PortalPlacer getChunkCache() {return this.chunkCache;}

    @Override
	public ListenableFuture<Object> submit(Runnable runnable)
    {
        return this.worldHost.submit(runnable);
    }

    /**
     * Clears the sleeping flag, wakes every player for which isSleeping() is true, then resets
     * the weather fields.
     */
    protected void wakeAllEntities()
    {
        this.allPlayersSleeping = false;

        for (EntityPlayer entityplayer : this.loadedEntities)
        {
            if (entityplayer.isSleeping())
            {
                entityplayer.wakeUp(false, false, true);
            }
        }

        this.resetWeather();
    }

    /**
     * Read by addEntityChecked; when this returns false, HostileMob entities are marked dead.
     */
    private boolean canSpawnAnimals()
    {
        return this.worldHost.isPaused();
    }

    /**
     * With no loaded entities, super.tick still runs while idleTicks is 0 through 1199. From
     * then on the world stops ticking until entities appear or resetIdleTimer is called.
     */
    @Override
    public void updateEntities() {
		if (this.loadedEntities.isEmpty()) {
			// The post-increment compares the old count, and each blocked call still adds one.
			if (this.idleTicks++ >= 1200)
				return;
		} else
			resetIdleTimer();
		super.updateEntities();
	}

	/**
	 * Collects ticks whose x and z lie in the box, closed at the minimum and open at the maximum
	 * with y ignored, from pendingTicks first and then processingTicks; minX 0 and maxX 16 take x
	 * 0 to 15. With remove set, matches are taken out of the collections as they are found.
	 * Returns null, not an empty list, when nothing matches.
	 */
	@Override
	public List<TickEntry> getPendingBlockUpdatesIn(StructureBoundingBox structureBB, boolean remove) {
		List<TickEntry> tick = null;

		for (int i = 0; i < 2; ++i) {
			Iterator<TickEntry> itick;

			if (i == 0) {
				itick = pendingTicks.iterator();
			} else {
				itick = processingTicks.iterator();
			}

			while (itick.hasNext()) {
				TickEntry TickEntry = itick.next();
				BlockPos blockpos = TickEntry.pos;

				if (blockpos.getX() >= structureBB.minX && blockpos.getX() < structureBB.maxX && blockpos.getZ() >= structureBB.minZ && blockpos.getZ() < structureBB.maxZ)
				{
					if (remove) {
						pendingTickSet.remove(TickEntry);
						itick.remove();
					}

					if (tick == null)
					{
						tick = Lists.newArrayList();
					}

					tick.add(TickEntry);
				}
			}
		}

		return tick;
	}

	@Override
	protected int getRenderDistanceChunks() {
		return this.worldHost.getPlayerList().getViewDistance();
	}

	/**
	 * Applied by runTask only for the debugAll generator type: it fixes weather, time, game mode
	 * and difficulty, locks the difficulty and sets one game rule.
	 */
	private void initGameRules() {
		PlayerData worldinfo = this.worldInfo;
		worldinfo.setMapFeatures(false);
		worldinfo.setCommandsAllowed(true);
		worldinfo.setRaining(false);
		worldinfo.setThundering(false);
		worldinfo.setClearWeatherTime(1000000000);
		worldinfo.setWorldTime(6000L);
		worldinfo.setGameMode(GameMode.SPECTATOR);
		worldinfo.setHardcore(false);
		worldinfo.setDifficulty(Difficulty.PEACEFUL);
		worldinfo.setDifficultyLocked(true);
		this.getGameRules().set(GhastNbtKeys.strings[0x42e7 & ~0x5700], GhastNbtKeys.strings[0x456a & 0x1f7]);
	}

	/**
	 * The provider is registered with this world before createChunkProvider, which also fills
	 * chunkMap; skylight and weather are computed only after the chunk provider and chunkCache
	 * exist, and the world border's maximum comes from the server.
	 */
	public ServerWorld(GameServer server, WorldStorage storage, PlayerData playerData,
			int dimensionId, Profiler profiler) {
		super(storage, playerData, WorldProvider.getProviderForDimension(dimensionId), profiler, false);
		this.entityLookup = new RaidSpawner(this);
		this.pendingBlockEvents = new BlockEventQueue[] { new BlockEventQueue(), new BlockEventQueue() };
		this.worldHost = server;
		this.entityTracker = new EntityTracker(this);
		this.sleepTracker = new PlayerChunkMap(this);
		this.provider.registerWorld(this);
		this.chunkProvider = this.createChunkProvider();
		this.chunkCache = new PortalPlacer(this);
		this.calculateInitialSkylight();
		this.calculateInitialWeather();
		this.getWorldBorder()
				.setAbsoluteMaxSize(server.getMaxWorldSize());
	}

	/**
	 * Runs setup only once per world, guarded by isReady. Any failure becomes a WrappedException
	 * and leaves the ready flag unset.
	 */
	@Override
	public void runTask(GeneratorSettings settings) {
		if (!this.worldInfo.isInitialized()) {
			try {
				this.loadSpawnPoint(settings);

				// The fixed debug rules are applied after the spawn point is set and before
				// super.runTask.
				if (this.worldInfo.getCategory() == GeneratorType.debugAll) {
					this.initGameRules();
				}

				super.runTask(settings);
			} catch (Throwable throwable) {
				CrashReport crashreport = CrashReport.makeCrashReport(throwable,
						StringTable3.strings[0x53bb & 0x3a3]);

				// A failure while adding world details is swallowed, so the crash report for the
				// original throwable is still thrown.
				try {
					this.addWorldInfoToCrashReport(crashreport);
				} catch (Throwable ignored) {
					;
				}

				throw new WrappedException(crashreport);
			}

			this.worldInfo.setInitialized(true);
		}
	}

	/**
	 * Drops an event equal to one already in the active queue. The queue being drained is not
	 * checked, so an event queued during processing can repeat one just handled.
	 */
	@Override
	public void addBlockEvent(BlockPos pos, Block blockIn, int eventID, int eventParam) {
		BlockEvent blockeventdata = new BlockEvent(pos, blockIn, eventID, eventParam);

		for (BlockEvent blockeventdata1 : this.pendingBlockEvents[this.activeEventIndex]) {
			if (blockeventdata1.equals(blockeventdata)) {
				return;
			}
		}

		this.pendingBlockEvents[this.activeEventIndex].add(blockeventdata);
	}

	@Override
	public void tick() {
		super.tick();

		// Hardcore worlds are forced back to HARD difficulty on every tick.
		if (this.getWorldInfo().isHardcore() && this.getDifficulty() != Difficulty.HARD) {
			this.getWorldInfo().setDifficulty(Difficulty.HARD);
		}

		this.provider.getLightMap().clearCache();

		// When the game rule allows, the world time is rounded up to the next multiple of 24000:
		// 30000 becomes 54000 minus 6000, which is 48000. Sleepers are woken and the weather is
		// reset either way.
		if (this.canSkipNight()) {
			if (this.getGameRules().getBoolean(GhastNbtKeys.strings[0x41e7 & ~0x5718])) {
				long i = this.worldInfo.getWorldTime() + 24000L;
				this.worldInfo.setWorldTime(i - i % 24000L);
			}

			this.wakeAllEntities();
		}

		this.profiler.startSection(MessageKeys.strings[~0x5214 & 0x10ea]);

		if (this.getGameRules().getBoolean(MessageKeys.strings[0x8e & 0x619a])
				&& this.worldInfo.getCategory() != GeneratorType.debugAll) {
			// The last argument is true only when the total time is a multiple of 400, such
			// as 800.
			this.specialSpawner.spawnMobs(this, this.spawnHostiles,
					this.spawnPeaceful, this.worldInfo.getTotalTime() % 400L == 0L);
		}

		this.profiler.switchSection(StringTable3.strings[~0x746a & 0x57b5]);
		this.chunkProvider.isHardcore();
		// The skylight value is stored only when it changed.
		int i = this.calcSkylightSubtracted(1.0F);

		if (i != this.getSkylightSubtracted()) {
			this.setSkylightSubtracted(i);
		}

		// Total time advances on every tick, while world time advances only when its game rule is
		// on, so scheduled ticks keep their timing even when world time is frozen.
		this.worldInfo.setTotalTime(this.worldInfo.getTotalTime() + 1L);

		if (this.getGameRules().getBoolean(GhastNbtKeys.strings[0x42e7 & 0x10ef])) {
			this.worldInfo.setWorldTime(this.worldInfo.getWorldTime() + 1L);
		}

		this.profiler.switchSection(StringTable3.strings[~0x7c61 & 0x53d7]);
		// Scheduled block ticks run before chunk updates, player chunk processing, mapData and
		// entityLookup; block events are drained last, after the profiler section closes.
		this.tickUpdates(false);
		this.profiler.switchSection(StringTable3.strings[0x3d7 & 0x33b7]);
		this.tickUpdates();
		this.profiler.switchSection(StringTable3.strings[0x439c & 0x3398]);
		this.sleepTracker.processChunkUpdates();
		this.profiler.switchSection(MessageKeys.strings[~0x74d8 & 0x53af]);
		this.mapData.tick();
		this.entityLookup.tick();
		this.profiler.switchSection(StringTable3.strings[~0x7c60 & 0x3d9]);
		this.chunkCache.tick(this.getTotalWorldTime());
		this.profiler.endSection();
		this.processBlockEvents();
	}

	public GameServer getServerHandle() {
		return this.worldHost;
	}

	/**
	 * Moves at most 1000 entries per call from the front of pendingTicks into processingTicks;
	 * with 1500 due, 500 wait for the next call. Each moved entry then runs if its position is
	 * loaded and the block there still matches. Returns whether entries remain pending; the
	 * debugAll type never runs ticks and returns false.
	 */
	@Override
	public boolean tickUpdates(boolean runAllPending) {
		if (this.worldInfo.getCategory() == GeneratorType.debugAll) {
			return false;
		} else {
			int i = this.pendingTicks.size();

			// Checks that the ordered set and the hash set still hold the same number of entries.
			if (i != this.pendingTickSet.size()) {
				throw new IllegalStateException(StringTable3.strings[0x3bde & ~0x7860]);
			} else {
				if (i > 1000) {
					i = 1000;
				}

				this.profiler.startSection(StringTable3.strings[0x3bf & 0x23df]);

				for (int j = 0; j < i; ++j) {
					TickEntry TickEntry = pendingTicks.first();

					// Stops at the first entry whose scheduled time is after the current total
					// time, leaving it and the rest queued; runAllPending takes entries regardless
					// of time.
					if (!runAllPending && TickEntry.scheduledTime > this.worldInfo.getTotalTime()) {
						break;
					}

					this.pendingTicks.remove(TickEntry);
					this.pendingTickSet.remove(TickEntry);
					this.processingTicks.add(TickEntry);
				}

				this.profiler.endSection();
				this.profiler.startSection(StringTable3.strings[0x7b1 & 0x3e0]);
				Iterator<TickEntry> iterator = this.processingTicks.iterator();

				while (iterator.hasNext()) {
					TickEntry TickEntry1 = iterator.next();
					// removed before running so the tick no longer counts as scheduled
					iterator.remove();
					// With k at 0 the loaded check covers only the tick's own position.
					int k = 0;

					if (this.isAreaLoaded(TickEntry1.pos.addCoords(-k, -k, -k),
							TickEntry1.pos.addCoords(k, k, k))) {
						BlockState2 IBlockState = this.getBlockState(TickEntry1.pos);

						// The tick runs only if the block there still matches the one scheduled
						// and is not air material; otherwise it is discarded.
						if (IBlockState.getBlock().getMaterial() != Material.air
								&& Block.isEqualTo(IBlockState.getBlock(), TickEntry1.getBlock())) {
							try {
								IBlockState.getBlock().updateTick(this, TickEntry1.pos, IBlockState, this.rand);
							} catch (Throwable throwable) {
								CrashReport crashreport = CrashReport.makeCrashReport(throwable,
										StringTable3.strings[~0x785a & 0x23a1]);
								CrashReportCategory crashreportcategory = crashreport
										.addSection(StringTable3.strings[0x3b7 & 0x7a2]);
								CrashReportCategory.addItemDetails(crashreportcategory, TickEntry1.pos, IBlockState);
								throw new WrappedException(crashreport);
							}
						}
					} else {
						// An entry at an unloaded position is passed to scheduleUpdate with delay
						// 0 and priority 0.
						this.scheduleUpdate(TickEntry1.pos, TickEntry1.getBlock(), 0);
					}
				}

				this.profiler.endSection();
				this.processingTicks.clear();
				// True means entries still wait, either not yet due or beyond the 1000 cap.
				return !this.pendingTicks.isEmpty();
			}
		}
	}

	@Override
	public void addEntityChecked(Entity entityIn, boolean flag) {
		// Entities are marked dead here but still handed to super.addEntityChecked; breedable
		// animals and tameables are marked dead when canSpawnPassive is false.
		if (!this.canSpawnPassive() && (entityIn instanceof AbstractBreedableAnimal
				|| entityIn instanceof TameableBase)) {
			entityIn.setDead();
		}

		if (!this.canSpawnAnimals() && entityIn instanceof HostileMob) {
			entityIn.setDead();
		}

		super.addEntityChecked(entityIn, flag);
	}

	@Override
	public boolean addWeatherEffect(Entity entityIn) {
		// Only an effect accepted by super is announced, as an EntityTeleport packet to players
		// within 512 blocks in this dimension.
		if (super.addWeatherEffect(entityIn)) {
			this.worldHost.getPlayerList().sendToAllNear(entityIn.posX, entityIn.posY,
					entityIn.posZ, 512.0D,
					this.provider.getDimensionId(), new EntityTeleport(entityIn));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Flips activeEventIndex before running a batch, so events raised during it land in the other
	 * queue; the while loop then runs that queue too and repeats until a pass adds nothing. Each
	 * event whose block still matches is sent as a BlockActionPacket to players within 64 blocks
	 * in this dimension. A drained queue is cleared only after its whole batch.
	 */
	private void processBlockEvents() {
		while (!this.pendingBlockEvents[this.activeEventIndex].isEmpty()) {
			int i = this.activeEventIndex;
			// events queued while this batch runs go into the other queue
			this.activeEventIndex ^= 1;

			for (BlockEvent blockeventdata : this.pendingBlockEvents[i]) {
				if (this.processBlockEvent(blockeventdata)) {
					this.worldHost.getPlayerList().sendToAllNear(blockeventdata.getPosition().getX(),
							blockeventdata.getPosition().getY(), blockeventdata.getPosition().getZ(), 64.0D,
							this.provider.getDimensionId(), new BlockActionPacket(blockeventdata.getPosition(),
									blockeventdata.getBlock(), blockeventdata.getEventId(), blockeventdata.getEventParameter()));
				}
			}

			this.pendingBlockEvents[i].clear();
		}
	}

	/**
	 * Searches from the precipitation height of the column up to the actual height, widened by 3
	 * blocks on each axis, for living entities that are alive and can see the sky. One is chosen
	 * at random, or else the precipitation height position itself is returned.
	 */
	protected BlockPos findLightningTarget(BlockPos pos) {
		BlockPos blockpos = this.getPrecipitationHeight(pos);
		AxisAlignedBB axisalignedbb = (new AxisAlignedBB(blockpos, new BlockPos(
				blockpos.getX(), this.getActualHeight(), blockpos.getZ())))
						.inflate(3.0D, 3.0D, 3.0D);
		List<LivingEntity> list = this.getEntitiesWithinAABB(LivingEntity.class, axisalignedbb,
				new WorldEntityFilter(this));

		if (!list.isEmpty()) {
			return list.get(this.rand.nextInt(list.size())).getPosition();
		} else {
			return blockpos;
		}
	}

	/**
	 * Spectators are counted separately and never as sleepers. The flag is set when at least one
	 * player sleeps and sleepers are no fewer than non-spectators: 5 players, 2 spectators and 3
	 * sleeping gives true, and all spectators gives false. With no loaded entities it stays false.
	 */
	@Override
	public void onPlayersChanged() {
		this.allPlayersSleeping = false;

		if (!this.loadedEntities.isEmpty()) {
			int i = 0;
			int j = 0;

			for (EntityPlayer entityplayer : this.loadedEntities) {
				if (entityplayer.isSpectatorMode()) {
					++i;
				} else if (entityplayer.isSleeping()) {
					++j;
				}
			}

			this.allPlayersSleeping = j > 0 && j >= this.loadedEntities.size() - i;
		}
	}

	/**
	 * Random-walks the spawn column by -7 to 7 blocks per axis while the block at y 0 is air
	 * material. It stops after 10000 steps and keeps the position it reached.
	 */
	@Override
	public void initialize() {
		// A spawn Y of 0 or below is replaced by sea level plus 1 before the column search.
		if (this.worldInfo.getSpawnY() <= 0) {
			this.worldInfo.setSpawnY(this.getSeaLevel() + 1);
		}

		int i = this.worldInfo.getSpawnX();
		int j = this.worldInfo.getSpawnZ();
		int k = 0;

		while (this.getGroundAboveSeaLevel(new BlockPos(i, 0, j)).getMaterial() == Material.air) {
			i += this.rand.nextInt(8) - this.rand.nextInt(8);
			j += this.rand.nextInt(8) - this.rand.nextInt(8);

			if (++k == 10000) {
				break;
			}
		}

		this.worldInfo.setSpawnX(i);
		this.worldInfo.setSpawnZ(j);
	}

	private boolean canSpawnPassive() {
		return this.worldHost.isAllowFlight();
	}

	public void trySaveChunks() {
		if (this.chunkProvider.isClosed()) {
			this.chunkProvider.saveAllChunks();
		}
	}

	/**
	 * Registers the entity under its id and UUID, and each part from getParts under its own id
	 * only; onEntityRemoved removes the same entries.
	 */
	@Override
	protected void onEntityAdded(Entity entityIn) {
		super.onEntityAdded(entityIn);
		this.entitiesById.addKey(entityIn.getEntityId(), entityIn);
		this.entitiesByUuid.put(entityIn.getUniqueID(), entityIn);
		Entity[] aentity = entityIn.getParts();

		if (aentity != null) {
			for (int i = 0; i < aentity.length; ++i) {
				this.entitiesById.addKey(aentity[i].getEntityId(), aentity[i]);
			}
		}
	}
	public PlayerChunkMap getSleepTracker() {return this.sleepTracker;}
	public EntityTracker getEntityTracker() {return this.entityTracker;}

	@Override
	public boolean isOnServerThread() {
		return this.worldHost.isOnServerThread();
	}

	private void resetWeather() {
        this.worldInfo.setRainTime(0);
        this.worldInfo.setRaining(false);
        this.worldInfo.setThunderTime(0);
        this.worldInfo.setThundering(false);
    }

	/**
	 * The squared distance limits are 16 blocks (256) normally and 256 blocks (65536) for long
	 * distance. Every loaded entity is cast to ServerPlayer.
	 */
	public void sendParticlesNear(EnumParticleTypes particleType, boolean longDistance, double posX, double posY,
            double posZ, int particleCount, double xOffset, double yOffset, double zOffset, double particleSpeed,
            int... particleArguments)
    {
        // One packet, with coordinates, offsets and speed narrowed to float, is built once and
        // sent to every player in range.
        ParticleEffect packetparticles = new ParticleEffect(particleType, longDistance, (float)posX,
        		(float)posY, (float)posZ, (float)xOffset, (float)yOffset,
        		(float)zOffset, (float)particleSpeed, particleCount, particleArguments);

        for (int i = 0; i < this.loadedEntities.size(); ++i)
        {
            ServerPlayer entityplayermp = (ServerPlayer)this.loadedEntities.get(i);
            // Distance is measured from the player's block position, not the exact position.
            double d0 = entityplayermp.getPosition().distanceSq(posX, posY, posZ);

            if (d0 <= 256.0D || longDistance && d0 <= 65536.0D)
            {
                entityplayermp.connection.sendPacket(packetparticles);
            }
        }
    }

	/**
	 * After the superclass pass, the debugAll type only relights its active chunks. Other types
	 * handle each active chunk with lighting, a rare lightning strike, a 1-in-16 freeze, snow and
	 * rain step, and random block ticks. Random positions come from updateRandomSeed, advanced as
	 * seed times 3 plus 1013904223 and shifted right by 2; the low 4 bits give the x offset and
	 * bits 8 to 11 the z offset, so 0x1234 gives x 4 and z 2.
	 */
	@Override
	protected void tickUpdates() {
		super.tickUpdates();

		if (this.worldInfo.getCategory() == GeneratorType.debugAll) {
			for (Player chunkpos : this.activeChunks) {
				this.getChunkFromChunkCoords(chunkpos.chunkX, chunkpos.chunkZ).updateLighting(false);
			}
		} else {
			for (Player chunkpos1 : this.activeChunks) {
				int k = chunkpos1.chunkX * 16;
				int l = chunkpos1.chunkZ * 16;
				this.profiler.startSection(StringTable3.strings[0x3ba & 0x33db]);
				ChunkColumn chunk = this.getChunkFromChunkCoords(chunkpos1.chunkX,
						chunkpos1.chunkZ);
				this.updateChunkAmbience(k, l, chunk);
				this.profiler.switchSection(StringTable3.strings[0x239b & ~0x3c60]);
				chunk.updateLighting(false);
				this.profiler.switchSection(StringTable3.strings[0x43dc & ~0x7043]);

				// Lightning is tried with a chance of 1 in 100000 per chunk per tick, only while
				// it is raining and thundering, and lands only where it is raining.
				if (this.rand.nextInt(100000) == 0 && this.isRaining() && this.isThundering()) {
					this.updateRandomSeed = this.updateRandomSeed * 3 + 1013904223;
					int i1 = this.updateRandomSeed >> 2;
					BlockPos blockpos = this.findLightningTarget(new BlockPos(k + (i1 & 15), 0,
							l + (i1 >> 8 & 15)));

					if (this.isRainingAt(blockpos)) {
						this.addWeatherEffect(new LightningBolt(this, (double) blockpos.getX(),
								(double) blockpos.getY(), (double) blockpos.getZ()));
					}
				}

				this.profiler.switchSection(StringTable3.strings[0x2bdd & 0x179f]);

				if (this.rand.nextInt(16) == 0) {
					this.updateRandomSeed = this.updateRandomSeed * 3 + 1013904223;
					int k1 = this.updateRandomSeed >> 2;
					BlockPos blockpos2 = this.getPrecipitationHeight(new BlockPos(k + (k1 & 15), 0,
							l + (k1 >> 8 & 15)));
					// Ice may form on the block below the precipitation height, and snow is placed
					// at that height itself.
					BlockPos blockpos1 = blockpos2.down();

					if (this.canBlockFreezeNoWater(blockpos1)) {
						this.setBlockState(blockpos1, Blocks.ice.getDefaultState());
					}

					if (this.isRaining() && this.canIceFormAt(blockpos2, true)) {
						this.setBlockState(blockpos2, Blocks.snowLayer.getDefaultState());
					}

					if (this.isRaining() && this.getBiome(blockpos1).canRainAt()) {
						this.getBlockState(blockpos1).getBlock().fillWithRain(this,
								blockpos1);
					}
				}

				this.profiler.switchSection(StringTable3.strings[~0x5028 & 0x1397]);
				// The game rule value is the number of random picks per non-empty section; 0 or
				// less skips random ticks.
				int l2 = this.getGameRules().getInt(EndermiteStrings.strings[0x4b3a & ~0x6dc1]);

				if (l2 > 0) {
					for (ChunkSection extendedblockstorage : chunk.getSections()) {
						if (extendedblockstorage != null && !extendedblockstorage.isEmpty()) {
							for (int j1 = 0; j1 < l2; ++j1) {
								// advance the linear congruential generator to pick a random block in the section
								this.updateRandomSeed = this.updateRandomSeed * 3 + 1013904223;
								int l1 = this.updateRandomSeed >> 2;
								// Masking with 15 keeps each coordinate between 0 and 15, even
								// when the shifted seed is negative. Bits 0 to 3 give x, bits 8 to
								// 11 z, bits 16 to 19 y: 0x0A0305 gives x 5, z 3, y 10.
								int i2 = l1 & 15;
								int j2 = l1 >> 8 & 15;
								int k2 = l1 >> 16 & 15;
								BlockState2 IBlockState = extendedblockstorage.getBlockState(i2, k2, j2);
								Block block = IBlockState.getBlock();

								if (block.getTickRandomly()) {
									// The world position adds the chunk base to x and z and the
									// section's y location to y.
									block.randomTick(this,
											new BlockPos(i2 + k, k2 + extendedblockstorage.getYLocation(), j2 + l),
											IBlockState, this.rand);
								}
							}
						}
					}
				}

				this.profiler.endSection();
			}
		}
	}

	/**
	 * Records the raining flag before super.updateWeather so that a change can be detected. A
	 * changed thunder or rain strength goes to this dimension as SetExperience type 7 or 8. When
	 * raining flips, every player gets type 2 if it had been raining or type 1 if not, followed by
	 * both strengths.
	 */
	@Override
	protected void updateWeather()
    {
        boolean flag = this.isRaining();
        super.updateWeather();

        if (this.prevThunderStrength != this.thunderStrength)
        {
            this.worldHost.getPlayerList().sendToDimension(new SetExperience(7, this.thunderStrength),
            		this.provider.getDimensionId());
        }

        if (this.prevRainStrength != this.rainStrength)
        {
            this.worldHost.getPlayerList().sendToDimension(new SetExperience(8, this.rainStrength),
            		this.provider.getDimensionId());
        }

        if (flag != this.isRaining())
        {
            if (flag)
            {
                this.worldHost.getPlayerList().sendPacketToAll(new SetExperience(2, 0.0F));
            }
            else
            {
                this.worldHost.getPlayerList().sendPacketToAll(new SetExperience(1, 0.0F));
            }

            this.worldHost.getPlayerList().sendPacketToAll(new SetExperience(7, this.thunderStrength));
            this.worldHost.getPlayerList().sendPacketToAll(new SetExperience(8, this.rainStrength));
        }
    }

    /**
     * Delegates to updateBlockTick with priority 0.
     */
    @Override
    public void scheduleUpdate(BlockPos pos, Block blockIn, int delay)
    {
        this.updateBlockTick(pos, blockIn, delay, 0);
    }

    /**
     * Only processingTicks is searched, so this is true only for entries moved there by
     * tickUpdates(boolean) and not yet run; entries still in pendingTicks give false.
     */
    @Override
    public boolean isBlockTickPending(BlockPos pos, Block blockIn)
    {
        TickEntry TickEntry = new TickEntry(pos, blockIn);
        return this.processingTicks.contains(TickEntry);
    }

    @Override
    public boolean isBlockModifiable(EntityPlayer player, BlockPos pos)
    {
        // Both conditions must hold: the server must not report the position as protected for this
        // player, and the world border must contain it.
        return !this.worldHost.isBlockProtected(this, pos, player) && this.getWorldBorder().contains(pos);
    }

    /**
     * Lets updateEntities run again after an idle stop; updateEntities also calls it whenever
     * entities are loaded.
     */
    public void resetIdleTimer()
    {
        this.idleTicks = 0;
    }

    /**
     * A provider that cannot respawn gets a spawn at provider height above the origin, and
     * debugAll gets one block above the origin. Otherwise a biome search within 256 blocks of the
     * origin, seeded by the world seed and so repeatable for that seed, is followed by a random
     * walk of up to 63 blocks per axis until the column is spawnable or 1000 steps pass.
     * processingUpdates is set only around this search.
     */
    private void loadSpawnPoint(GeneratorSettings settings)
    {
        if (!this.provider.canRespawnHere()) {
			this.worldInfo.setSpawn(BlockPos.ZERO.up(this.provider.getHeight()));
		} else if (this.worldInfo.getCategory() == GeneratorType.debugAll) {
			this.worldInfo.setSpawn(BlockPos.ZERO.up());
		} else {
			this.processingUpdates = true;
			BiomeSource biomeprovider = this.provider.getLightMap();
			List<Biome> list = biomeprovider.getBiomeList();
			Random random = new Random(this.getSeed());
			BlockPos blockpos = biomeprovider.findBiome(0, 0, 256, list,
					random);
			int i = 0;
			int j = this.provider.getHeight();
			int k = 0;

			// If no biome is found, a warning is logged and the walk starts at x 0, z 0.
			if (blockpos != null) {
				i = blockpos.getX();
				k = blockpos.getZ();
			} else {
				LOGGER.warn(StringTable3.strings[0x2ba4 & 0x3a6]);
			}

			int l = 0;

			while (!this.provider.isSpawnable(i, k)) {
				i += random.nextInt(64) - random.nextInt(64);
				k += random.nextInt(64) - random.nextInt(64);
				if (++l == 1000) {
					break;
				}
			}

			this.worldInfo.setSpawn(new BlockPos(i, j, k));
			this.processingUpdates = false;

			// Bonus area generation runs only in the search case, after the spawn is stored.
			if (settings.isBonusChestEnabled()) {
				this.generateSpawnArea();
			}
		}
	}

	public void spawnParticles(EnumParticleTypes particleType, double posX, double posY, double posZ, int particleCount,
            double xOffset, double yOffset, double zOffset, double particleSpeed, int... particleArguments)
    {
        this.sendParticles(particleType, posX, posY, posZ, particleCount, xOffset, yOffset, zOffset, particleSpeed, particleArguments);
    }

	public void sendParticles(EnumParticleTypes particleType, double posX, double posY, double posZ, int particleCount,
            double xOffset, double yOffset, double zOffset, double particleSpeed, int... particleArguments)
    {
        this.sendParticlesNear(particleType, false, posX, posY, posZ, particleCount, xOffset, yOffset, zOffset,
        		particleSpeed, particleArguments);
    }

	/**
	 * Also stores the new provider in chunkMap, which saveAllChunks reads for loaded chunks and
	 * unloading.
	 */
	@Override
	protected ChunkSource createChunkProvider() {
		ChunkLoader2 loader = this.saveHandler.getPlayerData(this.provider);
		this.chunkMap = new CachingChunkProvider(this, loader, this.provider.createChunkProvider());
		return this.chunkMap;
	}

	/**
	 * Acts only when chunkProvider.isClosed() returns true. It writes world data first, then calls
	 * shouldTickEntity with the flags, then queues an unload for each loaded chunk that
	 * sleepTracker does not hold. A null progress writer is skipped.
	 */
	public void saveAllChunks(boolean saveAll, TextWriter progress) throws SaveException {
		if (this.chunkProvider.isClosed()) {
			if (progress != null) {
				progress.writeText(StringTable3.strings[0x3fa5 & ~0x3c5a]);
			}

			this.syncWorldData();

			if (progress != null) {
				progress.writeName(StringTable3.strings[0x3ae & 0x3a6]);
			}

			this.chunkProvider.shouldTickEntity(saveAll, progress);
			// The loop walks a new list copied from the loaded chunks, so queueing unloads does
			// not change what is iterated.
			ArrayList<ChunkColumn> arraylist = Lists.newArrayList(this.chunkMap.getLoadedChunks());

			for (ChunkColumn chunk : arraylist) {
				if (chunk != null && !this.sleepTracker.hasChunk(chunk.xPos, chunk.zPos)) {
					this.chunkMap.queueForUnload(chunk.xPos, chunk.zPos);
				}
			}
		}
	}

	/**
	 * The block at the position must be the very same block object as the queued one; otherwise
	 * the event returns false and no packet is sent.
	 */
	private boolean processBlockEvent(BlockEvent params) {
		BlockState2 IBlockState = this.getBlockState(params.getPosition());
		return IBlockState.getBlock() == params.getBlock()
				? IBlockState.getBlock().receiveBlockEvent(this, params.getPosition(),
						IBlockState, params.getEventId(), params.getEventParameter())
				: false;
	}

	/**
	 * Immediate mode, for non-air blocks: blocks needing updates run right away when an 8-block
	 * radius is loaded and are never queued; all others get delay 1. Nothing is queued at an
	 * unloaded position.
	 */
	@Override
	public void updateBlockTick(BlockPos pos, Block blockIn, int delay, int priority)
	{
		TickEntry TickEntry = new TickEntry(pos, blockIn);
		// Stays 0 outside immediate mode, so the later loaded check covers only pos itself.
		int i = 0;

		if (this.updatingBlock && blockIn.getMaterial() != Material.air)
		{
			if (blockIn.requiresUpdates())
			{
				i = 8;

				if (this.isAreaLoaded(TickEntry.pos.addCoords(-i, -i, -i), TickEntry.pos.addCoords(i, i, i)))
				{
					BlockState2 IBlockState = this.getBlockState(TickEntry.pos);

					if (IBlockState.getBlock().getMaterial() != Material.air && IBlockState.getBlock() == TickEntry.getBlock())
					{
						IBlockState.getBlock().updateTick(this, TickEntry.pos, IBlockState, this.rand);
					}
				}

				return;
			}

			delay = 1;
		}

		if (this.isAreaLoaded(pos.addCoords(-i, -i, -i), pos.addCoords(i, i, i)))
		{
			if (blockIn.getMaterial() != Material.air)
			{
				// Scheduled time is total time plus delay: delay 3 at total time 200 gives 203.
				// Unlike scheduleBlockUpdate, priority is set only for blocks that are not air
				// material.
				TickEntry.setScheduledTime((long)delay + this.worldInfo.getTotalTime());
				TickEntry.setPriority(priority);
			}

			if (!this.pendingTickSet.contains(TickEntry))
			{
				this.pendingTickSet.add(TickEntry);
				this.pendingTicks.add(TickEntry);
			}
		}
	}

	/**
	 * Builds a box from 2 blocks below the chunk's low x and z up to its high edge: for chunk x 1,
	 * i is 14 and j is 32, so x 14 to 31 is searched. The y range of 0 to 256 is passed but
	 * ignored by getPendingBlockUpdatesIn.
	 */
	@Override
	public List<TickEntry> getPendingBlockUpdates(ChunkColumn chunk, boolean remove)
	{
		Player chunkcoordintpair = chunk.createChunkSnapshot();
		int i = (chunkcoordintpair.chunkX << 4) - 2;
		int j = i + 16 + 2;
		int k = (chunkcoordintpair.chunkZ << 4) - 2;
		int l = k + 16 + 2;
		return this.getPendingBlockUpdatesIn(new StructureBoundingBox(i, 0, k, j, 256, l), remove);
	}

    /**
     * Returns the tile entities inside a box that is closed at the minimum and open at the maximum
     * on all three axes, or an empty list when there are none.
     */
    public List<TileEntity> getEntitiesWithinBounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        List<TileEntity> list = Lists.<TileEntity>newArrayList();
        for (int i = 0; i < this.loadedTileEntities.size(); ++i){
        	TileEntity tileentity = this.loadedTileEntities.get(i);
            BlockPos blockpos = tileentity.getPosition();
            if (blockpos.getX() >= minX && blockpos.getY() >= minY && blockpos.getZ() >= minZ && blockpos.getX() < maxX && blockpos.getY() < maxY && blockpos.getZ() < maxZ){
                list.add(tileentity);
            }
        }
        return list;
    }
	public void flushRegionFiles() {
		this.saveHandler.save();
	}

	@Override
	public void setEntityState(Entity entityIn, byte state) {
		// Sent through the entity tracker as an EntityFlagsPacket carrying the state byte.
		this.getEntityTracker().updateEquipment(entityIn, new EntityFlagsPacket(entityIn, state));
	}

	/**
	 * Loads village data from mapStorage or creates and registers new data, then does the same for
	 * scoreboard save data and links it both ways with the ServerScoreboard. World border settings
	 * are then copied from worldInfo: a positive time until resize starts a transition from the
	 * stored size to the target size, and otherwise the size is set directly. syncWorldData writes
	 * these fields back.
	 */
	@Override
	public World initWorld() {
        this.mapStorage = new MapDataStorage(this.saveHandler);
        String s = VillageCollection.getDataName(this.provider);
        VillageCollection village = (VillageCollection)this.mapStorage.loadMapData(VillageCollection.class, s);

        if (village == null)
        {
            this.mapData = new VillageCollection(this);
            this.mapStorage.setData(s, this.mapData);
        }
        else
        {
            this.mapData = village;
            this.mapData.setWorld(this);
        }
        this.villageCollection = new ServerScoreboard(this.worldHost);
        ScoreboardSaveData saveddatascoreboard = (ScoreboardSaveData)this.mapStorage.loadMapData(ScoreboardSaveData.class, StringTableQ.strings[0x33ba & 0x5bb]);

        if (saveddatascoreboard == null)
        {
            saveddatascoreboard = new ScoreboardSaveData();
            this.mapStorage.setData(StringTableQ.strings[0x23fe & 0x1bb], saveddatascoreboard);
        }

        saveddatascoreboard.setScoreboard(this.villageCollection);
        ((ServerScoreboard)this.villageCollection).setSaveData(saveddatascoreboard);
		this.getWorldBorder().setCenter(this.worldInfo.getBorderCenterX(), this.worldInfo.getBorderCenterZ());
		this.getWorldBorder().setDamagePerBlock(this.worldInfo.getBorderDamagePerBlock());
		this.getWorldBorder().setDamageBuffer(this.worldInfo.getBorderDamageBuffer());
		this.getWorldBorder().setWarningTime(this.worldInfo.getBorderWarningTime());
		this.getWorldBorder().setWarningBlocksValue(this.worldInfo.getBorderWarningBlocks());

		if (this.worldInfo.getBorderTimeUntilResize() > 0L) {
			this.getWorldBorder().transitionSize(this.worldInfo.getBorderSize(), this.worldInfo.getBorderTargetSize(),
					this.worldInfo.getBorderTimeUntilResize());
		} else {
			this.getWorldBorder().setSize(this.worldInfo.getBorderSize());
		}

		return this;
	}

	/**
	 * Tries up to 10 spots within 5 blocks of spawn on each axis, each one above the top solid or
	 * liquid block, and stops at the first successful trySpawn.
	 */
	protected void generateSpawnArea() {
		SpawnGenerator worldgenbonusChest = new SpawnGenerator(spawnEntries, 10);

		for (int i = 0; i < 10; ++i) {
			int j = this.worldInfo.getSpawnX() + this.rand.nextInt(6) - this.rand.nextInt(6);
			int k = this.worldInfo.getSpawnZ() + this.rand.nextInt(6) - this.rand.nextInt(6);
			BlockPos blockpos = this.getTopSolidOrLiquidBlock(new BlockPos(j, 0, k)).up();

			if (worldgenbonusChest.trySpawn(this, this.rand, blockpos)) {
				break;
			}
		}
	}

	/**
	 * False when the chunk provider returns null or an empty list for the category at that
	 * position.
	 */
	public boolean containsEntry(EntityCategory type, SpawnEntry entry, BlockPos pos)
	{
		List<SpawnEntry> list = this.getChunkProvider().getEntitiesNear(type, pos);
		return list == null || list.isEmpty() ? false : list.contains(entry);
	}

	public BlockPos getSpawnCoordinate() {
		return this.provider.getSpawnPosition();
	}

	/**
	 * Needs the flag from updateSleepingState on a non-remote world. Spectators are ignored; any
	 * other player not fully asleep blocks the skip.
	 */
	public boolean canSkipNight() {
		if (this.allPlayersSleeping && !this.isRemote) {
			for (EntityPlayer entityplayer : this.loadedEntities) {
				if (!entityplayer.isSpectatorMode() && !entityplayer.isFullySleeping()) {
					return false;
				}
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onEntityRemoved(Entity entityIn) {
		super.onEntityRemoved(entityIn);
		this.entitiesById.removeObject(entityIn.getEntityId());
		this.entitiesByUuid.remove(entityIn.getUniqueID());
		Entity[] aentity = entityIn.getParts();

		if (aentity != null) {
			for (int i = 0; i < aentity.length; ++i) {
				this.entitiesById.removeObject(aentity[i].getEntityId());
			}
		}
	}

	/**
	 * Null when there are no entries; otherwise WeightedPicker chooses one using this world's
	 * random.
	 */
	public SpawnEntry pickRandomEntry(EntityCategory type,
			BlockPos pos) {
		List<SpawnEntry> list = this.getChunkProvider().getEntitiesNear(type, pos);
		return list == null || list.isEmpty() ? null
				: WeightedPicker.getRandomItem(this.rand, list);
	}

	public Entity getEntityByUuid(UUID uuid) {
		return this.entitiesByUuid.get(uuid);
	}

	/**
	 * Runs both explosion phases, the second with false. Without terrain damage, the affected
	 * block list is cleared before packets are built, so clients receive none. Each player within
	 * 64 blocks (4096 squared) gets a packet with that player's knockback entry.
	 */
	@Override
	public ActionSource newExplosion(Entity entityIn, double x, double y, double z,
			float strength, boolean causesFire, boolean damagesTerrain) {
		ActionSource explosion = new ActionSource(this, entityIn, x, y, z, strength, causesFire,
				damagesTerrain);
		explosion.doExplosionA();
		explosion.doExplosionB(false);

		if (!damagesTerrain) {
			explosion.clearAffectedBlocks();
		}

		for (EntityPlayer entityplayer : this.loadedEntities) {
			if (entityplayer.getDistanceSqToPoint(x, y, z) < 4096.0D) {
				((ServerPlayer) entityplayer).connection.sendPacket(new Explosion(x, y, z, strength,
						explosion.getAffectedBlocks(), explosion
								.getPlayerKnockback().get(entityplayer)));
			}
		}

		return explosion;
	}
	/**
	 * Flushes the save handler, copies the current world border state into worldInfo, writes it
	 * together with the host player's data, then saves all map storage.
	 */
	protected void syncWorldData() {
		this.flushSaveHandler();
		this.worldInfo.setBorderSize(this.getWorldBorder().getSizeNow());
		this.worldInfo.setBorderCenterX(this.getWorldBorder().getCenterX());
		this.worldInfo.setBorderCenterZ(this.getWorldBorder().getCenterZ());
		this.worldInfo.setBorderDamageBuffer(this.getWorldBorder().getDamageBuffer());
		this.worldInfo.setBorderDamagePerBlock(this.getWorldBorder().getDamagePerBlock());
		this.worldInfo.setBorderWarningTime(this.getWorldBorder().getWarningTimeValue());
		this.worldInfo.setBorderWarningBlocks(this.getWorldBorder().getWarningBlocks());
		this.worldInfo.setBorderTargetSize(this.getWorldBorder().getTargetSize());
		this.worldInfo.setBorderTimeUntilResize(this.getWorldBorder().getTimeUntilResize());
		this.saveHandler.writeData(this.worldInfo, this.worldHost.getPlayerList().getHostPlayerData());
		this.mapStorage.saveAll();
	}
}
