/*
 * A Callable whose call returns a crash-report description of a block given as offsets inside a
 * chunk column.
 */
package unnamed;

import java.util.concurrent.Callable;

class ChunkBlockPositionTask implements Callable {
    final int zOffset;
    final int yOffset;
    final int xOffset;
    final ChunkColumn chunk;

    ChunkBlockPositionTask(ChunkColumn chunk, int xOffset, int yOffset, int zOffset) {
        this.chunk = chunk;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.zOffset = zOffset;
    }

    public String describe() {
        // Absolute X and Z are the chunk coordinates times 16 plus the offsets, so chunk x 3 with
        // xOffset 5 gives 53. yOffset is used as Y directly.
        return CrashReportCategory.describeLocation(new BlockPos(this.chunk.xPos * 16 + this.xOffset, this.yOffset, this.chunk.zPos * 16 + this.zOffset));
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
