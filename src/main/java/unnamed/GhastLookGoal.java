/*
 * Turns the ghast on every update. With no target it faces its direction of motion. With a target
 * within 64 blocks it faces the target, and with one farther away it keeps its current yaw.
 */
package unnamed;

class GhastLookGoal extends AIBase {
    private final Ghast ghast;

    @Override
    public void updateTask() {
        if (this.ghast.getAttackTarget() == null) {
            // This is -atan2(x, z) converted to degrees. Example: motion purely along +X gives
            // -90.
            float yaw = -(float) MathHelper.atan2(this.ghast.motionX, this.ghast.motionZ) * 180.0f / 3.1415927f;
            this.ghast.rotationYaw = yaw;
            this.ghast.renderYawOffset = yaw;
        } else {
            final LivingEntity2 target = this.ghast.getAttackTarget();
            final double range = 64.0;
            if (target.getDistanceSqToEntity(this.ghast) < range * range) {
                final double dx = target.posX - this.ghast.posX;
                final double dz = target.posZ - this.ghast.posZ;
                float yaw = -(float) MathHelper.atan2(dx, dz) * 180.0f / 3.1415927f;
                this.ghast.rotationYaw = yaw;
                this.ghast.renderYawOffset = yaw;
            }
        }
    }

    public GhastLookGoal(final Ghast ghast) {
        this.ghast = ghast;
        // Uses mutex bit 2, which differs from the bit 1 used by GhastRandomFlyGoal.
        this.setMutexBits(2);
    }

    @Override
    public boolean canStart() {
        return true;
    }
}
