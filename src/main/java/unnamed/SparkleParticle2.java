/*
 * A coloured sparkle lasting 6 ticks that pops upward, swells to full size almost at once and
 * slows quickly. Its colour comes from the x speed given at creation, which is not used as motion.
 */
package unnamed;

public class SparkleParticle2 extends Particle
{
    float initialScale;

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

        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        // An unchanged height after the move, as when blocked or not moving vertically, gives a 10
        // percent horizontal boost before the strong 0.66 drag.
        if (this.posY == this.prevPosY)
        {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= 0.6600000262260437D;
        this.motionY *= 0.6600000262260437D;
        this.motionZ *= 0.6600000262260437D;

        if (this.onGround)
        {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }

    protected SparkleParticle2(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn)
    {
        this(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn, 2.0F);
    }

    /**
     * Renders the particle
     */
    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float scaleX, float scaleY, float scaleZ, float offsetX, float offsetZ)
    {
        // Scaling by 32 makes the size reach full at 1/32 of the lifetime, under a fifth of a tick
        // for a 6-tick life, and stay there.
        float f = ((float)this.age + partialTicks) / (float)this.lifetime * 32.0F;
        f = MathHelper.clamp(f, 0.0F, 1.0F);
        this.size = this.initialScale * f;
        super.render(worldRendererIn, entityIn, partialTicks, scaleX, scaleY, scaleZ, offsetX, offsetZ);
    }

    protected SparkleParticle2(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, float scale)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.009999999776482582D;
        this.motionY *= 0.009999999776482582D;
        this.motionZ *= 0.009999999776482582D;
        this.motionY += 0.2D;
        // The x speed acts as a hue phase: three sine waves a third of a cycle apart give red,
        // green and blue between -0.3 and 1.0, so 0 yields 0.35, about 0.91 and about -0.21.
        this.red = MathHelper.sin(((float)xSpeedIn + 0.0F) * (float)Math.PI * 2.0F) * 0.65F + 0.35F;
        this.green = MathHelper.sin(((float)xSpeedIn + 0.333333343F) * (float)Math.PI * 2.0F) * 0.65F + 0.35F;
        this.blue = MathHelper.sin(((float)xSpeedIn + 0.666666687F) * (float)Math.PI * 2.0F) * 0.65F + 0.35F;
        this.size *= 0.75F;
        this.size *= scale;
        this.initialScale = this.size;
        this.lifetime = 6;
        this.noClip = false;
        this.setTextureIndex(64);
    }
}
