package unnamed;

/**
 * What a score packet does with its score, sent as the ordinal: set it, or take it away.
 */
public enum TeamPacketMode {
   ALWAYS,
   NEVER;
}
