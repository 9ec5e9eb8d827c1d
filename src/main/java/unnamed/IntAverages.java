/*
 * Returns the int mean of the values, truncated toward zero, so {1, 2} gives 1; an empty array
 * gives 0.
 */
package unnamed;

public class IntAverages {
    public static int average(final int[] values) {
        if (values.length <= 0) {
            return 0;
        }
        int sum = 0;
        for (final int value : values) {
            sum += value;
        }
        return sum / values.length;
    }
}
