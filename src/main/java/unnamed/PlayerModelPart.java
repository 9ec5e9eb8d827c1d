package unnamed;

import java.util.Locale;

/**
 * The parts of a player's skin that can be shown or hidden. Each part has its own bit, so a set of
 * shown parts packs into one int for the server.
 */
public enum PlayerModelPart {
    CAPE,
    JACKET,
    LEFT_SLEEVE,
    RIGHT_SLEEVE,
    LEFT_PANTS_LEG,
    RIGHT_PANTS_LEG,
    HAT;

    public int getFlag() {
        return 1 << this.ordinal();
    }

    /**
     * The key the options file stores this part under.
     */
    public String getPartName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
