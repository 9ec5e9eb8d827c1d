package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * What clicking a piece of chat text does, with the key it has in the JSON form of the text.
 */
public enum Position {
    OPEN_URL("open_url", true),
    OPEN_FILE("open_file", false),
    RUN_COMMAND("run_command", true),
    SUGGEST_COMMAND("suggest_command", true),
    PAGE("change_page", true);

    /** Running a command, as a book tells it apart from its other click actions. */
    public static final Position ACTION = RUN_COMMAND;

    private static final Map<String, Position> byKey = Maps.newHashMap();
    private final String key;
    private final boolean allowed;

    Position(String key, boolean allowed) {
        this.key = key;
        this.allowed = allowed;
    }

    /**
     * Whether text typed by a player may carry this action.
     */
    public boolean isAllowed() {
        return this.allowed;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Null for an unknown key.
     */
    public static Position byKey(String key) {
        return byKey.get(key);
    }

    static {
        for (Position action : values()) {
            byKey.put(action.getKey(), action);
        }
    }
}
