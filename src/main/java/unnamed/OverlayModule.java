/*
 * A module whose enabled state is derived from its boolean settings instead of being stored.
 * setEnabled ignores its argument. isEnabled reports true as soon as any setting with a non-empty
 * value list holds true, and false otherwise.
 */
package unnamed;

public class OverlayModule extends Module {
    public static OverlayModule instance;
    public final Setting enabledSetting;
    public final Setting beforeSetting;
    public final Setting afterSetting;
    public final Setting colorSetting;

    public OverlayModule() {
        super(StringTable3.strings[~0x7c14 & ~0x7c1e & (0x41bd & ~0x2650)], 0x439 & 0x78d0);
        instance = this;

        new Setting(this, StringTable3.strings[0x3dbf & 0x7dbd & (~0x3e0e & ~0x7016)]);

        this.enabledSetting = new Setting(this, StringTable3.strings[~0x48 & 0x71b6 & (0x5aa & 0x1ba)]).setBoolean((0x142d & 0x9c1) != 0);
        this.beforeSetting = new Setting(this, StringTable3.strings[~0x3250 & 0x4df7 & (~0x5e44 & 0xfbb)]).setBoolean((~0x76fa & 0x44b3) != 0);
        this.afterSetting = new Setting(this, StringTable3.strings[0x21e7 & 0x13a5 & (0x1a7 & 0x19a6)]).setBoolean((0x815 & 0x7483) != 0);
        // Despite its name, this is a boolean toggle, and it counts toward isEnabled like the
        // other toggles.
        this.colorSetting = new Setting(this, StringTable3.strings[~0xa5a & ~0xa52 & (0x4daf & 0x1a7)]).setBoolean((0x841 & ~0x4fe3) != 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Override to prevent setting enabled state
    }

    @Override
    public boolean isEnabled() {
        int result = 0x4623 & 0x3108;
        for (Setting setting : this.settings) {
            // Settings with an empty value list are skipped before getBoolean is read.
            if (setting.getValues().isEmpty() || !setting.getBoolean()) {
                continue;
            }
            return (0x1639 & 0x2107) != 0;
        }
        // The starting value evaluates to zero, so this returns false when no setting qualified.
        return result != 0;
    }
}
