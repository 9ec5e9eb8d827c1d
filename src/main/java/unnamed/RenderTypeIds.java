package unnamed;

/**
 * Copies the Direction2 indices once, when the class is initialised.
 */
public final class RenderTypeIds
{
    public static final int northIndex = Direction2.NORTH.getIndex();
    public static final int southIndex = Direction2.SOUTH.getIndex();
    public static final int downIndex = Direction2.DOWN.getIndex();
    public static final int upIndex = Direction2.UP.getIndex();
    public static final int westIndex = Direction2.WEST.getIndex();
    public static final int eastIndex = Direction2.EAST.getIndex();
}
