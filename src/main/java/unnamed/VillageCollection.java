/*
 * Keeps every village of one world up to date. Villager positions queue scans, each tick scans the
 * oldest queued position for doors, and new doors join the nearest village within 32 of its radius
 * or start a new village. tick advances a shared counter, passes it to each village, drops
 * villages with no doors, then scans and merges, in that order. handleEvent writes the counter and
 * villages, updateEvent rebuilds them, and the inherited start() is called when the village set
 * changes and every 400 ticks.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class VillageCollection extends Task
{
    private int tickCounter;
    /**
     * Doors found by scans but not yet given to a village; mergeNewDoors empties it each tick.
     */
    private final List<VillageDoor> newDoors = Lists.newArrayList();
    private World world;

    private final List<Village> villages = Lists.newArrayList();
    /**
     * Positions waiting to be scanned, oldest first; at most one is processed per tick.
     */
    private final List<BlockPos> pendingScans = Lists.newArrayList();


    @Override
    public void updateEvent(CompoundTag tag)
    {
        tickCounter = tag.getInt(Messages.strings[0x9ea & 0x13af]);
        ListTag list = tag.getList(StringTable2.strings[0x6349 & 0x136b], 10);

        for (int index = 0; index < list.size(); ++index)
        {
            CompoundTag villageTag = list.getCompound(index);
            // Villages read here use the no-argument constructor and have no world until setWorld
            // is called.
            Village village = new Village();
            village.readFromNbt(villageTag);
            villages.add(village);
        }
    }

    public Village findNearestVillage(BlockPos pos, int range)
    {
        return getVillageNear(pos, range);
    }

    public Village getNearestVillage(BlockPos pos, int range)
    {
        return getVillageNear(pos, range);
    }

    /**
     * Picks the closest village center whose squared distance is within (range + radius) squared:
     * range 32 with radius 40 accepts up to 5184. The starting bound is the largest float value.
     */
    public Village getVillageNear(BlockPos pos, int range)
    {
        Village nearest = null;
        double bestDist = 3.4028234663852886E38D;
        Iterator it = villages.iterator();

        while (it.hasNext())
        {
            Village village = (Village)it.next();
            double dist = village.getCenter().distanceSqTo(pos);

            if (dist < bestDist)
            {
                float reach = range + village.getRadius();

                if (dist <= reach * reach)
                {
                    nearest = village;
                    bestDist = dist;
                }
            }
        }

        return nearest;
    }

    public void setWorld(World world)
    {
        this.world = world;
        Iterator it = villages.iterator();

        while (it.hasNext())
        {
            Village village = (Village)it.next();
            village.setWorld(world);
        }
    }

    /**
     * Walks 32 x 8 x 32 positions (x and z from -16 to 15, y from -4 to 3). A known door gets
     * setSpeed with the current tick, which keeps Village.removeDeadDoors from dropping it; an
     * unknown one goes to tryAddDoor.
     */
    private void scanDoorsAround(BlockPos center)
    {
        int rangeX = 16;
        int rangeY = 4;
        int rangeZ = 16;

        for (int dx = -rangeX; dx < rangeX; ++dx)
        {
            for (int dy = -rangeY; dy < rangeY; ++dy)
            {
                for (int dz = -rangeZ; dz < rangeZ; ++dz)
                {
                    BlockPos pos = center.addCoords(dx, dy, dz);

                    if (isDoorBlock(pos))
                    {
                        VillageDoor door = findDoorAt(pos);

                        if (door == null)
                        {
                            tryAddDoor(pos);
                        }
                        else
                        {
                            door.setSpeed(tickCounter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts how many of the 5 positions 1 to 5 steps along facing can see the sky, and returns as
     * soon as the count reaches limit.
     */
    private int countValidNeighbors(BlockPos pos, Direction facing, int limit)
    {
        int count = 0;

        for (int dist = 1; dist <= 5; ++dist)
        {
            if (world.canBlockSeeSky(pos.offsetTimes(facing, dist)))
            {
                ++count;

                if (count >= limit)
                {
                    return count;
                }
            }
        }

        return count;
    }

    public void tick()
    {
        ++tickCounter;

        Village village;

        // The update clause ticks each village after the body has fetched it.
        for (Iterator it = villages.iterator(); it.hasNext(); village.tick(tickCounter))
        {
            village = (Village)it.next();
        }

        removeEmptyVillages();
        processNextScan();
        mergeNewDoors();

        if (tickCounter % 400 == 0)
        {
            start();
        }
    }

    private boolean isPending(BlockPos pos)
    {
        Iterator it = pendingScans.iterator();
        BlockPos pending;

        do
        {
            if (!it.hasNext())
            {
                return false;
            }

            pending = (BlockPos)it.next();
        }
        while (!pending.equals(pos));

        return true;
    }

    private void mergeNewDoors()
    {
        for (int index = 0; index < newDoors.size(); ++index)
        {
            VillageDoor door = newDoors.get(index);
            // 32 is the extra range added to each village's radius in getVillageNear.
            Village village = getVillageNear(door.getOrigin(), 32);

            if (village == null)
            {
                village = new Village(world);
                villages.add(village);
                start();
            }

            village.addDoor(door);
        }

        newDoors.clear();
    }

    private void removeEmptyVillages()
    {
        Iterator it = villages.iterator();

        while (it.hasNext())
        {
            Village village = (Village)it.next();

            if (village.isAbandoned())
            {
                it.remove();
                start();
            }
        }
    }

    private void processNextScan()
    {
        if (!pendingScans.isEmpty())
        {
            // Taking from the front keeps the queue first in, first out.
            BlockPos pos = pendingScans.remove(0);
            scanDoorsAround(pos);
        }
    }

    public VillageCollection(World world)
    {
        super(getDataName(world.provider));
        this.world = world;
        start();
    }

    public List<Village> getVillages()
    {
        return villages;
    }

    public VillageCollection(String name)
    {
        super(name);
    }

    /**
     * Checks unmerged doors first, using the same X and Z match with Y within 1 as
     * Village.getDoorAt, so a door found twice before merging is not queued twice.
     */
    private VillageDoor findDoorAt(BlockPos pos)
    {
        Iterator it = newDoors.iterator();
        VillageDoor door;

        while (it.hasNext())
        {
            door = (VillageDoor)it.next();

            if (door.getOrigin().getX() == pos.getX() && door.getOrigin().getZ() == pos.getZ() && Math.abs(door.getOrigin().getY() - pos.getY()) <= 1)
            {
                return door;
            }
        }

        it = villages.iterator();

        while (it.hasNext())
        {
            Village village = (Village)it.next();
            door = village.getDoorAt(pos);

            if (door != null)
            {
                return door;
            }
        }

        return null;
    }

    private boolean isDoorBlock(BlockPos pos)
    {
        Block block = world.getBlockState(pos).getBlock();
        return block instanceof BlockBed && block.getMaterial() == Material.wood;
    }

    public void addVillagerPosition(BlockPos pos)
    {
        addPendingScan(pos);
    }

    public void addPendingScan(BlockPos pos)
    {
        // Duplicates are ignored, and because the check is size <= 64, the queue can grow to 65
        // entries.
        if (pendingScans.size() <= 64 && !isPending(pos))
        {
            pendingScans.add(pos);
        }
    }

    /**
     * Counts sky-visible positions on both sides of the block. The second count is capped one
     * above the first, which is enough to tell which side is larger. Equal counts add nothing;
     * otherwise the door takes the side with fewer sky-visible positions, so countA 1 against
     * countB 2 picks dirA.
     */
    private void tryAddDoor(BlockPos pos)
    {
        Direction dirA = BlockBed.getFacingAt(world, pos);
        Direction dirB = dirA.getOpposite();
        int countA = countValidNeighbors(pos, dirA, 5);
        int countB = countValidNeighbors(pos, dirB, countA + 1);

        if (countA != countB)
        {
            newDoors.add(new VillageDoor(pos, countA < countB ? dirA : dirB, tickCounter));
        }
    }

    @Override
    public void handleEvent(CompoundTag tag)
    {
        // Holds the same counter that updateEvent restores.
        tag.putInt(Messages.strings[~0x6c51 & 0x49ea], tickCounter);
        ListTag list = new ListTag();
        Iterator it = villages.iterator();

        while (it.hasNext())
        {
            Village village = (Village)it.next();
            CompoundTag villageTag = new CompoundTag();
            village.writeToNbt(villageTag);
            list.add(villageTag);
        }

        tag.put(StringTable2.strings[0x34b & ~0x7c96], list);
    }

    public static String getDataName(WorldProvider provider)
    {
        // The saved-data name is a fixed prefix followed by the provider's name.
        return StringTable2.strings[0x1f4a & ~0x7c90] + provider.getName();
    }
}
