/*
 * Registers an unnamed header setting and two color settings with opaque default colors, and sets
 * instance only after all three exist.
 */
package unnamed;

public class ConfigModule extends Module {
    public static ConfigModule instance;

    public final Setting rightSlider;
    public final Setting leftSlider;

    public ConfigModule() {
        super(StringTable5.strings[554], 14);

        new Setting(this, StringTable.strings[88]);
        this.rightSlider = new Setting(this, StringTable5.strings[555]).setColor(0xff8040cc, 0);
        this.leftSlider = new Setting(this, StringTable5.strings[556]).setColor(0xff60309b, 0);

        instance = this;
    }
}
