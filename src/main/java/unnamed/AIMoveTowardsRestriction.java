package unnamed;

/**
 * Walks a mob that has strayed outside its restriction area back towards the area's center.
 */
public class AIMoveTowardsRestriction extends AIBase {
    private final TargetingMob mob;
    private final double speed;
    private double targetX;
    private double targetY;
    private double targetZ;

    public AIMoveTowardsRestriction(TargetingMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setMutexBits(1);
    }

    @Override
    public boolean canStart() {
        if (this.mob.isWithinRestriction(new BlockPos(this.mob.posX, this.mob.posY, this.mob.posZ))) {
            return false;
        }
        BlockPos center = this.mob.getRestrictionCenter();
        Vec3 target = RandomPositionGenerator.findRandomTargetTowards(this.mob, 16, 7, new Vec3((double) center.getX(), (double) center.getY(), (double) center.getZ()));
        if (target == null) {
            return false;
        }
        this.targetX = target.x;
        this.targetY = target.y;
        this.targetZ = target.z;
        return true;
    }

    @Override
    public boolean shouldExecute() {
        return !this.mob.getNavigator().isDone();
    }

    @Override
    public void startExecuting() {
        this.mob.getNavigator().navigateTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
}
