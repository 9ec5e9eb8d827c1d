/*
 * Keeps one TrackedEntry per tracked entity in a server world and decides which players receive
 * that entity's updates. addEntity picks a range and settings from the entity's type and registers
 * the entry through trackEntity; updatePlayers ticks every entry against the world's loaded
 * entities, then re-offers flagged players to all other entries. Entries live in both an id map
 * and a set, and trackEntity and untrackEntity change the two together so lookups by id and
 * iteration see the same entries. Player joins, leaves and chunk loads fan out to every entry
 * through trackPlayer, sendDestroyTo or untrackPlayer.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityTracker
{
    /**
     * Upper bound from server settings; trackEntity clamps every requested range down to it.
     */
    private final int trackingRange;
    private final ServerWorld world;

    /**
     * Index by entity id for single-entity lookups; holds the same entries as trackedEntries.
     */
    private final IntHashMap<TrackedEntry> entries;
    private static final Logger LOGGER;
    private final Set<TrackedEntry> trackedEntries;

    /**
     * Looks up the entity's entry by id and forwards the packet through sendToTrackers; an entity
     * with no entry is silently skipped.
     */
    public void setEquipment(final Entity entity, final Packet packet) {
        final TrackedEntry trackedEntry = this.entries.get(entity.getEntityId());
        if (trackedEntry != null) {
            trackedEntry.sendToTrackers(packet);
        }
    }
    
    public void trackEntity(final Entity entity, final int trackingRange, final int lastTrackedEntityID, final boolean playerMotionUpdates) {
        // Clamped, never raised: with a configured cap of 64, a request of 160 becomes 64, while
        // 48 stays 48.
        int clampedRange = trackingRange;
        if (clampedRange > this.trackingRange) {
            clampedRange = this.trackingRange;
        }
        try {
            // A second registration for the same id is refused; the exception is caught below, so
            // the existing entry is kept and the call only logs.
            if (this.entries.containsKey(entity.getEntityId())) {
                throw new IllegalStateException(StringTable5.strings[~0x1d40 & 0x2e7]);
            }
            final TrackedEntry newEntry = new TrackedEntry(entity, clampedRange, lastTrackedEntityID, playerMotionUpdates);
            // Both collections get the new entry before it scans loadedEntities, so it is already
            // registered when addPlayers runs.
            this.trackedEntries.add(newEntry);
            this.entries.put(entity.getEntityId(), newEntry);
            newEntry.addPlayers(this.world.loadedEntities);
        }
        catch (Throwable throwable) {
            // Any failure in the try block, the duplicate check included, becomes a crash report
            // carrying the clamped range, the third argument and both entities' details.
            final CrashReport report = CrashReport.makeCrashReport(throwable, StringTable5.strings[0x6ABD & 0x16E8]);
            final CrashReportCategory entityCategory = report.addSection(StringTable5.strings[0x22AF & 0xBB9]);
            entityCategory.addEntry(StringTable5.strings[0x42AA & 0x3AB], clampedRange + StringTable5.strings[0x22AB & 0x4AAB]);
            entityCategory.addDetail(StringTable5.strings[0x3EC & 0x4EAF], new TrackerErrorCallable(this, lastTrackedEntityID));
            entity.addEntityCrashInfo(entityCategory);
            final CrashReportCategory trackedCategory = report.addSection(StringTable5.strings[0x67ef & ~0x6d52]);
            // Reads back the entry stored under this id, which in the duplicate case is the
            // earlier one.
            this.entries.get(entity.getEntityId()).trackedEntity.addEntityCrashInfo(trackedCategory);
            try {
                // Thrown and caught on the spot so the report is only logged; the caller returns
                // normally either way.
                throw new WrappedException(report);
            }
            catch (WrappedException reportedException) {
                EntityTracker.LOGGER.error(StringTable5.strings[0x2EE & 0x7ABE], reportedException);
            }
        }
    }

    /**
     * Types are checked in this order and the first match wins, so an entity matching an earlier
     * branch never reaches a later one; an entity matching none is not tracked at all.
     */
    public void addEntity(final Entity entity) {
        if (entity instanceof ServerPlayer) {
            // The player is registered first, then offered to every other existing entry so it
            // starts seeing entities that were already tracked.
            this.trackEntityDefault(entity, 512, 2);
            final ServerPlayer player = (ServerPlayer)entity;
            for (final TrackedEntry trackedEntry : this.trackedEntries) {
                if (trackedEntry.trackedEntity != player) {
                    trackedEntry.trackPlayer(player);
                }
            }
        }
        else if (entity instanceof FishingHook) {
            this.trackEntity(entity, 64, 5, true);
        }
        else if (entity instanceof Arrow) {
            this.trackEntity(entity, 64, 20, false);
        }
        else if (entity instanceof ProjectileArrow) {
            this.trackEntity(entity, 64, 20, false);
        }
        else if (entity instanceof ThrownSnowball) {
            this.trackEntity(entity, 64, 10, false);
        }
        else if (entity instanceof Element) {
            this.trackEntity(entity, 64, 10, false);
        }
        else if (entity instanceof ThrownEgg) {
            this.trackEntity(entity, 64, 10, true);
        }
        else if (entity instanceof ThrownEnderPearl) {
            this.trackEntity(entity, 64, 10, true);
        }
        else if (entity instanceof EnderEye) {
            this.trackEntity(entity, 64, 4, true);
        }
        else if (entity instanceof RegisteredEntity) {
            this.trackEntity(entity, 64, 10, true);
        }
        else if (entity instanceof ThrownPotion) {
            this.trackEntity(entity, 64, 10, true);
        }
        else if (entity instanceof ThrownExpBottle) {
            this.trackEntity(entity, 64, 10, true);
        }
        else if (entity instanceof FireworkRocketEntity) {
            this.trackEntity(entity, 64, 10, true);
        }
        else if (entity instanceof ItemEntity) {
            this.trackEntity(entity, 64, 20, true);
        }
        else if (entity instanceof Minecart) {
            this.trackEntity(entity, 80, 3, true);
        }
        else if (entity instanceof Boat) {
            this.trackEntity(entity, 80, 3, true);
        }
        else if (entity instanceof Bat) {
            this.trackEntity(entity, 64, 3, true);
        }
        else if (entity instanceof WitherBoss) {
            this.trackEntity(entity, 80, 3, false);
        }
        else if (entity instanceof Bat2) {
            this.trackEntity(entity, 80, 3, false);
        }
        else if (entity instanceof DragonEntity) {
            this.trackEntity(entity, 160, 3, true);
        }
        else if (entity instanceof ICreature) {
            this.trackEntity(entity, 80, 3, true);
        }
        else if (entity instanceof Grenade) {
            this.trackEntity(entity, 160, 10, true);
        }
        else if (entity instanceof EntityFallingBlock) {
            this.trackEntity(entity, 160, 20, true);
        }
        else if (entity instanceof HangingEntity) {
            // Hanging entities and primed TNT pass Integer.MAX_VALUE as the third argument, the
            // one value TrackerErrorCallable formats differently.
            this.trackEntity(entity, 160, Integer.MAX_VALUE, false);
        }
        else if (entity instanceof ItemHolderEntity) {
            this.trackEntity(entity, 160, 3, true);
        }
        else if (entity instanceof ExperienceOrb) {
            this.trackEntity(entity, 160, 20, true);
        }
        else if (entity instanceof PrimedTnt) {
            this.trackEntity(entity, 256, Integer.MAX_VALUE, false);
        }
    }
    
    /**
     * A leaving player is first dropped from every entry's watchers, then the entity's own entry,
     * if any, is removed from both collections and cleaned up; an id with no entry skips that
     * second part.
     */
    public void untrackEntity(final Entity entity) {
        if (entity instanceof ServerPlayer) {
            final ServerPlayer player = (ServerPlayer)entity;
            for (final TrackedEntry trackedEntry : this.trackedEntries) {
                trackedEntry.untrackPlayer(player);
            }
        }
        final TrackedEntry trackedEntry = this.entries.remove(entity.getEntityId());
        if (trackedEntry != null) {
            this.trackedEntries.remove(trackedEntry);
            trackedEntry.cleanup();
        }
    }
    
    /**
     * The player's own entry rescans all loaded entities, while every other entry just re-checks
     * this one player.
     */
    public void refreshPlayer(final ServerPlayer player) {
        for(TrackedEntry trackedEntry : this.trackedEntries) {
            if(trackedEntry.trackedEntity == player) {
                trackedEntry.addPlayers(this.world.loadedEntities);
            }
            else {
                trackedEntry.trackPlayer(player);
            }
        }
    }
    
    /**
     * Sends each entry's destroy to the player without removing any entries, unlike untrackEntity.
     */
    public void removePlayer(final ServerPlayer player) {
        for(TrackedEntry trackedEntry : this.trackedEntries) {
            trackedEntry.sendDestroyTo(player);
        }
    }
    
    /**
     * Same id lookup as setEquipment but forwards through sendToTrackedPlayers.
     */
    public void updateEquipment(final Entity entity, final Packet packet) {
        final TrackedEntry trackedEntry = this.entries.get(entity.getEntityId());
        if (trackedEntry != null) {
            trackedEntry.sendToTrackedPlayers(packet);
        }
    }
    
    /**
     * Two passes: all entries tick first while players whose entry has playerUpdates set are
     * collected, so the re-check below starts only after every entry has ticked.
     */
    public void updatePlayers() {
        final List movedPlayers = Lists.newArrayList();
        for(TrackedEntry trackedEntry : this.trackedEntries) {
            trackedEntry.tick(this.world.loadedEntities);
            if (trackedEntry.playerUpdates && trackedEntry.trackedEntity instanceof ServerPlayer) {
                movedPlayers.add((ServerPlayer)trackedEntry.trackedEntity);
            }
        }
        // re-check every other entry against the players that were updated this tick
        for (int i = 0; i < movedPlayers.size(); ++i) {
            final ServerPlayer player = (ServerPlayer)movedPlayers.get(i);
            for (final TrackedEntry otherEntry : this.trackedEntries) {
                if (otherEntry.trackedEntity != player) {
                    otherEntry.trackPlayer(player);
                }
            }
        }
    }
    
    /**
     * Same as trackEntity with the last flag false; addEntity uses it for players with range 512
     * and 2.
     */
    public void trackEntityDefault(final Entity entity, final int trackingRange, final int updateFrequency) {
        this.trackEntity(entity, trackingRange, updateFrequency, false);
    }

    public EntityTracker(final ServerWorld worldserver) {
        this.trackedEntries = Sets.newHashSet();
        this.entries = new IntHashMap<>();
        this.world = worldserver;
        // The cap is read from the server settings once, at construction.
        this.trackingRange = worldserver.getServerHandle().getSettings().getEntityRange();
    }
    
    public void updateChunkWatchers(final ServerPlayer player, final ChunkColumn chunk) {
        for(TrackedEntry trackedEntry : this.trackedEntries) {
            if (trackedEntry.trackedEntity != player) {
                // Only entries whose entity sits in exactly this chunk column are offered the
                // player; the player's own entry is skipped.
                if (trackedEntry.trackedEntity.chunkX != chunk.xPos) {
                    continue;
                }
                if (trackedEntry.trackedEntity.chunkZ != chunk.zPos) {
                    continue;
                }
                trackedEntry.trackPlayer(player);
            }
        }
    }
    
    static {
        LOGGER = LogManager.getLogger();
    }
}
