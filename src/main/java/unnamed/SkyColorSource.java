/*
 * Delegates to the shared upper colormap when one is loaded, else returns a constant default; it
 * reports itself fixed exactly when that colormap is absent.
 */
package unnamed;

final class SkyColorSource implements ColorSource
{
    @Override
    public int getColor(IBlockAccess iba, BlockPos blockPos)
    {
        return CustomColors.upperColormap != null ? CustomColors.upperColormap.getColor(iba, blockPos) : Constants.defaultUpperColor();
    }

    @Override
    public boolean isFixed()
    {
        return CustomColors.upperColormap == null;
    }
}
