/*
 * Defines a dark grey flame particle that keeps a fiftieth of the motion the base constructor sets
 * from the speed. It ignores collisions, drifts with 1% damping per tick and dies when its
 * countdown expires.
 */
package unnamed;

public class FlameParticle
extends Particle {
    protected FlameParticle(World worldIn, double posX, double posY, double posZ, double speedX, double speedY, double speedZ) {
        super(worldIn, posX, posY, posZ, speedX, speedY, speedZ);
        this.red = this.green = this.blue = this.rand.nextFloat() * 0.1f + 0.2f;
        this.setTextureIndex(0);
        this.setSize(0.02f, 0.02f);
        // Scales the size by a factor in [0.5, 1.1).
        this.size *= this.rand.nextFloat() * 0.6f + 0.5f;
        this.motionX *= (double)0.02f;
        this.motionY *= (double)0.02f;
        this.motionZ *= (double)0.02f;
        // A random value of 0 gives 100 ticks; values near 1 give 20.
        this.lifetime = (int)(20.0 / (Math.random() * 0.8 + 0.2));
        this.noClip = true;
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.99;
        this.motionY *= 0.99;
        this.motionZ *= 0.99;
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }
}
