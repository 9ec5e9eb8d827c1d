package unnamed;

/**
 * Flies a ghast straight toward its move target by pushing its motion. Every few ticks the line
 * to the target is swept with the ghast's box; when a block is in the way the target is dropped.
 */
public class GhastMoveHelper extends MoveHelper {
    private final Ghast ghast;
    private int courseChangeCooldown;

    public GhastMoveHelper(Ghast ghast) {
        super(ghast);
        this.ghast = ghast;
    }

    @Override
    public void updateMovement() {
        if (!this.updating) {
            return;
        }
        double dx = this.posX - this.ghast.posX;
        double dy = this.posY - this.ghast.posY;
        double dz = this.posZ - this.ghast.posZ;
        // The path is checked again after 2 to 6 ticks.
        if (this.courseChangeCooldown-- <= 0) {
            this.courseChangeCooldown += this.ghast.getRandom().nextInt(5) + 2;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance > 0.0D && this.isPathClear(dx / distance, dy / distance, dz / distance, distance)) {
                // 0.1 blocks per tick of extra motion toward the target.
                this.ghast.motionX += dx / distance * 0.1D;
                this.ghast.motionY += dy / distance * 0.1D;
                this.ghast.motionZ += dz / distance * 0.1D;
            } else {
                this.updating = false;
            }
        }
    }

    private boolean isPathClear(double stepX, double stepY, double stepZ, double distance) {
        AxisAlignedBB box = this.ghast.getEntityBoundingBox();
        for (int i = 1; i < distance; ++i) {
            box = box.offset(stepX, stepY, stepZ);
            if (!this.ghast.world.getCollidingBoundingBoxes(this.ghast, box).isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
