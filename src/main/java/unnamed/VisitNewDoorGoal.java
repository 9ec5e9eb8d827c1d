/*
 * Walks the mob to the nearest village door it has not visited recently; with nightOnly, it does
 * so only when isNotTooDark is false. canStart prunes the history, finds the nearest village and
 * the nearest unvisited door, and plans a path with door breaking off. If that path fails, it
 * falls back to a random point toward the door. startExecuting follows the path. The goal runs
 * until navigation ends or the mob is within width plus 4 of the door. stopExecuting may then
 * record the door.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class VisitNewDoorGoal extends AIBase {
    private final double speed;
    private final boolean nightOnly;
    private VillageDoor targetDoor;
    /**
     * Ordered oldest first; pruneVisited removes from index 0.
     */
    private final List<VillageDoor> visitedDoors = Lists.newArrayList();
    private final TargetingMob entity;
    private Path2 path;

    @Override
    public void startExecuting() {
        entity.getNavigator().setPath(path, speed);
    }

    private boolean isVisited(VillageDoor door) {
        for (VillageDoor visited : visitedDoors) {
            // Doors match by origin position rather than identity, so a different VillageDoor
            // object at the same spot counts as visited.
            if (door.getOrigin().equals(visited.getOrigin())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean shouldExecute() {
        if (entity.getNavigator().isDone()) {
            return false;
        } else {
            float range = entity.width + 4.0F;
            // For example, width 0.6 gives a range of 4.6, so the goal ends once the squared
            // distance is 21.16 or less.
            return entity.distanceSqTo(targetDoor.getOrigin()) > range * range;
        }
    }

    private VillageDoor findClosestDoor(Village village) {
        VillageDoor closest = null;
        int minDistance = Integer.MAX_VALUE;

        for (VillageDoor door : village.getDoors()) {
            // Distance is measured from the mob's floored block position; on a tie, the first door
            // in getDoors order wins.
            int distance = door.distanceTo(MathHelper.floor(entity.posX), MathHelper.floor(entity.posY), MathHelper.floor(entity.posZ));

            if (distance < minDistance && !isVisited(door)) {
                closest = door;
                minDistance = distance;
            }
        }

        return closest;
    }

    @Override
    public boolean canStart() {
        pruneVisited();

        if (nightOnly && entity.world.isNotTooDark()) {
            return false;
        } else {
            Village village = entity.world.getVillageCollection().findNearestVillage(new BlockPos(entity), 0);
            if (village == null) {
                return false;
            }

            targetDoor = findClosestDoor(village);
            if (targetDoor == null) {
                return false;
            }

            GroundPathNavigator nav = (GroundPathNavigator)entity.getNavigator();

            // Door breaking is off only for the path search. It is then set back to the value
            // getEnterDoors returned.
            boolean enterDoors = nav.getEnterDoors();
            nav.setBreakDoors(false);
            path = nav.getPathToPos(targetDoor.getOrigin());
            nav.setBreakDoors(enterDoors);

            if (path != null) {
                return true;
            } else {
                // With no direct path, the mob aims for a random point toward the door's origin
                // and plans a path to that point.
                Vec3 pos = RandomPositionGenerator.findRandomTargetTowards(entity, 10, 7, new Vec3(targetDoor.getOrigin().getX(), targetDoor.getOrigin().getY(), targetDoor.getOrigin().getZ()));
                if (pos == null) {
                    return false;
                }

                nav.setBreakDoors(false);
                path = entity.getNavigator().getPathToXYZ(pos.x, pos.y, pos.z);
                nav.setBreakDoors(enterDoors);
                return path != null;
            }
        }
    }

    @Override
    public void stopExecuting() {
        // The door is marked only if navigation finished or the mob is within 4 blocks (16
        // squared); otherwise it stays eligible for the next canStart.
        if (entity.getNavigator().isDone() || entity.distanceSqTo(targetDoor.getOrigin()) < 16.0) {
            visitedDoors.add(targetDoor);
        }
    }

    private void pruneVisited() {
        // Removes only the oldest entry, and at most one per call, once the list holds more than
        // 15.
        if (visitedDoors.size() > 15) {
            visitedDoors.remove(0);
        }

    }

    public VisitNewDoorGoal(TargetingMob entity, double speed, boolean nightOnly) {
        this.entity = entity;
        this.speed = speed;
        this.nightOnly = nightOnly;
        setFlags(1);

        // Any navigator other than GroundPathNavigator is rejected, because canStart casts to it
        // to switch door breaking.
        if (!(entity.getNavigator() instanceof GroundPathNavigator)) {
            throw new IllegalArgumentException(StringTable3.strings[0x21ef & ~0x7438]);
        }
    }
}
