/*
 * Moves an entity toward a requested point one step per call. setMoveTo stores the target and sets
 * updating, and updateMovement consumes that flag. Each step turns the yaw by at most 30 degrees,
 * sets a value derived from speed, and requests a jump through the entity's JumpHelper when
 * needed.
 */
package unnamed;

public class MoveHelper {
    protected LivingEntity entity;
    protected double posX;
    protected double posY;
    protected double posZ;
    protected double speed;
    protected boolean updating;

    public MoveHelper(LivingEntity entity) {
        // The target starts at the entity's own position until setMoveTo is called.
        this.entity = entity;
        posX = entity.posX;
        posY = entity.posY;
        posZ = entity.posZ;
    }

    public void setMoveTo(double posX, double posY, double posZ, double speed) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.speed = speed;
        updating = true;
    }

    public boolean isUpdating() {
        return updating;
    }

    public double getSpeed() {
        return speed;
    }

    public double getX() {
        return posX;
    }

    public double getY() {
        return posY;
    }

    public double getZ() {
        return posZ;
    }

    protected float limitRotation(float current, float target, float maxChange) {
        float total = MathHelper.wrapDegrees(target - current);

        if (total > maxChange) {
            total = maxChange;
        }

        if (total < -maxChange) {
            total = -maxChange;
        }

        float result = current + total;

        // The result is wrapped once into 0..360: current 5 with a capped difference of -10 gives
        // -5, which is returned as 355.
        if (result < 0.0f) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }

        return result;
    }

    public void updateMovement() {
        entity.setBodyYawOffset(0.0f);

        if (updating) {
            updating = false;
            // Height is measured from the block the entity's feet stand in, floor(minY + 0.5).
            int floorY = MathHelper.floor(entity.getEntityBoundingBox().minY + 0.5D);
            double dx = posX - entity.posX;
            double dz = posZ - entity.posZ;
            double dy = posY - floorY;
            double lengthSquared = dx * dx + dy * dy + dz * dz;

            // A target at almost zero squared distance leaves yaw and movement untouched.
            if (lengthSquared >= 2.500000277905201E-7D) {
                float yaw = (float)(MathHelper.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
                entity.rotationYaw = limitRotation(entity.rotationYaw, yaw, 30.0f);
                // The value passed is the requested speed times the movementSpeed attribute value.
                entity.setAbsorption((float)(speed * entity.getAttribute(Attributes.movementSpeed).getAttributeValue()));

                // jump when the target is higher up and close by horizontally
                if (dy > 0.0D && dx * dx + dz * dz < 1.0D) {
                    entity.getJumpHelper().requestJump();
                }
            }
        }
    }
}
