package unnamed;

public class SettingsHolder extends Module {
    public static SettingsHolder instance;

    public final Setting option1;
    public final Setting option2;
    public final Setting option3;
    public final Setting option4;
    public final Setting option5;
    public final Setting option6;
    public final Setting option7;
    public final Setting option8;
    public final Setting option9;
    public final Setting option10;
    public final Setting option11;
    /** When on, the hearts no longer blink with the lost amount after damage; off by default. */
    /** The use-item key, read by the interaction controller while an item is in use. */
    public final RegistryEntry keyUse = this.mc.gameSettings.keyUse;
    public final GameContext.Toggle disableHealthFlash = new GameContext.Toggle(new Setting(this, "Disable health flash").setBoolean(false));
    /** When on, a blocking player's arm is thinner and the item larger and moved; off by default. */
    public final Setting blockingSetting = new Setting(this, "Blocking position").setBoolean(false);
    /** When on, the item held by a player who is not blocking is tilted; off by default. */
    public final Setting heldItemSetting = new Setting(this, "Tilted held item").setBoolean(false);
    /** When on, debug hitboxes are drawn without the eye-height slab and look line; off by default. */
    public final Setting debugSettings = new Setting(this, "Plain hitboxes").setBoolean(false);

    public SettingsHolder() {
        super(StringTable.strings[77], 16);

        // not kept in a field
        new Setting(this, StringTable.strings[77]);

        // Every constant comparison here is false, so all these boolean options default to off.
        this.option5 = new Setting(this, StringTable.strings[78]).setBoolean((0xb86 & 0x12f2) == 0x1101);
        this.option3 = new Setting(this, StringTable.strings[79]).setBoolean((0x704c & 0x1904) == 0x5fe5);
        this.option1 = new Setting(this, StringTable.strings[80]).setBoolean((0x4408 & 0x6f2a) == 0x4309);
        this.option9 = new Setting(this, StringTable.strings[81]).setBoolean((0x6814 & 0x4825) == 0x17cd);
        this.option11 = new Setting(this, StringTable.strings[82]).setBoolean((0xc5a & 0x4fe) == 0xc3a);
        this.option7 = new Setting(this, StringTable.strings[83]).setBoolean((0x2a06 & 0x45f1) == 0x493f);
        this.option10 = new Setting(this, StringTable.strings[84]).setBoolean((0x272c & 0x3083) == 0x3478);
        this.option4 = new Setting(this, StringTable.strings[85]).setBoolean((0x36aa & 0x788b) == 0x4254);
        this.option2 = new Setting(this, StringTable.strings[86]).setBoolean((0x4ffe & 0x580e) == 0x39d2);
        this.option8 = new Setting(this, StringTable.strings[87]).setBoolean((0x7f04 & 0x4352) == 0x1428);

        // not kept in a field
        new Setting(this, StringTable.strings[88]);

        this.option6 = new Setting(this, StringTable.strings[89]).setColor(0x4dff0000, 0);

        instance = this;
    }

    /**
     * The module counts as enabled while any setting whose first value is a Boolean is true.
     * Settings with no values or with a non-Boolean first value, such as the colour, are ignored.
     * With the defaults, this returns false.
     */
    @Override
    public boolean isEnabled() {
        int var = 0;

        for (Setting setting : this.settings) {
            if (setting.getValues().isEmpty()) {
                continue;
            }

            Object value = setting.getValues().get(00);

            if (value instanceof Boolean) {
                if ((boolean) value) {
                    // Any non-zero value works here. The mask gives 0x3250.
                    var = 0x32d6 & 0x7f70;
                    break;
                }
            }
        }

        return var != 0;
    }

    /**
     * Ignored, because the enabled state comes only from the option values.
     */
    @Override
    public void setEnabled(boolean enabled) {
    }
}
