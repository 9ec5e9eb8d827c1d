/*
 * Strategy that BiomeColorHelper averages: reads one packed color from a biome at a position.
 */
package unnamed;

interface ColorSampler {
    int sample(Biome biome, BlockPos pos);
}
