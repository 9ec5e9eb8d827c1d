/*
 * A smoke puff that rises at a random speed, slows under a small constant pull and drag, and
 * shrinks over a lifetime of 16 to just under 80 ticks. It leaves a trail of normal smoke that
 * thins out with age and is drawn at full brightness.
 */
package unnamed;

public class SmokeParticle3 extends Particle
{
    private final float initialScale;

    /**
     * Gets how bright this entity is.
     */
    @Override
    public int getBrightnessForRender(float partialTicks)
    {
        float f = ((float)this.age + partialTicks) / (float)this.lifetime;
        // The low part of the packed light value is fixed at 240, keeping only the high byte from
        // the base value.
        return 240 | (super.getBrightnessForRender(partialTicks) >> 16 & 255) << 16;
    }

    /**
     * Gets how bright this entity is.
     */
    @Override
    public float getBrightness(float partialTicks)
    {
        return 1.0F;
    }

    protected SmokeParticle3(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.800000011920929D;
        this.motionY *= 0.800000011920929D;
        this.motionZ *= 0.800000011920929D;
        // Vertical speed is replaced by a random 0.05 to 0.45 upward, so the scaling above only
        // affects horizontal motion.
        this.motionY = (double)(this.rand.nextFloat() * 0.4F + 0.05F);
        this.blue =  1.0F;
        this.green = 1.0F;
        this.red = 1.0F;
        this.size *= this.rand.nextFloat() * 2.0F + 0.2F;
        this.initialScale = this.size;
        this.lifetime = (int)(16.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
        this.setTextureIndex(49);
    }

    /**
     * Renders the particle
     */
    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float scaleX, float scaleY, float scaleZ, float offsetX, float offsetZ)
    {
        float f = ((float)this.age + partialTicks) / (float)this.lifetime;
        // Size follows 1 - t²: full at birth, three quarters at half life, zero at the end.
        this.size = this.initialScale * (1.0F - f * f);
        super.render(worldRendererIn, entityIn, partialTicks, scaleX, scaleY, scaleZ, offsetX, offsetZ);
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (this.age++ >= this.lifetime)
        {
            this.setDead();
        }

        float f = (float)this.age / (float)this.lifetime;

        // The chance of emitting a trailing smoke particle is 1 - age/lifetime, e.g. 75 percent a
        // quarter of the way through.
        if (this.rand.nextFloat() > f)
        {
            this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ, new int[0]);
        }

        // Vertical speed drops by 0.03 each update before the move, then all speed keeps 99.9
        // percent.
        this.motionY -= 0.03D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9990000128746033D;
        this.motionY *= 0.9990000128746033D;
        this.motionZ *= 0.9990000128746033D;

        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }
}
