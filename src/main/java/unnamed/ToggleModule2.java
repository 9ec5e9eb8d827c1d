package unnamed;

public class ToggleModule2 extends ListEntry {

    public static ToggleModule2 instance;

    /**
     * Registers itself as the shared instance and starts enabled.
     */
    public ToggleModule2() {
        super(ClockStrings.strings[605], 14);
        ToggleModule2.instance = this;
        this.setEnabled(true);
    }
}
