/*
 * Steers the Bat. Each update either zeroes its stored velocity, after a recent hit, or redraws a
 * random swim velocity that Bat.updateMovement scales by flap damping.
 */
package unnamed;

class BatFlyGoal extends AIBase
{
    private final Bat bat;
    
    public BatFlyGoal(final Bat bat) {
        this.bat = bat;
    }
    
    /**
     * Always ready: the swim heading is redrawn on every update.
     */
    @Override
    public boolean canStart() {
        return true;
    }

    @Override
    public boolean isInterruptible() {
        return true;
    }
    
    @Override
    public void updateTask() {
        // A recent-hit value above 100 halts swimming until the value drops.
        if (this.bat.getRecentlyHit() > 100) {
            this.bat.setVelocity(0.0f, 0.0f, 0.0f);
        }
        else if (this.bat.getRandom().nextInt(50) == 0
                || !this.bat.isInWater()
                || !this.bat.hasVelocity()) {
            // A new velocity is drawn with 1-in-50 chance, or whenever the bat is out of water or
            // still. The heading is random, horizontal speed is 0.2, and vertical speed lies in
            // [-0.1, 0.1).
            final float angle = this.bat.getRandom().nextFloat() * 3.1415927f * 2.0f;
            final float velX = MathHelper.cos(angle) * 0.2f;
            final float velY = -0.1f + this.bat.getRandom().nextFloat() * 0.2f;
            final float velZ = MathHelper.sin(angle) * 0.2f;
            this.bat.setVelocity(velX, velY, velZ);
        }
    }
}
