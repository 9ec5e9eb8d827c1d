/*
 * Stores one 16 by 16 column of the world as sixteen 16-block sections. Alongside the sections it
 * keeps per-column biome ids, a height map, a lowest-position cache, dirty-light flags, a tile
 * entity map and one entity set per section. Block writes go through setBlockState, which updates
 * the section, adjusts the height map via propagateHeightChange or rebuildHeightMap, and flags
 * columns whose sky light must be rechecked. updateLighting later drains those flags and the queue
 * of deferred tile entity positions. Sky light is built by initSkylight, rebuildHeightMap and
 * propagateHeightChange, with neighbour chunks and the world asked to recheck light along the
 * borders. readFromBuffer loads the column from packed bytes, and needsSaving decides from dirty
 * flags and world time whether it should be written.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkColumn {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Sixteen slots, one per 16-block vertical slice; a null slot stands for a slice with no
	 * stored blocks.
	 */
	private final ChunkSection[] sections;
	/**
	 * One biome id per block column at index z << 4 | x. The value 255, which is what the
	 * constructor's fill of byte -1 reads as after masking, means the biome has not been looked up
	 * yet.
	 */
	private final byte[] biomes;
	/**
	 * Per column, one above the Y of the highest block with non-zero light opacity. canSeeSky
	 * treats any y at or above this value as open sky.
	 */
	private final int[] heightMap;
	public final int xPos;
	public final int zPos;
	private boolean lightScanned;
	private final Map<BlockPos, TileEntity> tileEntities;
	private final TypeIndexedSet<Entity>[] entityLists;
	/**
	 * Smallest value in the height map. Both height map scans restart it from Integer.MAX_VALUE,
	 * and propagateHeightChange only ever lowers it.
	 */
	private int lowestHeight;
	private boolean needsSave;
	private long lastSaveTime;
	private boolean dirty;
	private long inhabitedTime;
	/**
	 * Per-column result of getLowestPosition; -999 marks an entry that must be rescanned on the
	 * next call.
	 */
	private final int[] lowestPositionCache;
	/**
	 * Columns, indexed x + z * 16, whose sky light processDirtyLight must recheck.
	 * lightNeedsUpdate records whether any of them is set.
	 */
	private final boolean[] dirtyLight;
	private boolean lightNeedsUpdate;
	private boolean tracking;
	private boolean populated;
	private boolean lightValid;
	/**
	 * Positions whose tile entity creation was deferred by QUEUED access; updateLighting drains
	 * this queue.
	 */
	private final ConcurrentLinkedQueue<BlockPos> pendingPositions;
	/**
	 * Cursor for processRelightQueue over 4096 section columns. Starting at 4096 means nothing
	 * runs until resetRelightCounter sets it back to 0.
	 */
	private int relightIndex = 0x1000;
	private final World world;

	public void setLastSaveTime(long lastSaveTime) {
		this.lastSaveTime = lastSaveTime;
	}

	/**
	 * Masks X and Z to local 0..15 and leaves Y unchanged. A WrappedException from the lookup gets
	 * an extra crash section with this chunk and position before it is rethrown.
	 */
	public Block getBlockState(BlockPos pos) {
		try {
			return this.getBlockStateInternal(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
		} catch (WrappedException e) {
			CrashReportCategory section = e.getDetail().addSection(StringTable5.strings[~0x5e06 & 0xded]);
			section.addDetail(StringPool.strings[0x13ce & 0x4fdd], new BlockPositionTask(this, pos));
			throw e;
		}
	}

	/**
	 * Looks up the cached biome id for the column and asks biomeSource only when the cache holds
	 * 255, storing the answer for later calls. For example, pos x=35, z=18 gives local x=3, z=2
	 * and index 2 << 4 | 3 = 35. An id that Biome.getBiome cannot resolve falls back to the ocean
	 * biome without overwriting the cache.
	 */
	public Biome getCachedFlag(BlockPos pos, BiomeSource biomeSource) {
		int x = pos.getX() & 15;
		int z = pos.getZ() & 15;
		int biomeId = this.biomes[z << 4 | x] & 255;
		if (biomeId == 255) {
			biomeId = biomeSource.biomeAt(pos, Biome.oceanBiome).biomeId;
			this.biomes[z << 4 | x] = (byte) (biomeId & 255);
		}

		Biome biome = Biome.getBiome(biomeId);
		return biome == null ? Biome.oceanBiome : biome;
	}

	/**
	 * The altitude-adjusted value of the biome at pos (Biome.getHeightAdjusted).
	 */
	public float getBlockDensity(BlockPos pos) {
		return this.getCachedFlag(pos, this.world.provider.getLightMap()).getHeightAdjusted(pos);
	}

	public void setNeedsSave(boolean needsSave) {
		this.needsSave = needsSave;
	}

	/**
	 * World and position are assigned to the tile entity before the block check, so a rejected
	 * tile entity still carries them. It is stored only when the block at pos is a
	 * WorldGeneratorFactory, and any tile entity already stored there is invalidated first.
	 */
	public void addTileEntity(BlockPos pos, TileEntity tileEntity) {
		tileEntity.setWorld(this.world);
		tileEntity.setPosition(pos);
		if (this.getBlockState(pos) instanceof WorldGeneratorFactory) {
			if (this.tileEntities.containsKey(pos)) {
				this.tileEntities.get(pos).invalidate();
			}

			tileEntity.markClean();
			this.tileEntities.put(pos, tileEntity);
		}

	}

	public boolean isEmpty() {
		return false;
	}

	/**
	 * Files the entity under the section layer matching its Y and stamps its chunk coordinates,
	 * marking the column as needing a save.
	 */
	public void addEntity(Entity entity) {
		this.needsSave = true;
		// Chunk coordinates come from floor(pos / 16), so negative positions round down: posX =
		// -0.5 gives chunk -1, not 0.
		int chunkX = MathHelper.floor(entity.posX / 16.0);
		int chunkZ = MathHelper.floor(entity.posZ / 16.0);
		// A mismatch is logged and the entity is marked dead, but it is still filed into this
		// column below.
		if (chunkX != this.xPos || chunkZ != this.zPos) {
			LOGGER.warn(StringTable5.strings[0x1ef & 0x5feb] + chunkX + StringTableQ.strings[0xcb & 0x20eb] + chunkZ + StringTable5.strings[0x1ec & ~0x5e12] + this.xPos + StringTableQ.strings[~0x2634 & 0x4cb]
					+ this.zPos + StringPool.strings[0x3d9 & 0x1391] + entity, new Object[] { entity });
			entity.setDead();
		}

		// The layer is clamped to 0..15. For example, posY = -5 gives floor(-0.3125) = -1, which
		// becomes 0, and posY = 300 gives 18, which becomes 15.
		int chunkY = MathHelper.floor(entity.posY / 16.0);
		if (chunkY < 0) {
			chunkY = 0;
		}

		if (chunkY >= this.entityLists.length) {
			chunkY = this.entityLists.length - 1;
		}

		entity.addedToChunk = true;
		entity.chunkX = this.xPos;
		entity.chunkY = chunkY;
		entity.chunkZ = this.zPos;
		this.entityLists[chunkY].add(entity);
	}

	/**
	 * Tile entities are removed only while tracking is on; otherwise the call does nothing.
	 */
	public void removeTileEntity(BlockPos pos) {
		if (this.tracking) {
			TileEntity tileEntity = this.tileEntities.remove(pos);
			if (tileEntity != null) {
				tileEntity.invalidate();
			}
		}

	}

	public int getLowestHeight() {
		return this.lowestHeight;
	}

	public int getLightOpacity(BlockPos pos) {
		return this.getBlockState(pos).getLightOpacity();
	}

	/**
	 * Sets both light flags first and clears lightValid again if any step cannot finish, which
	 * lets updateLighting retry later. Worlds without sky skip all the work and keep the chunk
	 * marked valid.
	 */
	public void initSkylight() {
		this.lightScanned = true;
		this.lightValid = true;
		BlockPos origin = new BlockPos(this.xPos << 4, 0, this.zPos << 4);
		if (!this.world.provider.getHasNoSky()) {
			// The required area reaches one block past every horizontal edge and up to the world's
			// maximum height, so neighbouring columns can be read during the scan.
			if (this.world.isAreaLoaded(origin.addCoords(-1, 0, -1), origin.addCoords(16, this.world.getMaxHeight(), 16))) {
				columns:
				for (int x = 0; x < 16; ++x) {
					for (int z = 0; z < 16; ++z) {
						// The first column that spreadSkyLight cannot finish ends the whole scan,
						// leaving lightValid false.
						if (!this.spreadSkyLight(x, z)) {
							this.lightValid = false;
							break columns;
						}
					}
				}

				if (this.lightValid) {
					for (Object element : Plane.HORIZONTAL) {
						Direction direction = (Direction) element;
						// Offsetting the chunk origin by 16 east or south lands on the first
						// column of the next chunk, and offsetting by 1 west or north lands on the
						// last column of the previous chunk. Each neighbour is then asked to
						// relight its edge facing back toward this chunk.
						int distance = direction == Direction.EAST || direction == Direction.SOUTH ? 16 : 1;
						this.world.getChunk(origin.offsetTimes(direction, distance)).propagateBorderLight(direction.getOpposite());
					}

					this.relightAllDirty();
				}
			} else {
				this.lightValid = false;
			}
		}

	}

	private void markLightDirty(int x, int z) {
		this.dirtyLight[x + z * 16] = true;
		this.lightNeedsUpdate = true;
	}

	/**
	 * True when y is at or above the stored height of the block column, that is, above every block
	 * with light opacity.
	 */
	public boolean canSeeSky(BlockPos pos) {
		int x = pos.getX() & 15;
		int y = pos.getY();
		int z = pos.getZ() & 15;
		return y >= this.heightMap[z << 4 | x];
	}

	/**
	 * While RefreshModule is enabled the result is always 15. Otherwise it is the sky light minus
	 * skyLightSubtracted or the block light, whichever is larger. For example, sky 15 with 11
	 * subtracted gives 4, and a block light of 7 then wins with 7. A missing section falls back to
	 * the sky default minus the subtraction, or 0 when there is no sky.
	 */
	public int getLightValue(BlockPos pos, int skyLightSubtracted) {
		if (RefreshModule.instance.isEnabled()) {
			return 15;
		} else {
			int x = pos.getX() & 15;
			int y = pos.getY();
			int z = pos.getZ() & 15;
			ChunkSection section = this.sections[y >> 4];
			if (section == null) {
				return !this.world.provider.getHasNoSky() && skyLightSubtracted < LightType.SKY.defaultLight ? LightType.SKY.defaultLight - skyLightSubtracted : 0;
			} else {
				int light = (this.world.provider.getHasNoSky() ? 0 : section.getSkyLight(x, y & 15, z)) - skyLightSubtracted;
				int blockLight = section.getBlockLight(x, y & 15, z);
				if (blockLight > light) {
					light = blockLight;
				}

				return light;
			}
		}
	}

	/**
	 * A mismatched length is only logged and the biome array stays as it was; otherwise the values
	 * are copied element by element into the existing array.
	 */
	public void setBiomeArray(byte[] biomeArray) {
		if (this.biomes.length != biomeArray.length) {
			LOGGER.warn(StringTable5.strings[0x45ef & ~0x6e10] + biomeArray.length + StringTable5.strings[~0x7e00 & 0x37ee] + this.biomes.length);
		} else {
			for (int i = 0; i < this.biomes.length; ++i) {
				this.biomes[i] = biomeArray[i];
			}
		}

	}

	public void markDirty() {
		this.dirty = true;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public int getHeightValue(int x, int z) {
		return this.heightMap[z << 4 | x];
	}

	public TypeIndexedSet<Entity>[] getEntityListArray() {
		return this.getEntityLists();
	}

	public TypeIndexedSet<Entity>[] getEntityLists() {
		return this.entityLists;
	}

	/**
	 * Returns null for blocks without a tile entity; otherwise the block's factory is called with
	 * the block light at pos as its second argument.
	 */
	private TileEntity createTileEntity(BlockPos pos) {
		Block block = this.getBlockState(pos);
		return !block.hasTileEntity() ? null : ((WorldGeneratorFactory) block).createWorldGenerator(this.world, this.getBlockLightAt(pos));
	}

	public void resetRelightCounter() {
		this.relightIndex = 0;
	}

	/**
	 * Section indexes past the top and missing sections both give 0. A negative y is not checked
	 * here.
	 */
	private int getBlockLightInternal(int x, int y, int z) {
		if (y >> 4 >= this.sections.length) {
			return 0;
		} else {
			ChunkSection section = this.sections[y >> 4];
			return section != null ? section.getBlockLight(x, y & 15, z) : 0;
		}
	}

	/**
	 * Builds sections from a flat state store laid out as localX * 4096 + localZ * 256 + y. For
	 * example, x=1, z=2, y=5 reads index 4096 + 512 + 5 = 4613. A section is created only when a
	 * non-air block falls into it, so all-air slices stay null.
	 */
	public ChunkColumn(World world, BlockStateStorage storage, int x, int z) {
		this(world, x, z);
		boolean hasSkyLight = !world.provider.getHasNoSky();
		int height = 256;

		for (int localX = 0; localX < 16; ++localX) {
			for (int localZ = 0; localZ < 16; ++localZ) {
				for (int y = 0; y < height; ++y) {
					BlockState2 state = storage.getStateByIndex(localX * height * 16 | localZ * height | y);
					if (state.getBlock().getMaterial() != Material.air) {
						int sectionIndex = y >> 4;
						if (this.sections[sectionIndex] == null) {
							this.sections[sectionIndex] = new ChunkSection(sectionIndex << 4, hasSkyLight);
						}

						this.sections[sectionIndex].setBlockState(localX, y & 15, localZ, state);
					}
				}
			}
		}

	}

	public void setInhabitedTime(long inhabitedTime) {
		this.inhabitedTime = inhabitedTime;
	}

	/**
	 * Only runs after the chunk's own skylight scan has happened. It reruns spreadSkyLight along
	 * the single edge that faces the given direction, for example x = 15 for EAST.
	 */
	private void propagateBorderLight(Direction direction) {
		if (this.lightScanned) {
			int i;
			if (direction == Direction.EAST) {
				for (i = 0; i < 16; ++i) {
					this.spreadSkyLight(15, i);
				}
			} else if (direction == Direction.WEST) {
				for (i = 0; i < 16; ++i) {
					this.spreadSkyLight(0, i);
				}
			} else if (direction == Direction.SOUTH) {
				for (i = 0; i < 16; ++i) {
					this.spreadSkyLight(i, 15);
				}
			} else if (direction == Direction.NORTH) {
				for (i = 0; i < 16; ++i) {
					this.spreadSkyLight(i, 0);
				}
			}
		}

	}

	/**
	 * Scanning starts 16 blocks above the base of the highest non-null section, so
	 * getTopFilledSegment returning 64 starts at y = 80. Each column stores one above the first
	 * block from the top with non-zero opacity. A column with no such block keeps its old height
	 * map value and does not lower lowestHeight.
	 */
	protected void recalculateHeightMap() {
		int top = this.getTopFilledSegment();
		this.lowestHeight = Integer.MAX_VALUE;

		for (int x = 0; x < 16; ++x) {
			for (int z = 0; z < 16; ++z) {
				// Every column's lowest-position cache entry is reset to the rescan marker because
				// the blocks may have changed.
				this.lowestPositionCache[x + (z << 4)] = -999;

				for (int y = top + 16; y > 0; --y) {
					if (this.getBlockStateInternal(x, y - 1, z).getLightOpacity() != 0) {
						this.heightMap[z << 4 | x] = y;
						if (y < this.lowestHeight) {
							this.lowestHeight = y;
						}
						break;
					}
				}
			}
		}

		this.dirty = true;
	}

	/**
	 * Scans down from the top of the highest section, skipping blocks whose material has no
	 * collision and is not liquid. It caches one above the first solid or liquid block, for
	 * example 65 for a floor block at y = 64. When nothing is found before y = 0, -1 is cached,
	 * and since that differs from -999 the column is not scanned again until the cache is reset.
	 */
	public BlockPos getLowestPosition(BlockPos pos) {
		int index = pos.getX() & 15 | (pos.getZ() & 15) << 4;
		BlockPos current = new BlockPos(pos.getX(), this.lowestPositionCache[index], pos.getZ());
		if (current.getY() == -999) {
			int top = this.getTopFilledSegment() + 15;
			current = new BlockPos(pos.getX(), top, pos.getZ());
			int height = -1;

			while (current.getY() > 0 && height == -1) {
				Material material = this.getBlockState(current).getMaterial();
				if (!material.hasCollision() && !material.isLiquid()) {
					current = current.down();
				} else {
					height = current.getY() + 1;
				}
			}

			this.lowestPositionCache[index] = height;
		}

		return new BlockPos(pos.getX(), this.lowestPositionCache[index], pos.getZ());
	}

	/**
	 * Writing light into a missing section first creates it and rebuilds the whole height map and
	 * sky light. Sky values are dropped in worlds without sky; other light types are ignored
	 * except BLOCK.
	 */
	public void setLightLevel(LightType type, BlockPos pos, int value) {
		int x = pos.getX() & 15;
		int y = pos.getY();
		int z = pos.getZ() & 15;
		ChunkSection section = this.sections[y >> 4];
		if (section == null) {
			section = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.provider.getHasNoSky());
			this.rebuildHeightMap();
		}

		this.dirty = true;
		if (type == LightType.SKY) {
			if (!this.world.provider.getHasNoSky()) {
				section.setSkyLight(x, y & 15, z, value);
			}
		} else if (type == LightType.BLOCK) {
			section.setBlockLight(x, y & 15, z, value);
		}

	}

	/**
	 * With force set, the column is saved if it has unsaved changes and world time has moved since
	 * the last save, or if it is dirty. Without force, unsaved changes wait at least 600 ticks:
	 * with lastSaveTime 1000, time 1599 is too early and 1600 qualifies. Either way, a dirty
	 * column reports true.
	 */
	public boolean needsSaving(boolean force) {
		if (force) {
			if (this.needsSave && this.world.getTotalWorldTime() != this.lastSaveTime || this.dirty) {
				return true;
			}
		} else if (this.needsSave && this.world.getTotalWorldTime() >= this.lastSaveTime + 600L) {
			return true;
		}

		return this.dirty;
	}

	/**
	 * The world receives the tile entity only while tracking is on, and only after addTileEntity
	 * has had the chance to store it.
	 */
	public void addAndTrackTileEntity(TileEntity tileEntity) {
		this.addTileEntity(tileEntity.getPosition(), tileEntity);
		if (this.tracking) {
			this.world.addTileEntity(tileEntity);
		}

	}

	/**
	 * When nothing is stored, IMMEDIATE creates and registers a tile entity at once, QUEUED defers
	 * creation to updateLighting and returns null, and any other mode just returns null. A stored
	 * entry whose isUpdated reports true is dropped from the map and also yields null.
	 */
	public TileEntity getOrCreateTileEntity(BlockPos pos, TileAccessMode mode) {
		TileEntity tileEntity = this.tileEntities.get(pos);
		if (tileEntity == null) {
			if (mode == TileAccessMode.IMMEDIATE) {
				tileEntity = this.createTileEntity(pos);
				this.world.setTileEntity(pos, tileEntity);
			} else if (mode == TileAccessMode.QUEUED) {
				this.pendingPositions.add(pos);
			}
		} else if (tileEntity.isUpdated()) {
			this.tileEntities.remove(pos);
			return null;
		}

		return tileEntity;
	}

	public boolean isLightValid() {
		return lightValid;
	}

	/**
	 * Fills the height map like recalculateHeightMap and, in worlds with sky, also rewrites sky
	 * light from the top of the highest section down.
	 */
	public void rebuildHeightMap() {
		int top = this.getTopFilledSegment();
		this.lowestHeight = Integer.MAX_VALUE;

		for (int x = 0; x < 16; ++x) {
			for (int z = 0; z < 16; ++z) {
				this.lowestPositionCache[x + (z << 4)] = -999;

				int y;
				for (y = top + 16; y > 0; --y) {
					if (this.getOpacityInternal(x, y - 1, z) != 0) {
						this.heightMap[z << 4 | x] = y;
						if (y < this.lowestHeight) {
							this.lowestHeight = y;
						}
						break;
					}
				}

				if (!this.world.provider.getHasNoSky()) {
					// Light starts at 15 and loses each block's opacity. Transparent blocks cost 1
					// only once light has dropped below 15, so open air above the first
					// obstruction keeps full light. For example, a block of opacity 3 leaves 12,
					// and the air below it then gets 11, 10 and so on. Writing stops at light 0 or
					// at level 0, and only existing sections receive values.
					int light = 15;
					int level = top + 16 - 1;

					do {
						int opacity = this.getOpacityInternal(x, level, z);
						if (opacity == 0 && light != 15) {
							opacity = 1;
						}

						light -= opacity;
						if (light > 0) {
							ChunkSection section = this.sections[level >> 4];
							if (section != null) {
								section.setSkyLight(x, level & 15, z, light);
								this.world.notifyLightSet(new BlockPos((this.xPos << 4) + x, level, (this.zPos << 4) + z));
							}
						}

						--level;
					} while (level > 0 && light > 0);
				}
			}
		}

		this.dirty = true;
	}

	// Rechecks light for up to eight block columns per call, continuing from relightIndex.
	public void processRelightQueue() {
		BlockPos origin = new BlockPos(this.xPos << 4, 0, this.zPos << 4);

		for (int step = 0; step < 8; ++step) {
			if (this.relightIndex >= 4096) {
				return;
			}

			// The cursor splits into section = index % 16, x = index / 16 % 16 and z = index /
			// 256. For example, index 300 gives section 12, x 2 and z 1. Each step covers the 16
			// blocks of one section column.
			int sectionIndex = this.relightIndex % 16;
			int localX = this.relightIndex / 16 % 16;
			int localZ = this.relightIndex / 256;
			++this.relightIndex;

			for (int localY = 0; localY < 16; ++localY) {
				BlockPos pos = origin.addCoords(localX, (sectionIndex << 4) + localY, localZ);
				// Blocks on any face of the 16-cube count as edges. A missing section is rechecked
				// only on its edges, while an existing section has every air block rechecked.
				boolean onEdge = localY == 0 || localY == 15 || localX == 0 || localX == 15 || localZ == 0 || localZ == 15;
				if (this.sections[sectionIndex] == null && onEdge
						|| this.sections[sectionIndex] != null && this.sections[sectionIndex].getBlock(localX, localY, localZ).getMaterial() == Material.air) {
					Direction[] directions = Direction.values();
					int count = directions.length;

					for (int i = 0; i < count; ++i) {
						Direction direction = directions[i];
						BlockPos neighbor = pos.offset(direction);
						if (this.world.getBlockState(neighbor).getBlock().getLightValue() > 0) {
							this.world.updateLightAt(neighbor);
						}
					}

					this.world.updateLightAt(pos);
				}
			}
		}

	}

	/**
	 * Turns tracking off, hands every stored tile entity to the world for removal and unloads
	 * every entity layer from the world.
	 */
	public void stopTracking() {
		this.tracking = false;

		for (TileEntity tileEntity : this.tileEntities.values()) {
			this.world.markTileEntityForRemoval(tileEntity);
		}

		for (int i = 0; i < this.entityLists.length; ++i) {
			this.world.unloadEntities(this.entityLists[i]);
		}

	}

	/**
	 * A mismatched length is only logged and nothing changes; otherwise the existing array's slots
	 * are overwritten, so references obtained from getSections stay current.
	 */
	public void setSections(ChunkSection[] newSections) {
		if (this.sections.length != newSections.length) {
			LOGGER.warn(StringTable5.strings[0x47ed & 0x21ed] + newSections.length + StringTable5.strings[0x3ee & 0x51ee] + this.sections.length);
		} else {
			for (int i = 0; i < this.sections.length; ++i) {
				this.sections[i] = newSections[i];
			}
		}

	}

	/**
	 * Returns the previous state on success and null when nothing changed or the new block did not
	 * stick. The cached lowest position is invalidated when y is at or above one below the cached
	 * value.
	 */
	public BlockState2 setBlockState(BlockPos pos, BlockState2 state) {
		int x = pos.getX() & 15;
		int y = pos.getY();
		int z = pos.getZ() & 15;
		int index = z << 4 | x;
		if (y >= this.lowestPositionCache[index] - 1) {
			this.lowestPositionCache[index] = -999;
		}

		int height = this.heightMap[index];
		BlockState2 oldState = this.getBlockData(pos);
		// States are compared by reference, so writing the same state object changes nothing.
		if (oldState == state) {
			return null;
		} else {
			Block newBlock = state.getBlock();
			Block oldBlock = oldState.getBlock();
			ChunkSection section = this.sections[y >> 4];
			boolean createdSection = false;
			if (section == null) {
				// Writing the default empty block into a missing section is a no-op and does not
				// allocate the section.
				if (newBlock == Blocks.blockTX) {
					return null;
				}

				section = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.provider.getHasNoSky());
				// A section newly created at or above the column's height may change heights in
				// other columns, so it triggers a full rebuild later instead of the single-column
				// update.
				createdSection = y >= height;
			}

			section.setBlockState(x, y & 15, z, state);
			if (oldBlock != newBlock) {
				// On the server the old block gets its break callback; on the client only an old
				// tile entity is removed from the world.
				if (!this.world.isRemote) {
					oldBlock.breakBlock(this.world, pos, oldState);
				} else if (oldBlock instanceof WorldGeneratorFactory) {
					this.world.removeTileEntity(pos);
				}
			}

			// If the section no longer holds the new block after the break callback, the write is
			// reported as failed with null.
			if (section.getBlock(x, y & 15, z) != newBlock) {
				return null;
			} else {
				if (createdSection) {
					this.rebuildHeightMap();
				} else {
					int newOpacity = newBlock.getLightOpacity();
					int oldOpacity = oldBlock.getLightOpacity();
					// An opaque block at or above the current height raises the column to y + 1. A
					// transparent block replacing the topmost opaque one, where y == height - 1,
					// lets propagateHeightChange search downward for the new top.
					if (newOpacity > 0) {
						if (y >= height) {
							this.propagateHeightChange(x, y + 1, z);
						}
					} else if (y == height - 1) {
						this.propagateHeightChange(x, y, z);
					}

					// The column is queued for relighting only when opacity changed and either it
					// dropped or the position currently has some sky or block light.
					if (newOpacity != oldOpacity && (newOpacity < oldOpacity || this.getLightLevelFor(LightType.SKY, pos) > 0 || this.getLightLevelFor(LightType.BLOCK, pos) > 0)) {
						this.markLightDirty(x, z);
					}
				}

				if (oldBlock instanceof WorldGeneratorFactory) {
					TileEntity oldTileEntity = this.getOrCreateTileEntity(pos, TileAccessMode.CHECK);
					if (oldTileEntity != null) {
						oldTileEntity.clearCache();
					}
				}

				if (!this.world.isRemote && oldBlock != newBlock) {
					newBlock.onBlockAdded(this.world, pos, state);
				}

				// Reuses a tile entity already stored for the position, otherwise creates one from
				// the block's factory with the state's metadata and registers it with the world.
				if (newBlock instanceof WorldGeneratorFactory) {
					TileEntity newTileEntity = this.getOrCreateTileEntity(pos, TileAccessMode.CHECK);
					if (newTileEntity == null) {
						newTileEntity = ((WorldGeneratorFactory) newBlock).createWorldGenerator(this.world, newBlock.getMetaFromState(state));
						this.world.setTileEntity(pos, newTileEntity);
					}

					if (newTileEntity != null) {
						newTileEntity.clearCache();
					}
				}

				this.dirty = true;
				return oldState;
			}
		}
	}

	/**
	 * Allocates sixteen empty section slots and one entity set per slice. All lowest positions
	 * start as -999 and all biomes as 255, meaning nothing is known yet.
	 */
	public ChunkColumn(World world, int x, int z) {
		this.sections = new ChunkSection[16];
		this.biomes = new byte[256];
		this.lowestPositionCache = new int[256];
		this.dirtyLight = new boolean[256];
		this.tileEntities = Maps.newHashMap();
		this.pendingPositions = Queues.newConcurrentLinkedQueue();
		this.entityLists = new TypeIndexedSet[16];
		this.world = world;
		this.xPos = x;
		this.zPos = z;
		this.heightMap = new int[256];

		for (int i = 0; i < this.entityLists.length; ++i) {
			this.entityLists[i] = new TypeIndexedSet<Entity>(Entity.class);
		}

		Arrays.fill(this.lowestPositionCache, -999);
		Arrays.fill(this.biomes, (byte) -1);
	}

	public long getInhabitedTime() {
		return this.inhabitedTime;
	}

	public void unloadEntity(Entity entity) {
		this.removeEntityFromList(entity, entity.chunkY);
	}

	/**
	 * Relights sky between this height and the world's precipitation height, in whichever order
	 * they fall. The upper bound gets + 1 because relightBlocks excludes its end; equal heights do
	 * nothing.
	 */
	private void updateHeightLight(int x, int z, int height) {
		int precipitationHeight = this.world.getPrecipitationHeight(new BlockPos(x, 0, z)).getY();
		if (precipitationHeight > height) {
			this.relightBlocks(x, z, height, precipitationHeight + 1);
		} else if (precipitationHeight < height) {
			this.relightBlocks(x, z, precipitationHeight, height + 1);
		}

	}

	public int getBlockLightAt(BlockPos pos) {
		return this.getBlockLightInternal(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
	}

	/**
	 * In the debug world type, y = 60 holds one fixed block, y = 70 holds a sample block chosen by
	 * x and z, and every other height is empty. Otherwise, a negative y, a Y above the top section
	 * or a missing section gives the default empty state, and any failure is turned into a
	 * WrappedException carrying a crash report.
	 */
	public BlockState2 getBlockData(BlockPos pos) {
		if (this.world.getWorldSettings() == GeneratorType.debugAll) {
			BlockState2 state = null;
			if (pos.getY() == 60) {
				state = Blocks.blockSq.getDefaultState();
			}

			if (pos.getY() == 70) {
				state = FixedBiomeSource2.getSampleBlock(pos.getX(), pos.getZ());
			}

			return state == null ? Blocks.blockTX.getDefaultState() : state;
		} else {
			try {
				if (pos.getY() >= 0 && pos.getY() >> 4 < this.sections.length) {
					ChunkSection section = this.sections[pos.getY() >> 4];
					if (section != null) {
						return section.getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
					}
				}

				return Blocks.blockTX.getDefaultState();
			} catch (Throwable e) {
				CrashReport report = CrashReport.makeCrashReport(e, StringTable5.strings[0x3ef & 0x45ea]);
				CrashReportCategory section = report.addSection(StringTable5.strings[~0x7614 & 0x23f9]);
				section.addDetail(StringPool.strings[0x3cc & 0x2bcc], new BlockPositionTaskAlt(this, pos));
				throw new WrappedException(report);
			}
		}
	}

	/**
	 * True only after updateLighting has run once and a skylight scan has both happened and
	 * succeeded.
	 */
	public boolean isLightComplete() {
		return this.populated && this.lightScanned && this.lightValid;
	}

	/**
	 * Bounds are clamped to 0..255. The method then checks the section holding startY and the one
	 * 16 blocks higher each time, returning false at the first non-empty section.
	 */
	public boolean isRangeEmpty(int startY, int endY) {
		if (startY < 0) {
			startY = 0;
		}

		if (endY >= 256) {
			endY = 255;
		}

		for (int y = startY; y <= endY; y += 16) {
			ChunkSection section = this.sections[y >> 4];
			if (section != null && !section.isEmpty()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The dirty-light pass is skipped when asked, in worlds without sky, or when no column is
	 * flagged. Passing isRemote makes a client process at most one flagged column per call, while
	 * a server handles them all.
	 */
	public void updateLighting(boolean skipDirtyLight) {
		if (this.lightNeedsUpdate && !this.world.provider.getHasNoSky() && !skipDirtyLight) {
			this.processDirtyLight(this.world.isRemote);
		}

		this.populated = true;
		// Retries initSkylight when a scan has happened before but did not complete.
		if (!this.lightValid && this.lightScanned) {
			this.initSkylight();
		}

		while (!this.pendingPositions.isEmpty()) {
			BlockPos pos = this.pendingPositions.poll();
			// A queued position gets a tile entity only if none is stored yet and the current
			// block still wants one; a render update is then requested for that single block.
			if (this.getOrCreateTileEntity(pos, TileAccessMode.CHECK) == null && this.getBlockState(pos).hasTileEntity()) {
				TileEntity tileEntity = this.createTileEntity(pos);
				this.world.setTileEntity(pos, tileEntity);
				this.world.markBlockRangeForRenderUpdate(pos, pos);
			}
		}

	}

	private void relightAllDirty() {
		for (int i = 0; i < this.dirtyLight.length; ++i) {
			this.dirtyLight[i] = true;
		}

		this.processDirtyLight(false);
	}

	public boolean isLightScanned() {
		return this.lightScanned;
	}

	public ChunkSection[] getSections() {
		return this.sections;
	}

	/**
	 * Works out the new top of a column after a change near y, updates its sky light, and relights
	 * the affected range here and in the four horizontal neighbour columns.
	 */
	private void propagateHeightChange(int x, int y, int z) {
		int oldHeight = this.heightMap[z << 4 | x] & 255;
		int newHeight = oldHeight;
		// The new height starts at the larger of y and the old height and moves down past
		// transparent blocks.
		if (y > oldHeight) {
			newHeight = y;
		}

		while (newHeight > 0 && this.getOpacityInternal(x, newHeight - 1, z) == 0) {
			--newHeight;
		}

		if (newHeight != oldHeight) {
			this.world.markBlocksDirtyVertical(x + this.xPos * 16, z + this.zPos * 16, newHeight, oldHeight);
			this.heightMap[z << 4 | x] = newHeight;
			int worldX = this.xPos * 16 + x;
			int worldZ = this.zPos * 16 + z;
			if (!this.world.provider.getHasNoSky()) {
				// Newly exposed levels get full sky light 15 and newly covered levels get 0. For
				// example, raising the height from 64 to 71 zeroes levels 64 through 70.
				if (newHeight < oldHeight) {
					for (int level = newHeight; level < oldHeight; ++level) {
						ChunkSection section = this.sections[level >> 4];
						if (section != null) {
							section.setSkyLight(x, level & 15, z, 15);
							this.world.notifyLightSet(new BlockPos((this.xPos << 4) + x, level, (this.zPos << 4) + z));
						}
					}
				} else {
					for (int level = oldHeight; level < newHeight; ++level) {
						ChunkSection section = this.sections[level >> 4];
						if (section != null) {
							section.setSkyLight(x, level & 15, z, 0);
							this.world.notifyLightSet(new BlockPos((this.xPos << 4) + x, level, (this.zPos << 4) + z));
						}
					}
				}

				// Below the new top, light falls by each block's opacity, counting at least 1 per
				// block, and the value is clamped at 0. This loop consumes newHeight, which is why
				// the height is read back from the map below.
				int light = 15;

				while (newHeight > 0 && light > 0) {
					--newHeight;
					int opacity = this.getOpacityInternal(x, newHeight, z);
					if (opacity == 0) {
						opacity = 1;
					}

					light -= opacity;
					if (light < 0) {
						light = 0;
					}

					ChunkSection section = this.sections[newHeight >> 4];
					if (section != null) {
						section.setSkyLight(x, newHeight & 15, z, light);
					}
				}
			}

			int height = this.heightMap[z << 4 | x];
			int lower = oldHeight;
			int upper = height;
			// lower and upper are ordered so the relight range runs from the smaller height to the
			// larger, whichever direction the column moved.
			if (height < oldHeight) {
				lower = height;
				upper = oldHeight;
			}

			if (height < this.lowestHeight) {
				this.lowestHeight = height;
			}

			if (!this.world.provider.getHasNoSky()) {
				for (Object element : Plane.HORIZONTAL) {
					Direction direction = (Direction) element;
					this.relightBlocks(worldX + direction.getOffsetX(), worldZ + direction.getOffsetZ(), lower, upper);
				}

				this.relightBlocks(worldX, worldZ, lower, upper);
			}

			this.dirty = true;
		}

	}

	public int[] getHeightMap() {
		return this.heightMap;
	}

	/**
	 * Walks down from the top of the highest section and rechecks every transparent block below
	 * the first non-transparent one. It stops at a fully opaque block (opacity 255) inside the
	 * world's height. The method returns false as soon as the world declines to relight a block;
	 * otherwise it then rechecks every light-emitting block from where the walk stopped down to y
	 * = 1.
	 */
	private boolean spreadSkyLight(int x, int z) {
		int top = this.getTopFilledSegment();
		boolean foundOpaque = false;
		boolean reachedSolid = false;
		MutableVec3i pos = new MutableVec3i((this.xPos << 4) + x, 0, (this.zPos << 4) + z);

		int y;
		for (y = top + 16 - 1; y > this.world.getMaxHeight() || y > 0 && !reachedSolid; --y) {
			pos.setPos(pos.getX(), y, pos.getZ());
			int opacity = this.getLightOpacity(pos);
			if (opacity == 255 && pos.getY() < this.world.getMaxHeight()) {
				reachedSolid = true;
			}

			if (!foundOpaque && opacity > 0) {
				foundOpaque = true;
			} else if (foundOpaque && opacity == 0 && !this.world.updateLightAt(pos)) {
				return false;
			}
		}

		for (y = pos.getY(); y > 0; --y) {
			pos.setPos(pos.getX(), y, pos.getZ());
			if (this.getBlockState(pos).getLightValue() > 0) {
				this.world.updateLightAt(pos);
			}
		}

		return true;
	}

	public Player createChunkSnapshot() {
		return new Player(this.xPos, this.zPos);
	}

	/**
	 * Returns the base Y of the highest non-null section, which is index << 4 for sections created
	 * in this class, or 0 when every section is null.
	 */
	public int getTopFilledSegment() {
		for (int i = this.sections.length - 1; i >= 0; --i) {
			if (this.sections[i] != null) {
				return this.sections[i].getYLocation();
			}
		}

		return 0;
	}

	public Map<BlockPos, TileEntity> getTileEntities() {
		return this.tileEntities;
	}

	public byte[] getBiomeArray() {
		return this.biomes;
	}

	/**
	 * The seed is the world seed plus position-based terms, with the salt XORed into the whole sum
	 * because + binds tighter than ^. For example, xPos = 1 and zPos = 0 add 4987142 + 5947611 =
	 * 10934753. The xPos terms are computed in int and widened afterwards, while the zPos squared
	 * term is computed in long.
	 */
	public Random createSeededRandom(long salt) {
		return new Random(this.world.getSeed() + (long) (this.xPos * this.xPos * 4987142) + (long) (this.xPos * 5947611) + this.zPos * this.zPos * 4392871L
				+ (long) (this.zPos * 389711) ^ salt);
	}

	public boolean isChunkAt(int x, int z) {
		return x == this.xPos && z == this.zPos;
	}

	/**
	 * A mismatched length is only logged and the height map stays as it was; otherwise values are
	 * copied into the existing array.
	 */
	public void setHeightMap(int[] newHeightMap) {
		if (this.heightMap.length != newHeightMap.length) {
			LOGGER.warn(StringTable5.strings[0x1fa & ~0x620b] + newHeightMap.length + StringTable5.strings[~0x2a01 & 0x23ee] + this.heightMap.length);
		} else {
			for (int i = 0; i < this.heightMap.length; ++i) {
				this.heightMap[i] = newHeightMap[i];
			}
		}

	}

	// Reads block data, block light, sky light (when the world has sky) and, for full chunks, biomes.
	public void readFromBuffer(byte[] data, int sectionMask, boolean fullChunk) {
		// The data is consumed in one pass: block data for every masked section, then block light
		// for those sections, then sky light when the world has sky, then 256 biome bytes for full
		// chunks.
		int offset = 0;
		boolean hasSkyLight = !this.world.provider.getHasNoSky();

		int i;
		for (i = 0; i < this.sections.length; ++i) {
			if ((sectionMask & 1 << i) != 0) {
				if (this.sections[i] == null) {
					this.sections[i] = new ChunkSection(i << 4, hasSkyLight);
				}

				char[] blockData = this.sections[i].getData();

				for (int j = 0; j < blockData.length; ++j) {
					// Each block entry is two bytes with the low byte first, so bytes 0x34 then
					// 0x12 give 0x1234.
					blockData[j] = (char) (((data[offset + 1] & 255) << 8) | (data[offset] & 255));
					offset += 2;
				}
			} else if (fullChunk && this.sections[i] != null) {
				this.sections[i] = null;
			}
		}

		for (i = 0; i < this.sections.length; ++i) {
			if ((sectionMask & 1 << i) != 0 && this.sections[i] != null) {
				NibbleArray blockLight = this.sections[i].getBlockLight();
				System.arraycopy(data, offset, blockLight.getData(), 0, blockLight.getData().length);
				offset += blockLight.getData().length;
			}
		}

		if (hasSkyLight) {
			for (i = 0; i < this.sections.length; ++i) {
				if ((sectionMask & 1 << i) != 0 && this.sections[i] != null) {
					NibbleArray skyLight = this.sections[i].getSkyLight();
					System.arraycopy(data, offset, skyLight.getData(), 0, skyLight.getData().length);
					offset += skyLight.getData().length;
				}
			}
		}

		if (fullChunk) {
			System.arraycopy(data, offset, this.biomes, 0, this.biomes.length);
		}

		for (i = 0; i < this.sections.length; ++i) {
			if (this.sections[i] != null && (sectionMask & 1 << i) != 0) {
				this.sections[i].removeInvalidBlocks();
			}
		}

		// After loading, the light is taken as complete and only the height map is recomputed, not
		// sky light. Cached data in every stored tile entity is then cleared.
		this.lightValid = true;
		this.lightScanned = true;
		this.recalculateHeightMap();

		for (TileEntity tileEntity : this.tileEntities.values()) {
			tileEntity.clearCache();
		}

	}

	/**
	 * Runs only while the area within 16 blocks of the chunk centre is loaded; otherwise every
	 * flag stays set for a later call. Each flagged column relights itself against the lowest of
	 * its four neighbours' heights, and each neighbour against this column's height.
	 */
	private void processDirtyLight(boolean stopAfterFirst) {
		this.world.profiler.startSection(StringTable5.strings[0x3e7 & 0x45ff]);
		if (this.world.isAreaLoaded(new BlockPos(this.xPos * 16 + 8, 0, this.zPos * 16 + 8), 16)) {
			for (int x = 0; x < 16; ++x) {
				for (int z = 0; z < 16; ++z) {
					if (this.dirtyLight[x + z * 16]) {
						this.dirtyLight[x + z * 16] = false;
						int height = this.getHeightValue(x, z);
						int worldX = this.xPos * 16 + x;
						int worldZ = this.zPos * 16 + z;
						int lowestNeighbor = Integer.MAX_VALUE;

						for (Object element : Plane.HORIZONTAL) {
							Direction direction = (Direction) element;
							lowestNeighbor = Math.min(lowestNeighbor, this.world.getLowestHeightAt(worldX + direction.getOffsetX(), worldZ + direction.getOffsetZ()));
						}

						this.updateHeightLight(worldX, worldZ, lowestNeighbor);

						for (Object element : Plane.HORIZONTAL) {
							Direction direction = (Direction) element;
							this.updateHeightLight(worldX + direction.getOffsetX(), worldZ + direction.getOffsetZ(), height);
						}

						// Returning after one column leaves lightNeedsUpdate true, so the
						// remaining columns are handled by later calls.
						if (stopAfterFirst) {
							this.world.profiler.endSection();
							return;
						}
					}
				}
			}

			this.lightNeedsUpdate = false;
		}

		this.world.profiler.endSection();
	}

	public void setTracking(boolean tracking) {
		this.tracking = tracking;
	}

	public boolean isTracking() {
		return this.tracking;
	}

	/**
	 * Rechecks sky light from startY up to, but not including, endY. An empty range or an unloaded
	 * area does nothing and leaves the dirty flag alone.
	 */
	private void relightBlocks(int x, int z, int startY, int endY) {
		if (endY > startY && this.world.isAreaLoaded(new BlockPos(x, 0, z), 16)) {
			for (int y = startY; y < endY; ++y) {
				this.world.checkLightFor(LightType.SKY, new BlockPos(x, y, z));
			}

			this.dirty = true;
		}

	}

	/**
	 * While RefreshModule is enabled the result is always 15. A missing section reports the type's
	 * default light where the sky is visible and 0 elsewhere, for any type. An existing section
	 * returns its sky or block value, with sky reading 0 in worlds without sky.
	 */
	public int getLightLevelFor(LightType type, BlockPos pos) {
		if (RefreshModule.instance.isEnabled()) {
			return 15;
		} else {
			int x = pos.getX() & 15;
			int y = pos.getY();
			int z = pos.getZ() & 15;
			ChunkSection section = this.sections[y >> 4];
			return section == null ? (this.canSeeSky(pos) ? type.defaultLight : 0)
					: (type == LightType.SKY ? (this.world.provider.getHasNoSky() ? 0 : section.getSkyLight(x, y & 15, z))
							: (type == LightType.BLOCK ? section.getBlockLight(x, y & 15, z) : type.defaultLight));
		}
	}

	private int getOpacityInternal(int x, int y, int z) {
		return this.getBlockStateInternal(x, y, z).getLightOpacity();
	}

	public void setLightValid(boolean lightValid) {
		this.lightValid = lightValid;
	}

	// Entity layers are widened by two blocks so entities reaching across a section border are found.
	public void getEntitiesWithinBox(Entity excluded, AxisAlignedBB box, List<Entity> result, Predicate<? super Entity> filter) {
		// For example, a box from y = 30 to 33 widens to 28..35 and so reads layers 1 and 2.
		// Layers outside 0..15 are clamped.
		int minLayer = MathHelper.floor((box.minY - 2.0) / 16.0);
		int maxLayer = MathHelper.floor((box.maxY + 2.0) / 16.0);
		int fromLayer = MathHelper.clamp(minLayer, 0, this.entityLists.length - 1);
		int toLayer = MathHelper.clamp(maxLayer, 0, this.entityLists.length - 1);

		for (int layer = fromLayer; layer <= toLayer; ++layer) {
			if (!this.entityLists[layer].isEmpty()) {
				for (Entity entity : this.entityLists[layer]) {
					if (entity.getEntityBoundingBox().intersects(box) && entity != excluded) {
						if (filter == null || filter.apply(entity)) {
							result.add(entity);
						}

						// Parts are looked at only for entities whose own box intersects and which
						// are not excluded. A part can be added even when the filter rejected its
						// parent.
						Entity[] parts = entity.getParts();
						if (parts != null) {
							for (int i = 0; i < parts.length; ++i) {
								Entity part = parts[i];
								if (part != excluded && part.getEntityBoundingBox().intersects(box) && (filter == null || filter.apply(part))) {
									result.add(part);
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Same layer widening as getEntitiesWithinBox, but it reads only the type-indexed subset of
	 * each layer, does not exclude any entity and does not expand parts.
	 */
	public <T extends Entity> void getEntitiesOfTypeWithinBox(Class<? extends T> entityClass, AxisAlignedBB box, List<T> result, Predicate<? super T> filter) {
		int minLayer = MathHelper.floor((box.minY - 2.0) / 16.0);
		int maxLayer = MathHelper.floor((box.maxY + 2.0) / 16.0);
		int fromLayer = MathHelper.clamp(minLayer, 0, this.entityLists.length - 1);
		int toLayer = MathHelper.clamp(maxLayer, 0, this.entityLists.length - 1);

		for (int layer = fromLayer; layer <= toLayer; ++layer) {
			for (T entity : this.entityLists[layer].ofType(entityClass)) {
				if (entity.getEntityBoundingBox().intersects(box) && (filter == null || filter.apply(entity))) {
					result.add(entity);
				}
			}
		}

	}

	public void setLightScanned(boolean lightScanned) {
		this.lightScanned = lightScanned;
	}

	/**
	 * Turns tracking on, gives every stored tile entity to the world, calls each entity's
	 * chunk-unload hook and then hands each layer to the world's loadEntities.
	 */
	public void onUnload() {
		this.tracking = true;
		this.world.addTileEntities(this.tileEntities.values());

		for (int i = 0; i < this.entityLists.length; ++i) {
			for (Entity entity : this.entityLists[i]) {
				entity.onChunkUnload();
			}

			this.world.loadEntities(this.entityLists[i]);
		}

	}

	/**
	 * The layer is clamped to 0..15 the same way addEntity clamped it, so an entity stored under a
	 * clamped layer is found again.
	 */
	public void removeEntityFromList(Entity entity, int chunkY) {
		if (chunkY < 0) {
			chunkY = 0;
		}

		if (chunkY >= this.entityLists.length) {
			chunkY = this.entityLists.length - 1;
		}

		this.entityLists[chunkY].remove(entity);
	}

	public Block getBlock(int x, int y, int z) {
		try {
			return this.getBlockStateInternal(x & 15, y, z & 15);
		} catch (WrappedException e) {
			CrashReportCategory section = e.getDetail().addSection(StringTable5.strings[0x1f9 & ~0x7a12]);
			section.addDetail(StringPool.strings[0x47ce & 0x3fc], new ChunkBlockPositionTask(this, x, y, z));
			throw e;
		}
	}

	public int getHeightValueAt(BlockPos pos) {
		return this.getHeightValue(pos.getX() & 15, pos.getZ() & 15);
	}

	public World getWorld() {
		return this.world;
	}

	/**
	 * A y outside the sections or a missing section yields the default empty block. A failure
	 * inside the section lookup is turned into a WrappedException so that callers can add their
	 * own crash details.
	 */
	private Block getBlockStateInternal(int x, int y, int z) {
		Block block = Blocks.blockTX;
		if (y >= 0 && y >> 4 < this.sections.length) {
			ChunkSection section = this.sections[y >> 4];
			if (section != null) {
				try {
					block = section.getBlock(x, y & 15, z);
				} catch (Throwable e) {
					CrashReport report = CrashReport.makeCrashReport(e, StringTable5.strings[~0x3c17 & 0x11f9]);
					throw new WrappedException(report);
				}
			}
		}

		return block;
	}

	/**
	 * Treats this chunk as one corner of four 2 by 2 groups. For each group whose other three
	 * chunks are loaded, it handles the group's north-west chunk: onNeighborChunk if that chunk
	 * has not had its skylight scan, copyChunk otherwise. For example, the first group is this
	 * chunk with its east, south and south-east neighbours, and it handles this chunk itself.
	 */
	public void populateChunk(ChunkSource provider, ChunkSource generator, int x, int z) {
		boolean north = provider.isChunkLoaded(x, z - 1);
		boolean east = provider.isChunkLoaded(x + 1, z);
		boolean south = provider.isChunkLoaded(x, z + 1);
		boolean west = provider.isChunkLoaded(x - 1, z);
		boolean northWest = provider.isChunkLoaded(x - 1, z - 1);
		boolean southEast = provider.isChunkLoaded(x + 1, z + 1);
		boolean southWest = provider.isChunkLoaded(x - 1, z + 1);
		boolean northEast = provider.isChunkLoaded(x + 1, z - 1);
		if (east && south && southEast) {
			if (!this.lightScanned) {
				provider.onNeighborChunk(generator, x, z);
			} else {
				provider.copyChunk(generator, this, x, z);
			}
		}

		ChunkColumn neighbor;
		if (west && south && southWest) {
			neighbor = provider.getChunkAt(x - 1, z);
			if (!neighbor.lightScanned) {
				provider.onNeighborChunk(generator, x - 1, z);
			} else {
				provider.copyChunk(generator, neighbor, x - 1, z);
			}
		}

		if (north && east && northEast) {
			neighbor = provider.getChunkAt(x, z - 1);
			if (!neighbor.lightScanned) {
				provider.onNeighborChunk(generator, x, z - 1);
			} else {
				provider.copyChunk(generator, neighbor, x, z - 1);
			}
		}

		if (northWest && north && west) {
			neighbor = provider.getChunkAt(x - 1, z - 1);
			if (!neighbor.lightScanned) {
				provider.onNeighborChunk(generator, x - 1, z - 1);
			} else {
				provider.copyChunk(generator, neighbor, x - 1, z - 1);
			}
		}

	}
}
