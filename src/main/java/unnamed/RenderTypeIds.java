package unnamed;

/**
 * Copies the Direction indices once, when the class is initialised.
 */
public final class RenderTypeIds
{
    public static final int northIndex = Direction.NORTH.getIndex();
    public static final int southIndex = Direction.SOUTH.getIndex();
    public static final int downIndex = Direction.DOWN.getIndex();
    public static final int upIndex = Direction.UP.getIndex();
    public static final int westIndex = Direction.WEST.getIndex();
    public static final int eastIndex = Direction.EAST.getIndex();
}
