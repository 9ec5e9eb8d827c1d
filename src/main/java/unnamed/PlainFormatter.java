/*
 * Shows the raw value, unscaled, through the shared Stat.integerFormat.
 */
package unnamed;

final class PlainFormatter implements NumberFormatter {
    @Override
    public String format(int n) {
        return Stat.integerFormat.format(n);
    }
}
