/*
 * Tracks one village as a set of doors, from whose origins it derives a center and radius, plus
 * per-player reputation, recent aggressors and counts of villagers and golems near its center.
 * VillageCollection calls tick with its own counter: tick prunes stale doors and aggressors,
 * recounts villagers every 20 ticks and golems every 30, and may spawn a golem. addDoor and
 * removeDeadDoors keep boundsBox as a running sum of door origins and call updateRadius, so center
 * and radius follow the door set. State goes through writeToNbt and readFromNbt.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

public class Village
{
    private final List<VillageDoor> villageDoors;
    private final TreeMap<String, Integer> playerReputation;
    /**
     * The tick of the last marked golem spawn; isGolemSpawnReady reads 0 as never spawned.
     */
    private int lastSpawnTick;
    private final List<AggressorEntry> aggressors;
    private World world;
    private int tickCounter;
    private int villagerCount;
    /**
     * Holds the sum of all door origins, not a box; updateRadius divides it by the door count to
     * get center.
     */
    private BlockPos boundsBox;
    private BlockPos center;
    /**
     * Set from the getSpeed value of the most recently added door; getTicksSinceDoor subtracts it
     * from tickCounter.
     */
    private int lastDoorTick;
    private int radius;
    private int golemCount;

    private void updateRadius()
    {
        int size = villageDoors.size();

        if (size == 0)
        {
            // With no doors the village sits at the origin with radius 0, so isWithinRadius
            // rejects every position.
            center = new BlockPos(0, 0, 0);
            radius = 0;
        }
        else
        {
            // The mean of door origins, using integer division: doors at x 10 and x 21 sum to 31,
            // which gives center x 15.
            center = new BlockPos(boundsBox.getX() / size, boundsBox.getY() / size, boundsBox.getZ() / size);
            int maxDist = 0;
            Iterator it = villageDoors.iterator();

            while (it.hasNext())
            {
                VillageDoor door = (VillageDoor)it.next();
                maxDist = Math.max(door.distanceFromOrigin(center), maxDist);
            }

            // The radius is the root of the largest door distance value plus one, floored at 32: a
            // maximum of 1600 gives 41, while a maximum of 400 gives 21 and so becomes 32.
            radius = Math.max(32, (int) Math.sqrt(maxDist) + 1);
        }
    }

    /**
     * Picks the door with the lowest score. A door whose distance value exceeds 256 scores that
     * value times 1000, and a closer door scores its getTicks count, so a near door with fewer
     * than 257000 ticks beats any far one. Returns null when there are no doors.
     */
    public VillageDoor findNearestDoor(BlockPos center)
    {
        VillageDoor best = null;
        int bestScore = Integer.MAX_VALUE;
        Iterator it = villageDoors.iterator();

        while (it.hasNext())
        {
            VillageDoor door = (VillageDoor)it.next();
            int dist = door.distanceFromOrigin(center);
            int score;

            if (dist > 256)
            {
                score = dist * 1000;
            }
            else
            {
                score = door.getTicks();
            }

            if (score < bestScore)
            {
                best = door;
                bestScore = score;
            }
        }

        return best;
    }

    /**
     * Tries up to 10 random positions offset -8..7 in X and Z and -3..2 in Y from center, and
     * returns the first that is inside the radius with a clear box of the given size; returns null
     * if all 10 tries fail.
     */
    private Vec3 findSpawnPos(BlockPos center, int sizeX, int sizeY, int sizeZ)
    {
        for (int i = 0; i < 10; ++i)
        {
            BlockPos candidate = center.addCoords(world.rand.nextInt(16) - 8, world.rand.nextInt(6) - 3, world.rand.nextInt(16) - 8);

            if (isWithinRadius(candidate) && isAreaClear(new BlockPos(sizeX, sizeY, sizeZ), candidate))
            {
                return new Vec3(candidate.getX(), candidate.getY(), candidate.getZ());
            }
        }

        return null;
    }

    /**
     * Fails when the block below origin is not loaded. The box is centred on origin in X and Z
     * and extends upward from it; for a size of 2,4,2 it covers x-1..x, y..y+3 and z-1..z.
     */
    private boolean isAreaClear(BlockPos size, BlockPos origin)
    {
        if (!World.isBlockLoaded(world, origin.down()))
        {
            return false;
        }
        else
        {
            int startX = origin.getX() - size.getX() / 2;
            int startZ = origin.getZ() - size.getZ() / 2;

            for (int x = startX; x < startX + size.getX(); ++x)
            {
                for (int y = origin.getY(); y < origin.getY() + size.getY(); ++y)
                {
                    for (int z = startZ; z < startZ + size.getZ(); ++z)
                    {
                        // Any normal cube anywhere in the box rejects the spot; all other blocks
                        // count as open.
                        if (world.getBlockState(new BlockPos(x, y, z)).getBlock().isNormalCube())
                        {
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }

    /**
     * Runs every recorded player through changeReputation, so each result is clamped to -30..10;
     * players with no entry are left alone.
     */
    public void adjustAllReputations(int amount)
    {
        Iterator it = playerReputation.keySet().iterator();

        while (it.hasNext())
        {
            String name = (String)it.next();
            changeReputation(name, amount);
        }
    }

    /**
     * True for a BlockBed whose material is wood; VillageCollection uses the same test to decide
     * which positions count as doors.
     */
    private boolean isDoorBlock(BlockPos pos)
    {
        Block block = world.getBlockState(pos).getBlock();
        return block instanceof BlockBed && block.getMaterial() == Material.wood;
    }

    /**
     * Returns the nearest player whose reputation is -15 or lower and who can be found in the
     * world by name. Because the test is <=, on equal distance the later name in the TreeMap's
     * sorted order wins. Returns null if there is none.
     */
    public EntityPlayer findClosestPlayer(LivingEntity entity)
    {
        double bestDist = Double.MAX_VALUE;
        EntityPlayer closest = null;
        Iterator it = playerReputation.keySet().iterator();
        String name;
        EntityPlayer player;
        double dist;

        while (it.hasNext())
        {
            name = (String)it.next();

            if (isHostile(name))
            {
                player = world.getPlayerByName(name);

                if (player != null)
                {
                    dist = player.getDistanceSqToEntity(entity);

                    if (dist <= bestDist)
                    {
                        closest = player;
                        bestDist = dist;
                    }
                }
            }
        }

        return closest;
    }

    public void setWorld(World world)
    {
        this.world = world;
    }

    public int getDoorCount()
    {
        return villageDoors.size();
    }

    /**
     * Rejects positions beyond the radius first, then returns the first door with the same X and Z
     * and a Y within 1, so positions one block above or below an origin also match.
     */
    public VillageDoor getDoorAt(BlockPos pos)
    {
        if (center.distanceSqTo(pos) > radius * radius)
        {
            return null;
        }
        else
        {
            Iterator it = villageDoors.iterator();
            VillageDoor door;

            do
            {
                if (!it.hasNext())
                {
                    return null;
                }

                door = (VillageDoor)it.next();
            }
            while (door.getOrigin().getX() != pos.getX() || door.getOrigin().getZ() != pos.getZ() || Math.abs(door.getOrigin().getY() - pos.getY()) > 1);

            return door;
        }
    }

    private void removeOldAggressors()
    {
        Iterator it = aggressors.iterator();

        while (it.hasNext())
        {
            AggressorEntry entry = (AggressorEntry)it.next();

            // Drops entries whose entity is no longer alive or whose timestamp is more than 300
            // ticks from the current tick.
            if (!entry.entity.isAlive() || Math.abs(tickCounter - entry.timestamp) > 300)
            {
                it.remove();
            }
        }
    }

    public int getVillagerCount()
    {
        return villagerCount;
    }

    public int getTicksSinceDoor()
    {
        return tickCounter - lastDoorTick;
    }

    public void writeToNbt(CompoundTag tag)
    {
        tag.putInt(StringTable3.strings[~0x3a59 & 0x3baf], villagerCount);
        tag.putInt(StringTable3.strings[~0x4a08 & 0x41af], radius);
        tag.putInt(StringTable3.strings[0x9ac & 0x11a8], golemCount);
        tag.putInt(StringTable3.strings[0x1ad & 0xdab], lastDoorTick);
        tag.putInt(StringTable3.strings[0x47fb & 0x11aa], tickCounter);
        tag.putInt(StringTable3.strings[~0x7c14 & 0x21af], lastSpawnTick);
        tag.putInt(StringTable3.strings[0x43fe & 0x35ac], center.getX());
        tag.putInt(StringTable3.strings[0x69ad & 0x1ef], center.getY());
        tag.putInt(StringTable3.strings[0x45ae & ~0x7c51], center.getZ());
        tag.putInt(StringTable3.strings[0x1bf & 0x61af], boundsBox.getX());
        tag.putInt(StringTable3.strings[0x5b0 & 0x1b0], boundsBox.getY());
        tag.putInt(StringTable3.strings[0x43b1 & 0x1b7], boundsBox.getZ());
        ListTag list = new ListTag();
        CompoundTag doorTag;

        // The loop's update clause appends each doorTag after the body has filled it.
        for (Iterator doorIt = villageDoors.iterator(); doorIt.hasNext(); list.add(doorTag))
        {
            VillageDoor door = (VillageDoor)doorIt.next();
            doorTag = new CompoundTag();
            doorTag.putInt(StringTableQ.strings[0x388d & ~0x3f72], door.getOrigin().getX());
            doorTag.putInt(StringTableQ.strings[0x409f & 0xef], door.getOrigin().getY());
            doorTag.putInt(StringTableQ.strings[0x10d9 & 0x29b5], door.getOrigin().getZ());
            doorTag.putInt(StringTable3.strings[0x79b3 & 0x1f3], door.getSpanX());
            doorTag.putInt(StringTable3.strings[0x31b7 & 0x3bc], door.getSpanZ());
            doorTag.putInt(StringTable3.strings[0x9b5 & 0x57b5], door.getSpeed());
        }

        tag.put(StringTable3.strings[~0x7e4d & 0x75b2], list);
        list = new ListTag();

        for (Iterator nameIt = playerReputation.keySet().iterator(); nameIt.hasNext();)
        {
            String name = (String)nameIt.next();
            CompoundTag reputationTag = new CompoundTag();
            // Reputation is saved by the UUID found in the server's user cache; a name with no
            // cached profile is left out of the saved list and is gone after reload.
            GameProfile profile = GameServer.getInstance().getUserCache().getProfileByName(name);

            if (profile != null)
            {
                reputationTag.putString(GhastNbtKeys.strings[0x3e5 & ~0x560b], profile.getId().toString());
                reputationTag.putInt(EndermiteStrings.strings[0x2314 & 0x337], playerReputation.get(name).intValue());
                list.add(reputationTag);
            }
        }

        tag.put(StringTableQ.strings[0x71c8 & ~0x7e05], list);
    }

    public int getReputation(String player)
    {
        Integer reputation = playerReputation.get(player);
        return reputation != null ? reputation.intValue() : 0;
    }

    public List<VillageDoor> getDoors()
    {
        return villageDoors;
    }

    /**
     * Center and radius are taken as saved, not recomputed, and doors and reputations are appended
     * to the current lists, so this expects a freshly built Village.
     */
    public void readFromNbt(CompoundTag tag)
    {
        villagerCount = tag.getInt(StringTable3.strings[~0x7e58 & 0x31ee]);
        radius = tag.getInt(StringTable3.strings[0x3bf & 0x5e7]);
        golemCount = tag.getInt(StringTable3.strings[0x21e9 & ~0x7e47]);
        lastDoorTick = tag.getInt(StringTable3.strings[0x1e9 & 0x5b9]);
        tickCounter = tag.getInt(StringTable3.strings[0x5ae & 0x21ab]);
        lastSpawnTick = tag.getInt(StringTable3.strings[0xbab & ~0x6a14]);
        center = new BlockPos(tag.getInt(StringTable3.strings[0x65fd & 0x9ac]), tag.getInt(StringTable3.strings[~0x7e12 & 0x2faf]), tag.getInt(StringTable3.strings[~0x5e11 & 0x43af]));
        boundsBox = new BlockPos(tag.getInt(StringTable3.strings[0x7bf & ~0x3610]), tag.getInt(StringTable3.strings[0x55f4 & 0x9b0]), tag.getInt(StringTable3.strings[0x1b1 & 0x79f1]));
        ListTag list = tag.getList(StringTable3.strings[0x9be & 0x41b3], 10);

        for (int index = 0; index < list.size(); ++index)
        {
            CompoundTag doorTag = list.getCompound(index);
            VillageDoor door = new VillageDoor(new BlockPos(doorTag.getInt(StringTableQ.strings[0x429d & 0x21af]), doorTag.getInt(StringTableQ.strings[0xcf & 0x2d9f]), doorTag.getInt(StringTableQ.strings[0x5091 & ~0x7b6e])), doorTag.getInt(StringTable3.strings[~0x244 & 0x1f7]), doorTag.getInt(StringTable3.strings[~0x184b & 0x11f4]), doorTag.getInt(StringTable3.strings[0x1b5 & 0x1b5]));
            villageDoors.add(door);
        }

        list = tag.getList(StringTableQ.strings[0x1d9 & ~0x5617], 10);

        for (int index = 0; index < list.size(); ++index)
        {
            CompoundTag reputationTag = list.getCompound(index);

            // An entry with the UUID key is mapped back to a current name through the user cache
            // and skipped if the profile is unknown; an entry without that key is read by its
            // stored name.
            if (reputationTag.contains(GhastNbtKeys.strings[0x1e5 & 0x25e4]))
            {
                GameProfile profile = GameServer.getInstance().getUserCache().getProfile(UUID.fromString(reputationTag.getString(GhastNbtKeys.strings[~0x5a11 & 0x1f5])));

                if (profile != null)
                {
                    playerReputation.put(profile.getName(), reputationTag.getInt(EndermiteStrings.strings[0x31c & 0x5755]));
                }
            }
            else
            {
                playerReputation.put(reputationTag.getString(StringTableQ.strings[0x1ff & 0x2bbf]), reputationTag.getInt(EndermiteStrings.strings[0x5bd4 & 0x734]));
            }
        }
    }

    public BlockPos getCenter()
    {
        return center;
    }

    public boolean isGolemSpawnReady()
    {
        // Ready if no spawn was ever marked (0) or at least 3600 ticks have passed: a spawn marked
        // at 1000 allows another from tick 4600.
        return lastSpawnTick == 0 || tickCounter - lastSpawnTick >= 3600;
    }

    public void addDoor(VillageDoor door)
    {
        villageDoors.add(door);
        // The origin goes into the running sum before updateRadius, so the new center includes
        // this door.
        boundsBox = boundsBox.add2(door.getOrigin());
        updateRadius();
        lastDoorTick = door.getSpeed();
    }

    public int changeReputation(String name, int amount)
    {
        int oldRep = getReputation(name);
        // Unknown players start from 0. For example, 8 plus 5 clamps to 10 and -28 minus 5 clamps
        // to -30; the stored value is returned.
        int newRep = MathHelper.clamp(oldRep + amount, -30, 10);
        playerReputation.put(name, newRep);
        return newRep;
    }

    public boolean isWithinRadius(BlockPos pos)
    {
        // Strict comparison, so a position exactly one radius away is outside, while getDoorAt
        // still accepts it.
        return center.distanceSqTo(pos) < radius * radius;
    }

    public void markGolemSpawned()
    {
        lastSpawnTick = tickCounter;
    }

    /**
     * The nearest door by distance value, with the first door winning ties; returns null when
     * there are no doors.
     */
    public VillageDoor getClosestDoor(BlockPos center)
    {
        VillageDoor closest = null;
        int bestDist = Integer.MAX_VALUE;
        Iterator it = villageDoors.iterator();

        while (it.hasNext())
        {
            VillageDoor door = (VillageDoor)it.next();
            int dist = door.distanceFromOrigin(center);

            if (dist < bestDist)
            {
                closest = door;
                bestDist = dist;
            }
        }

        return closest;
    }

    public boolean isHostile(String player)
    {
        // The hostile threshold sits inside the -30..10 range that changeReputation enforces.
        return getReputation(player) <= -15;
    }

    public int getRadius()
    {
        return radius;
    }

    public Village(World world)
    {
        villageDoors = Lists.newArrayList();
        playerReputation = new TreeMap<>();
        aggressors = Lists.newArrayList();
        center = BlockPos.ZERO;
        boundsBox = BlockPos.ZERO;
        this.world = world;
    }

    private void updateVillagerCount()
    {
        // Counts TradingVillager entities within radius of center in X and Z and within 4 blocks
        // above and below; a count of zero wipes all reputations.
        List villagers = world.getEntitiesOfClass(TradingVillager.class, new AxisAlignedBB(center.getX() - radius, center.getY() - 4, center.getZ() - radius, center.getX() + radius, center.getY() + 4, center.getZ() + radius));
        villagerCount = villagers.size();

        if (villagerCount == 0)
        {
            playerReputation.clear();
        }
    }

    public void addAggressor(LivingEntity2 entity)
    {
        // Refreshes the timestamp of the entry for the same entity (compared by identity) or
        // appends a new one, so each entity has at most one entry.
        Iterator it = aggressors.iterator();
        AggressorEntry entry;

        do
        {
            if (!it.hasNext())
            {
                aggressors.add(new AggressorEntry(entity, tickCounter));
                return;
            }

            entry = (AggressorEntry)it.next();
        }
        while (entry.entity != entity);

        entry.timestamp = tickCounter;
    }

    public LivingEntity2 getNearestAggressor(LivingEntity entity)
    {
        // Nearest by squared distance, with ties going to the later entry; returns null when the
        // list is empty.
        double bestDist = Double.MAX_VALUE;
        AggressorEntry nearest = null;

        for (int index = 0; index < aggressors.size(); ++index)
        {
            AggressorEntry entry = aggressors.get(index);
            double dist = entry.entity.getDistanceSqToEntity(entity);

            if (dist <= bestDist)
            {
                nearest = entry;
                bestDist = dist;
            }
        }

        return nearest != null ? nearest.entity : null;
    }

    private void removeDeadDoors()
    {
        boolean removed = false;
        // On about one call in 50, every door's ticks are reset during this pass.
        boolean recountAll = world.rand.nextInt(50) == 0;
        Iterator it = villageDoors.iterator();

        while (it.hasNext())
        {
            VillageDoor door = (VillageDoor)it.next();

            if (recountAll)
            {
                door.resetTicks();
            }

            // A door is dropped if its block no longer passes isDoorBlock, or if its getSpeed
            // value is more than 1200 ticks from now; VillageCollection's scan sets that value to
            // its tick counter each time it finds the door. The origin is taken back out of the
            // running sum and setActive(true) is called on the door.
            if (!isDoorBlock(door.getOrigin()) || Math.abs(tickCounter - door.getSpeed()) > 1200)
            {
                boundsBox = boundsBox.subtract(door.getOrigin());
                removed = true;
                door.setActive(true);
                it.remove();
            }
        }

        // updateRadius runs only when something was removed, since it walks every door.
        if (removed)
        {
            updateRadius();
        }
    }

    public void tick(int tickCounter)
    {
        this.tickCounter = tickCounter;
        // Stale doors and aggressors are pruned before the counts and spawn check, so those steps
        // see the current tick's state.
        removeDeadDoors();
        removeOldAggressors();

        if (tickCounter % 20 == 0)
        {
            updateVillagerCount();
        }

        if (tickCounter % 30 == 0)
        {
            updateGolemCount();
        }

        // One golem is allowed per 10 villagers, rounded down, so 25 villagers allow 2. A spawn
        // also needs more than 20 doors and a 1 in 7000 roll on this tick.
        int maxGolems = villagerCount / 10;

        if (golemCount < maxGolems && villageDoors.size() > 20 && world.rand.nextInt(7000) == 0)
        {
            // The box is 2 wide, 4 high and 2 deep and must contain no normal cube.
            Vec3 spawnPos = findSpawnPos(center, 2, 4, 2);

            if (spawnPos != null)
            {
                VillageDefender golem = new VillageDefender(world);
                golem.setPosition(spawnPos.x, spawnPos.y, spawnPos.z);
                world.spawnEntity(golem);
                // The count is raised here so that spawns before the next 30-tick recount already
                // see this golem.
                ++golemCount;
            }
        }
    }

    private void updateGolemCount()
    {
        List golems = world.getEntitiesOfClass(VillageDefender.class, new AxisAlignedBB(center.getX() - radius, center.getY() - 4, center.getZ() - radius, center.getX() + radius, center.getY() + 4, center.getZ() + radius));
        golemCount = golems.size();
    }

    public boolean isAbandoned()
    {
        return villageDoors.isEmpty();
    }

    /**
     * Leaves world null; setWorld must supply it before tick or any other method that reads the
     * world.
     */
    public Village()
    {
        villageDoors = Lists.newArrayList();
        playerReputation = new TreeMap<>();
        aggressors = Lists.newArrayList();
        center = BlockPos.ZERO;
        boundsBox = BlockPos.ZERO;
    }
}
