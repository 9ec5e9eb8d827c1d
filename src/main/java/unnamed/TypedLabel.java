package unnamed;

/**
 * A {@link GuiButton} subclass for option buttons.
 * <p>
 * This component stores its associated {@link ElementKind} and builds
 * its display label using the appropriate {@link OptionsScreen2} formatting helper.
 */
public class TypedLabel extends GuiButton {

    /** Option type of this label */
    private final ElementKind kind;

    /**
     * Updates the button's displayed label based on its current option kind.
     */
    public void refreshLabel() {

        // The label is built only at construction. Call this after the option's value changes, or
        // the button keeps showing the old value.
        this.message = labelFor(kind);
    }

    /**
     * Generates the label text for the given option kind.
     *
     * @param kind the option type
     * @return the localized name followed by the formatted value
     */
    private static String labelFor(ElementKind kind) {
        // This method is static and takes the kind as a parameter because the constructor needs
        // the text in its super call, before the kind field is set.
        String key = I18n2.translate(kind.getTranslationKey()) + StringTableQ.strings[~0x7ca4 & 0x5d59];
        // Each case reads the current FormatText setting for that kind. Kinds without a case fall
        // through to FormatText.formatValue.
        switch (kind) {

            case MODE:
                return key + OptionsScreen2.pickModeName(FormatText.mode);
            case PRIMARY_TOGGLE:
                return key + OptionsScreen2.chooseLabel(FormatText.primaryToggle);
            case SECONDARY_TOGGLE:
                return key + OptionsScreen2.chooseLabel(FormatText.secondaryToggle);
            case PRIMARY_SCALE:
                return key + OptionsScreen2.formatScale(FormatText.primaryScale);
            case SECONDARY_SCALE:
                return key + OptionsScreen2.formatScale(FormatText.secondaryScale);
            case DISTANCE:
                return key + OptionsScreen2.formatDistance(FormatText.distance);
            case EXTRA_TOGGLE:
                return key + OptionsScreen2.chooseLabel(FormatText.extraToggle);
            case PRIMARY_CHOICE:
                return key + FormatText.primaryChoice.getLabel();
            case SECONDARY_CHOICE:
                return key + FormatText.secondaryChoice.getLabel();
            case CLOSING_TOGGLE:
                return key + OptionsScreen2.chooseLabel(FormatText.closingToggle);
            case LAST_TOGGLE:
                return key + OptionsScreen2.chooseLabel(FormatText.lastToggle);

            default:
                return key + FormatText.formatValue(kind);
        }
    }

    /**
     * Creates a new {@code TypedLabel} for the given {@link ElementKind}.
     *
     * @param kind the option type to bind this label to
     * @param x the x-position of the button
     * @param y the y-position of the button
     * @param width the width of the button
     * @param height the height of the button
     */
    public TypedLabel(ElementKind kind, int x, int y, int width, int height) {
        // The button id is kind.ordinal(), so reordering ElementKind constants changes the ids.
        super(kind.ordinal(), x, y, width, height, labelFor(kind));
        this.kind = kind;
    }

    /**
     * Returns the {@link ElementKind} associated with this label.
     *
     * @return the option kind
     */
    public ElementKind getKind() {
        return kind;
    }
}
