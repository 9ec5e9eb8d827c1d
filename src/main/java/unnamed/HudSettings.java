/*
 * Holds HUD appearance settings in public fields and derives the module's enabled state from them
 * instead of storing it. isEnabled reports true while any setting's first value is Boolean true,
 * and setEnabled does nothing. Turning this module on or off therefore means changing its boolean
 * settings.
 */
package unnamed;

import java.awt.Color;

public class HudSettings extends Module {
    public static HudSettings instance;
    public final Setting scale;
    public final Setting shadow;
    public final Setting outline;
    public final Setting border;
    public final Setting background;
    public final Setting color;
    public final Setting visible;

    @Override
    public boolean isEnabled() {
        // Settings with no values are skipped, and a non-Boolean first value, such as a colour or
        // the scale, never counts.
        for (Setting setting : settings) {
            if (setting.getValues().isEmpty()) {
                continue;
            }
            Object value = setting.getValues().get(0);
            if (value instanceof Boolean && ((Boolean) value).booleanValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // the enabled state is derived from the settings
    }

    public HudSettings() {
        super(Strings.strings[~0x4f32 & ~0x7c31 & (0x2fcf & 0x5fcf)], 0x2c0e & 0x402e);
        instance = this;
        new Setting(this, Strings.strings[0x5ffd & ~0x3802 & (~0x6b32 & 0x11cd)]);
        border = new Setting(this, Strings.strings[0xacf & 0x28cf & (~0x2200 & ~0x2801)]).setBoolean((0x20aa & ~0x7bfb) != 0);
        visible = new Setting(this, Strings.strings[0x22df & ~0x7520 & (~0x2d30 & ~0x6230)]).setBoolean((0xc10 & ~0x7c77) != 0);
        // The default colour is black with alpha 50 out of 255.
        color = new Setting(this, Strings.strings[~0x7d0e & ~0x1d0a & (~0x6523 & 0x10fd)])
                .setColor(new Color(0xa06 & 0x2000, 0x4050 & 0x421, 0x4a2a & ~0x5fab, 0x2072 & 0x1432).getRGB(), 0x461 & 0x2306);
        // Background and outline start true, while border, visible and shadow start false.
        background = new Setting(this, Strings.strings[0x6ef3 & 0x46db & (0x68d1 & ~0x552e)]).setBoolean((0x41 & 0x1425) != 0);
        outline = new Setting(this, Strings.strings[0x5ad2 & 0x3db & (0x48fe & ~0x7300)]).setBoolean((0x203 & 0x782d) != 0);
        shadow = new Setting(this, Strings.strings[0x34d3 & 0x56f3 & (0x1f7 & 0x5dd7)]).setBoolean((0x4250 & ~0x7b7c) != 0);
        // Defaults to 100.
        scale = new Setting(this, Strings.strings[0x4adf & ~0x3b03 & (~0x422a & ~0x432a)]).setValue(Integer.valueOf(~0x679b & 0x465)).setIntValues(0xe5 & ~0x2e93, 0x2000 & 0x6cd2, 0x643 & 0x921);
    }
}
