/*
 * Dimension provider with id 1 and no sky. It uses a fixed biome source and a flat chunk generator
 * seeded from the world, and it fixes the sun angle, cloud height, fog colour, height and spawn
 * point. Spawning is allowed only where the top block's material is solid.
 */
package unnamed;

public class FlatDimension extends WorldProvider
{
	@Override
	public void initLightMap()
    {
		// Every position reports frozenRiverOceanBiome, with humidity 0.
		this.lightMap = new FixedBiomeSource(Biome.frozenRiverOceanBiome, 0.0F);
		this.dimensionId = 1;
		this.hasNoSky = true;
    }
    
	@Override
	public ChunkSource createChunkProvider()
	{
        // Uses the world's seed.
        return new FlatChunkGenerator(this.worldObj, this.worldObj.getSeed());
	}
	
	@Override
	public float getSunAngle(long oldTime, float alpha)
	{
		// Constant, so the sun never moves here.
		return 0.0F;
	}
	
	@Override
	public float getCloudHeight()
	{
		return 8.0F;
	}
	
	@Override
    public boolean isSkyColored()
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
		int color = 10518688;
		float angleRadians = angle * ((float)Math.PI * 2.0F);
        // value lies between 0 and 1, but the lines below multiply it by 0.0F, so only the
        // constant 0.15 factor reaches the result.
        float value = MathHelper.clamp(MathHelper.cos(angleRadians) * 2.0F + 0.5F, 0.0F, 1.0F);
        // Reads the packed colour as red in bits 16-23, green in 8-15 and blue in 0-7, each scaled
        // to 0..1.
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        red *= value * 0.0F + 0.15F;
        green *= value * 0.0F + 0.15F;
        blue *= value * 0.0F + 0.15F;
        return new Vec3((double)red, (double)green, (double)blue);
    }
	
    @Override
    public float[] calcSunriseSunsetColors(float angle, float setIntensity)
    {
        // null means no sunrise or sunset colours are drawn.
        return null;
    }
	
	@Override
	public boolean canRespawnHere()
    {
        return false;
    }
	
	@Override
	public int getHeight()
    {
		return 50;
    }
	
	@Override
	public boolean isSurfaceWorld()
    {
        return false;
    }
	
	@Override
	public boolean isSpawnable(int x, int z)
	{
		// Checks the top block at column (x, z); y=0 in the position is only a placeholder for the
		// lookup.
		return this.worldObj.getTopBlock(new BlockPos(x, 0, z)).getMaterial().isSolidShape();
	}
	
    @Override
    public BlockPos getSpawnPosition()
    {
        // Fixed spawn point, whatever the world's terrain.
        return new BlockPos(100, 50, 0);
    }
	
	@Override
	public String getName()
	{
		return MessageKeys.strings[0x4774 & ~0x54ab];
	}
	
	@Override
	public String getDimensionName()
	{
		return MessageKeys.strings[0x2353 & ~0x6020];
	}
}
