/*
 * Module with one integer setting that starts at 0. It is built as a ConfigValueSetting, so its
 * setValue calls can also reach the option handler.
 */
package unnamed;

public class ConfigModule2 extends Module
{
    public final Setting valueSetting;
    public static ConfigModule2 instance;
    
    public ConfigModule2() {
        super(CommonStrings.strings[418], 14);
        ConfigModule2.instance = this;
        new Setting(this, CommonStrings.strings[419]);
        this.valueSetting = new ConfigValueSetting(this, this, CommonStrings.strings[420]).setValue(Integer.valueOf(0)).setIntValues(0, 23992, 1);
    }
}
