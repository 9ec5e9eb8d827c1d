/*
 * Shows n / 20 as seconds, promoted to minutes, hours, days or years by taking the largest unit
 * above 0.5, so 72000 gives 1 hour. Only the seconds branch appends the raw double instead of
 * going through decimalFormat.
 */
package unnamed;

final class DurationFormatter implements NumberFormatter {
    @Override
    public String format(int n) {
        double seconds = n / 20d;
        double minutes = seconds / 60;
        double hours = minutes / 60;
        double days = hours / 24;
        double years = days / 365;

        if (years > 0.5) {
            return Stat.decimalFormat.format(years) + StringTable.strings[~0x7c81 & 0x1f5e];
        } else if (days > 0.5) {
            return Stat.decimalFormat.format(days) + StringTable.strings[0x475f & ~0x6ca0];
        } else if (hours > 0.5) {
            return Stat.decimalFormat.format(hours) + StringTable.strings[0x366 & ~0x440f];
        } else if (minutes > 0.5) {
            return Stat.decimalFormat.format(minutes) + StringTable.strings[0x7369 & 0xb65];
        } else {
            return seconds + StringTable.strings[0x2f62 & ~0x2c91];
        }
    }
}
