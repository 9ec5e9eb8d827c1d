package unnamed;

/**
 * A GuiButton that shows the given text and stores the option it stands for
 * in the `variant` field.
 */
class VariantLabel extends GuiButton {
    private final Option variant;

    /**
     * The text is fixed here; variant only records which option the button stands for.
     */
    VariantLabel(int id, int x, int y, int width, int height, Option variant, String text) {
        super(id, x, y, width, height, text);
        this.variant = variant;
    }

    Option getVariant() { return variant; }
}
