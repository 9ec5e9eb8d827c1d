/*
 * Defines a white bubble particle with a random size, damped starting velocity and random
 * lifetime. Each tick it accelerates upward, slows by 15% and is killed once it leaves water or
 * its countdown runs out.
 */
package unnamed;

/**
 * Bubble that rises slowly and dies as soon as it leaves a water-material block.
 */
public class BubbleParticle2
extends Particle {
    protected BubbleParticle2(World worldIn, double posX, double posY, double posZ, double speedX, double speedY, double speedZ) {
        super(worldIn, posX, posY, posZ, speedX, speedY, speedZ);
        this.red = this.green = this.blue = 1.0f;
        this.setTextureIndex(32);
        this.setSize(0.02f, 0.02f);
        // Scales the size by a factor in [0.2, 0.8).
        this.size *= this.rand.nextFloat() * 0.6f + 0.2f;
        this.motionX = speedX * 0.2f + (Math.random() * 2.0 - 1.0) * (double)0.02f;
        this.motionY = speedY * 0.2f + (Math.random() * 2.0 - 1.0) * (double)0.02f;
        this.motionZ = speedZ * 0.2f + (Math.random() * 2.0 - 1.0) * (double)0.02f;
        // The lifetime is 40 ticks when the random value is 0 and falls toward 8 as it nears 1.
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY += 0.002;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= (double)0.85f;
        this.motionY *= (double)0.85f;
        this.motionZ *= (double)0.85f;
        if (this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() != Material.water) {
            this.setDead();
        }
        // The decrement comes after the check, so a lifetime of 8 passes at values 8 down to 1 and
        // kills the bubble on the ninth tick.
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }
}
