/*
 * Animated sprite particle that stays in place, plays up to 16 frames from a 4x4 sprite sheet over
 * a random 6 to 9 ticks, and then dies. Its grey tint and size are fixed at construction, with the
 * first speed argument setting the size. render writes its own quad in a vertex layout that
 * includes lightmap and normal data, and flushes it at once.
 */
package unnamed;

public class SparkleParticle extends Particle
{
    private final float scaleFactor;
    /**
     * Element order matches the setter chain in render: position, texture, colour, lightmap and
     * normal, followed by the padding element.
     */
    private static final VertexFormat sparkleSprites = new VertexFormat()
            .addElement(VertexFormats2.POSITION_ELEMENT)
            .addElement(VertexFormats2.TEX_ELEMENT)
            .addElement(VertexFormats2.COLOR_ELEMENT)
            .addElement(VertexFormats2.LIGHTMAP_ELEMENT)
            .addElement(VertexFormats2.NORMAL_ELEMENT)
            .addElement(VertexFormats2.PADDING_ELEMENT);
    private int age4;
    private final TextureManager textureManager;
    private final int maxAge;
    private static final ResourceLocation texture = new ResourceLocation(StringTable2.strings[0x656d & 0xae4]);

    @Override
    public void tick()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.age4;

        if (this.age4 == this.maxAge)
        {
            this.setDead();
        }
    }

    @Override
    public int getBrightnessForRender(float partialTick)
    {
        // A fixed value whatever the partialTick, so the result never depends on world light or
        // time.
        return 61680;
    }

    @Override
    public int getRenderType()
    {
        return 3;
    }

    protected SparkleParticle(TextureManager textureManagerIn, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0.0D, 0.0D, 0.0D);
        this.textureManager = textureManagerIn;
        // nextInt(4) yields 0 to 3, so the lifetime is 6 to 9 ticks.
        this.maxAge = 6 + this.rand.nextInt(4);
        float brightness = this.rand.nextFloat() * 0.6F + 0.4F;
        this.blue = brightness;
        this.green = brightness;
        this.red = brightness;
        // Only the x speed is used, and as a size: 0 gives factor 1 and scale 2.0 in render, while
        // 1 gives 0.5 and scale 1.0.
        this.scaleFactor = 1.0F - (float)xSpeedIn * 0.5F;
    }

    @Override
    public void render(VertexBuilder2 vbCurrent, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ)
    {
        // Example: maxAge 8, age 4 and partialTicks 0.5 give 4.5 * 15 / 8 = 8.4, so frame 8, which
        // is column 0, row 2 (minU 0, minV 0.5).
        int i = (int)(((float)this.age4 + partialTicks) * 15.0F / (float)this.maxAge);

        if (i <= 15)
        {
            this.textureManager.ensureUploaded(texture);
            float minU = (float)(i % 4) / 4.0F;
            // The spans stop just short of 0.25, so sampling stays inside the frame's own cell.
            float maxU = minU + 0.24975F;
            float minV = (float)(i / 4) / 4.0F;
            float maxV = minV + 0.24975F;
            float scale = 2.0F * this.scaleFactor;
            // Interpolates between the previous and current tick positions, relative to the
            // camera.
            float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
            float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
            float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.disableLighting();
            LightingSetup.disableLighting();
            vbCurrent.begin(7, sparkleSprites);
            // Corners are offset along the rotation vectors passed to render, times scale; each
            // vertex gets lightmap coordinates (0, 240) and an upward normal.
            vbCurrent.setVertexPosition((double)(x - rotationX * scale - rotationXY * scale), (double)(y - rotationZ * scale), (double)(z - rotationYZ * scale - rotationXZ * scale)).setTexCoord(maxU, maxV).setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(0, 240).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
            vbCurrent.setVertexPosition((double)(x - rotationX * scale + rotationXY * scale), (double)(y + rotationZ * scale), (double)(z - rotationYZ * scale + rotationXZ * scale)).setTexCoord(maxU, minV).setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(0, 240).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
            vbCurrent.setVertexPosition((double)(x + rotationX * scale + rotationXY * scale), (double)(y + rotationZ * scale), (double)(z + rotationYZ * scale + rotationXZ * scale)).setTexCoord(minU, minV).setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(0, 240).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
            vbCurrent.setVertexPosition((double)(x + rotationX * scale - rotationXY * scale), (double)(y - rotationZ * scale), (double)(z + rotationYZ * scale - rotationXZ * scale)).setTexCoord(minU, maxV).setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(0, 240).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
            // Flushed here, so the quad is drawn with this texture and format before lighting is
            // switched back on.
            BufferHolder.getSharedInstance().flushBuffer();
            GlStateCache.enableLighting();
        }
    }
}
