package unnamed;

public class ModuleSettings extends ListEntry
{
    public final ComponentEntry widthSetting;

    public static ModuleSettings instance;
    public final ComponentEntry enabledSetting;
    public final ComponentEntry rangeSetting;
    public final ComponentEntry colorSetting;

    public ModuleSettings()
    {
        super(StringTable.strings[1022], 14);
        // The static instance points at the most recently constructed object.
        instance = this;
        new ComponentEntry(this, StringTable.strings[1023]);
        this.enabledSetting = (new ComponentEntry(this, TextPool.strings[0])).setBoolean(false);
        this.colorSetting = (new ComponentEntry(this, TextPool.strings[1])).setBoolean(false);
        // Range and width are integer settings with default 1, and setIntValues is given 1, 20 and
        // a step of 1.
        this.rangeSetting = (new ComponentEntry(this, TextPool.strings[2])).setNumberValue(Integer.valueOf(1)).setIntValues(1, 20, 1);
        this.widthSetting = (new ComponentEntry(this, TextPool.strings[3])).setNumberValue(Integer.valueOf(1)).setIntValues(1, 20, 1);
    }
}
