/*
 * Keeps a map from entity id to PositionTracker for the entities that give light, and answers
 * light queries from it. update is throttled to once per 50 ms. It first syncs the map with the
 * world's entities and then updates each tracker. Removal paths call clearChunks so a departing
 * tracker's chunks are rebuilt. Every map access synchronizes on the map. getTrackingLevel gives
 * each entity a level from 0 to 15, getItemLevel does the same for items, and applyLevel folds a
 * level into the low byte of a packed brightness.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TrackerManager {

    private static final Map<Integer, PositionTracker> trackers =
            new HashMap<Integer, PositionTracker>();
    private static long lastUpdate = 0;

    public static void clear() {
        synchronized (trackers) {
            trackers.clear();
        }
    }

    public static int getCount() {
        synchronized (trackers) {
            return trackers.size();
        }
    }

    public static void update(WorldRenderer worldRenderer) {
        long now = System.currentTimeMillis();
        // Worked example: a call 30 ms after the last accepted one returns at once; a call 50 ms
        // or more later proceeds.
        if (now >= lastUpdate + 50) {
            lastUpdate = now;
        } else {
            return;
        }

        synchronized (trackers) {
            // The map is synced before the trackers run, so trackers for entities that dropped to
            // level 0 are removed and never updated this pass.
            refreshTrackers(worldRenderer);
            if (trackers.size() > 0) {
                for (PositionTracker tracker : trackers.values()) {
                    tracker.update(worldRenderer);
                }
            }
        }
    }

    public static void removeAll(WorldRenderer worldRenderer) {
        synchronized (trackers) {
            Iterator<PositionTracker> it = trackers.values().iterator();
            // Each tracker is taken out of the map before its chunks are flagged, leaving the map
            // empty afterwards.
            while (it.hasNext()) {
                PositionTracker tracker = it.next();
                it.remove();
                tracker.clearChunks(worldRenderer);
            }
        }
    }

    /** An entity that gives light gets its tracker as soon as it enters the world. */
    public static void trackEntity(Entity entity, WorldRenderer worldRenderer) {
        // Only entities whose level is above zero get a tracker, and an existing tracker for the
        // same id is kept.
        if (getTrackingLevel(entity) > 0) {
            synchronized (trackers) {
                Integer key = IntegerCache2.valueOf(entity.getEntityId());
                if (!trackers.containsKey(key)) {
                    trackers.put(key, new PositionTracker(entity));
                }
            }
        }
    }

    public static void remove(Entity entity, WorldRenderer worldRenderer) {
        synchronized (trackers) {
            PositionTracker tracked = trackers.remove(IntegerCache2.valueOf(entity.getEntityId()));

            if (tracked != null) {
                tracked.clearChunks(worldRenderer);
            }
        }
    }

    private static void refreshTrackers(WorldRenderer worldRenderer) {
        World world = worldRenderer.getWorld();

        if (world != null) {
            for (Entity entity : world.getEntities()) {
                // Entities still giving light get a tracker if they lack one; entities at level 0
                // lose theirs, and its chunks are flagged for rebuild.
                if (getTrackingLevel(entity) > 0) {
                    PositionTracker tracked;
                    Integer key = IntegerCache2.valueOf(entity.getEntityId());

                    tracked = trackers.get(key);
                    if (tracked == null) {
                        tracked = new PositionTracker(entity);
                        trackers.put(key, tracked);
                    }
                } else {
                    Integer key = IntegerCache2.valueOf(entity.getEntityId());
                    PositionTracker tracked = trackers.remove(key);
                    if (tracked != null) {
                        tracked.clearChunks(worldRenderer);
                    }
                }
            }
        }
    }

    public static int applyEntityLevel(Entity entity, int brightness) {
        return applyLevel(getTrackingLevel(entity), brightness);
    }

    public static int applyBlockLevel(BlockPos blockPos, int brightness) {
        return applyLevel(getLevelAt(blockPos), brightness);
    }

    public static int adjustLight(BlockPos blockPos, int brightness) {
        return applyBlockLevel(blockPos, brightness);
    }

    /**
     * The level is scaled by 16 and replaces the low byte only when larger. Worked example: level
     * 10 gives 160; with res = 0x00F00050 the low byte 80 is below 160, so the result is
     * 0x00F000A0. A level of 0 or less returns res unchanged.
     */
    public static int applyLevel(double level, int res) {
        if (level > 0) {
            int test = (int)(level * (double)16);

            if (test > (res & 255)) {
                res &= ~0xff;
                res |= test;
            }
        }

        return res;
    }

    /**
     * Returns the brightest tracker's contribution at pos, clamped to 0..15. Light falls off
     * linearly to zero at a distance of 7.5.
     */
    public static double getLevelAt(BlockPos pos) {
        double max = 0;

        synchronized (trackers) {
            for (PositionTracker tracked : trackers.values()) {
                int level = tracked.getLevel();
                if (level > 0) {
                    double x = tracked.getLastX();
                    double y = tracked.getLastY();
                    double z = tracked.getLastZ();

                    double dx = pos.getX() - x;
                    double dy = pos.getY() - y;
                    double dz = pos.getZ() - z;
                    double distanceSquared = dx * dx + dy * dy + dz * dz;

                    // For a tracker in the special block, when alpha blending is off, the level
                    // drops by 2 and the squared distance doubles. That shrinks the reach to about
                    // 5.3.
                    if (tracked.isInSpecialBlock() && !GameDisplay.isAlphaBlending()) {
                        level = GameDisplay.clampInt(level - 2, 0, 0xf);
                        distanceSquared = distanceSquared * 2;
                    }

                    // Comparing squared distances skips the square root for trackers out of range.
                    // Worked example: level 15 at distance 3 gives 15 * (1 - 0.4) = 9.
                    if (distanceSquared <= (7.5 * 7.5)) {
                        double effective = level * (1.0d - (Math.sqrt(distanceSquared) / 7.5));

                        if (effective > max) {
                            max = effective;
                        }
                    }
                }
            }
        }

        return GameDisplay.clampDouble(max, 0, 0xf);
    }

    public static int getTrackingLevel(Entity entity) {
        // The view entity gives no light of its own unless the override is enabled.
        if (entity == GameDisplay.getGame().getRenderViewEntity() && !GameDisplay.isOverrideEnabled()) {
            return 0;
        }

        if (entity instanceof EntityPlayer && ((EntityPlayer)entity).isSpectatorMode()) {
            return 0;
        }

        // Burning is checked before any type test, so a burning entity of any type gets 15.
        if (entity.isBurning()) {
            return 0xf;
        }

        if (entity instanceof Element) {
            return 0xf;
        }

        if (entity instanceof Grenade) {
            return 0xf;
        }

        if (entity instanceof Blaze) {
            return ((Blaze)entity).isOnFire() ? 0xf : 10;
        }

        if (entity instanceof SlimeEntity) {
            // A slime with squishAmount above 0.6 gets 13, otherwise 8.
            return ((SlimeEntity)entity).squishAmount > 0.6 ? 13 : 8;
        }

        if (entity instanceof Creeper2 && ((Creeper2)entity).getCreeperFlashIntensity(0.0f) > 0.001) {
            return 0xf;
        }

        if (entity instanceof LivingEntity2) {
            LivingEntity2 livingEntity = (LivingEntity2)entity;
            // The brighter of the held item and equipment slot 4 decides the level.
            return Math.max(getItemLevel(livingEntity.getHeldItem()),
                    getItemLevel(livingEntity.getEquipmentStack(4)));
        }

        if (entity instanceof ItemEntity) {
            ItemEntity entityItem = (ItemEntity)entity;
            return getItemLevel(getItemStack(entityItem));
        }

        return 0;
    }

    public static int getItemLevel(ItemStack stack) {
        if (stack == null) {
            return 0;
        }

        Item item = stack.getItem();

        // Items of type ItemHead use their block's value. A null block falls through to the item
        // checks below, which give 0 for such items unless one of them matches.
        if (item instanceof ItemHead) {
            Block block = ((ItemHead)item).getBlock();

            if (block != null) {
                return block.getValue();
            }
        }

        if (item == Items.lavaBucket) {
            return Blocks.aRL.getValue();
        }

        if (item == Items.blazeRod || item == Items.blazePowder) {
            return 10;
        }

        if (item == Items.glowstoneDust) {
            return 8;
        }

        if (item == Items.prismarineCrystals) {
            return 8;
        }

        if (item == Items.magmaCream) {
            return 8;
        }

        if (item == Items.netherStar) {
            // Integer division halves the value of aTv, rounding down.
            return Blocks.aTv.getValue() / 2;
        }

        return 0;
    }

    public static ItemStack getItemStack(ItemEntity itemEntity) {
        // The stack is read from data watcher slot 10.
        return itemEntity.getDataWatcher().getItemStack(10);
    }
}
