package unnamed;

/**
 * What a player does to a block or with the held item, sent by its ordinal. START_SNEAKING and
 * STOP_SNEAKING are the names the client player uses for dropping the whole held stack or a single
 * item.
 */
public enum ActionState
{
    START_DESTROY_BLOCK,
    ABORT_DESTROY_BLOCK,
    STOP_DESTROY_BLOCK,
    DROP_ITEM_STACK,
    DROP_ITEM,
    RELEASE_USE_ITEM;

    public static final ActionState START_SNEAKING = DROP_ITEM_STACK;
    public static final ActionState STOP_SNEAKING = DROP_ITEM;
}
