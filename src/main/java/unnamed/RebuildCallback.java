/*
 * Handles completion of one task's combined upload futures, and both outcomes first return the
 * task's buffer set. Success moves the task from UPLOADING to DONE under its lock, then hands the
 * render state to the owning chunk. Failure files a crash report unless it was a cancellation or
 * an interruption.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;
import java.util.concurrent.CancellationException;

class RebuildCallback implements FutureCallback<List<Object>> {
    final RenderWorker worker;
    final ChunkRenderState state;
    final ResourceHandle2 task;

    public void onFailure(final Throwable throwable) {
        this.worker.releaseBuffer(this.task);
        // Cancellation is expected, since RenderWorker cancels these futures when the task is
        // dropped.
        if (!(throwable instanceof CancellationException) && !(throwable instanceof InterruptedException)) {
            Minecraft.getMinecraft().setCrashReport(CrashReport.makeCrashReport(throwable, StringTable4.strings[~0x7b8a & 0x4bf9]));
        }
    }

    @Override
    public void onSuccess(final List<Object> list) {
        this.handleResults(list);
    }

    public void handleResults(final List<Object> list) {
        this.worker.releaseBuffer(this.task);
        this.task.getLock().lock();
        try {
            if (this.task.getStatus() != TaskStatus.UPLOADING) {
                if (!this.task.isDone()) {
                    RenderWorker.LOGGER.warn(StringTable.strings[~0x7885 & 0xbaa] + this.task.getStatus() + StringTable4.strings[0x78 & 0x1275]);
                }
                return;
            }
            this.task.setStatus(TaskStatus.DONE);
        }
        finally {
            this.task.getLock().unlock();
        }
        // Runs after the lock is released, and only when the change to DONE went through.
        this.task.getOwner().setRenderInfo(this.state);
    }

    RebuildCallback(final RenderWorker worker, final ResourceHandle2 task, final ChunkRenderState state) {
        this.worker = worker;
        this.task = task;
        this.state = state;
    }
}
