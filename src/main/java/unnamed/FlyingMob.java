/*
 * Living mob that takes no fall damage, never climbs ladders and moves in three dimensions from
 * strafe and forward input. moveWithInput picks damping by medium: 0.8 in water, 0.5 in lava,
 * otherwise 0.91 in the air or the ground block's slipperiness times 0.91, then updates the
 * limb-swing animation from horizontal movement.
 */
package unnamed;

public abstract class FlyingMob extends LivingEntity {
    public FlyingMob(World world) {
        super(world);
    }

    @Override
    public void onFall(float f, float f2) {
    }

    @Override
    protected void updateFallState(double d, boolean bl, Block block, BlockPos blockPos) {
    }

    @Override
    public void moveWithInput(float f, float f2) {
        if (this.isInWater()) {
            this.moveFlying(f, f2, 0.02f);
            this.rotateTowards(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.800000011920929;
            this.motionY *= 0.800000011920929;
            this.motionZ *= 0.800000011920929;
        } else if (this.isInLava()) {
            this.moveFlying(f, f2, 0.02f);
            this.rotateTowards(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.5;
            this.motionY *= 0.5;
            this.motionZ *= 0.5;
        } else {
            float f4 = 0.91f;
            if (this.onGround) {
                f4 = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91f;
            }
            // Ground acceleration scales with the inverse cube of friction: friction 0.546
            // (slipperiness 0.6) gives a factor near 1.0, so acceleration about 0.1.
            float f5 = 0.16277136f / (f4 * f4 * f4);
            this.moveFlying(f, f2, this.onGround ? 0.1f * f5 : 0.02f);
            f4 = 0.91f;
            if (this.onGround) {
                f4 = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91f;
            }
            this.rotateTowards(this.motionX, this.motionY, this.motionZ);
            this.motionX *= (double)f4;
            this.motionY *= (double)f4;
            this.motionZ *= (double)f4;
        }
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double d = this.posX - this.prevPosX;
        double d2 = this.posZ - this.prevPosZ;
        // Horizontal distance times 4, capped at 1: moving 0.1 blocks gives 0.4.
        float f3 = MathHelper.sqrt(d * d + d2 * d2) * 4.0f;
        if (f3 > 1.0f) {
            f3 = 1.0f;
        }
        // limbSwingAmount closes 40% of the gap to that target on each call.
        this.limbSwingAmount += (f3 - this.limbSwingAmount) * 0.4f;
        this.limbSwing += this.limbSwingAmount;
    }

    @Override
    public boolean isOnLadder() {
        return false;
    }
}
