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

    /** Column step to the neighbouring pixel this edge borders. */
    public int getXOffset()
    {
        return this == LEFT ? -1 : this == RIGHT ? 1 : 0;
    }

    /** Row step to the neighbouring pixel; image rows count downward. */
    public int getYOffset()
    {
        return this == UP ? -1 : this == DOWN ? 1 : 0;
    }

    /** The way the edge's face points out of the sprite. */
    public Direction getFacing()
    {
        switch (this)
        {
            case UP:
                return Direction.UP;
            case DOWN:
                return Direction.DOWN;
            case LEFT:
                return Direction.WEST;
            default:
                return Direction.EAST;
        }
    }
}
