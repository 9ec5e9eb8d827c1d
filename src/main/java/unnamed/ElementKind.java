package unnamed;

import java.util.Locale;

/**
 * The settings that a TypedLabel shows and steps on the shader options screen. A label's button
 * id is its kind's ordinal.
 */
public enum ElementKind {
    RESET,
    FULLSCREEN,
    VSYNC,
    GAMMA,
    FOV,
    VIEW_DISTANCE,
    DEBUG,
    SELECTED_OPTION,
    FALLBACK_OPTION,
    FPS,
    CLOUD_STYLE,
    FANCY,
    SHADOW,
    COORDS,
    MODE,
    PRIMARY_TOGGLE,
    SECONDARY_TOGGLE,
    PRIMARY_SCALE,
    SECONDARY_SCALE,
    DISTANCE,
    EXTRA_TOGGLE,
    PRIMARY_CHOICE,
    SECONDARY_CHOICE,
    CLOSING_TOGGLE,
    LAST_TOGGLE;

    /** The key the label's name is translated from: the constant's name in lower case. */
    public String getTranslationKey() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
