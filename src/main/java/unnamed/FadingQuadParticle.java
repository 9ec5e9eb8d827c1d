/*
 * Stationary translucent square lying flat at its spawn height, drawn with its own texture and
 * tinted by the world light at its block, that fades out over 200 ticks and then dies. render
 * draws and flushes its own quad, setting and then restoring the lighting and blend state it
 * needs.
 */
package unnamed;

public class FadingQuadParticle extends Particle
{
    private static final ResourceLocation texture = new ResourceLocation(ShaderStringTable.strings[10713 & 16857]);
    private final TextureManager textureManager;
    private int age2;
    private final int maxAge;

    protected FadingQuadParticle(TextureManager textureManagerIn, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn)
    {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0.0D, 0.0D, 0.0D);
        this.textureManager = textureManagerIn;
        this.motionZ = 0.0D;
        this.motionY = 0.0D;
        this.motionX = 0.0D;
        this.maxAge = 200;
    }

    @Override
    public void render(VertexBuilder2 vbCurrent, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ)
    {
        float progress = ((float)this.age2 + partialTicks) / (float)this.maxAge;
        // Alpha stays capped at 1 until progress reaches about 0.71, then falls to 0 at the end;
        // after the 0.2 scale, progress 0.9 gives (2 - 1.62) * 0.2 = 0.076.
        float alpha = 2.0F - progress * progress * 2.0F;

        if (alpha > 1.0F)
        {
            alpha = 1.0F;
        }

        alpha *= 0.2F;
        GlStateCache.disableLighting();
        // Motion is zeroed in the constructor, so the current position is used without
        // partialTicks interpolation.
        float x = (float)(this.posX - cameraX);
        float y = (float)(this.posY - cameraY);
        float z = (float)(this.posZ - cameraZ);
        float brightness = this.world.getLightBrightness(new BlockPos(this));
        this.textureManager.ensureUploaded(texture);
        GlStateCache.enableBlend();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, ordinary alpha blending.
        GlStateCache.setBlendFunc(770, 771);
        vbCurrent.begin(7, VertexFormats2.POSITION_TEX_COLOR);
        // Mode 7 is GL_QUADS; the four corners form a 0.25-block square centred on the particle in
        // the horizontal plane.
        vbCurrent.setVertexPosition((double)(x - 0.125F), (double)y, (double)(z + 0.125F)).setTexCoord(0.0D, 1.0D).setColorFloat(brightness, brightness, brightness, alpha).beginVertex();
        vbCurrent.setVertexPosition((double)(x + 0.125F), (double)y, (double)(z + 0.125F)).setTexCoord(1.0D, 1.0D).setColorFloat(brightness, brightness, brightness, alpha).beginVertex();
        vbCurrent.setVertexPosition((double)(x + 0.125F), (double)y, (double)(z - 0.125F)).setTexCoord(1.0D, 0.0D).setColorFloat(brightness, brightness, brightness, alpha).beginVertex();
        vbCurrent.setVertexPosition((double)(x - 0.125F), (double)y, (double)(z - 0.125F)).setTexCoord(0.0D, 0.0D).setColorFloat(brightness, brightness, brightness, alpha).beginVertex();
        // Drawn at once, so this texture and blend state apply before they are restored below.
        BufferHolder.getSharedInstance().flushBuffer();
        GlStateCache.disableBlend();
        GlStateCache.enableLighting();
    }

    @Override
    public int getRenderType()
    {
        return 3;
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void tick()
    {
        ++this.age2;

        // Equality check, so the particle dies on its 200th tick.
        if (this.age2 == this.maxAge)
        {
            this.setDead();
        }
    }
}
