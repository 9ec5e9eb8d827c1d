/*
 * Defers formatting a block position for a crash report: call returns describeLocation's text for
 * the stored position.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BlockLocationDescriptor implements Callable {
    final BlockPos pos;

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return CrashReportCategory.describeLocation(this.pos);
    }

    BlockLocationDescriptor(BlockPos blockPos) {
        this.pos = blockPos;
    }
}
