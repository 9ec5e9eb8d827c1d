package unnamed;

public class BlankModule extends ListEntry {

    public static BlankModule instance;

    /**
     * Registers itself as the shared instance and starts enabled.
     */
    public BlankModule() {
        super(WidgetStrings.strings[885], 14);
        BlankModule.instance = this;
        this.setEnabled(true);
    }
}
