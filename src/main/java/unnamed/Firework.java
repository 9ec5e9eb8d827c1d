/*
 * Plays a firework as a timed series of explosions. The constructor reads a list of explosion tags
 * and sizes the lifetime to fit them. onUpdate plays an opening sound on the first tick, then on
 * each even tick spawns the next explosion's sparks and a FireworkBlast through the shared
 * ParticleManager. Each explosion's type byte picks one of the spawn helpers, and all of them end
 * in spawnSpark. If an explosion carries the checked flag, extra ticks are added and a closing
 * sound plays before removal; the entity itself draws nothing.
 */
package unnamed;

public class Firework extends Particle {
    /**
     * Ticks since creation; explosion i fires when timer equals 2 * i.
     */
    private int timer;
    private final ParticleManager manager;
    /**
     * Explosion tags to play in order. It is null when the data was absent or the list was empty,
     * which turns off all sounds and spawns.
     */
    private ListTag fireworkItems;
    /**
     * Set when the constructor finds an explosion tag with the checked boolean true. It adds 15
     * ticks to the lifetime and triggers the closing sound.
     */
    boolean flicker = false;

    public Firework(World world, double x, double y, double z, double dx, double dy, double dz, ParticleManager manager, CompoundTag fireworkData) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        this.motionX = dx;
        this.motionY = dy;
        this.motionZ = dz;
        this.manager = manager;
        // Lifetime used when no explosions are given, so the entity lingers briefly and is then
        // removed.
        this.lifetime = 8;
        if (fireworkData != null) {
            this.fireworkItems = fireworkData.getList(EffectStrings.strings[0x333 & 0x2333], 10);
            if (this.fireworkItems.size() == 0) {
                this.fireworkItems = null;
            } else {
                // One explosion fires every two ticks, so n items use ticks 0, 2, ..., 2n-2 and a
                // lifetime of 2n-1 ends just after the last; for example, 3 items give 5.
                this.lifetime = this.fireworkItems.size() * 2 - 1;
                for (int i = 0; i < this.fireworkItems.size(); ++i) {
                    if (this.fireworkItems.getCompound(i).getBoolean(EffectStrings.strings[0xb35 & 0x13b4])) {
                        this.flicker = true;
                        // break stops at the first match, so the 15-tick extension is added at
                        // most once.
                        this.lifetime += 15;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onUpdate() {
        // The opening sound plays only on the first tick, and only when there are explosions.
        if (this.timer == 0 && this.fireworkItems != null) {
            boolean farFromPlayer = this.isFarFromPlayer();
            boolean hasAdvancedSound = false;
            // With fewer than three explosions, the variant is picked only if one of them has the
            // checked byte equal to 1; with three or more it is always picked.
            if (this.fireworkItems.size() < 3) {
                for (int i = 0; i < this.fireworkItems.size(); ++i) {
                    if (this.fireworkItems.getCompound(i).getByte(SharedStrings.strings[0x4bf5 & ~0x6e2e]) != 1) continue;
                    hasAdvancedSound = true;
                    break;
                }
            } else {
                hasAdvancedSound = true;
            }
            // The sound name is joined from a fixed prefix, a variant part and a part chosen by
            // distance from the viewer.
            String sound = EffectStrings.strings[0x5ff5 & 0x335] + (hasAdvancedSound ? EffectStrings.strings[0x5376 & 0x7b6] : EffectStrings.strings[0x337 & 0x137f]) + (farFromPlayer ? EffectStrings.strings[0xbb8 & ~0x3c82] : SharedStrings.strings[0x421d & 0xd7]);
            // Volume is 20 and pitch is randomised upward from 0.95 by up to 0.1.
            this.world.playSound(this.posX, this.posY, this.posZ, sound, 20.0f, 0.95f + this.rand.nextFloat() * 0.1f, true);
        }
        // Even ticks whose half indexes an existing tag fire that explosion; odd ticks and ticks
        // past the end of the list do nothing here.
        if (this.timer % 2 == 0 && this.fireworkItems != null && this.timer / 2 < this.fireworkItems.size()) {
            int i = this.timer / 2;
            CompoundTag tag = this.fireworkItems.getCompound(i);
            byte type = tag.getByte(SharedStrings.strings[0x4df1 & 0x11d3]);
            boolean trail = tag.getBoolean(EffectStrings.strings[0x2339 & 0x133d]);
            boolean flicker = tag.getBoolean(EffectStrings.strings[0xbf5 & 0x334]);
            int[] colors = tag.getIntArray(EffectStrings.strings[~0x7cc4 & 0x33e]);
            int[] fadeColors = tag.getIntArray(EffectStrings.strings[0x233b & 0x3bf]);
            // An explosion with no colors falls back to the first entry of DyeColors.colors, which
            // keeps colors[0] below and the random pick in spawnSpark valid.
            if (colors.length == 0) {
                colors = new int[] { DyeColors.colors[0] };
            }
            // Type picks the pattern: 1 is a large burst, 2 and 3 are fixed outlines swept around
            // the vertical axis (3 with its rings bunched close), 4 is a spread, and any other
            // value is a small burst.
            if (type == 1) {
                this.spawnBurst(0.5, 4, colors, fadeColors, trail, flicker);
            } else if (type == 2) {
                this.spawnPolyline(0.5, new double[][] { { 0.0, 1.0 }, { 0.3455, 0.309 }, { 0.9511, 0.309 }, { 0.3795918367346939, -0.12653061224489795 }, { 0.6122448979591837, -0.8040816326530612 }, { 0.0, -0.35918367346938773 } }, colors, fadeColors, trail, flicker, false);
            } else if (type == 3) {
                this.spawnPolyline(0.5, new double[][] { { 0.0, 0.2 }, { 0.2, 0.2 }, { 0.2, 0.6 }, { 0.6, 0.6 }, { 0.6, 0.2 }, { 0.2, 0.2 }, { 0.2, 0.0 }, { 0.4, 0.0 }, { 0.4, -0.6 }, { 0.2, -0.6 }, { 0.2, -0.4 }, { 0.0, -0.4 } }, colors, fadeColors, trail, flicker, true);
            } else if (type == 4) {
                this.spawnSpread(colors, fadeColors, trail, flicker);
            } else {
                this.spawnBurst(0.25, 2, colors, fadeColors, trail, flicker);
            }
            // The blast takes the first color's channels; for example, 0xFF8000 gives r 1.0, g
            // 128/255 ≈ 0.50 and b 0.0.
            int firstColor = colors[0];
            float r = ((firstColor & 0xFF0000) >> 16) / 255.0f;
            float g = ((firstColor & 0xFF00) >> 8) / 255.0f;
            float b = (firstColor & 0xFF) / 255.0f;
            FireworkBlast blast = new FireworkBlast(this.world, this.posX, this.posY, this.posZ);
            blast.setColor(r, g, b);
            this.manager.addEffect(blast);
        }
        // The increment comes after spawning, so the first explosion uses timer 0; removal happens
        // once timer exceeds lifetime.
        ++this.timer;
        if (this.timer > this.lifetime) {
            // When the flag is set, a second sound plays at the end, again chosen by distance,
            // with pitch from 0.9 up to 1.05.
            if (this.flicker) {
                boolean farFromPlayer = this.isFarFromPlayer();
                String sound = EffectStrings.strings[0x33d & ~0x6cc8] + (farFromPlayer ? EffectStrings.strings[0x3bf & ~0x7cc3] : EffectStrings.strings[0x333d & ~0x3402]);
                this.world.playSound(this.posX, this.posY, this.posZ, sound, 20.0f, 0.9f + this.rand.nextFloat() * 0.15f, true);
            }
            this.remove();
        }
    }

    /**
     * Draws nothing; only the spawned sparks and the blast are visible.
     */
    @Override
    public void render(VertexBuilder2 buffer, Entity entity, float partialTicks, float dx, float dy, float dz, float dx1, float dz1) {
    }

    /**
     * Sweeps a 2D outline of (x, y) points, scaled by p, around the vertical axis. One spark goes
     * to the first point. Then, for each of three rings, every segment is sampled at quarter
     * steps, and each sample spawns two sparks mirrored through the axis, with x becoming the
     * horizontal radius. Six points give 1 + 3 * 5 * 4 * 2 = 121 sparks. All sparks start at the
     * firework's position, and the outline coordinates become their velocities.
     */
    private void spawnPolyline(double p, double[][] points, int[] colors, int[] fadeColors, boolean trail, boolean flicker, boolean hollow) {
        double x = points[0][0];
        double y = points[0][1];
        this.spawnSpark(this.posX, this.posY, this.posZ, x * p, y * p, 0.0, colors, fadeColors, trail, flicker);
        float initialOffset = this.rand.nextFloat() * 3.1415927f;
        // Ring spacing is given in half turns. At 0.34 the three rings sit about 61 degrees apart,
        // which makes six distinct planes after mirroring. At 0.034 they stay within about 12
        // degrees, so the shape stays close to a single outline.
        double radiusStep = hollow ? 0.034 : 0.34;
        for (int ring = 0; ring < 3; ++ring) {
            double angle = initialOffset + ring * 3.1415927f * radiusStep;
            double lastX = x;
            double lastY = y;
            for (int segment = 1; segment < points.length; ++segment) {
                double nextX = points[segment][0];
                double nextY = points[segment][1];
                // Starting at 0.25 skips the segment's start point, which was already emitted as
                // the previous end. 0.25 is exact in binary, so step reaches 1.0 exactly.
                for (double step = 0.25; step <= 1.0; step += 0.25) {
                    double currentX = (lastX + (nextX - lastX) * step) * p;
                    double currentY = (lastY + (nextY - lastY) * step) * p;
                    double zComponent = currentX * Math.sin(angle);
                    double xComponent = currentX * Math.cos(angle);
                    for (double mirror = -1.0; mirror <= 1.0; mirror += 2.0) {
                        this.spawnSpark(this.posX, this.posY, this.posZ, xComponent * mirror, currentY, zComponent * mirror, colors, fadeColors, trail, flicker);
                    }
                }
                lastX = nextX;
                lastY = nextY;
            }
        }
    }

    /**
     * Emits sparks from the surface of a cube of integer offsets from -halfRange to halfRange.
     * Each offset is jittered by up to ±0.5 per axis and rescaled to a speed of about p. halfRange
     * 4 gives 9^3 - 7^3 = 386 sparks, and halfRange 2 gives 5^3 - 3^3 = 98.
     */
    private void spawnBurst(double p, int halfRange, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        double x = this.posX;
        double y = this.posY;
        double z = this.posZ;
        for (int dy = -halfRange; dy <= halfRange; ++dy) {
            for (int dx = -halfRange; dx <= halfRange; ++dx) {
                for (int dz = -halfRange; dz <= halfRange; ++dz) {
                    double vx = dx + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5;
                    double vy = dy + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5;
                    double vz = dz + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5;
                    // Dividing by length/p scales the vector to length p, and the small Gaussian
                    // term varies the speed per spark.
                    double len = MathHelper.sqrt(vx * vx + vy * vy + vz * vz) / p + this.rand.nextGaussian() * 0.05;
                    this.spawnSpark(x, y, z, vx / len, vy / len, vz / len, colors, fadeColors, trail, flicker);
                    // inside the cube only the two outer z faces spawn sparks
                    if (dy != -halfRange && dy != halfRange && dx != -halfRange && dx != halfRange) {
                        // Jumps from the near face to the far one: with halfRange 2, dz goes from
                        // -2 to 1 here, and the loop's increment makes it 2.
                        dz += halfRange * 2 - 1;
                    }
                }
            }
        }
    }

    /**
     * Spawns 70 sparks. Each takes half the firework's velocity, one random horizontal drift
     * shared by the group, its own horizontal noise, and a non-negative extra upward component.
     */
    private void spawnSpread(int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        double baseDx = this.rand.nextGaussian() * 0.05;
        double baseDz = this.rand.nextGaussian() * 0.05;
        for (int i = 0; i < 70; ++i) {
            double dx = this.motionX * 0.5 + this.rand.nextGaussian() * 0.15 + baseDx;
            double dz = this.motionZ * 0.5 + this.rand.nextGaussian() * 0.15 + baseDz;
            double dy = this.motionY * 0.5 + this.rand.nextDouble() * 0.5;
            this.spawnSpark(this.posX, this.posY, this.posZ, dx, dy, dz, colors, fadeColors, trail, flicker);
        }
    }

    /**
     * Creates one spark at (x, y, z) with velocity (dx, dy, dz) and hands it to the manager.
     * colors must be non-empty. fadeColors is optional; when it is present, the spark blends
     * toward one randomly chosen entry after half its life.
     */
    private void spawnSpark(double x, double y, double z, double dx, double dy, double dz, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        FireworkSpark spark = new FireworkSpark(this.world, x, y, z, dx, dy, dz, this.manager);
        // An alpha just below 1 makes setAlpha move the new spark to render layer zero.
        spark.setAlpha(0.99f);
        spark.setTrail(trail);
        spark.setFlicker(flicker);
        spark.setColorRgb(colors[this.rand.nextInt(colors.length)]);
        if (fadeColors != null && fadeColors.length > 0) {
            spark.setTargetColor(fadeColors[this.rand.nextInt(fadeColors.length)]);
        }
        this.manager.addEffect(spark);
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    /**
     * Returns true when there is no client instance or view entity, or when the squared distance
     * is 256 or more, which is 16 units or further.
     */
    private boolean isFarFromPlayer() {
        Minecraft minecraft = Minecraft.getMinecraft();
        return minecraft == null || minecraft.getRenderViewEntity() == null || minecraft.getRenderViewEntity().getDistanceSq(this.posX, this.posY, this.posZ) >= 256.0;
    }
}
