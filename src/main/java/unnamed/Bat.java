/*
 * Simulates a water creature that swims in strokes. Each updateMovement advances wingPhase by
 * flapIncrement through a 2π cycle. In water, the first half of the cycle renews flapDamping and
 * wingSpeed, and the second half lets them decay. The server sets motion to the velocity that
 * BatFlyGoal stores through setVelocity, scaled by flapDamping, and moveWithInput then applies
 * that motion. Out of water it falls under gravity and tilts toward -90 pitch. The server restarts
 * each cycle and broadcasts status 19, and clients hold wingPhase at 2π until handleStatusUpdate
 * resets it to 0.
 */
package unnamed;

public class Bat extends TameableBase
{
    /**
     * velX, velY and velZ hold the swim velocity set by BatFlyGoal; the server multiplies them by
     * flapDamping each tick in water.
     */
    private float velX;
    public float pitch;
    /**
     * The prev* fields receive the current values at the start of every updateMovement, before
     * those values change.
     */
    public float prevWingFlap;
    private float velZ;
    private float flapDamping;
    private float velY;
    public float wingPhase;
    private float wingSpeed;
    public float prevYaw;
    private float flapIncrement;
    public float prevPitch;
    public float wingFlap;
    public float prevWingPhase;
    @Override
    public float getEyeHeight() {
        return this.height * 0.5f;
    }
    public float yaw;

    public Bat(final World world) {
        super(world);
        this.setSize(0.95f, 0.95f);
        // The random source is reseeded from the entity id, so the first flapIncrement depends on
        // the id. The increment 0.2/(r+1) with r in [0,1) lies in (0.1, 0.2], giving a cycle of
        // about 31 to 63 ticks.
        this.rand.setSeed(1 + this.getEntityId());
        this.flapIncrement = 1.0f / (this.rand.nextFloat() + 1.0f) * 0.2f;
        this.goalSelector.addTask(0, new BatFlyGoal(this));
    }
    
    @Override
    public void updateMovement() {
        super.updateMovement();
        this.prevPitch = this.pitch;
        this.prevYaw = this.yaw;
        this.prevWingPhase = this.wingPhase;
        this.prevWingFlap = this.wingFlap;
        this.wingPhase += this.flapIncrement;
        if (this.wingPhase > 6.283185307179586) {
            if (this.world.isRemote) {
                // The client pins wingPhase at 2π rather than wrapping it, so it stays in step
                // with the server until status 19 arrives.
                this.wingPhase = 6.2831855f;
            }
            else {
                this.wingPhase = (float)(this.wingPhase - 6.283185307179586);
                // There is a 1-in-10 chance per completed cycle of drawing a new stroke rate.
                if (this.rand.nextInt(10) == 0) {
                    this.flapIncrement = 1.0f / (this.rand.nextFloat() + 1.0f) * 0.2f;
                }
                this.world.setEntityState(this, (byte)19);
            }
        }
        if (this.isInWater()) {
            if (this.wingPhase < 3.1415927f) {
                // phaseFraction runs from 0 to 1 over the first half cycle. For example, at 0.5
                // the flap is sin(0.25π)·π/4 ≈ 0.56.
                final float phaseFraction = this.wingPhase / 3.1415927f;
                this.wingFlap = MathHelper.sin(phaseFraction * phaseFraction * 3.1415927f) * 3.1415927f * 0.25f;
                // In the last quarter of the stroke, damping and spin restart at full strength,
                // which gives the next push.
                if (phaseFraction > 0.75) {
                    this.flapDamping = 1.0f;
                    this.wingSpeed = 1.0f;
                }
                else {
                    this.wingSpeed *= 0.8f;
                }
            }
            else {
                this.wingFlap = 0.0f;
                // During the glide half, motion shrinks by 10% a tick; after 10 ticks it is about
                // 0.35 of the stroke speed.
                this.flapDamping *= 0.9f;
                this.wingSpeed *= 0.99f;
            }
            if (!this.world.isRemote) {
                this.motionX = this.velX * this.flapDamping;
                this.motionY = this.velY * this.flapDamping;
                this.motionZ = this.velZ * this.flapDamping;
            }
            final float horizontalSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            // headYaw eases 10% per tick toward the heading of the horizontal motion, converted
            // from radians to degrees.
            this.headYaw += (-(float)MathHelper.atan2(this.motionX, this.motionZ) * 180.0f / 3.1415927f - this.headYaw) * 0.1f;
            this.renderYawOffset = this.headYaw;
            this.yaw = (float)(this.yaw + 3.141592653589793 * this.wingSpeed * 1.5);
            // pitch eases 10% per tick toward the angle between the motion and the vertical axis.
            this.pitch += (-(float)MathHelper.atan2(horizontalSpeed, this.motionY) * 180.0f / 3.1415927f - this.pitch) * 0.1f;
        }
        else {
            this.wingFlap = MathHelper.abs(MathHelper.sin(this.wingPhase)) * 3.1415927f * 0.25f;
            if (!this.world.isRemote) {
                this.motionX = 0.0;
                // Gravity of 0.08 is applied first, then 0.98 drag. Horizontal motion is zeroed,
                // so it only sinks.
                this.motionY -= 0.08;
                this.motionY *= 0.9800000190734863;
                this.motionZ = 0.0;
            }
            this.pitch = (float)(this.pitch + (-90.0f - this.pitch) * 0.02);
        }
    }

    @Override
    public void handleStatusUpdate(final byte msgId) {
        if (msgId == 19) {
            this.wingPhase = 0.0f;
        }
        else {
            super.handleStatusUpdate(msgId);
        }
    }
    
    @Override
    public void moveWithInput(final float left, final float forward) {
        // The inputs are ignored; the entity moves only by the motion that updateMovement
        // computed.
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
    }
    
    @Override
    public boolean canDespawn() {
        // Despawning is allowed only strictly between height 45 and sea level, and only when the
        // base class also allows it.
        return this.posY > 45.0 && this.posY < this.world.getSeaLevel() && super.canDespawn();
    }

    @Override
    public boolean canSpawnHere() {
        // Requires water material in the bounding box shifted 0.6 down.
        return this.world.handleMaterialAcceleration(this.getEntityBoundingBox().offset(0.0, -0.6000000238418579, 0.0), Material.water, this);
    }
    
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(10.0);
    }
    
    @Override
    protected boolean isPushedByFluid() {
        return false;
    }
    
    @Override
    protected String getAmbientSound() {
        return null;
    }
    
    @Override
    protected String getHurtSound() {
        return null;
    }
    
    @Override
    protected String getDeathSound() {
        return null;
    }
    
    @Override
    protected float getSoundVolume() {
        return 0.4f;
    }
    
    @Override
    protected Item getLootItem() {
        return null;
    }
    
    @Override
    protected void onSwingEvent(final boolean recentlyHit, final int looting) {
        // count is 1 to 3+looting; for example, looting 0 gives 1–3 single-item drops.
        for (int count = this.rand.nextInt(3 + looting) + 1, i = 0; i < count; ++i) {
            this.dropItem(new ItemStack(Items.leather, 1, DyeColor.WHITE.getMetadata()), 0.0f);
        }
    }
    
    public void setVelocity(final float velX, final float velY, final float velZ) {
        this.velX = velX;
        this.velY = velY;
        this.velZ = velZ;
    }
    
    /**
     * This is false only when all three components are zero, which makes BatFlyGoal draw a new
     * heading.
     */
    public boolean hasVelocity() {
        return this.velX != 0.0f || this.velY != 0.0f || this.velZ != 0.0f;
    }
}
