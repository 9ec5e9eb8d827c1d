/*
 * Gives a color for a block position, plus a flag implementations set when that color is a single
 * fixed value.
 */
package unnamed;

public interface ColorSource
{
    int getColor(IBlockAccess iba, BlockPos blockPos);

    boolean isFixed();
}
