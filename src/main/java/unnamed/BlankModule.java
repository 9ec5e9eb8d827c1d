/*
 * Creates a module with no settings, stores it in instance and enables it.
 */
package unnamed;

public class BlankModule extends Module {

    public static BlankModule instance;

    public BlankModule() {
        super(MessageKeys.strings[885], 14);
        BlankModule.instance = this;
        this.setEnabled(true);
    }
}
