/*
 * Backs BiomeColorHelper.getGrassColor by returning the biome's getGrassColorAt value at the
 * position.
 */
package unnamed;

final class GrassColorSampler implements ColorSampler {
    @Override
    public int sample(Biome biome, BlockPos pos) {
        return biome.getGrassColorAt(pos);
    }
}
