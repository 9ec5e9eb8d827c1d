/*
 * Keeps a mob's head and body yaw within a limited gap each time updateRotation runs. While the
 * mob moves, the head takes the mob's yaw and the body is pulled to within 75 degrees of it; while
 * still, the head is held near the body, and after ten still calls the allowed gap shrinks until
 * it is zero after twenty.
 */
package unnamed;

public class BodyRotationHelper {
    private final LivingEntity mob;
    private float lastYaw;
    private int idleTicks;

    public void updateRotation() {
        double d = this.mob.posX - this.mob.prevPosX;
        double d2 = this.mob.posZ - this.mob.prevPosZ;
        // Squared horizontal movement above 2.5e-7, that is about 0.0005 blocks per call, counts
        // as moving.
        if (d * d + d2 * d2 > 2.500000277905201E-7) {
            this.mob.headYaw = this.mob.rotationYaw;
            this.mob.renderYawOffset = this.clampRotation(this.mob.headYaw, this.mob.renderYawOffset, 75.0f);
            this.lastYaw = this.mob.renderYawOffset;
            this.idleTicks = 0;
        } else {
            float f = 75.0f;
            if (Math.abs(this.mob.renderYawOffset - this.lastYaw) > 15.0f) {
                this.idleTicks = 0;
                this.lastYaw = this.mob.renderYawOffset;
            } else {
                ++this.idleTicks;
                if (this.idleTicks > 10) {
                    // idleTicks 15 gives (1 - 0.5) * 75 = 37.5 degrees; from 20 on the gap is 0
                    // and the head snaps to the body.
                    f = Math.max(1.0f - (float)(this.idleTicks - 10) / 10.0f, 0.0f) * 75.0f;
                }
            }
            this.mob.headYaw = this.clampRotation(this.mob.renderYawOffset, this.mob.headYaw, f);
        }
    }

    /**
     * Returns a value within f3 degrees of f, moving f2 only as far as needed: f 100, f2 0, f3 75
     * gives 100 - 75 = 25.
     */
    private float clampRotation(float f, float f2, float f3) {
        float f4 = MathHelper.wrapAngle(f - f2);
        if (f4 < -f3) {
            f4 = -f3;
        }
        if (f4 >= f3) {
            f4 = f3;
        }
        return f - f4;
    }

    public BodyRotationHelper(LivingEntity livingEntity) {
        this.mob = livingEntity;
    }
}
