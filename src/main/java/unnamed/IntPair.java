/*
 * Immutable holder for two ints named width and height.
 */
package unnamed;

public class IntPair
{
    public final int width;
    public final int height;

    public IntPair(int widthIn, int heightIn)
    {
        this.width = widthIn;
        this.height = heightIn;
    }
}
