/*
 * Dimension provider with id -1, no sky and the hell-world flag set. It uses a fixed biome source,
 * a noise chunk generator and a light table with a floor of 0.1. It also builds a world border
 * that scales the centre down by 8, and it allows neither respawning nor spawning anywhere.
 */
package unnamed;

public class NetherDimension extends WorldProvider
{
	@Override
	public boolean canRespawnHere()
    {
        return false;
    }
	
	@Override
	public boolean isSkyColored()
	{
		return false;
	}
	
	@Override
	public String getName()
	{
		return CommonStrings.strings[0x42f3 & 0x257];
	}
	
	@Override
	public String getDimensionName()
	{
		return CommonStrings.strings[~0x7dad & 0x6b5f];
	}
	
	@Override
	public void initLightMap()
    {
		// Every position reports frozenOceanBiome, with humidity 0.
		this.lightMap = new FixedBiomeSource(Biome.frozenOceanBiome, 0.0F);
        isHellWorld = true;
        hasNoSky = true;
        this.dimensionId = -1;
    }
	
    @Override
    protected void calculateLightBrightness()
    {
        float baseLight = 0.1F;

        for (int i = 0; i <= 15; ++i)
        {
            float darkness = 1.0F - (float)i / 15.0F;
            // i=0 gives darkness 1 and brightness 0.1. i=15 gives darkness 0 and brightness 1.0.
            // The divisor darkness*3+1 makes dim levels rise slowly toward the top.
            this.lightBrightnessTable[i] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * (1.0F - baseLight) + baseLight;
        }
    }
    
    @Override
    public MovementVisitor createSpawnPoint()
    {
        // Border whose centre is the base centre divided by 8.
        return new ScaledLocation(this);
    }
	
	@Override
	public float getSunAngle(long oldTime, float alpha)
	{
		return 0.5F;
	}
	
	@Override
	public ChunkSource createChunkProvider()
	{
		// Structure generation follows the world's map-features setting.
		return new NoiseChunkGenerator(this.worldObj, this.worldObj.getWorldInfo().isMapFeaturesEnabled(), this.worldObj.getSeed());
	}
	
	@Override
	public boolean isSpawnable(int x, int z)
	{
		return false;
	}
	
	@Override
	public boolean doesXZShowFog(int x, int z)
	{
		return true;
	}
	
	@Override
	public Vec3 getFogColor(float angle, float revert)
    {
        // Fixed dark-red fog; angle and revert are ignored.
        return new Vec3((double)0.2F, (double)0.03F, (double)0.03F);
    }
}
