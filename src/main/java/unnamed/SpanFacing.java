package unnamed;

/**
 * The edge of a sprite a span of model faces lies along.
 */
public enum SpanFacing
{
    UP,
    DOWN,
    LEFT,
    RIGHT;

    /**
     * UP and DOWN edges run along X, so their spans grow along a row.
     */
    public boolean isHorizontal()
    {
        return this == UP || this == DOWN;
    }
}
