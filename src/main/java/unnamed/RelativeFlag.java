package unnamed;

/**
 * A coordinate of a position packet that is relative to the player's current one rather than
 * absolute. A set of them goes as a byte, one bit each.
 */
public enum RelativeFlag {
   X,
   Y,
   Z,
   Y_ROT,
   X_ROT;
}
