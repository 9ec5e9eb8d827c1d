/*
 * Builds a module whose constructor registers chat-related settings, keeps most of them in public
 * final fields and publishes itself through the static instance. One toggle is a
 * VanillaBooleanSetting, whose reads and writes go to the game's showCape flag rather than to the
 * setting itself.
 */
package unnamed;

public class ChatSettings extends Module {
    public final Setting prefix;
    public final Setting suffix;
    public final Setting timestamps;
    public final Setting colored;
    public final Setting compact;
    public final Setting enabledToggle;
    public final Setting filter;
    public final Setting history;
    /**
     * Overwritten by each new ChatSettings, so it points at the most recently constructed one.
     */
    public static ChatSettings instance;

    public ChatSettings() {
        super(StringTable3.strings[0x5d9e & ~0x2001 & (~0xc51 & 0x218f)], ~0x7df1 & 0xccf);
        instance = this;
        // Built with this module as owner but kept in no field.
        new Setting(this, StringTable3.strings[~0x2460 & ~0x6610 & (0x2d8f & 0x758f)]);
        this.enabledToggle = new VanillaBooleanSetting(this, this, StringTable3.strings[0xdf5 & 0x19b6 & (~0x1c0d & ~0x5a22)]).setBoolean((0x1401 & 0x2111) != 0);
        // Starts at option index 0 of the two-entry list built below.
        Setting setting = new Setting(this, StringTable3.strings[0x499b & ~0x2644 & (~0x1826 & 0x591)]).setValue(Integer.valueOf(0x10a0 & ~0x37fb));
        String[] options = new String[~0x6f7d & 0xb];
        options[0x904 & ~0x7bd5] = Strings.strings[~0x489e & ~0x34be & (~0x7c1a & 0x15ed)];
        options[0x639 & 0x881] = StringTable3.strings[0x439a & 0x2796 & (0x65b3 & 0x69f2)];
        this.prefix = setting.setOptions(options);
        this.filter = new Setting(this, StringTable3.strings[~0x64 & ~0x4064 & (~0x7a6c & 0x9b3)]).setBoolean((0x4821 & 0x2981) != 0);
        this.colored = new Setting(this, StringTable3.strings[~0x7c41 & ~0x3c69 & (0x57fc & ~0x1e03)]).setBoolean((0x5c29 & 0x9f9) != 0);
        this.history = new Setting(this, StringTable3.strings[0x997 & ~0x506a & (0x679f & 0x7bff)]).setBoolean((~0x787a & 0x863) != 0);
        this.compact = new Setting(this, Strings.strings[0x43ff & 0x45df & (~0x3620 & ~0x5e00)]).setBoolean((0x4051 & 0x381) != 0);
        this.timestamps = new Setting(this, StringTable3.strings[0x99f & 0x7996 & (0x71b6 & 0x73b7)]).setBoolean((~0x652c & 0x521) != 0);
        this.suffix = new Setting(this, StringTable3.strings[0x3b7 & 0x11d7 & (~0x28 & 0x6ddf)]).setBoolean((0xc1 & 0x3c9) != 0);
        // The expression evaluates to true, so the module starts switched on.
        setEnabled((~0x3ffa & 0x6db) != 0);
    }
}
