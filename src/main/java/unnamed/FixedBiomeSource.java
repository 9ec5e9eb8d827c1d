/*
 * Biome source that reports one fixed biome and one fixed humidity value everywhere. It uses the
 * protected base constructor, so the layers stay null, and it overrides each inherited method that
 * would read them.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class FixedBiomeSource extends BiomeSource
{
    private final Biome biome;
    private final float value;

    public FixedBiomeSource(Biome fixed_biome, float fixed_value)
    {
        this.biome = fixed_biome;
        this.value = fixed_value;
    }
    
    @Override
    public Biome biomeAt(BlockPos unused)
    {
        return this.biome;
    }

    @Override
    public Biome[] getBiomeBlocks(Biome[] biomeBlocks, int StartingX, int StartingZ, int SizeX, int SizeZ, boolean useComposer)
    {
        // Goes to the 5-argument overload below, so useComposer has no effect here.
        return this.getBiomeBlocks(biomeBlocks, StartingX, StartingZ, SizeX, SizeZ);
    }
	
    @Override
    public float[] getNoiseValues(float[] moisture, int x, int z, int width, int height)
    {
        // Same reuse rule as the base class: a null or short array is replaced.
        if (moisture == null || moisture.length < width * height)
            moisture = new float[width * height];

        // Every cell gets the same humidity, with no clamping.
        Arrays.fill(moisture, 0, width * height, this.value);
        return moisture;
    }

    @Override
    public Biome[] getBiomeBlocks(Biome[] biomeBlocks, int x, int z, int width, int height)
    {
        if (biomeBlocks == null || biomeBlocks.length < width * height)
            biomeBlocks = new Biome[width * height];

        Arrays.fill(biomeBlocks, 0, width * height, this.biome);
        return biomeBlocks;
    }

    @Override
    public Biome[] getBiomeArray(Biome[] biomeBlocks, int x, int z, int width, int height)
    {
    	if (biomeBlocks == null || biomeBlocks.length < width * height)
    		biomeBlocks = new Biome[width * height];

    	Arrays.fill(biomeBlocks, 0, width * height, this.biome);
    	return biomeBlocks;
    }

    @Override
    public BlockPos findBiome(int x, int z, int range, List<Biome> biomes, Random random)
    {
        // If the biome is allowed, returns a random point with each axis in [c-range, c+range].
        // range 0 gives exactly (x, 0, z), and a negative range makes nextInt throw.
        return biomes.contains(this.biome) ? new BlockPos(x - range + random.nextInt(range * 2 + 1), 0, z - range + random.nextInt(range * 2 + 1)) : null;
    }

    @Override
    public boolean areaContains(int x, int z, int radius, List<Biome> biomeList)
    {
        // Location and radius don't matter, since every cell holds the same biome.
        return biomeList.contains(this.biome);
    }
}
