/*
 * Movement control for a Ghast that, while updating, pushes it toward the requested position in
 * bursts spaced by a random cooldown. Before each push, isPathClear sweeps the bounding box along
 * the straight line, and a collision stops the updating instead.
 */
package unnamed;

class ApproachTargetGoal extends MoveHelper {
    private int cooldown;
    private final Ghast target;

    /**
     * Moves the box by equal slices of the offset, steps being the distance, so a slice is about
     * one block; for a distance of 4 it tests offsets at 1/4, 2/4 and 3/4.
     */
    private boolean isPathClear(double x, double y, double z, double steps) {
        double relX = (x - this.target.posX) / steps;
        double relY = (y - this.target.posY) / steps;
        double relZ = (z - this.target.posZ) / steps;
        AxisAlignedBB box = this.target.getEntityBoundingBox();

        for(int i = 1; (double)i < steps; ++i) {
            box = box.offset(relX, relY, relZ);
            if (!this.target.world.getCollidingBoundingBoxes(this.target, box).isEmpty()) {
                return false;
            }
        }

        return true;
    }

    public ApproachTargetGoal(Ghast target) {
        super(target);
        this.target = target;
    }

    @Override
    public void updateMovement() {
        if (this.updating) {
            double relX = this.posX - this.target.posX;
            double relY = this.posY - this.target.posY;
            double relZ = this.posZ - this.target.posZ;
            double dist = relX * relX + relY * relY + relZ * relZ;
            if (this.cooldown-- <= 0) {
                // A cooldown of 0 reads as due and drops to -1, so this refill leaves 1 to 5 ticks
                // before the next push.
                this.cooldown += this.target.getRandom().nextInt(5) + 2;
                double scale = MathHelper.sqrt(dist);
                if (this.isPathClear(this.posX, this.posY, this.posZ, scale)) {
                    this.target.motionX += relX / scale * 0.1D;
                    this.target.motionY += relY / scale * 0.1D;
                    this.target.motionZ += relZ / scale * 0.1D;
                } else {
                    this.updating = false;
                }
            }

        }
    }
}
