/*
 * Draws the source entity's model at a point that slides from the source's position toward the
 * target's position plus yOffset over three updates, easing in with the square of elapsed time,
 * then dies.
 */
package unnamed;

public class TrailParticle extends Particle
{
    private final Entity target;
    private final float yOffset;
    private final int maxAge;
    private final Entity source;
    private int age6;
    private final RenderManager renderer = Minecraft.getMinecraft().getShaderManager();

    @Override
    public int getRenderType()
    {
        return 3;
    }

    public TrailParticle(World worldIn, Entity source, Entity target, float yOffset)
    {
        // The particle starts at the source's position and motion, but its own position is not
        // used when drawing.
        super(worldIn, source.posX, source.posY, source.posZ, source.motionX, source.motionY, source.motionZ);
        this.source = source;
        this.target = target;
        this.maxAge = 3;
        this.yOffset = yOffset;
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void onUpdate()
    {
        ++this.age6;

        // Dies on the update that brings age6 to 3.
        if (this.age6 == this.maxAge)
        {
            this.setDead();
        }
    }

    /**
     * Renders the source entity moving towards the target.
     */
    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float scaleX, float scaleY, float scaleZ, float offsetX, float offsetZ)
    {
        // f = ((age6 + partialTicks) / 3)²: at age6 1 with partialTicks 0.5 it is 0.25, so the
        // model is a quarter of the way to the target.
        float f = ((float)this.age6 + partialTicks) / (float)this.maxAge;
        f = f * f;
        double d0 = this.source.posX;
        double d1 = this.source.posY;
        double d2 = this.source.posZ;
        double d3 = this.target.lastTickPosX + (this.target.posX - this.target.lastTickPosX) * (double)partialTicks;
        double d4 = this.target.lastTickPosY + (this.target.posY - this.target.lastTickPosY) * (double)partialTicks + (double)this.yOffset;
        double d5 = this.target.lastTickPosZ + (this.target.posZ - this.target.lastTickPosZ) * (double)partialTicks;
        double d6 = d0 + (d3 - d0) * (double)f;
        double d7 = d1 + (d4 - d1) * (double)f;
        double d8 = d2 + (d5 - d2) * (double)f;
        int i = this.getBrightnessForRender(partialTicks);
        // The packed light value is split into low and high 16-bit parts and set on the second
        // texture unit, with colour reset to white.
        int j = i % 65536;
        int k = i / 65536;
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)j / 1.0F, (float)k / 1.0F);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        double d9 = d6 - cameraX;
        double d10 = d7 - cameraY;
        double d11 = d8 - cameraZ;
        this.renderer.renderEntityAt(this.source, (float)d9, (float)d10, (float)d11, this.source.rotationYaw, partialTicks);
    }
}
