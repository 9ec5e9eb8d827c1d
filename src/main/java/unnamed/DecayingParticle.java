/*
 * Short-lived particle, nudged upward, that grows from nothing to full size within its first half
 * tick and keeps that size until it dies after 16 ticks of age.
 */
package unnamed;

public class DecayingParticle extends Particle
{
    float initialScale;
    protected DecayingParticle(World world, double posX, double posY, double posZ, double colorR, double colorG, double particleAge) {
        this(world, posX, posY, posZ, colorR, colorG, particleAge, 2.0F);
    }

    protected DecayingParticle(World world, double posX, double posY, double posZ, double colorR, double colorG, double particleAge, float decayTime) {
        super(world, posX, posY, posZ, 0.0D, 0.0D, 0.0D);
        this.motionX *= (double)0.01F;
        this.motionY *= (double)0.01F;
        this.motionZ *= (double)0.01F;
        this.motionY += 0.1D;
        this.size *= 0.75F;
        this.size *= decayTime;
        // Captured after both size multipliers, and render rescales from it each frame; the
        // default multiplier of 2.0 gives 1.5 times the base size.
        initialScale = size;
        this.lifetime = 16;
        this.canCollide = false;
        this.setTextureIndex(80);
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The post-increment compares the old age, and the particle still moves on the tick it is
        // marked dead.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        // An unchanged height after moving raises horizontal speed by 10% before the shared 0.86
        // drag.
        if (this.posY == this.prevPosY)
        {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= (double) 0.86F;
        this.motionY *= (double) 0.86F;
        this.motionZ *= (double) 0.86F;

        if (this.onGround)
        {
            this.motionX *= 0.7F;
            this.motionZ *= 0.7F;
        }

    }

    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // Example: age 0 with partialTicks 0.25 gives 0.25 / 16 * 32 = 0.5, half size; from age
        // 0.5 on, the clamp holds it at 1.
        float percentLife = MathHelper.clamp(((float) this.age + partialTicks) / (float) this.lifetime * 32.0F, 0.0F, 1.0F);
        size = initialScale * percentLife;
        super.render(worldRendererIn, entityIn, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }
}
