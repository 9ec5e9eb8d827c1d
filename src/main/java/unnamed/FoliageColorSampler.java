/*
 * Backs BiomeColorHelper.getFoliageColor by returning the biome's getGrassColor value at the
 * position.
 */
package unnamed;

final class FoliageColorSampler implements ColorSampler {
    @Override
    public int sample(Biome biome, BlockPos pos) {
        return biome.getGrassColor(pos);
    }
}
