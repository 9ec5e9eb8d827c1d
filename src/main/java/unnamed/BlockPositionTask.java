/*
 * A Callable whose call returns the result of describe, which is the CrashReportCategory
 * description of the stored block position.
 */
package unnamed;

import java.util.concurrent.Callable;

class BlockPositionTask implements Callable {
    final ChunkColumn chunk;
    final BlockPos position;

    public String describe() {
        return CrashReportCategory.describeLocation(this.position);
    }

    @Override
    public Object call() {
        return this.describe();
    }

    BlockPositionTask(ChunkColumn chunk, BlockPos pos) {
        this.chunk = chunk;
        this.position = pos;
    }
}
