/*
 * Treats n as hundredths of a second: above 500 seconds it shows thousands of seconds, above 0.5
 * seconds plain seconds, else n itself; 120000 gives 1.2 with the first suffix.
 */
package unnamed;

final class SecondsFormatter implements NumberFormatter {
    @Override
    public String format(int n) {
        double seconds = n / 100d;
        double kiloseconds = seconds / 1000;
        if (kiloseconds > 0.5)
            return Stat.decimalFormat.format(kiloseconds) + StringTable.strings[0x437e & 0x36e];
        else if (seconds > 0.5)
            return Stat.decimalFormat.format(seconds) + StringTable.strings[0x13e5 & 0x6373];
        else
            return n + StringTable.strings[0x73ff & 0x76f];
    }
}
