/*
 * Maps block x/z areas to biomes using two layers built from the world seed and generator
 * settings. The primary layer has one entry per 4x4 block cell and serves area searches. The
 * secondary layer is addressed in block coordinates and feeds biome grids and humidity values.
 * Chunk-aligned 16x16 requests and single-position lookups go through a RegionCache built on this
 * source, which clearCache resets. Each method that reads a layer first calls
 * ThreadChecks.check(), and array results go into the caller's array when it is large enough,
 * otherwise into a new one.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class BiomeSource
{
	/**
	 * Quarter-resolution layer: areaContains and findBiome shift block coordinates right by 2
	 * before reading it.
	 */
	private BiomeLayer primaryLayer;
	/**
	 * Read with block coordinates by getBiomeBlocks and getNoiseValues.
	 */
	private BiomeLayer secondaryLayer;
	/**
	 * Built around this source; serves chunk-aligned 16x16 grids and biomeAt lookups until
	 * clearCache empties it.
	 */
	private final RegionCache composer = new RegionCache(this);
	/**
	 * Filled by the protected constructor and handed out as is by getBiomeList, so callers share
	 * this list.
	 */
	private final List<Biome> biomeList = Lists.newArrayList();
	
	/**
	 * this() fills biomeList first; createLayers' result is read with index 0 as the primary layer
	 * and index 1 as the secondary.
	 */
	public BiomeSource(long seed, GeneratorType generatorType, String generatorSettings)
	{
		this();
		BiomeLayer[] biomeLayers = BiomeLayer.createLayers(seed, generatorType, generatorSettings);
		this.primaryLayer = biomeLayers[0];
		this.secondaryLayer = biomeLayers[1];
	}
	
	/**
	 * Leaves both layers null, so a subclass using this constructor must override every method
	 * that reads a layer, as FixedBiomeSource does.
	 */
	protected BiomeSource()
	{
		biomeList.add(Biome.stoneBeachBiome);
		biomeList.add(Biome.oceanBiome);
		biomeList.add(Biome.jungleBiome);
		biomeList.add(Biome.extremeHillsBiome);
		biomeList.add(Biome.riverBiome);
		biomeList.add(Biome.taigaBiome);
		biomeList.add(Biome.taigaHillsBiome);
	}
	
	/**
	 * Takes the seed, category and label from the world's info.
	 */
	public BiomeSource(World world)
	{
		this(world.getSeed(), world.getWorldInfo().getCategory(), world.getWorldInfo().getLabel());
	}
	
	public List<Biome> getBiomeList()
	{
		return this.biomeList;
	}
	
	public void clearCache()
	{
        this.composer.cleanup();
	}
	
	/**
	 * Always asks for the cached path; only the 6-argument getBiomeBlocks decides whether the
	 * cache applies.
	 */
	public Biome[] getBiomes(Biome[] biomes, int x, int z, int width, int height)
	{
		return this.getBiomeBlocks(biomes, x, z, width, height, true);
	}

	/**
	 * Forwards to getBiomes, which comes back into the 6-argument overload with useComposer true.
	 */
	public Biome[] getBiomeBlocks(Biome[] biomes, int x, int z, int width, int height)
	{
		return this.getBiomes(biomes, x, z, width, height);
	}
	
	public Biome[] getBiomeBlocks(Biome[] biomes, int x, int z, int width, int height, boolean useComposer)
    {
        ThreadChecks.check();

        // A null or short array is replaced; a longer one is reused and only its first
        // width*height entries are written.
        if (biomes == null || biomes.length < width * height)
            biomes = new Biome[width * height];

        // Whole chunk-aligned 16x16 areas are served from the cache
        if (useComposer && width == 16 && height == 16 && (x & 15) == 0 && (z & 15) == 0)
        {
            // (x & 15) == 0 also holds for negative multiples such as -48. The cached grid is
            // copied into biomes, so the caller gets its own array, not the cache's.
            Biome[] cachedBiomes = this.composer.getBlocks(x, z);
            System.arraycopy(cachedBiomes, 0, biomes, 0, width * height);
            return biomes;
        }
        else
        {
            // Every other size or alignment, or useComposer false, reads the secondary layer
            // directly, and unknown ids fall back to Biome.defaultBiome.
            int[] biomeIDs = this.secondaryLayer.getInts(x, z, width, height);

            for (int i = 0; i < width * height; ++i)
                biomes[i] = Biome.getBiomeOrDefault(biomeIDs[i], Biome.defaultBiome);

            return biomes;
        }
    }
	
	/**
	 * Returns true only when every quarter-cell covering the square x±radius, z±radius holds a
	 * biome in biomeList; the first miss returns false.
	 */
	public boolean areaContains(int x, int z, int radius, List<Biome> biomeList)
	{
		ThreadChecks.check();
		
		// The primary layer works at a quarter of the block resolution
		int StartingX = x - radius >> 2;
        int StartingZ = z - radius >> 2;
        int EndX = x + radius >> 2;
        int EndZ = z + radius >> 2;
        // Subtraction binds before the shift, and >> rounds toward negative infinity: x=-5,
        // radius=3 gives StartingX=-8>>2=-2 and EndX=-2>>2=-1, so width is 2.
        int width = EndX - StartingX + 1;
        int height = EndZ - StartingZ + 1;
        int[] rawBiomesID = this.primaryLayer.getInts(StartingX, StartingZ, width, height);

        try
        {
            for (int i = 0; i < width * height; ++i)
            {
                Biome biome = Biome.getBiome(rawBiomesID[i]);

                if (!biomeList.contains(biome))
                	return false;
            }
            return true;
        }
        catch (Throwable throwable)
        {
            // Any failure in the scan is rethrown as a WrappedException carrying a crash report
            // with the layer, centre, radius and allowed list.
            CrashReport crashreport = CrashReport.makeCrashReport(throwable, CrashReportStrings.strings[0x33aa & 0x7e4]);
            CrashReportCategory crashreportcategory = crashreport.addSection(CrashReportStrings.strings[0x3a7 & 0x47bf]);
            crashreportcategory.addEntry(CrashReportStrings.strings[~0x1458 & 0x3e7], this.primaryLayer.toString());
            crashreportcategory.addEntry(CommonStrings.strings[~0x6c51 & 0xce], x);
            crashreportcategory.addEntry(CommonStrings.strings[0x45f2 & 0x1893], z);
            crashreportcategory.addEntry(CrashReportStrings.strings[~0x7c53 & 0x13e8], radius);
            crashreportcategory.addEntry(CrashReportStrings.strings[0xbad & 0x23bb], biomeList);
            throw new WrappedException(crashreport);
        }
	}
	
	/**
	 * Passes null as the fallback biome.
	 */
	public Biome biomeAt(BlockPos pos)
    {
		return this.biomeAt(pos, null);
    }

    public Biome biomeAt(BlockPos pos, Biome unused)
    {
        // Only x and z are used; the y of pos is ignored, and the second argument is passed to the
        // cache as the fallback.
        return this.composer.getBlockOrDefault(pos.getX(), pos.getZ(), unused);
    }
    
    public float adjustHeight(float height, int totalHeight)
    {
        // Returns height unchanged; totalHeight is not used.
        return height;
    }
    
    public Biome[] getBiomeArray(Biome[] buils, int StartingX, int StartingZ, int SizeX, int SizeZ)
    {
        ThreadChecks.check();

        if (buils == null || buils.length < SizeX * SizeZ)
            buils = new Biome[SizeX * SizeZ];

        // Coordinates reach the primary layer unscaled, unlike in areaContains and findBiome, and
        // nothing here uses the cache.
        int[] postColoredBlock = this.primaryLayer.getInts(StartingX, StartingZ, SizeX, SizeZ);

        try
        {
            for (int i = 0; i < SizeX * SizeZ; ++i)
                buils[i] = Biome.getBiomeOrDefault(postColoredBlock[i], Biome.defaultBiome);

            return buils;
        }
        catch (Throwable throwable)
        {
            // A failure while mapping ids is reported with the array length, start and size, then
            // rethrown.
            CrashReport crashreport = CrashReport.makeCrashReport(throwable, CrashReportStrings.strings[0x23f0 & 0x7a5]);
            CrashReportCategory crashreportcategory = crashreport.addSection(CrashReportStrings.strings[~0x5c5a & 0xbe5]);
            crashreportcategory.addEntry(CrashReportStrings.strings[~0x3c59 & 0x2bbe], buils.length);
            crashreportcategory.addEntry(CommonStrings.strings[~0x7f50 & 0x569e], StartingX);
            crashreportcategory.addEntry(CommonStrings.strings[~0x7f2d & 0x3bb2], StartingZ);
            crashreportcategory.addEntry(CrashReportStrings.strings[0x7b7 & ~0x7413], SizeX);
            crashreportcategory.addEntry(GhastNbtKeys.strings[~0x74a9 & 0x4375], SizeZ);
            throw new WrappedException(crashreport);
        }
    }
    
    /**
     * Fills moisture with each cell's humidity from the secondary layer, scaled down to at most 1.
     */
    public float[] getNoiseValues(float[] moisture, int StartingX, int StartingZ, int SizeX, int SizeZ)
    {
        ThreadChecks.check();

        if (moisture == null || moisture.length < SizeX * SizeZ)
            moisture = new float[SizeX * SizeZ];

        int[] altitude = this.secondaryLayer.getInts(StartingX, StartingZ, SizeX, SizeZ);

        for (int i = 0; i < SizeX * SizeZ; ++i)
        {
            try
            {
                // The humidity int is divided by 65536, so 32768 gives 0.5. Anything above 65536
                // is clamped to 1, and no lower bound is applied.
                float biomePopulationListIndex = Biome.getBiomeOrDefault(altitude[i], Biome.defaultBiome).getHumidityInt() / 65536.0F;

                if (biomePopulationListIndex > 1.0F)
                	biomePopulationListIndex = 1.0F;

                moisture[i] = biomePopulationListIndex;
            }
            catch (Throwable throwable)
            {
                // The report records the failing index i along with the request bounds.
                CrashReport crashreport = CrashReport.makeCrashReport(throwable, CrashReportStrings.strings[~0x7819 & 0xba8]);
                CrashReportCategory crashreportcategory = crashreport.addSection(CrashReportStrings.strings[0x4bb1 & 0x23e1]);
                crashreportcategory.addEntry(CrashReportStrings.strings[~0x5815 & 0x4ba2], i);
                crashreportcategory.addEntry(CrashReportStrings.strings[0x7a7 & ~0x7c5c], moisture.length);
                crashreportcategory.addEntry(CommonStrings.strings[0x70be & 0x8e], StartingX);
                crashreportcategory.addEntry(CommonStrings.strings[~0x756c & 0x492], StartingZ);
                crashreportcategory.addEntry(CrashReportStrings.strings[~0x3c58 & 0xfec], SizeX);
                crashreportcategory.addEntry(GhastNbtKeys.strings[0x437f & 0x354], SizeZ);
                throw new WrappedException(crashreport);
            }
        }

        return moisture;
    }
    
    /**
     * Scans the quarter-resolution cells covering x±radius, z±radius and returns the block corner
     * of one cell whose biome is in biomeList.
     */
    public BlockPos findBiome(int x, int z, int radius, List<Biome> biomeList, Random random)
    {
        ThreadChecks.check();
		
		int StartingX = x - radius >> 2;
		int StartingZ = z - radius >> 2;
        int EndX = x + radius >> 2;
        int EndZ = z + radius >> 2;
        int SizeX = EndX - StartingX + 1;
        int SizeZ = EndZ - StartingZ + 1;
        int[] biomesId = this.primaryLayer.getInts(StartingX, StartingZ, SizeX, SizeZ);
        BlockPos blockpos = null;
        int i = 0;
        
        for (int j = 0; j < SizeX * SizeZ; ++j)
        {
            // The shift applies after the addition: StartingX=20, SizeX=11, j=13 gives column
            // 13%11=2, so axisX=(20+2)<<2=88, and row 13/11=1.
            int axisX = StartingX + j % SizeX << 2;
            int axisZ = StartingZ + j / SizeX << 2;
            Biome biome = Biome.getBiome(biomesId[j]);
            
            if (biomeList.contains(biome))
            {
            	// The first match is always taken. A later match replaces it with probability
            	// 1/(i+1), and i counts the matches taken so far.
            	if (blockpos == null || random.nextInt(i + 1) == 0)
            	{
            		blockpos = new BlockPos(axisX, 0, axisZ);
            		++i;
            	}
            }
        }
        
        // null when no cell matches; y is always 0.
        return blockpos;
    }
}
