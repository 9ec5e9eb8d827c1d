/*
 * Registers a module with an untitled setting, two boolean switches and two integer settings. The
 * constructor also publishes the newest instance in a static field.
 */
package unnamed;

public class ModuleSettings extends Module
{
    public final Setting widthSetting;

    public static ModuleSettings instance;
    public final Setting enabledSetting;
    public final Setting rangeSetting;
    public final Setting colorSetting;

    public ModuleSettings()
    {
        super(StringTable.strings[1022], 14);
        // Each construction overwrites the shared instance.
        instance = this;
        // The reference to this setting is not kept.
        new Setting(this, StringTable.strings[1023]);
        this.enabledSetting = (new Setting(this, TextPool.strings[0])).setBoolean(false);
        this.colorSetting = (new Setting(this, TextPool.strings[1])).setBoolean(false);
        // Integer range from 1 to 20 in steps of 1, starting at 1. The next setting uses the same
        // range.
        this.rangeSetting = (new Setting(this, TextPool.strings[2])).setNumberValue(Integer.valueOf(1)).setIntValues(1, 20, 1);
        this.widthSetting = (new Setting(this, TextPool.strings[3])).setNumberValue(Integer.valueOf(1)).setIntValues(1, 20, 1);
    }
}
