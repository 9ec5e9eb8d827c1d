package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * What hovering over a piece of chat text shows, with the key it has in the JSON form of the text.
 */
public enum HoverEventAction {
    SHOW_ITEM("show_item", true),
    SHOW_ENTITY("show_entity", true);

    private static final Map<String, HoverEventAction> byKey = Maps.newHashMap();
    private final String key;
    private final boolean allowed;

    HoverEventAction(String key, boolean allowed) {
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
    public static HoverEventAction byKey(String key) {
        return byKey.get(key);
    }

    static {
        for (HoverEventAction action : values()) {
            byKey.put(action.getKey(), action);
        }
    }
}
