package unnamed;

/**
 * What a player list update does to its entries. It is sent by ordinal, so the order is the wire
 * format.
 */
public enum PlayerInfoAction {
    ADD_PLAYER,
    UPDATE_GAME_MODE,
    UPDATE_LATENCY,
    UPDATE_DISPLAY_NAME,
    REMOVE_PLAYER;
}
