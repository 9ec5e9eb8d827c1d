/*
 * Has the same shape as BlockPositionTask: call returns describeAlt, which formats only the stored
 * position through CrashReportCategory.describeLocation.
 */
package unnamed;

import java.util.concurrent.Callable;

class BlockPositionTaskAlt implements Callable {
    final ChunkColumn chunk;
    final BlockPos position;

    @Override
    public Object call() {
        return this.describeAlt();
    }

    BlockPositionTaskAlt(ChunkColumn chunk, BlockPos pos) {
        this.chunk = chunk;
        this.position = pos;
    }

    public String describeAlt() {
        return CrashReportCategory.describeLocation(this.position);
    }
}
