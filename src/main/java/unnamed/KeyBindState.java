package unnamed;

/**
 * How a key tile's binding acts: only while the key is held, or on and off with each press.
 */
public enum KeyBindState {
    HOLD,
    TOGGLE
}
