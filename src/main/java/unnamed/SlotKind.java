package unnamed;

/**
 * The combat events sent to a player: entering combat, leaving it after a duration, and dying to
 * the tracked host. The ordinal goes over the wire, so the order is fixed.
 */
public enum SlotKind {
    RESPAWN,
    BY_DURATION,
    BY_HOST;
}
