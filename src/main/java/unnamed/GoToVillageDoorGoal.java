/*
 * Sends the mob to the nearest door of a village found near it, depending on light, daytime, biome
 * and world provider. canStart picks doorInfo and startExecuting navigates to it. stopExecuting
 * records the door's X and Z, so a later start is refused while the mob stays within 2 blocks of
 * that spot horizontally.
 */
package unnamed;

public class GoToVillageDoorGoal extends AIBase {
    private int lastDoorX = -1;
    private final TargetingMob entity;
    private int lastDoorZ = -1;
    private VillageDoor doorInfo;

    @Override
    public void startExecuting() {
        // Clearing lastDoorX turns off the recent-door check for this run, and stopExecuting sets
        // it again.
        lastDoorX = -1;
        BlockPos target = doorInfo.getTarget();
        int x = target.getX();
        int y = target.getY();
        int z = target.getZ();

        // Beyond 16 blocks (256 squared) the mob heads to a random point toward the door's block
        // centre instead. If no such point exists, the navigator gets no new order.
        if (entity.distanceSqTo(target) > 256.0) {
            Vec3 pos = RandomPositionGenerator.findRandomTargetTowards(entity, 14, 3, new Vec3(x + 0.5, y, z + 0.5));
            if (pos != null) {
                entity.getNavigator().setMoveTo(pos.x, pos.y, pos.z, 1.0);
            }
        } else {
            entity.getNavigator().setMoveTo(x + 0.5, y, z + 0.5, 1.0);
        }
    }

    @Override
    public boolean shouldExecute() {
        return !entity.getNavigator().isDone();
    }

    @Override
    public boolean canStart() {
        BlockPos entityPos = new BlockPos(entity);

        // && binds before ||, so the mob refuses when isNotTooDark holds together with either
        // night or a village biome, and always refuses in a hell world.
        if (entity.world.isNotTooDark() && (!entity.world.isDaytime() || entity.world.getBiomeAt(entityPos).isVillageBiome()) || entity.world.provider.isHellWorld()) {
            return false;
        } else if (entity.getRandom().nextInt(50) != 0) {
            return false;
        } else if (lastDoorX != -1 && entity.distanceSqTo(lastDoorX, entity.posY, lastDoorZ) < 4.0) {
            return false;
        } else {
            Village village = entity.world.getVillageCollection().findNearestVillage(entityPos, 14);
            if (village == null) {
                return false;
            } else {
                doorInfo = village.findNearestDoor(entityPos);
                return doorInfo != null;
            }
        }
    }

    public GoToVillageDoorGoal(TargetingMob entity) {
        this.entity = entity;
        setFlags(1);
    }

    @Override
    public void stopExecuting() {
        // doorInfo must be non-null here, so this needs a prior successful canStart.
        lastDoorX = doorInfo.getTarget().getX();
        lastDoorZ = doorInfo.getTarget().getZ();
        doorInfo = null;
    }
}
