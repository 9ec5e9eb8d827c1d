/*
 * Computes a smoothed color for a block position. Each public getter hands one of three shared,
 * stateless ColorSampler instances to averageColor, which samples the biome at each cell of the
 * horizontal box around the position and averages the red, green and blue channels separately.
 */
package unnamed;

public class BiomeColorHelper {
    private static final ColorSampler grassSampler = new GrassColorSampler();
    private static final ColorSampler foliageSampler = new FoliageColorSampler();
    private static final ColorSampler waterSampler = new WaterColorSampler();

    // averages each RGB channel over the 3x3 area around the position
    private static int averageColor(IBlockAccess blockAccess, BlockPos pos, ColorSampler sampler) {
        int i = 0;
        int j = 0;
        int k = 0;

        for (MutableVec3i mutablePos : BlockPos.getAllInBoxMutable(pos.addCoords(-1, 0, -1), pos.addCoords(1, 0, 1))) {
            int l = sampler.sample(blockAccess.getBiome(mutablePos), mutablePos);
            i += (l & 16711680) >> 16;
            j += (l & 65280) >> 8;
            k += l & 255;
        }

        // Each channel sum is divided by 9, the cell count, with truncation, then masked to 8
        // bits. For example, nine samples of 0x336699 give a red sum of 459, and 459 / 9 = 51 =
        // 0x33, so a uniform area returns its own color.
        return (i / 9 & 255) << 16 | (j / 9 & 255) << 8 | k / 9 & 255;
    }

    public static int getFoliageColor(IBlockAccess blockAccess, BlockPos pos) {
        return averageColor(blockAccess, pos, foliageSampler);
    }

    public static int getGrassColor(IBlockAccess blockAccess, BlockPos pos) {
        return averageColor(blockAccess, pos, grassSampler);
    }

    public static int getWaterColor(IBlockAccess blockAccess, BlockPos pos) {
        return averageColor(blockAccess, pos, waterSampler);
    }
}
