/*
 * A single firework spark that flies with drag and a slight downward pull. In the second half of
 * its life it fades and blends toward an optional target color. It blinks when flicker is set, and
 * with trail set it drops stationary copies of itself into the manager it was given. It renders at
 * full brightness, has no collision box and never reports being in water.
 */
package unnamed;

public class FireworkSpark extends Particle {
    private float targetRed;
    private float targetGreen;
    private float targetBlue;
    /**
     * Set only by setTargetColor, or when a trail copy inherits a target; without it the color
     * stays fixed.
     */
    private boolean hasTarget;
    private boolean flicker;
    private final int lightLevel = 160;
    private boolean trail;
    private final ParticleManager manager;

    public FireworkSpark(World world, double x, double y, double z, double dx, double dy, double dz, ParticleManager manager) {
        super(world, x, y, z);
        this.motionX = dx;
        this.motionY = dy;
        this.motionZ = dz;
        this.manager = manager;
        this.size *= 0.75f;
        this.lifetime = 48 + this.rand.nextInt(12);
        this.noClip = false;
    }

    @Override
    public void render(VertexBuilder2 buffer, Entity entity, float partialTicks, float dx, float dy, float dz, float dx1, float dz1) {
        // Flickering sparks are drawn for the first third of their life, then alternate in
        // three-tick blocks by the parity of (age + lifetime) / 3. With lifetime 48, age 16 gives
        // 21 (hidden) and age 18 gives 22 (drawn).
        if (!this.flicker || this.age < this.lifetime / 3 || (this.age + this.lifetime) / 3 % 2 == 0) {
            super.render(buffer, entity, partialTicks, dx, dy, dz, dx1, dz1);
        }
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // remove is called once age has reached lifetime, but the rest of the update still runs on
        // this tick.
        if (this.age++ >= this.lifetime) {
            this.remove();
        }
        if (this.age > this.lifetime / 2) {
            // Alpha falls from 1 at half life to about 0.5 at the end; with lifetime 48 and age 48
            // it is 1 - 24/48 = 0.5. Each tick, the color also closes 20% of its remaining gap to
            // the target.
            this.setAlpha(1.0f - (this.age - this.lifetime / 2) / (float) this.lifetime);
            if (this.hasTarget) {
                this.red += (this.targetRed - this.red) * 0.2f;
                this.green += (this.targetGreen - this.green) * 0.2f;
                this.blue += (this.targetBlue - this.blue) * 0.2f;
            }
        }
        // The texture index counts down as the spark ages: age 0 gives 167, and with lifetime 48,
        // age 24 gives 163.
        this.setTextureIndex(160 + (7 - this.age * 8 / this.lifetime));
        this.motionY -= 0.004;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9100000262260437;
        this.motionY *= 0.9100000262260437;
        this.motionZ *= 0.9100000262260437;
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
        // Trail copies are spawned only in the first half of life, and only on every other tick.
        if (this.trail && this.age < this.lifetime / 2 && (this.age + this.lifetime) % 2 == 0) {
            FireworkSpark spark = new FireworkSpark(this.world, this.posX, this.posY, this.posZ, 0.0, 0.0, 0.0, this.manager);
            spark.setAlpha(0.99f);
            spark.setColor(this.red, this.green, this.blue);
            // Starting the copy at half its lifetime makes it fade at once. The copy's trail is
            // left false, so copies never spawn further copies.
            spark.age = spark.lifetime / 2;
            if (this.hasTarget) {
                spark.hasTarget = true;
                spark.targetRed = this.targetRed;
                spark.targetGreen = this.targetGreen;
                spark.targetBlue = this.targetBlue;
            }
            spark.flicker = this.flicker;
            this.manager.addEffect(spark);
        }
    }

    @Override
    public AxisAlignedBB getCollisionBox() {
        return null;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0f;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        // Packed light whose high and low 16-bit halves, as Particle.render splits them, are both
        // 240.
        return 15728880;
    }

    @Override
    public boolean isInWater() {
        return false;
    }

    public void setTrail(boolean trail) {
        this.trail = trail;
    }

    public void setFlicker(boolean flicker) {
        this.flicker = flicker;
    }

    /**
     * Splits 0xRRGGBB into channels in [0, 1]; for example, 0x00FF00 gives 0, 1, 0.
     */
    public void setColorRgb(int hex) {
        float r = ((hex & 0xFF0000) >> 16) / 255.0f;
        float g = ((hex & 0xFF00) >> 8) / 255.0f;
        float b = (hex & 0xFF) / 255.0f;
        float brightness = 1.0f;
        this.setColor(r * brightness, g * brightness, b * brightness);
    }

    /**
     * Also sets hasTarget, so onUpdate blends toward this color after half life.
     */
    public void setTargetColor(int hex) {
        this.targetRed = ((hex & 0xFF0000) >> 16) / 255.0f;
        this.targetGreen = ((hex & 0xFF00) >> 8) / 255.0f;
        this.targetBlue = (hex & 0xFF) / 255.0f;
        this.hasTarget = true;
    }
}
