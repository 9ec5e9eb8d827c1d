/*
 * A text widget that formats heap use as a percent of the maximum heap, plus the used and maximum
 * mebibytes.
 */
package unnamed;

public class MemoryInfo extends TextWidget {
    public MemoryInfo() {
        super(StringTableQ.strings[154]);
    }

    @Override
    public Object getValue() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        long usedMemory = totalMemory - freeMemory;

        // Integer division truncates: 512 MiB used of a 2048 MiB max gives 25, and the MiB values
        // round down.
        long percentage = usedMemory * 100L / maxMemory;
        long currentTotal = usedMemory / 1024L / 1024L;
        long max = maxMemory / 1024L / 1024L;

        return String.format(StringTableQ.strings[155],
                percentage, currentTotal, max);
    }
}
