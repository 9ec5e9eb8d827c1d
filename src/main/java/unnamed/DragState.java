package unnamed;

/**
 * Which way a list drag is going, or NONE.
 */
public enum DragState
{
    NONE,
    UP,
    DOWN;
}
