package unnamed;

public abstract class WorldProvider
{
    /**
     * Indexed by getMoonPhase. Phase 0 gives 1.0 and phase 4 gives 0.0, and the values fall and
     * rise back symmetrically.
     */
    public static final float[] MOON_PHASE_FACTORS = new float[] {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
    /** A boolean that tells if a world does not have a sky. */
    protected boolean hasNoSky;

    /** Light to brightness conversion table */
    protected final float[] lightBrightnessTable = new float[16];

    /** The id for the dimension (ex: -1 is the Nether) */
    protected int dimensionId;

    /** Array for sunrise/sunset colors (RGBA) */
    private final float[] colorsSunriseSunset;

    /** The World object. */
    protected World worldObj;
    private GeneratorType worldType;
    protected BiomeSource lightMap;

    private String generatorSettings;

    protected boolean isHellWorld;

    public float[] getLightBrightness()
    {
        return this.lightBrightnessTable;
    }

    public MovementVisitor createSpawnPoint()
    {
        return new MovementVisitor();
    }

    public int getHeight()
    {
        // The defaultLegacy generator type always gives level 4. Every other type gives one block
        // above sea level.
        return this.worldType == GeneratorType.defaultLegacy ? 4 : this.worldObj.getSeaLevel() + 1;
    }

    public static WorldProvider getProviderForDimension(int providerId)
    {
        // Only ids -1, 0 and 1 map to a provider. Any other id returns null, so callers must
        // handle null.
        return providerId == -1 ? new NetherDimension() : (providerId == 0 ? new DefaultDimension() : (providerId == 1 ? new FlatDimension() : null));
    }

    /**
     * creates a new world chunk manager for WorldProvider
     */
    public final void registerWorld(World worldIn)
    {
        this.worldObj = worldIn;
        this.worldType = worldIn.getWorldInfo().getCategory();
        this.generatorSettings = worldIn.getWorldInfo().getLabel();
        // Both calls below read state set on the lines above. initLightMap needs worldObj, so
        // moving them earlier would break the light map setup.
        this.initLightMap();
        this.calculateLightBrightness();
    }

    /**
    * Creates the light to brightness table
    */
    protected void calculateLightBrightness()
    {
        float minBrightness = 0.0F;

        // Fills all 16 entries, from light level 0 to 15.
        for (int level = 0; level <= 15; ++level)
        {
            float darkness = 1.0F - (float)level / 15.0F;
            // With minBrightness 0 the trailing terms drop out. Level 15 gives 1.0 and level 0
            // gives 0.0. Level 7 gives darkness 0.533, so 0.467 / 2.6 is about 0.18.
            this.lightBrightnessTable[level] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * (1.0F - minBrightness) + minBrightness;
        }
    }

    /**
     * Returns the fog color for the given celestial angle
     */
    public Vec3 getFogColor(float celestialAngle, float partialTicks)
    {
        // Angle 0 clamps to 1 and angle 0.25 gives 0.5. Around angle 0.5 the value clamps to 0.
        float brightness = MathHelper.clampFloat(MathHelper.cos(celestialAngle * (float)Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        float red = 0.7529412F;
        float green = 0.84705883F;
        float blue = 1.0F;
        // At brightness 0, red and green keep 6% of their base and blue keeps 9%, so fog never
        // goes fully black.
        red *= brightness * 0.94F + 0.06F;
        green *= brightness * 0.94F + 0.06F;
        blue *= brightness * 0.91F + 0.09F;
        return new Vec3((double)red, (double)green, (double)blue);
    }

    public WorldProvider()
    {
        // RGBA buffer reused by every call to calcSunriseSunsetColors.
        colorsSunriseSunset = new float[4];
    }

    /**
     * True if the player can respawn in this dimension (true = overworld, false = nether).
     */
    public boolean canRespawnHere()
    {
        return true;
    }

    /**
     * Returns a new chunk provider which generates chunks for this world
     */
    public ChunkSource createChunkProvider()
    {
        return this.worldType == GeneratorType.defaultLegacy ? new DecoratedChunkGenerator(this.worldObj, this.worldObj.getSeed(), this.worldObj.getWorldInfo().hasMapFeatures(), this.generatorSettings) :
        (this.worldType == GeneratorType.debugAll ? new FixedBiomeSource2(this.worldObj) : new NormalChunkSource(this.worldObj, this.worldObj.getSeed(), this.worldObj.getWorldInfo().hasMapFeatures(), this.generatorSettings));
    }

    /**
     * Returns 'true' if in the "main surface world", but 'false' if in the Nether or End dimensions.
     */
    public boolean isSurfaceWorld()
    {
        return true;
    }

    public boolean isNetherWorld()
    {
        return this.isSkyColored();
    }

    public boolean isSkyColored()
    {
        return true;
    }

    public boolean doesWaterVaporize()
    {
        return this.isHellWorld;
    }

    public boolean isHellWorld()
    {
        return this.isHellWorld;
    }

    public BiomeSource getLightMap()
    {
        return this.lightMap;
    }

    public int getDimensionId()
    {
        return this.dimensionId;
    }

    public float getCloudHeight()
    {
        return 128.0F;
    }

    public boolean getHasNoSky()
    {
        return this.hasNoSky;
    }

    public boolean hasSkyLight()
    {
        return !this.hasNoSky;
    }

    /**
     * Gets the hard-coded portal location to use when entering this dimension.
     */
    public BlockPos getSpawnPosition()
    {
        // Null means this dimension has no fixed spawn point.
        return null;
    }

    /**
    * Calculates the angle of sun and moon in the sky relative to a specified time (usually world time)
    */
    public float getSunAngle(long worldTime, float partialTicks)
    {
        // The remainder keeps only the time within one 24000-tick day, so the int cast cannot
        // overflow.
        int dayTime = (int)(worldTime % 24000L);
        // The 0.25 offset shifts the cycle: time 6000 gives 0, and time 0 gives -0.25, which wraps
        // to 0.75.
        float angle = ((float)dayTime + partialTicks) / 24000.0F - 0.25F;

        // Wraps by at most one turn in each direction.
        if (angle < 0.0F)
        {
            ++angle;
        }

        if (angle > 1.0F)
        {
            --angle;
        }

        // Cosine easing that keeps the ends and the midpoint: 0 stays 0, 0.5 stays 0.5 and 1 stays
        // 1. The result moves a third of the way from the linear angle towards the eased one.
        float smoothed = 1.0F - (float)((Math.cos((double)angle * Math.PI) + 1.0D) / 2.0D);
        return angle + (smoothed - angle) / 3.0F;
    }

    /**
     * Returns array with sunrise/sunset colors
     */
    public float[] calcSunriseSunsetColors(float celestialAngle, float partialTicks)
    {
        // The colours only apply while the cosine of the angle is within ±0.4 of zero. Outside
        // that band the method returns null.
        float range = 0.4F;
        float angleCos = MathHelper.cos(celestialAngle * (float)Math.PI * 2.0F) - 0.0F;
        float center = -0.0F;

        if (angleCos >= center - range && angleCos <= center + range)
        {
            // Maps the cosine from -0.4..0.4 onto 0..1.
            float position = (angleCos - center) / range * 0.5F + 0.5F;
            // Alpha is 1 at position 0.5 and 0.01 at the band edges, which becomes 0.0001 after
            // squaring.
            float alpha = 1.0F - (1.0F - MathHelper.sin(position * (float)Math.PI)) * 0.99F;
            alpha *= alpha;
            this.colorsSunriseSunset[0] = position * 0.3F + 0.7F;
            this.colorsSunriseSunset[1] = position * position * 0.7F + 0.2F;
            this.colorsSunriseSunset[2] = position * position * 0.0F + 0.2F;
            this.colorsSunriseSunset[3] = alpha;
            // Returns the shared array, which the next call overwrites, so callers must copy it to
            // keep the values.
            return this.colorsSunriseSunset;
        }
        else
        {
            return null;
        }
    }

    public int getMoonPhase(long worldTime)
    {
        // Adding 8 before the final modulo keeps the phase in 0..7 for negative times. For
        // example, -30000 gives -1, then 7, then 7.
        return (int)(worldTime / 24000L % 8L + 8L) % 8;
    }

    /**
     * Init Biome lightmap
     */
    protected void initLightMap()
    {
        GeneratorType generatorType = this.worldObj.getWorldInfo().getCategory();

        // Legacy worlds use one fixed biome taken from the preset, and debugAll uses a fixed
        // ocean. All other types use a full BiomeSource.
        if (generatorType == GeneratorType.defaultLegacy)
        {
            WorldPresetSpec presetSpec = WorldPresetSpec.preparePresetSpec(this.worldObj.getWorldInfo().getLabel());
            this.lightMap = new FixedBiomeSource(Biome.getBiomeOrDefault(presetSpec.getBiome(), Biome.defaultBiome), 0.5F);
        }
        else if (generatorType == GeneratorType.debugAll)
        {
            this.lightMap = new FixedBiomeSource(Biome.oceanBiome, 0.0F);
        }
        else
        {
            this.lightMap = new BiomeSource(this.worldObj);
        }
    }

    /**
     * Returns true if the given X,Z coordinate should show environmental fog.
     */
    public boolean doesXZShowFog(int x, int z)
    {
        return false;
    }

    /**
     * Returns true if the ground at the top of the given x, z column is grass.
     */
    public boolean isSpawnable(int x, int z)
    {
        return this.worldObj.getTopBlock(new BlockPos(x, 0, z)) == Blocks.grass;
    }

    /**
     * Returns the dimension's name, e.g. "The End", "Nether", or "Overworld".
     */
    public abstract String getDimensionName();

    public abstract String getName();

    public double getMovementFactor()
    {
        // Non-legacy worlds move at 1/32 of the legacy rate.
        return this.worldType == GeneratorType.defaultLegacy ? 1.0D : 0.03125D;
    }
}
