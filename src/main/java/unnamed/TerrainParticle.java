/*
 * Defines an item-textured particle that lives in render group 1 and takes its sprite from the
 * item model registry when built. It draws itself as one camera-facing quad showing a
 * quarter-wide, quarter-high cell of that sprite. The constructor that takes a speed adds it on
 * top of the motion set by the basic constructor.
 */
package unnamed;

public class TerrainParticle
extends Particle {
    @Override
    public void render(VertexBuilder2 worldRendererIn, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // Without a sprite, the UV comes from textureU/V on a 16-by-16 sheet, shifted by spinX/4
        // and spinY/4 of a cell. The span 0.015609375 is just under 1/64, a quarter of a cell.
        float f = (this.textureU + this.spinX / 4.0f) / 16.0f;
        float f1 = f + 0.015609375f;
        float f2 = (this.textureV + this.spinY / 4.0f) / 16.0f;
        float f3 = f2 + 0.015609375f;
        float f4 = 0.1f * this.size;
        if (this.sprite != null) {
            // With a sprite, the quarter is read from it instead. For example, spinX 1
            // interpolates U between 4.0 and 8.0.
            f = this.sprite.getInterpolatedU(this.spinX / 4.0f * 16.0f);
            f1 = this.sprite.getInterpolatedU((this.spinX + 1.0f) / 4.0f * 16.0f);
            f2 = this.sprite.getInterpolatedV(this.spinY / 4.0f * 16.0f);
            f3 = this.sprite.getInterpolatedV((this.spinY + 1.0f) / 4.0f * 16.0f);
        }
        // The interpolated position is taken relative to the static camera fields that
        // ParticleManager.renderParticles sets.
        float f5 = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
        float f6 = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
        float f7 = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
        int i = this.getBrightnessForRender(partialTicks);
        // Brightness packs two 16-bit values that are passed as raw texture coordinates. For
        // example, 0x00F000F0 gives j = 240 and k = 240.
        int j = i >> 16 & 0xFFFF;
        int k = i & 0xFFFF;
        // The four corners sit at a half-size of 0.1 * size along the rotation vectors. Alpha is
        // always 1 here, whatever the particle's alpha.
        worldRendererIn.setVertexPosition(f5 - rotationX * f4 - rotationXY * f4, f6 - rotationZ * f4, f7 - rotationYZ * f4 - rotationXZ * f4).setTexCoord(f, f3).setColorFloat(this.red, this.green, this.blue, 1.0f).setTexCoordRaw(j, k).beginVertex();
        worldRendererIn.setVertexPosition(f5 - rotationX * f4 + rotationXY * f4, f6 + rotationZ * f4, f7 - rotationYZ * f4 + rotationXZ * f4).setTexCoord(f, f2).setColorFloat(this.red, this.green, this.blue, 1.0f).setTexCoordRaw(j, k).beginVertex();
        worldRendererIn.setVertexPosition(f5 + rotationX * f4 + rotationXY * f4, f6 + rotationZ * f4, f7 + rotationYZ * f4 + rotationXZ * f4).setTexCoord(f1, f2).setColorFloat(this.red, this.green, this.blue, 1.0f).setTexCoordRaw(j, k).beginVertex();
        worldRendererIn.setVertexPosition(f5 + rotationX * f4 - rotationXY * f4, f6 - rotationZ * f4, f7 + rotationYZ * f4 - rotationXZ * f4).setTexCoord(f1, f3).setColorFloat(this.red, this.green, this.blue, 1.0f).setTexCoordRaw(j, k).beginVertex();
    }

    protected TerrainParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, Item item, int meta) {
        this(worldIn, xCoordIn, yCoordIn, zCoordIn, item, meta);
        // The base motion, started with zero speed, is cut to a tenth before the given speed is
        // added.
        this.motionX *= (double)0.1f;
        this.motionY *= (double)0.1f;
        this.motionZ *= (double)0.1f;
        this.motionX += xSpeedIn;
        this.motionY += ySpeedIn;
        this.motionZ += zSpeedIn;
    }

    @Override
    public int getRenderType() {
        // Group 1, which renderParticles draws with the texture atlas.
        return 1;
    }

    protected TerrainParticle(World worldIn, double posX, double posY, double posZ, Item item, int meta) {
        super(worldIn, posX, posY, posZ, 0.0, 0.0, 0.0);
        // The sprite depends on both item and meta. Gravity is copied from Blocks.blockRy, and the
        // base size is halved.
        this.setSprite(Minecraft.getMinecraft().getItemRenderer().getModelRegistry().getQuads(item, meta));
        this.red = this.blue = this.green = 1.0f;
        this.gravity = Blocks.blockRy.particleGravity;
        this.size /= 2.0f;
    }

    protected TerrainParticle(World worldIn, double posX, double posY, double posZ, Item item) {
        // The meta defaults to 0.
        this(worldIn, posX, posY, posZ, item, 0);
    }
}
