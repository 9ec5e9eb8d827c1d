/*
 * Creates a module with no settings, stores it in instance and enables it.
 */
package unnamed;

public class ToggleModule2 extends Module {

    public static ToggleModule2 instance;

    public ToggleModule2() {
        super(StringTable5.strings[605], 14);
        ToggleModule2.instance = this;
        this.setEnabled(true);
    }
}
