/*
 * Lazy crash-report detail: call hands the stored position to CrashReportCategory.describeLocation
 * and returns its text.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BlockLocationFallback implements Callable {
    final BlockPos pos;

    public String describe() {
        return CrashReportCategory.describeLocation(this.pos);
    }

    @Override
    public Object call() {
        return this.describe();
    }

    BlockLocationFallback(BlockPos blockPos) {
        this.pos = blockPos;
    }
}
