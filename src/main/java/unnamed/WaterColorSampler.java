/*
 * Backs BiomeColorHelper.getWaterColor with the biome's grassColorBase field, ignoring the
 * position.
 */
package unnamed;

final class WaterColorSampler implements ColorSampler {
    @Override
    public int sample(Biome biome, BlockPos pos) {
        return biome.grassColorBase;
    }
}
