/*
 * Records a village door as an origin block, a facing, and a target two blocks along that facing,
 * plus a speed, an active flag and a tick counter changed through tick and resetTicks. The second
 * constructor derives the facing from an offset, and the distance and isAhead methods measure
 * positions against the origin or the target.
 */
package unnamed;

public class VillageDoor {

    private final Direction facing;

    private boolean active;

    private int ticks;

    private final BlockPos origin;

    private final BlockPos target;

    private int speed;

    public VillageDoor(BlockPos origin, Direction facing, int speed) {
        this.origin = origin;
        this.facing = facing;
        // The target is fixed at construction, two blocks from origin along facing.
        this.target = origin.offsetTimes(facing, 2);
        this.speed = speed;
    }

    public int getSpanZ() {
        // The facing's unit step doubled: EAST gives spanX 2 and spanZ 0.
        return facing.getStepZ() * 2;
    }

    public void resetTicks() {
        ticks = 0;
    }

    public VillageDoor(BlockPos origin, int offsetX, int offsetZ, int speed) {
        this(origin, directionOf(offsetX, offsetZ), speed);
    }

    public int getTicks() {
        return ticks;
    }

    public int getSpanX() {
        return facing.getStepX() * 2;
    }

    public int getSpeed() {
        return speed;
    }

    private static Direction directionOf(int offsetX, int offsetZ) {
        // The sign of X wins over Z, and (0, 0) gives SOUTH; e.g. (3, -5) gives EAST.
        return offsetX < 0 ? Direction.WEST : (offsetX > 0 ? Direction.EAST : (offsetZ < 0 ? Direction.NORTH : Direction.SOUTH));
    }

    public BlockPos getTarget() {
        return target;
    }

    public int distanceTo(int x, int y, int z) {
        // Squared distance, truncated to int.
        return (int) origin.distanceSq(x, y, z);
    }

    public BlockPos getOrigin() {
        return origin;
    }

    public boolean isActive() {
        return active;
    }

    public void tick() {
        ++ticks;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    // True when the position lies on the side the door faces.
    public boolean isAhead(BlockPos pos) {
        int dx = pos.getX() - origin.getX();
        int dz = pos.getZ() - origin.getZ();
        // Dot product of the offset and the facing step; a position level with the door (dot 0)
        // counts as ahead, e.g. an EAST-facing origin at x 10 and pos at x 10.
        return dx * facing.getStepX() + dz * facing.getStepZ() >= 0;
    }

    public int distanceFromTarget(BlockPos pos) {
        return (int) target.distanceSqTo(pos);
    }

    public int distanceFromOrigin(BlockPos pos) {
        return (int) pos.distanceSqTo(getOrigin());
    }

}
