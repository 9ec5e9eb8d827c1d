/*
 * Turns an entity's head toward a point or an entity by a bounded amount per call. The setters
 * store a target and raise a pending flag, which updateLookRotation consumes, so a caller must set
 * the look again each tick to keep tracking. With no pending look, body yaw drifts back toward
 * headYaw, and while the navigator reports not updating, body yaw is held within 75 degrees of
 * headYaw.
 */
package unnamed;

public class LookHelper {
    private final LivingEntity entity;
    private boolean hasPendingLook;
    private double posX;
    private double posY;
    private double posZ;
    private float maxYawChange;
    private float maxPitchChange;

    public LookHelper(LivingEntity entity) {
        this.entity = entity;
    }

    public void setTarget(double posX, double posY, double posZ, float maxYawChange, float maxPitchChange) {
        this.setLookPosition(posX, posY, posZ, maxYawChange, maxPitchChange);
    }

    public void setLookPosition(double posX, double posY, double posZ, float maxYawChange, float maxPitchChange) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        hasPendingLook = true;
    }

    /**
     * Steps from current toward target by the wrapped difference, capped at maxChange in either
     * direction. With a wrapped difference of 40 and a maxChange of 10, the result is current +
     * 10.
     */
    private float clampAngle(float current, float target, float maxChange) {
        float diff = MathHelper.wrapDegrees(target - current);

        if (diff > maxChange) {
            diff = maxChange;
        }

        if (diff < -maxChange) {
            diff = -maxChange;
        }

        return current + diff;
    }

    /**
     * The name the goals call setLookAtEntity under.
     */
    public void lookAt(Entity target, float maxYawChange, float maxPitchChange) {
        this.setLookAtEntity(target, maxYawChange, maxPitchChange);
    }

    public void lookAt(double posX, double posY, double posZ, float maxYawChange, float maxPitchChange) {
        this.setLookPosition(posX, posY, posZ, maxYawChange, maxPitchChange);
    }

    public void setLookPositionWithEntity(Entity target, float maxYawChange, float maxPitchChange) {
        this.setLookAtEntity(target, maxYawChange, maxPitchChange);
    }

    public void setLookAtEntity(Entity target, float maxYawChange, float maxPitchChange) {
        posX = target.posX;

        if (target instanceof LivingEntity2) {
            // Living targets are looked at at eye level.
            posY = target.posY + target.getEyeHeight();
        } else {
            // entities without eyes are looked at in the middle of their bounding box
            posY = (target.getEntityBoundingBox().minY + target.getEntityBoundingBox().maxY) / 2.0D;
        }

        posZ = target.posZ;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        hasPendingLook = true;
    }

    public double getLookZ() {
        return posZ;
    }

    public double getLookY() {
        return posY;
    }

    public double getLookX() {
        return posX;
    }

    public boolean isLooking() {
        return hasPendingLook;
    }

    public void updateLookRotation() {
        // Pitch is reset to 0 on every call, so the entity looks level when no look is pending,
        // and a new pitch is clamped starting from 0.
        entity.rotationPitch = 0.0f;

        float yaw;
        float pitch;

        float diff;
        if (hasPendingLook) {
            hasPendingLook = false;
            double dx = posX - entity.posX;
            double dy = posY - (entity.posY + entity.getEyeHeight());
            double dz = posZ - entity.posZ;
            double dist = MathHelper.sqrt(dx * dx + dz * dz);
            // Yaw is the atan2 heading in degrees shifted by 90. Pitch is negative when the target
            // is above eye level, for example -45 for a point 1 block up and 1 block away
            // horizontally.
            yaw = (float)(MathHelper.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            pitch = (float)(-(MathHelper.atan2(dy, dist) * 180.0D / Math.PI));
            entity.rotationPitch = this.clampAngle(entity.rotationPitch, pitch, maxPitchChange);
            entity.renderYawOffset = this.clampAngle(entity.renderYawOffset, yaw, maxYawChange);
        } else {
            // With no target, body yaw drifts back toward headYaw by at most 10 degrees per call.
            entity.renderYawOffset = this.clampAngle(entity.renderYawOffset, entity.headYaw, 10.0f);
        }

        diff = MathHelper.wrapDegrees(entity.renderYawOffset - entity.headYaw);

        // keep the look direction within 75 degrees of the body while following a path
        if (!entity.getNavigator().isUpdating()) {
            if (diff < -75.0F) {
                entity.renderYawOffset = entity.headYaw - 75.0F;
            }

            if (diff > 75.0F) {
                entity.renderYawOffset = entity.headYaw + 75.0F;
            }
        }

    }
}
