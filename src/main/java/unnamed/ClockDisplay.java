/*
 * Shows the current time as text, using one of four date formats chosen by the showDate and
 * showSeconds settings. Each getValue call formats a fresh Date. All four patterns come from table
 * strings, and both settings start false.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockDisplay extends TextWidget
{
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat longDateFormat;
    private final SimpleDateFormat shortTimeFormat;
    private final SimpleDateFormat fullFormat;
    private final Setting showDate;
    private final Setting showSeconds;
    
    /**
     * With both settings on, fullFormat is used; showDate alone gives longDateFormat, showSeconds
     * alone gives shortTimeFormat, and neither gives dateFormat.
     */
    @Override
    public Object getValue() {
        return this.showDate.getBoolean() ? (this.showSeconds.getBoolean() ? this.fullFormat.format(new Date()) : this.longDateFormat.format(new Date())) : (this.showSeconds.getBoolean() ? this.shortTimeFormat.format(new Date()) : this.dateFormat.format(new Date()));
    }
    
    public ClockDisplay() {
        super(StringTable5.strings[969], 14);
        // This setting is created with the widget as owner, but no field keeps it.
        new Setting(this, CommonStrings.strings[419]);
        this.showDate = new Setting(this, StringTable5.strings[970]).setBoolean(false);
        this.showSeconds = new Setting(this, StringTable5.strings[971]).setBoolean(false);
        this.dateFormat = new SimpleDateFormat(StringTable5.strings[972]);
        this.shortTimeFormat = new SimpleDateFormat(StringTable5.strings[973]);
        this.longDateFormat = new SimpleDateFormat(StringTable5.strings[974]);
        this.fullFormat = new SimpleDateFormat(StringTable5.strings[975]);
    }
    
    @Override
    public String getDisplayText() {
        return MessageKeys.strings[909];
    }
}
