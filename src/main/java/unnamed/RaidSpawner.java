/*
 * Runs an occasional night-time zombie raid on a large village, driven by tick once per game tick.
 * Daylight resets the state to 0; around midnight a 1-in-10 draw starts a raid, findVillage then
 * picks a qualifying village near a non-spectating entry in loadedEntities and an edge spawn
 * point, and tick spawns one zombie every third tick through spawnRaider until 20 waves are used.
 * The spawn coordinates, village, wave count and cooldown are shared fields set by findVillage and
 * consumed by spawnRaider and tick.
 */
package unnamed;

public class RaidSpawner {

    private int spawnY;

    private int spawnX;

    // -1: not started, 0: waiting for midnight, 1: spawning, 2: done for this night
    private int state = -1;

    /**
     * Reset when a raid is decided, so findVillage runs again each raid night; it stays false, and
     * tick retries each tick, until findVillage succeeds.
     */
    private boolean started;

    private final World world;

    private int spawnZ;

    private int waves;

    private int cooldown;

    private Village village;

    public RaidSpawner(World world) {
        this.world = world;
    }

    private boolean spawnRaider() {
        // Searches afresh around the stored spawn point on each call, so raiders scatter; it
        // relies on village having been set by findVillage.
        Vec3 spawnPos = findSpawnPosition(new BlockPos(spawnX, spawnY, spawnZ));
        if (spawnPos == null) {
            return false;
        } else {
            Zombie zombie;
            try {
                zombie = new Zombie(world);
                zombie.onInitialSpawn(world.getLocalDifficulty(new BlockPos(zombie)), null);
                zombie.setDrowningHelmet(false);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            zombie.setLocationAndAngles(spawnPos.x, spawnPos.y, spawnPos.z, world.rand.nextFloat() * 360.0F, 0.0F);
            world.spawnEntity(zombie);
            // Home is set after spawning, to the village centre and radius.
            zombie.setHomePosAndDistance(village.getCenter(), village.getRadius());
            return true;
        }
    }

    public void tick() {
        // Any light tick returns to state 0, including from -1, so at night a fresh spawner does
        // nothing until it has seen daylight.
        if (world.isNotTooDark()) {
            state = 0;
        } else if (state != 2) {
            if (state == 0) {
                // Only decide on a raid right around midnight
                float angle = world.getCelestialAngle(0.0F);
                // The celestial angle must be within 0.5 to 0.501 for the decision; outside it,
                // state 0 keeps waiting.
                if ((double) angle < 0.5D || (double) angle > 0.501D) {
                    return;
                }

                // One decision in ten starts a raid; the rest set state 2, which blocks further
                // checks until day.
                state = world.rand.nextInt(10) == 0 ? 1 : 2;
                started = false;
                if (state == 2) {
                    return;
                }
            }

            if (state != -1) {
                if (!started) {
                    if (!findVillage()) {
                        return;
                    }

                    started = true;
                }

                // A cooldown of 2 after each spawn gives two idle ticks, so one zombie every third
                // tick and 20 waves take about 60 ticks; waves falls whether or not spawnRaider
                // placed a zombie.
                if (cooldown > 0) {
                    --cooldown;
                } else {
                    cooldown = 2;
                    if (waves > 0) {
                        spawnRaider();
                        --waves;
                    } else {
                        state = 2;
                    }
                }

            }
        }
    }

    private Vec3 findSpawnPosition(BlockPos center) {
        for (int attempt = 0; attempt < 10; ++attempt) {
            // Offsets are -8 to 7 on x and z and -3 to 2 on y; a candidate must be inside the
            // village radius and pass StructureLocator.isInStructure.
            BlockPos candidate = center.addCoords(world.rand.nextInt(16) - 8, world.rand.nextInt(6) - 3, world.rand.nextInt(16) - 8);
            if (village.isWithinRadius(candidate) && StructureLocator.isInStructure(StructureType.STRUCTURE, world, candidate)) {
                return new Vec3(candidate.getX(), candidate.getY(), candidate.getZ());
            }
        }

        return null;
    }

    private boolean findVillage() {
        // Each non-spectator in loadedEntities is tried in turn; the village field keeps the last
        // village looked up.
        for (EntityPlayer player : world.loadedEntities) {
            if (!player.isSpectatorMode()) {
                village = world.getVillageCollection().getNearestVillage(new BlockPos(player), 1);
                // Villages with fewer than 10 doors, ticksSinceDoor under 20 or fewer than 20
                // villagers are skipped in favour of the next entity.
                if (village == null || village.getDoorCount() < 10 || village.getTicksSinceDoor() < 20 || village.getVillagerCount() < 20) {
                    continue;
                }

                BlockPos center = village.getCenter();
                float radius = village.getRadius();
                boolean insideOtherVillage = false;
                // Pick a point near the village edge that is not inside another village
                for (int attempt = 0; attempt < 10; ++attempt) {
                    float angle = world.rand.nextFloat() * 3.1415927F * 2.0F;
                    // The point lies at 90% of the radius; e.g. radius 32 and angle 0 give spawnX
                    // = centre x + 28.
                    spawnX = center.getX() + (int) ((double) (MathHelper.cos(angle) * radius) * 0.9D);
                    spawnY = center.getY();
                    spawnZ = center.getZ() + (int) ((double) (MathHelper.sin(angle) * radius) * 0.9D);
                    insideOtherVillage = false;
                    for (Village other : world.getVillageCollection().getVillages()) {
                        if (other != village && other.isWithinRadius(new BlockPos(spawnX, spawnY, spawnZ))) {
                            insideOtherVillage = true;
                            break;
                        }
                    }

                    if (!insideOtherVillage) {
                        break;
                    }
                }

                // If all 10 angles fall inside another village the whole search fails, without
                // trying further entities.
                if (insideOtherVillage) {
                    return false;
                }

                // The raid is committed only if a spawn position exists now; otherwise the next
                // entity is tried.
                if (findSpawnPosition(new BlockPos(spawnX, spawnY, spawnZ)) != null) {
                    cooldown = 0;
                    waves = 20;
                    return true;
                }
            }
        }

        return false;
    }
}
