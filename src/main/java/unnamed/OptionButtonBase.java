package unnamed;

/**
 * A 150x20 button of an options screen. One built with an option steps that option when
 * clicked; one built without is a plain button told apart by its id.
 */
public class OptionButtonBase extends GuiButton {
    private final ModelPart2 option;

    public OptionButtonBase(int id, int x, int y, String message) {
        this(id, x, y, null, message);
    }

    public OptionButtonBase(int id, int x, int y, ModelPart2 option, String message) {
        super(id, x, y, 150, 20, message);
        this.option = option;
    }

    /** The option this button steps, or null for a plain button. */
    public ModelPart2 getOption() {
        return this.option;
    }
}
