package unnamed;

/**
 * How a block reacts to a piston: moved along (NORMAL), only pushed, never pulled (PUSH_ONLY), or
 * broken (DESTROY). The order matches the numbers Material.getPushReaction gives.
 */
public enum PushReaction
{
    NORMAL,
    PUSH_ONLY,
    DESTROY;
}
