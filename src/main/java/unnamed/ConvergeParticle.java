/*
 * Moves a particle along an eased path from its start plus its speed back to the start, ending one
 * block higher, while it grows and brightens toward full light. The constructor randomises colour,
 * size, texture index and a lifetime of 40 to 49 ticks.
 */
package unnamed;

public class ConvergeParticle extends Particle
{
    private final float initialScale;
    private final double startX;
    private final double startZ;
    private final double startY;

    /**
     * Gets how bright this entity is.
     */
    @Override
    public float getBrightness(float partialTicks)
    {
        float f = super.getBrightness(partialTicks);
        // The age fraction to the fourth power blends the base brightness toward 1, so the change
        // stays small until late: at half life the weight is only 0.0625.
        float f1 = (float)this.age / (float)this.lifetime;
        f1 = f1 * f1 * f1 * f1;
        return f * (1.0F - f1) + f1;
    }

    /**
     * Renders the particle
     */
    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float scaleX, float scaleY, float scaleZ, float offsetX, float offsetZ)
    {
        float f5 = ((float)this.age + partialTicks) / (float)this.lifetime;
        f5 = 1.0F - f5;
        // Size follows 1 - (1 - t)²: 0 at birth, 0.75 of initialScale at half life, full at the
        // end.
        f5 = 1.0F - f5 * f5;
        this.size = this.initialScale * f5;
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
        float f = (float)this.age / (float)this.lifetime;
        // With t = age / lifetime, f = 1 - (2t² - t) is 1 at t = 0, peaks at 1.125 at t = 0.25 and
        // falls to 0 at t = 1, so the particle starts at start + motion, pushes slightly further
        // out, then reaches the start; the 1 - f term lifts it one block by the end.
        f = -f + f * f * 2.0F;
        f = 1.0F - f;
        this.posX = this.startX + this.motionX * (double)f;
        this.posY = this.startY + this.motionY * (double)f + (double)(1.0F - f);
        this.posZ = this.startZ + this.motionZ * (double)f;

        if (this.age++ >= this.lifetime)
        {
            this.setDead();
        }
    }

    /**
     * Gets how bright this entity is.
     */
    @Override
    public int getBrightnessForRender(float partialTicks)
    {
        int i = super.getBrightnessForRender(partialTicks);
        float f = (float)this.age / (float)this.lifetime;
        f = f * f;
        f = f * f;
        int j = i & 255;
        int k = i >> 16 & 255;
        // Adds t⁴ × 240 to the high part of the packed light value and clamps it at 240, keeping
        // the low byte; at half life 15 is added.
        k = k + (int)(f * 15.0F * 16.0F);

        if (k > 240)
        {
            k = 240;
        }

        return j | k << 16;
    }

    protected ConvergeParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
        this.motionX = xSpeedIn;
        this.motionY = ySpeedIn;
        this.motionZ = zSpeedIn;
        this.posX = xCoordIn;
        this.startX = this.posX;
        this.posY = yCoordIn;
        this.startY = this.posY;
        this.posZ = zCoordIn;
        this.startZ = this.posZ;
        float f = this.rand.nextFloat() * 0.6F + 0.4F;
        this.initialScale = this.size = this.rand.nextFloat() * 0.2F + 0.5F;
        this.blue =  1.0F * f;
        this.green = 1.0F * f;
        this.red = 1.0F * f;
        this.green *= 0.3F;
        this.red *= 0.9F;
        this.lifetime = (int)(Math.random() * 10.0D) + 40;
        this.noClip = true;
        this.setTextureIndex((int)(Math.random() * 8.0D));
    }
}
