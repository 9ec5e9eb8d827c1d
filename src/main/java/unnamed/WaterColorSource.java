/*
 * Delegates to the shared lower colormap when one is loaded, else returns a constant default; it
 * reports itself fixed exactly when that colormap is absent.
 */
package unnamed;

final class WaterColorSource implements ColorSource
{
    @Override
    public int getColor(IBlockAccess iba, BlockPos blockPos)
    {
        return CustomColors.lowerColormap != null ? CustomColors.lowerColormap.getColor(iba, blockPos) : Constants.defaultLowerColor();
    }

    @Override
    public boolean isFixed()
    {
        return CustomColors.lowerColormap == null;
    }
}
