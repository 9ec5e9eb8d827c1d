/*
 * Base particle entity. Construction places it with matching previous positions and a random size,
 * spin and lifetime. onUpdate ages it and applies gravity, drag and ground friction. render emits
 * one quad around the interpolated position, textured from a 16 by 16 grid cell or an atlas
 * sprite, relative to static camera coordinates. Alpha changes across 1.0 move the particle
 * between render layers, and the texture setters check the render type first.
 */
package unnamed;

public class Particle extends Entity {
    protected AtlasSprite sprite;
    protected float red;
    protected float blue;
    /**
     * Ticks lived; onUpdate compares it with lifetime to decide removal.
     */
    protected int age;
    protected float green;
    protected float alpha;
    /**
     * Render scale; the quad's half-width is 0.1 * size, separate from the hitbox set by setSize.
     */
    protected float size;
    protected int lifetime;
    protected float gravity;
    protected float spinX;
    protected float spinY;
    /** When false the particle passes through blocks instead of stopping against them. */
    protected boolean canCollide = true;

    /**
     * Column and row of the texture grid cell used when no sprite is set.
     */
    protected int textureU;
    protected int textureV;

    /**
     * Shared camera position, subtracted from interpolated positions so the emitted vertices are
     * camera-relative.
     */
    public static double cameraY;
    public static double cameraX;
    public static double cameraZ;

    protected Particle(World world, double x, double y, double z) {
        super(world);
        this.alpha = 1.0f;
        this.setSize(0.2f, 0.2f);
        this.setPosition(x, y, z);
        // Setting the previous and last-tick positions to the start keeps the first frame from
        // interpolating from some other point.
        this.prevPosX = x;
        this.lastTickPosX = x;
        this.prevPosY = y;
        this.lastTickPosY = y;
        this.prevPosZ = z;
        this.lastTickPosZ = z;

        this.blue = 1.0f;
        this.green = 1.0f;
        this.red = 1.0f;
        this.spinX = this.rand.nextFloat() * 3.0f;
        this.spinY = this.rand.nextFloat() * 3.0f;
        // Size falls in [1, 2), and lifetime is 4 divided by a factor in [0.1, 1.0), which gives 4
        // to 40 ticks.
        this.size = (this.rand.nextFloat() * 0.5f + 0.5f) * 2.0f;
        this.lifetime = (int) (4.0f / (this.rand.nextFloat() * 0.9f + 0.1f));
        this.age = 0;
    }

    public Particle(World world, double x, double y, double z, double dx, double dy, double dz) {
        this(world, x, y, z);
        // Adds up to ±0.4 of random jitter per axis to the given velocity before normalising.
        this.motionX = dx + (Math.random() * 2.0 - 1.0) * 0.4f;
        this.motionY = dy + (Math.random() * 2.0 - 1.0) * 0.4f;
        this.motionZ = dz + (Math.random() * 2.0 - 1.0) * 0.4f;
        float speed = (float) (Math.random() + Math.random() + 1.0) * 0.15f;
        float dist = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        // Scales the jittered vector to speed * 0.4 (0.06 up to 0.18), then adds 0.1 upward. For
        // example, jittered (1, 0, 0) with speed 0.3 becomes (0.12, 0.1, 0).
        this.motionX = this.motionX / dist * speed * 0.4f;
        this.motionY = this.motionY / dist * speed * 0.4f + 0.1f;
        this.motionZ = this.motionZ / dist * speed * 0.4f;
    }

    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Removal is requested once age reaches lifetime, but the particle still moves on that
        // tick.
        if (this.age++ >= this.lifetime) {
            this.remove();
        }
        // gravity scales a fixed 0.04 per tick, so zero gravity means no fall.
        this.motionY -= 0.04 * this.gravity;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98f;
        this.motionY *= 0.98f;
        this.motionZ *= 0.98f;
        if (this.onGround) {
            this.motionX *= 0.7f;
            this.motionZ *= 0.7f;
        }
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
    }

    public void render(VertexBuilder2 buffer, Entity entity, float partialTicks, float dx, float dy, float dz, float dx1, float dz1) {
        // Each grid cell is 1/16 wide, and the quad spans 0.0624375, slightly less. For example,
        // textureU 3 and textureV 1 give u0 0.1875 and v0 0.0625.
        float u0 = this.textureU / 16.0f;
        float u1 = u0 + 0.0624375f;
        float v0 = this.textureV / 16.0f;
        float v1 = v0 + 0.0624375f;
        float size = 0.1f * this.size;
        // An atlas sprite, when set, replaces the grid coordinates.
        if (this.sprite != null) {
            u0 = this.sprite.getU0();
            u1 = this.sprite.getU1();
            v0 = this.sprite.getV0();
            v1 = this.sprite.getV1();
        }
        // The position is interpolated between the last two ticks by partialTicks.
        float partialX = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
        float partialY = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
        float partialZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
        int lightValue = this.getBrightnessForRender(partialTicks);
        // The packed light value is split into its high and low 16-bit halves for the second
        // texture coordinate.
        int lightSkyValue = lightValue >> 16 & 65535;
        int lightBlockValue = lightValue & 65535;
        // camera-facing quad around the interpolated position
        buffer.setVertexPosition(
                partialX - dx * size - dx1 * size,
                partialY - dy * size,
                (double) (partialZ - dz * size - dz1 * size)
        ).setTexCoord(u1, v1).setColorFloat(this.red, this.green, this.blue, this.alpha).setTexCoordRaw(lightSkyValue, lightBlockValue).beginVertex();
        buffer.setVertexPosition(
                partialX - dx * size + dx1 * size,
                partialY + dy * size,
                partialZ - dz * size + dz1 * size
        ).setTexCoord(u1, v0).setColorFloat(this.red, this.green, this.blue, this.alpha).setTexCoordRaw(lightSkyValue, lightBlockValue).beginVertex();
        buffer.setVertexPosition(
                partialX + dx * size + dx1 * size,
                partialY + dy * size,
                partialZ + dz * size + dz1 * size
        ).setTexCoord(u0, v0).setColorFloat(this.red, this.green, this.blue, this.alpha).setTexCoordRaw(lightSkyValue, lightBlockValue).beginVertex();
        buffer.setVertexPosition(
                partialX + dx * size - dx1 * size,
                partialY - dy * size,
                partialZ + dz * size - dz1 * size
        ).setTexCoord( u0, v1).setColorFloat(this.red, this.green, this.blue, this.alpha).setTexCoordRaw(lightSkyValue, lightBlockValue).beginVertex();
    }

    public int getRenderType() {
        return 0;
    }

    @Override
    public String toString() {
        // The class name followed by position, color, alpha and age, with separators taken from
        // the string tables.
        return this.getClass().getSimpleName() + StringTable5.strings[0x3c4 & 0x4fc3] + this.posX + SharedStrings.strings[~0x7611 & 0x416e] + this.posY + SharedStrings.strings[0x456e & ~0x5681] + this.posZ + StringTable5.strings[0x23c1 & 0x4fcf] + this.red + SharedStrings.strings[~0x5e91 & 0x36e] + this.green + SharedStrings.strings[0x39ee & ~0x7c81] + this.blue + SharedStrings.strings[~0x2a81 & 0x1ee] + this.alpha + StringTable5.strings[0x23d3 & ~0x2435] + this.age;
    }

    public Particle scale(float modifier) {
        // Sets the hitbox from the 0.2 default but multiplies the render size, so repeated calls
        // compound the render size and not the hitbox.
        this.setSize(0.2f * modifier, 0.2f * modifier);
        this.size *= modifier;
        return this;
    }

    public Particle scaleMotion(float modifier) {
        this.motionX *= modifier;
        // The 0.1 upward bias added by the constructor is kept out of the scaling: motionY 0.3
        // with modifier 0.5 becomes 0.2.
        this.motionY = (this.motionY - 0.1f) * modifier + 0.1f;
        this.motionZ *= modifier;
        return this;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }

    /**
     * Going from exactly 1 to below 1 moves the particle to layer zero, and the reverse moves it
     * to layer one; other changes only store the value. Writing alpha directly skips these moves.
     */
    public void setAlpha(float value) {
        if (this.alpha == 1.0f && value < 1.0f) {
            Minecraft.getMinecraft().renderGlobal.moveToLayerZero(this);
        } else
        if (this.alpha < 1.0f && value == 1.0f) {
            Minecraft.getMinecraft().renderGlobal.moveToLayerOne(this);
        }
        this.alpha = value;
    }

    /**
     * Moves by the given amounts, through blocks when canCollide is off.
     */
    public void move(double x, double y, double z) {
        // noClip is recomputed on every move, so canCollide overrides any value set elsewhere.
        this.noClip = !this.canCollide;
        this.moveEntity(x, y, z);
    }

    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    /**
     * Only render type 0 uses the grid. Index i maps to column i % 16 and row i / 16; for example,
     * 48 gives column 0, row 3.
     */
    public void setTextureIndex(int i) {
        if (this.getRenderType() != 0) {
            throw new RuntimeException(StringTable5.strings[0x3ff & ~0x2c40]);
        }
        this.textureU = i % 16;
        this.textureV = i / 16;
    }

    /**
     * Moves one cell to the right, with no wrap into the next row.
     */
    public void advanceTextureU() {
        ++this.textureU;
    }

    /**
     * Sprites are accepted only for render type 1; any other type throws.
     */
    public void setSprite(AtlasSprite atlasSprite) {
        if (this.getRenderType() == 1) {
            this.sprite = atlasSprite;
        } else {
            throw new RuntimeException(StringTable5.strings[0x23fe & 0x47bf]);
        }
    }
}
