package unnamed;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Moves each task from PENDING to COMPILING to UPLOADING to DONE. Status is checked under the task
 * lock at each step, so a task changed elsewhere stops.
 */
public class RenderWorker implements Runnable
{
    private final RenderDispatcher dispatcher;
    private final RenderBufferSet fixedBuffers;
    static final Logger LOGGER;
    /**
     * Only pool sets go back to the dispatcher. A fixed set stays with this worker.
     */
    final void releaseBuffer(final ChunkTask task) {
        if (this.fixedBuffers == null) {
            this.dispatcher.returnBuffer(task.getBuffer());
        }
    }
    @Override
    public void run() {
        try {
            while (true) {
                // Loops until interrupted. Interruption ends the thread quietly, and any other
                // throwable becomes a crash report.
                this.processTask(this.dispatcher.takeFinished());
            }
        }
        catch (InterruptedException ex) {
            LOGGER.debug(StringTable.strings[~0x3c57 & 0x32e]);
        }
        catch (Throwable throwable) {
            final CrashReport crashReport = CrashReport.makeCrashReport(throwable, StringTable.strings[0xb29 & 0x4329]);
            Minecraft.getMinecraft().setCrashReport(Minecraft.getMinecraft().addCrashInfo(crashReport));
        }
    }
    private RenderBufferSet acquireBuffer() {
        return (this.fixedBuffers != null) ? this.fixedBuffers : this.dispatcher.takeBuffer();
    }
    protected void processTask(final ChunkTask task) {
        task.getLock().lock();
        try {
            // Anything not PENDING is skipped. The warning shows only when the task was not
            // cancelled.
            if (task.getStatus() != ChunkTaskStatus.PENDING) {
                if (!task.isCancelled()) {
                    RenderWorker.LOGGER.warn(StringTable.strings[~0x5cd5 & 0x3aa] + task.getStatus() + StringTable.strings[0x633f & 0x36b]);
                }
                return;
            }
            task.setStatus(ChunkTaskStatus.COMPILING);
        }
        finally {
            task.getLock().unlock();
        }
        final Entity3 viewEntity = Minecraft.getMinecraft().getHeldStack();
        // Without a view entity, the task is released before any buffer is taken.
        if (viewEntity == null) {
            task.release();
            return;
        }
        // Taken after the status check. It may block until a pool set is free.
        task.setBuffer(this.acquireBuffer());
        final float f = (float)viewEntity.posX;
        // Sorting uses eye height, not foot height.
        final float f2 = (float)viewEntity.posY + viewEntity.getEyeHeight();
        final float f3 = (float)viewEntity.posZ;
        final ChunkTaskType taskType = task.getType();
        if (taskType == ChunkTaskType.REBUILD_CHUNK) {
            task.getChunk().rebuildChunk(f, f2, f3, task);
        }
        else if (taskType == ChunkTaskType.RESORT_TRANSPARENCY) {
            task.getChunk().renderTileEntities(f, f2, f3, task);
        }
        task.getLock().lock();
        try {
            // The status may change during compiling. In that case the buffer goes back and
            // nothing is uploaded.
            if (task.getStatus() != ChunkTaskStatus.COMPILING) {
                if (!task.isCancelled()) {
                    RenderWorker.LOGGER.warn(StringTable.strings[0x236f & 0x3aa] + task.getStatus() + StringTable.strings[0x232c & ~0x3c83]);
                }
                this.releaseBuffer(task);
                return;
            }
            task.setStatus(ChunkTaskStatus.UPLOADING);
        }
        finally {
            task.getLock().unlock();
        }
        final ChunkRenderState renderStateInfo = task.getRenderState();
        final ArrayList<ListenableFuture<Object>> futures = Lists.newArrayList();
        if (taskType == ChunkTaskType.REBUILD_CHUNK) {
            // A rebuild uploads every rendered pass. A resort re-uploads only the translucent
            // pass.
            for (final EnumBlockRenderType e: EnumBlockRenderType.values()) {
                if (renderStateInfo.isPassRendered(e)) {
                    futures.add(this.dispatcher.scheduleRebuild(e, task.getBuffer().getBufferFor(e), task.getChunk(), renderStateInfo));
                }
            }
        }
        else if (taskType == ChunkTaskType.RESORT_TRANSPARENCY) {
            futures.add(this.dispatcher.scheduleRebuild(EnumBlockRenderType.TRANSLUCENT, task.getBuffer().getBufferFor(EnumBlockRenderType.TRANSLUCENT), task.getChunk(), renderStateInfo));
        }
        final ListenableFuture<List<Object>> allFutures = Futures.allAsList(futures);
        // Cancelling the task now cancels the combined upload future.
        task.setCancelAction(new CancelFutureTask(this, allFutures));
        // The callback returns the buffer and marks the task DONE.
        Futures.addCallback(allFutures, new RebuildCallback(this, task, renderStateInfo));
    }
    public RenderWorker(final RenderDispatcher dispatcher) {
        this(dispatcher, null);
    }
    public RenderWorker(final RenderDispatcher dispatcher, final RenderBufferSet fixedBuffers) {
        this.dispatcher = dispatcher;
        this.fixedBuffers = fixedBuffers;
    }
    static {
        LOGGER = LogManager.getLogger();
    }
}
