/*
 * Shows a number pushed in from outside through the static instance and setDisplayValue. The
 * number is formatted to a configurable count of decimals. getValue resets it to 0 after two
 * seconds without an update.
 */
package unnamed;

public class TimerDisplay extends TextWidget
{
    public static TimerDisplay instance;

    private final Setting textSetting;

    private long lastUpdate;
    private final Setting decimalSetting;
    private double displayValue;

    public void setDisplayValue(double value)
    {
        this.displayValue = value;
        // The timestamp is what getValue checks for staleness.
        this.lastUpdate = System.currentTimeMillis();
    }

    @Override
    public Object getValue()
    {
        // the value is reset when it has not been updated for two seconds
        if(System.currentTimeMillis() - this.lastUpdate > 2000L)
        {
            // The reset is stored, so the value stays 0 until the next setDisplayValue.
            this.displayValue = 0.0D;
        }

        // The decimal count, 0 to 8 with a default of 2, is placed between two fixed strings to
        // build the format pattern.
        String format = StringPool.strings[456] + this.decimalSetting.getIntValue() + StringTable.strings[323];
        return String.format(format, new Object[] {this.displayValue});
    }

    @Override
    public String getDisplayText()
    {
        // The option list is read one past the selected index.
        return LabelTable.strings[181] + this.textSetting.getValues().get(this.textSetting.getIntValue() + 1) + NamePool.strings[3];
    }

    public TimerDisplay()
    {
        super(StringPool.strings[451], 14);
        // Each construction replaces the shared instance that callers use to push values.
        instance = this;
        new Setting(this, StringPool.strings[452]);
        this.decimalSetting = (new Setting(this, StringPool.strings[453])).setNumberValue(Integer.valueOf(2)).setIntValues(0, 8, 1);
        Setting textEntry = (new Setting(this, StringPool.strings[454])).setNumberValue(Integer.valueOf(0));
        String[] options = new String[2];
        options[0] = StringPool.strings[455];
        options[1] = StringTable.strings[913];
        this.textSetting = textEntry.setOptions(options);
        this.displayValue = 0.0D;
    }
}
