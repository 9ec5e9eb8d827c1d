/*
 * A smoke puff that mostly keeps the velocity it is given and drifts with 4% drag per tick and no
 * gravity. It shrinks toward half its starting size over its life and grows lighter as it ages.
 */
package unnamed;

public class SmokeParticle extends Particle {
    private final float startSize;

    protected SmokeParticle(World world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, dx, dy, dz);
        // The base constructor's random motion is cut to 1% and the given velocity is added back,
        // so dx, dy, dz dominate.
        this.motionX = this.motionX * 0.01f + dx;
        this.motionY = this.motionY * 0.01f + dy;
        this.motionZ = this.motionZ * 0.01f + dz;
        this.posX += (this.rand.nextFloat() - this.rand.nextFloat()) * 0.05f;
        this.posY += (this.rand.nextFloat() - this.rand.nextFloat()) * 0.05f;
        this.posZ += (this.rand.nextFloat() - this.rand.nextFloat()) * 0.05f;
        // The random base size is kept so render can shrink from it each frame without
        // compounding.
        this.startSize = this.size;
        this.blue = 1.0f;
        this.green = 1.0f;
        this.red = 1.0f;
        // Eight divided by a factor in [0.2, 1.0), plus 4, which gives 12 to 44 ticks.
        this.lifetime = (int) (8.0 / (Math.random() * 0.8 + 0.2)) + 4;
        this.noClip = true;
        this.setTextureIndex(48);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.remove();
        }
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.96f;
        this.motionY *= 0.96f;
        this.motionZ *= 0.96f;
        if (this.onGround) {
            this.motionX *= 0.7f;
            this.motionZ *= 0.7f;
        }
    }

    @Override
    public void render(VertexBuilder2 buffer, Entity entity, float partialTicks, float dx, float dy, float dz, float dx1, float dz1) {
        float progress = (this.age + partialTicks) / this.lifetime;
        // The size shrinks by progress squared over two: halfway (0.5) gives 0.875 of startSize,
        // and the end gives 0.5.
        this.size = this.startSize * (1.0f - progress * progress * 0.5f);
        super.render(buffer, entity, partialTicks, dx, dy, dz, dx1, dz1);
    }

    @Override
    public float getBrightness(float partialTicks) {
        float lightLevel = MathHelper.clamp((this.age + partialTicks) / this.lifetime, 0.0f, 1.0f);
        // Blends from 1 at birth toward the inherited brightness by the end of life.
        return super.getBrightness(partialTicks) * lightLevel + (1.0f - lightLevel);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        float lightLevel = MathHelper.clamp((this.age + partialTicks) / this.lifetime, 0.0f, 1.0f);
        int value = super.getBrightnessForRender(partialTicks);
        int blockLight = value & 255;
        int skyLight = value >> 16 & 255;
        // Adds up to 240 block light in proportion to age and caps the total at 240; for example,
        // block 64 at progress 0.5 becomes 184. Only the low byte of each half is kept.
        blockLight += (int) (lightLevel * 15.0f * 16.0f);
        if (blockLight > 240) {
            blockLight = 240;
        }
        return blockLight | skyLight << 16;
    }
}
