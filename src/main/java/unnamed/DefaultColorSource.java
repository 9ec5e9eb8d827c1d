/*
 * Colors a position from the shared main colormap for its biome; without that colormap, the
 * biome's base grass color is used.
 */
package unnamed;

final class DefaultColorSource implements ColorSource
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
        return CustomColors.mainColormap != null ? CustomColors.mainColormap.colorAt(biome, blockPos) : biome.grassColorBase;
    }
}
