/*
 * Uses the shared dawn colormap only for positions in the huge-mushroom biome and only when that
 * colormap exists; everywhere else, the biome's per-position grass color is used.
 */
package unnamed;

final class GrassColorSource implements ColorSource
{
    @Override
    public int getColor(IBlockAccess iba, BlockPos blockPos)
    {
        Biome biomeGenBase = CustomColors.getBiomeCategory(iba, blockPos);
        return CustomColors.dawnColormap != null && biomeGenBase == Biome.hugeMushroomBiome ? CustomColors.dawnColormap.colorAt(biomeGenBase, blockPos) : biomeGenBase.getGrassColorAt(blockPos);
    }

    @Override
    public boolean isFixed()
    {
        return false;
    }
}
