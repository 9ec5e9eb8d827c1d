/*
 * A white, motionless particle with no gravity that lasts 80 ticks and draws its sprite, taken
 * from the item's model quads, as one camera-relative quad.
 */
package unnamed;

public class QuadParticle extends Particle
{
    protected QuadParticle(World world, double x, double y, double z, Item item)
    {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.setSprite(Minecraft.getMinecraft().getItemRenderer().getModelRegistry().getQuads(item));
        this.blue =  1.0F;
        this.green = 1.0F;
        this.red = 1.0F;
        this.motionZ = 0.0F;
        this.motionY = 0.0F;
        this.motionX = 0.0F;
        this.gravity = 0.0F;
        this.lifetime = 80;
    }

    /**
     * Renders the particle
     */
    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float scaleX, float scaleY, float scaleZ, float offsetX, float offsetZ)
    {
        float f6 = CameraHelper.getLookX();
        float f7 = CameraHelper.getLookZ();
        float f8 = CameraHelper.getSinPitch();
        float f9 = CameraHelper.getLookDirY();
        // Position is interpolated between the previous and current tick by partialTicks and made
        // relative to the camera.
        float f10 = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
        float f11 = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
        float f12 = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
        int i = this.getBrightnessForRender(partialTicks);
        // The packed brightness is split into its high and low 16 bits and passed to each vertex
        // as raw texture coordinates.
        int j = i >> 16 & 65535;
        int k = i & 65535;
        // The corners go in order: lower at -scale - offset, upper at -scale + offset, upper at
        // +scale + offset, lower at +scale - offset, each halved, so the quad spans the full scale
        // vectors rather than this.size; texture coordinates come from the CameraHelper values.
        worldRendererIn.setVertexPosition((double)(f10 - scaleX * 0.5F - offsetX * 0.5F), (double)(f11 - scaleY * 0.5F), (double)(f12 - scaleZ * 0.5F - offsetZ * 0.5F)).setTexCoord(f7, f9).setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(j, k).beginVertex();
        worldRendererIn.setVertexPosition((double)(f10 - scaleX * 0.5F + offsetX * 0.5F), (double)(f11 + scaleY * 0.5F), (double)(f12 - scaleZ * 0.5F + offsetZ * 0.5F)).setTexCoord(f7, f8).setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(j, k).beginVertex();
        worldRendererIn.setVertexPosition((double)(f10 + scaleX * 0.5F + offsetX * 0.5F), (double)(f11 + scaleY * 0.5F), (double)(f12 + scaleZ * 0.5F + offsetZ * 0.5F)).setTexCoord(f6, f8).setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(j, k).beginVertex();
        worldRendererIn.setVertexPosition((double)(f10 + scaleX * 0.5F - offsetX * 0.5F), (double)(f11 - scaleY * 0.5F), (double)(f12 + scaleZ * 0.5F - offsetZ * 0.5F)).setTexCoord(f6, f9).setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(j, k).beginVertex();
    }

    @Override
    public int getRenderType()
    {
        return 1;
    }
}
