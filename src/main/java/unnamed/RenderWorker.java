/*
 * Runs chunk build tasks taken from the dispatcher's queue. processTask moves a task from PENDING
 * to COMPILING to UPLOADING, checking each step under the task's lock and dropping the task if its
 * status changed meanwhile. The build itself runs outside the lock. Buffer sets come from the
 * dispatcher's pool unless the worker owns one, and RebuildCallback returns them and marks the
 * task DONE.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RenderWorker implements Runnable
{
    private final RenderDispatcher dispatcher;
    private final RenderBufferSet fixedBuffers;
    static final Logger LOGGER;
    final void releaseBuffer(final ResourceHandle2 task) {
        // A worker with its own set keeps it, since that set was never taken from the pool.
        if (this.fixedBuffers == null) {
            this.dispatcher.returnBuffer(task.getResource());
        }
    }
    @Override
    public void run() {
        try {
            // The loop ends only by an exception: interruption stops the thread quietly, and
            // anything else becomes a crash report.
            while (true) {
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
    protected void processTask(final ResourceHandle2 task) {
        task.getLock().lock();
        try {
            if (task.getStatus() != TaskStatus.PENDING) {
                if (!task.isDone()) {
                    RenderWorker.LOGGER.warn(StringTable.strings[~0x5cd5 & 0x3aa] + task.getStatus() + StringTable.strings[0x633f & 0x36b]);
                }
                return;
            }
            task.setStatus(TaskStatus.COMPILING);
        }
        finally {
            task.getLock().unlock();
        }
        final Entity viewEntity = Minecraft.getMinecraft().getRenderViewEntity();
        // Without a view entity the task is completed before any buffer is acquired, so nothing
        // needs releasing.
        if (viewEntity == null) {
            task.complete();
            return;
        }
        // For a pooled worker this blocks until a buffer set is free.
        task.setResource(this.acquireBuffer());
        final float f = (float)viewEntity.posX;
        // The height is taken at the entity's eyes; e.g. posY 64.0 with eye height 1.62 gives
        // 65.62.
        final float f2 = (float)viewEntity.posY + viewEntity.getEyeHeight();
        final float f3 = (float)viewEntity.posZ;
        final TaskType taskType = task.getType();
        if (taskType == TaskType.REBUILD) {
            task.getOwner().rebuildChunk(f, f2, f3, task);
        }
        else if (taskType == TaskType.RESORT) {
            task.getOwner().renderTileEntities(f, f2, f3, task);
        }
        task.getLock().lock();
        try {
            // If the status changed during the build, the set is given back here because no
            // callback will be attached.
            if (task.getStatus() != TaskStatus.COMPILING) {
                if (!task.isDone()) {
                    RenderWorker.LOGGER.warn(StringTable.strings[0x236f & 0x3aa] + task.getStatus() + StringTable.strings[0x232c & ~0x3c83]);
                }
                this.releaseBuffer(task);
                return;
            }
            task.setStatus(TaskStatus.UPLOADING);
        }
        finally {
            task.getLock().unlock();
        }
        final ChunkRenderState renderStateInfo = task.getCallback();
        final ArrayList<ListenableFuture<Object>> futures = Lists.newArrayList();
        if (taskType == TaskType.REBUILD) {
            // A rebuild schedules one upload per rendered pass, and a resort schedules the
            // translucent pass only. Any other type schedules none.
            for (final EnumBlockRenderType e: EnumBlockRenderType.values()) {
                if (renderStateInfo.isPassRendered(e)) {
                    futures.add(this.dispatcher.scheduleRebuild(e, task.getResource().getBufferFor(e), task.getOwner(), renderStateInfo));
                }
            }
        }
        else if (taskType == TaskType.RESORT) {
            futures.add(this.dispatcher.scheduleRebuild(EnumBlockRenderType.TRANSLUCENT, task.getResource().getBufferFor(EnumBlockRenderType.TRANSLUCENT), task.getOwner(), renderStateInfo));
        }
        // allAsList of an empty list completes at once, so a task with no uploads goes straight to
        // the callback.
        final ListenableFuture<List<Object>> allFutures = Futures.allAsList(futures);
        // Cancelling the task runs this listener, which cancels the combined uploads;
        // RebuildCallback treats that as an expected failure.
        task.addListener(new CancelFutureTask(this, allFutures));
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
