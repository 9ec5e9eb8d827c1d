package unnamed;

/**
 * How a block reacts to a piston: moved along (NORMAL), only pushed, never pulled (PUSH_ONLY), or
 * broken (DESTROY).
 */
public enum PushReaction
{
    NORMAL,
    PUSH_ONLY,
    DESTROY;
}
