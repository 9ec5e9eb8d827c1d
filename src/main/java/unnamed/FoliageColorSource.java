/*
 * Uses the shared dusk colormap only for positions in the huge-mushroom biome and only when that
 * colormap exists; everywhere else, the biome's grass color for the position is used.
 */
package unnamed;

final class FoliageColorSource implements ColorSource
{
    @Override
    public boolean isFixed()
    {
        return false;
    }

    @Override
    public int getColor(IBlockAccess iba, BlockPos blockPos)
    {
        Biome biome = CustomColors.getBiomeCategory(iba, blockPos);
        return CustomColors.duskColormap != null && biome == Biome.hugeMushroomBiome ? CustomColors.duskColormap.colorAt(biome, blockPos) : biome.getGrassColor(blockPos);
    }
}
