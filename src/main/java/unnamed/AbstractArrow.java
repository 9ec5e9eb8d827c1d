package unnamed;

import java.util.List;

/**
 * Base of the thrown items: flies under drag and gravity, reports the first block or entity on its
 * path to onHit, which decides what the hit does.
 */
public abstract class AbstractArrow extends Entity implements IProjectile {
    private LivingEntity2 shooter;
    private int ticksInAir;

    public AbstractArrow(World world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    public AbstractArrow(World world, LivingEntity2 thrower) {
        super(world);
        shooter = thrower;
        setSize(0.25F, 0.25F);
        setLocationAndAngles(thrower.posX, thrower.posY + thrower.getEyeHeight(), thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
        // Starts 0.16 to the side of the eye and 0.1 below it.
        posX -= MathHelper.cos(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
        posY -= 0.10000000149011612;
        posZ -= MathHelper.sin(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
        setPosition(posX, posY, posZ);
        motionX = -MathHelper.sin(rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(rotationPitch / 180.0F * 3.1415927F);
        motionZ = MathHelper.cos(rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(rotationPitch / 180.0F * 3.1415927F);
        motionY = -MathHelper.sin((rotationPitch + getPitchOffset()) / 180.0F * 3.1415927F);
        shoot(motionX, motionY, motionZ, getThrowVelocity(), 1.0F);
    }

    public AbstractArrow(World world, double x, double y, double z) {
        super(world);
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
    }

    /**
     * Called once per hit, with the entity struck or the block face reached.
     */
    protected abstract void onHit(Placement placement);

    @Override
    protected void entityInit() {
    }

    /**
     * The thrower, or null for one launched by a dispenser or loaded from disk.
     */
    public LivingEntity2 getShooter() {
        return shooter;
    }

    protected float getThrowVelocity() {
        return 1.5F;
    }

    protected float getPitchOffset() {
        return 0.0F;
    }

    /**
     * Taken from the vertical motion each tick after drag.
     */
    protected float getGravity() {
        return 0.03F;
    }

    @Override
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        float length = MathHelper.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
        x += rand.nextGaussian() * 0.007499999832361937 * inaccuracy;
        y += rand.nextGaussian() * 0.007499999832361937 * inaccuracy;
        z += rand.nextGaussian() * 0.007499999832361937 * inaccuracy;
        motionX = x * velocity;
        motionY = y * velocity;
        motionZ = z * velocity;
        float horizontal = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
        prevRotationYaw = rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
        prevRotationPitch = rotationPitch = (float) (MathHelper.atan2(motionY, horizontal) * 180.0 / 3.141592653589793);
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
        // Angles follow the motion only while both previous angles are still zero.
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
            float horizontal = MathHelper.sqrt(x * x + z * z);
            prevRotationYaw = rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0 / 3.141592653589793);
            prevRotationPitch = rotationPitch = (float) (MathHelper.atan2(y, horizontal) * 180.0 / 3.141592653589793);
        }
    }

    @Override
    public void onUpdate() {
        lastTickPosX = posX;
        lastTickPosY = posY;
        lastTickPosZ = posZ;
        super.onUpdate();
        ++ticksInAir;
        Vec3 start = new Vec3(posX, posY, posZ);
        Vec3 end = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
        Placement hit = world.rayTrace(start, end);
        start = new Vec3(posX, posY, posZ);
        end = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
        // A block hit shortens the segment, so entities behind the block are not tested.
        if (hit != null) {
            end = new Vec3(hit.state.x, hit.state.y, hit.state.z);
        }

        if (!world.isRemote) {
            Entity nearest = null;
            List<Entity> candidates = world.getEntitiesWithinAABBExcludingEntity(this, getEntityBoundingBox().addCoord(motionX, motionY, motionZ).expand(1.0, 1.0, 1.0));
            double nearestDistance = 0.0;
            for (Entity candidate : candidates) {
                // The thrower is passed over during the first 5 ticks of flight.
                if (candidate.canBeCollidedWith() && (candidate != shooter || ticksInAir >= 5)) {
                    Placement intercept = candidate.getEntityBoundingBox().expand(0.3, 0.3, 0.3).calculateIntercept(start, end);
                    if (intercept != null) {
                        double distance = start.distanceToSquared(intercept.state);
                        if (distance < nearestDistance || nearestDistance == 0.0) {
                            nearest = candidate;
                            nearestDistance = distance;
                        }
                    }
                }
            }

            if (nearest != null) {
                hit = new Placement(nearest);
            }
        }

        if (hit != null) {
            onHit(hit);
        }

        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        float horizontal = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
        rotationPitch = (float) (MathHelper.atan2(motionY, horizontal) * 180.0 / 3.141592653589793);
        // The previous angles are moved by whole turns so the easing turns the short way.
        while (rotationPitch - prevRotationPitch < -180.0F) {
            prevRotationPitch -= 360.0F;
        }
        while (rotationPitch - prevRotationPitch >= 180.0F) {
            prevRotationPitch += 360.0F;
        }
        while (rotationYaw - prevRotationYaw < -180.0F) {
            prevRotationYaw -= 360.0F;
        }
        while (rotationYaw - prevRotationYaw >= 180.0F) {
            prevRotationYaw += 360.0F;
        }
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;

        // Drag is 0.99 per tick in air and 0.8 in water.
        float drag = 0.99F;
        if (isInWater()) {
            for (int i = 0; i < 4; ++i) {
                float back = 0.25F;
                world.spawnParticle(EnumParticleTypes.WATER_BUBBLE, posX - motionX * back, posY - motionY * back, posZ - motionZ * back, motionX, motionY, motionZ, new int[0]);
            }
            drag = 0.8F;
        }

        motionX *= drag;
        motionY *= drag;
        motionZ *= drag;
        motionY -= getGravity();
        setPosition(posX, posY, posZ);
    }

    /**
     * Nothing beyond the entity's own position and motion is kept: the thrower is not saved.
     */
    @Override
    public void writeEntityToNBT(CompoundTag compound) {
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
    }
}
