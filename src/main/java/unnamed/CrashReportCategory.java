/*
 * Collects one named section of a crash report: key and value details, added directly or through
 * Callables whose failures are recorded as the value, plus an optional stack trace captured from
 * the current thread and later trimmed or adjusted. appendTo writes the header, each entry and
 * then the frames into a StringBuilder. Static helpers fill a category with block details and
 * format positions with their chunk and region ranges.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;

public class CrashReportCategory {
    private final String name;
    private StackTraceElement[] stackTrace = new StackTraceElement[0];
    /**
     * Kept in insertion order; appendTo prints them in that order, duplicate keys included.
     */
    private final List<SectionEntry> entries = Lists.newArrayList();

    // Describes the block position together with its chunk and region coordinates.
    public static String describeLocation(BlockPos blockPos) {
        int x = blockPos.getX();
        int y = blockPos.getY();
        int z = blockPos.getZ();
        StringBuilder sb = new StringBuilder();

        // Each part has its own catch, so a failing format still leaves the other parts in the
        // text.
        try {
            sb.append(String.format(StringTable3.strings[~0x5820 & 0x11cf], x, y, z));
        } catch (Throwable t) {
            sb.append(StringTable3.strings[0x11d0 & 0x61d8]);
        }

        sb.append(StringTableQ.strings[~0x6f34 & 0x4adf]);

        try {
            // Shifting by 4 divides by 16 rounding down, so negatives land in the right chunk: x =
            // -1 gives chunk -1 and masked offset 15.
            int cX = x >> 4;
            int cZ = z >> 4;
            int rX = x & 0x0F;
            int rZ = z & 0x0F;
            // Chunk origin in block coordinates; adding 15 gives its last block, so chunk -1 spans
            // -16 to -1.
            int cRX = cX << 4;
            int cRZ = cZ << 4;
            sb.append(String.format(StringTable3.strings[0x1f5 & 0x23db],
                    rX, y >> 4, rZ, cX, cZ, cRX, cRZ, (cRX + 15), (cRZ + 15)));
        } catch (Throwable t) {
            sb.append(StringTable3.strings[0x7d2 & 0x9da]);
        }

        sb.append(StringTableQ.strings[0x42cb & 0xcf]);

        try {
            // A region is 512 blocks or 32 chunks wide: x = 1000 gives region 1, chunks 32 to 63
            // and blocks 512 to 1023.
            int cRX = x >> 9;
            int cRZ = z >> 9;
            int rS = cRX << 5;
            int rE = cRZ << 5;
            int fS = ((cRX + 1) << 5) - 1;
            int fE = ((cRZ + 1) << 5) - 1;
            int cS = cRX << 9;
            int cE = cRZ << 9;
            int cFS = (cRX + 1 << 9) - 1;
            int cFE = (cRZ + 1 << 9) - 1;
            sb.append(String.format(StringTable3.strings[0x25db & 0x1d3],
                    cRX, cRZ, rS, rE, fS, fE, cS, cE, cFS, cFE));
        } catch (Throwable t) {
            sb.append(StringTable3.strings[0x1d6 & 0x1fd9]);
        }

        return sb.toString();
    }

    public StackTraceElement[] getStackTrace() {
        return this.stackTrace;
    }

    public static void addEntityDetails(CrashReportCategory crashReportCategory, BlockPos blockPos, Block block, int i) {
        int i2 = Block.getBlockId(block);
        crashReportCategory.addDetail(StringTable3.strings[~0x7a05 & 0x9db], new ThreadDescriptor(i2, block));
        crashReportCategory.addDetail(StringTable3.strings[0x1db & ~0x5020], new BinaryValueDescriptor(i));
        crashReportCategory.addDetail(StringTable3.strings[0x41fd & 0x5dc], new BlockLocationDescriptor(blockPos));
    }

    public void trimStackTrace(int count) {
        // Drops the last count frames by copying the first length minus count into a new array.
        StackTraceElement[] trimmed = new StackTraceElement[this.stackTrace.length - count];
        System.arraycopy(this.stackTrace, 0, trimmed, 0, trimmed.length);
        this.stackTrace = trimmed;
    }

    public void addEntry(String key, Object value) {
        this.entries.add(new SectionEntry(key, value));
    }

    // Replaces the first frame when it matches the given one and the following frame agrees.
    public boolean updateFirstFrame(StackTraceElement stackTrace, StackTraceElement stackTrace2) {
        if (this.stackTrace.length == 0 || stackTrace == null) {
            return false;
        }

        StackTraceElement existing = this.stackTrace[0];
        // Frames match on native flag, class, file and method name only; line numbers are not
        // compared.
        if (!(existing.isNativeMethod() == stackTrace.isNativeMethod()
                && existing.getClassName().equals(stackTrace.getClassName())
                && existing.getFileName().equals(stackTrace.getFileName())
                && existing.getMethodName().equals(stackTrace.getMethodName()))) {
            return false;
        }

        boolean hasSecond = stackTrace2 != null;
        boolean hasExisting = this.stackTrace.length > 1;
        // Continues only when a second frame is given exactly when the stored trace has more than
        // one frame.
        if (!hasSecond == hasExisting) {
            return false;
        }

        if (!(stackTrace2 == null || this.stackTrace[1].equals(stackTrace2))) {
            return false;
        }

        // Only index 0 is replaced, by the caller's frame, which may carry a different line
        // number.
        this.stackTrace[0] = stackTrace;
        return true;
    }

    public static String describePosition(double x, double y, double z) {
        // Formats the raw coordinates and then the block-based description of the BlockPos built
        // from them.
        return String.format(StringTable3.strings[0x4dcf & 0x31ce], x, y, z, describeLocation(new BlockPos(x, y, z)));
    }

    public CrashReportCategory(CrashReport crashReport, String name) {
        this.name = name;
    }

    /**
     * call runs now, not when the report is written; any Throwable it raises becomes the entry's
     * value instead of propagating.
     */
    public void addDetail(String key, Callable<String> callable) {
        try {
            this.addEntry(key, callable.call());
        } catch (Throwable t) {
            this.addThrowableDetail(key, t);
        }
    }

    public void addThrowableDetail(String key, Throwable thrown) {
        this.addEntry(key, thrown);
    }

    public static void addItemDetails(CrashReportCategory crashReportCategory, BlockPos blockPos, BlockState2 blockState) {
        crashReportCategory.addDetail(StringTable3.strings[0x1fd & ~0x1e22], new ItemDescriptor(blockState));
        crashReportCategory.addDetail(StringTable3.strings[0x1dc & ~0x6603], new BlockLocationFallback(blockPos));
    }

    public int captureStackTrace(int offset) {
        StackTraceElement[] allElements = Thread.currentThread().getStackTrace();

        if (allElements.length <= 0) {
            return 0;
        }

        // Skips three frames plus offset: with a stack of 10 elements and offset 1, elements 4 to
        // 9 are kept and 6 is returned.
        this.stackTrace = new StackTraceElement[allElements.length - 3 - offset];
        System.arraycopy(allElements, 3 + offset, this.stackTrace, 0, this.stackTrace.length);
        return this.stackTrace.length;
    }

    public void appendTo(StringBuilder stringBuilder) {
        // Header with the section name, then each entry as key, separator and value text.
        stringBuilder.append(StringTable3.strings[0x49d4 & 0x23de]).append(this.name).append(StringTable3.strings[0x1ff & 0x65d5]);
        stringBuilder.append(StringTable3.strings[0x1d7 & 0x9fe]);

        for (SectionEntry sectionEntry : this.entries) {
            stringBuilder.append(StringTable3.strings[0x1d7 & 0x29d7]);
            stringBuilder.append(sectionEntry.getKey());
            stringBuilder.append(StringTableQ.strings[0x115d & 0x255b]);
            stringBuilder.append(sectionEntry.getValue());
        }

        // The trace heading and frames are written only when at least one frame is stored.
        if (this.stackTrace == null || this.stackTrace.length <= 0) {
            return;
        }

        stringBuilder.append(StringTable3.strings[0x23d8 & 0x5d8]);

        for (StackTraceElement stackTraceElement : this.stackTrace) {
            stringBuilder.append(StringTable3.strings[~0x5826 & 0x11df]);
            stringBuilder.append(stackTraceElement.toString());
        }
    }
}
