/*
 * Shows n × 0.1 through Stat.decimalFormat, so 25 is formatted as 2.5.
 */
package unnamed;

final class TenthsFormatter implements NumberFormatter {
    @Override
    public String format(int n) {
        return Stat.decimalFormat.format(n * 0.1);
    }
}
