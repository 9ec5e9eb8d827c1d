/*
 * Registers a module with an untitled setting and one boolean defaulting to false, and publishes
 * the instance statically.
 */
package unnamed;

public class ToggleModule extends Module
{
    public final Setting visibleSetting;

    public static ToggleModule instance;

    public ToggleModule()
    {
        super(TextTable.strings[632], 22);
        instance = this;
        new Setting(this, TextTable.strings[633]);
        this.visibleSetting = (new Setting(this, TextTable.strings[634])).setBoolean(false);
        // The module starts enabled, unlike its boolean setting.
        this.setEnabled(true);
    }
}
