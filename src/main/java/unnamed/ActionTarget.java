package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Text formatting codes: the sixteen colours (ids 0 to 15) and the styles. Written into text as
 * the section sign followed by the code character. The named uses further down are the colours and
 * styles the screens, commands and tooltips pick for each purpose.
 */
public enum ActionTarget {
    BLACK('0', 0),
    DARK_BLUE('1', 1),
    DARK_GREEN('2', 2),
    DARK_AQUA('3', 3),
    DARK_RED('4', 4),
    DARK_PURPLE('5', 5),
    GOLD('6', 6),
    GRAY('7', 7),
    DARK_GRAY('8', 8),
    BLUE('9', 9),
    GREEN('a', 10),
    AQUA('b', 11),
    RED('c', 12),
    LIGHT_PURPLE('d', 13),
    YELLOW('e', 14),
    WHITE('f', 15),
    OBFUSCATED('k', -1),
    BOLD('l', -1),
    STRIKETHROUGH('m', -1),
    UNDERLINE('n', -1),
    ITALIC('o', -1),
    RESET('r', -1);

    // Purposes

    public static final ActionTarget ERROR = RED;
    public static final ActionTarget ERROR_STYLE = RED;
    public static final ActionTarget ERROR_COLOR = RED;
    public static final ActionTarget ERROR_FORMAT = DARK_RED;
    public static final ActionTarget CONFLICT = DARK_RED;
    public static final ActionTarget PREFIX = RED;
    public static final ActionTarget colorPrefix = DARK_RED;
    public static final ActionTarget NEGATIVE_COLOR = RED;
    public static final ActionTarget POSITIVE_COLOR = BLUE;
    public static final ActionTarget SUCCESS = GREEN;
    public static final ActionTarget PENDING = YELLOW;
    public static final ActionTarget HIGHLIGHT = DARK_GREEN;
    public static final ActionTarget HEADER = DARK_GREEN;
    public static final ActionTarget HINT = GREEN;
    public static final ActionTarget SUBDUED = GRAY;
    public static final ActionTarget DETAIL_COLOR = GRAY;
    public static final ActionTarget HEADER_COLOR = GRAY;
    public static final ActionTarget PRIMARY_COLOR = GRAY;
    public static final ActionTarget SECONDARY_COLOR = DARK_GRAY;
    public static final ActionTarget SCORE_STYLE = RED;
    public static final ActionTarget NAME_STYLE = ITALIC;
    public static final ActionTarget LORE_COLOR = DARK_PURPLE;
    public static final ActionTarget SPECTATOR_STYLE = ITALIC;
    public static final ActionTarget CURSOR_VISIBLE = BLACK;
    public static final ActionTarget CURSOR_HIDDEN = GRAY;
    public static final ActionTarget AUTHOR_FORMAT = DARK_GRAY;
    public static final ActionTarget formatCode = YELLOW;
    public static final ActionTarget resetCode = RESET;
    public static final ActionTarget colorCode = YELLOW;
    public static final ActionTarget changedPrefix = YELLOW;
    public static final ActionTarget trueColor = GREEN;
    public static final ActionTarget falseColor = RED;
    public static final ActionTarget PING_PLAIN = WHITE;
    public static final ActionTarget PING_LOW = GREEN;
    public static final ActionTarget PING_RAISED = GOLD;
    public static final ActionTarget PING_MEDIUM = YELLOW;
    public static final ActionTarget PING_HIGH = RED;
    public static final ActionTarget PENDING_FRAME = DARK_GRAY;
    public static final ActionTarget PENDING_TEXT = GRAY;
    public static final ActionTarget HEADER_STYLE = BOLD;
    public static final ActionTarget ENTRY_STYLE = GRAY;
    public static final ActionTarget PREFIX_STYLE = DARK_GRAY;
    public static final ActionTarget INNER_STYLE = GRAY;
    public static final ActionTarget JOIN_STYLE = YELLOW;
    public static final ActionTarget ACTION_TARGET = YELLOW;
    public static final ActionTarget LABEL_PREFIX = GREEN;
    public static final ActionTarget RESEARCHED = GREEN;
    public static final ActionTarget NORMAL = GRAY;
    public static final ActionTarget BASE = WHITE;
    public static final ActionTarget DEFAULT = RESET;
    public static final ActionTarget NONE = RESET;

    private static final Map<String, ActionTarget> BY_NAME = Maps.newHashMap();
    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final char code;
    private final int colorIndex;
    private final String text;

    ActionTarget(char code, int colorIndex) {
        this.code = code;
        this.colorIndex = colorIndex;
        this.text = "\u00a7" + code;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    private boolean isColor() {
        return this.colorIndex >= 0;
    }

    private boolean isFancyStyling() {
        return this != RESET && !this.isColor();
    }

    public boolean isRestricted() {
        return this.isFancyStyling();
    }

    private String getFriendlyName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public String getName() {
        return this.getFriendlyName();
    }

    public int getId() {
        return this.getColorIndex();
    }

    @Override
    public String toString() {
        return this.text;
    }

    /**
     * The colour with the given id, or null for an id outside 0 to 15.
     */
    public static ActionTarget byId(int id) {
        for (ActionTarget value : values()) {
            if (value.colorIndex == id && id >= 0) {
                return value;
            }
        }
        return null;
    }

    /**
     * Looks up a code by its lower-case name; unknown names and null give null.
     */
    public static ActionTarget byName(String name) {
        return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ROOT));
    }

    public static Collection<String> getNames(boolean colors, boolean fancyStyling) {
        List<String> names = Lists.newArrayList();
        for (ActionTarget value : values()) {
            if ((!value.isColor() || colors) && (!value.isFancyStyling() || fancyStyling)) {
                names.add(value.getFriendlyName());
            }
        }
        return names;
    }

    /**
     * Removes every formatting code; null stays null.
     */
    public static String stripFormatting(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }

    static {
        for (ActionTarget value : values()) {
            BY_NAME.put(value.getFriendlyName(), value);
        }
    }
}
