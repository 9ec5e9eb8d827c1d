/*
 * Picks a new flight destination for the ghast's move helper. canStart is true when the helper is
 * idle, or when its destination is closer than 1 block or farther than 60 blocks (3600 squared).
 * startExecuting then sets a random point up to 16 blocks away on each axis, at speed 1.0.
 */
package unnamed;

import java.util.Random;

class GhastRandomFlyGoal extends AIBase {
    private final Ghast ghast;

    @Override
    public void startExecuting() {
        final Random random = this.ghast.getRandom();
        final double targetX = this.ghast.posX + (random.nextFloat() * 2.0f - 1.0f) * 16.0f;
        final double targetY = this.ghast.posY + (random.nextFloat() * 2.0f - 1.0f) * 16.0f;
        final double targetZ = this.ghast.posZ + (random.nextFloat() * 2.0f - 1.0f) * 16.0f;
        this.ghast.getMoveHelper().setMoveTo(targetX, targetY, targetZ, 1.0);
    }

    @Override
    public boolean canStart() {
        final MoveHelper helper = this.ghast.getMoveHelper();
        if (!helper.isUpdating()) {
            return true;
        }
        final double dx = helper.getX() - this.ghast.posX;
        final double dy = helper.getY() - this.ghast.posY;
        final double dz = helper.getZ() - this.ghast.posZ;
        final double distanceSq = dx * dx + dy * dy + dz * dz;
        return distanceSq < 1.0 || distanceSq > 3600.0;
    }

    @Override
    public boolean shouldExecute() {
        // Never reports the goal as still running, unlike the other goals here.
        return false;
    }

    public GhastRandomFlyGoal(final Ghast ghast) {
        this.ghast = ghast;
        this.setMutexBits(1);
    }
}
