/*
 * Two daemon workers take tasks from finishedResults, a queue bounded at 100. Each pooled worker
 * borrows one of five RenderBufferSets from freeBuffers while it builds. scheduleRebuild performs
 * each upload either at once or as a ListenableFutureTask in pendingTasks, which runPendingTasks
 * runs later. syncRebuild builds on the calling thread with a worker that owns its own buffer set,
 * and resetBuffers waits until all five pooled sets are back.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;

import lombok.SneakyThrows;

import org.lwjgl.opengl.GL11;

// Hands chunk tasks to worker threads and uploads the built geometry.
public class RenderDispatcher
{
    private final List<RenderWorker> workerList;
    /**
     * Capacity 5 matches the five sets added in the constructor, so returning more sets than were
     * taken makes add throw IllegalStateException.
     */
    private final BlockingQueue<RenderBufferSet> freeBuffers;
    private final Queue<ListenableFutureTask<?>> pendingTasks;
    private final VertexArrayRenderer renderer;
    final BlockingQueue<ResourceHandle2> finishedResults;
    private static final ThreadFactory threadFactory;
    private final RenderWorker syncWorker;
    private final VertexUploader uploader;
    public boolean runChunkUploads(final long deadlineNanos) {
        return this.runPendingTasks(deadlineNanos);
    }

    public boolean runPendingTasks(final long deadlineNanos) {
        boolean processed = false;
        while (true) {
            boolean have = false;
            synchronized (this.pendingTasks) {
                if (!this.pendingTasks.isEmpty()) {
                    this.pendingTasks.poll().run();
                    have = true;
                    processed = true;
                }
            }
            // A zero deadline runs at most one task. Otherwise the loop stops once the queue is
            // empty or the deadline has passed; comparing by subtraction copes with nanoTime
            // wraparound.
            if (deadlineNanos == 0L || !have || deadlineNanos - System.nanoTime() < 0L) {
                break;
            }
        }
        return processed;
    }
    public String getDebugString() {
        return String.format(StringTable3.strings[0x2226 & ~0x6ed8], this.finishedResults.size(), this.pendingTasks.size(), this.freeBuffers.size());
    }
    public ListenableFuture<Object> scheduleRebuild(final EnumBlockRenderType pipeline, final VertexBuilder2 buffer, final RenderChunk chunk, final ChunkRenderState state) {
        // When the running check holds, the upload happens on this thread. Otherwise the call is
        // wrapped in a RebuildTask and queued, and the returned future finishes when the queued
        // task runs.
        if (Minecraft.getMinecraft().isRunning()) {
            if (GlCompat.canUseVertexBufferObjects()) {
                // With vertex buffer objects the data goes to the chunk's VertexBuffer for this
                // pass; without them it is compiled into the chunk's display list.
                this.uploadResult(buffer, chunk.getBuilder(pipeline.ordinal()));
            }
            else {
                this.compileDisplayList(buffer, ((DisplayListRenderChunk)chunk).getListIndex(pipeline, state), chunk);
            }
            buffer.setOffset(0.0, 0.0, 0.0);
            return Futures.immediateFuture((Object)null);
        }
        final ListenableFutureTask task = ListenableFutureTask.create(new RebuildTask(this, pipeline, buffer, chunk, state), (Object)null);
        synchronized (this.pendingTasks) {
            this.pendingTasks.add(task);
            return (ListenableFuture<Object>)task;
        }
    }
    private void compileDisplayList(final VertexBuilder2 buffer, final int listIndex, final RenderChunk chunk) {
        // The chunk's matrix is restored inside the list, between push and pop, so the recorded
        // geometry carries the chunk's transform.
        GL11.glNewList(listIndex, 4864);
        GlStateCache.pushMatrix();
        chunk.restoreMatrix();
        this.renderer.render(buffer);
        GlStateCache.popMatrix();
        GL11.glEndList();
    }
    public RenderDispatcher() {
        this.workerList = Lists.newArrayList();
        this.freeBuffers = Queues.newArrayBlockingQueue(5);
        this.renderer = new VertexArrayRenderer();
        this.finishedResults = Queues.newArrayBlockingQueue(100);
        this.uploader = new VertexUploader();
        this.pendingTasks = Queues.newArrayDeque();
        // Workers start before any buffer set exists; a worker that takes a task early blocks in
        // takeBuffer until the sets below are added.
        for (int workerIndex = 0; workerIndex < 2; ++workerIndex) {
            final RenderWorker renderWorker = new RenderWorker(this);
            RenderDispatcher.threadFactory.newThread(renderWorker).start();
            this.workerList.add(renderWorker);
        }
        for (int bufferIndex = 0; bufferIndex < 5; ++bufferIndex) {
            this.freeBuffers.add(new RenderBufferSet());
        }
        // The synchronous worker owns a sixth set outside the pool, so syncRebuild never waits for
        // a pooled one.
        this.syncWorker = new RenderWorker(this, new RenderBufferSet());
    }
    private void uploadResult(final VertexBuilder2 buffer, final VertexBuffer vertexBuffer) {
        this.uploader.upload(vertexBuffer);
        this.uploader.process(buffer);
    }
    public void returnBuffer(final RenderBufferSet buffers) {
        this.freeBuffers.add(buffers);
    }
    /**
     * Runs a rebuild task on the calling thread while holding the chunk lock. It always returns
     * true.
     */
    public boolean syncRebuild(final RenderChunk chunk) {
        // The chunk lock is held for the whole build, so other callers taking it wait until the
        // build returns.
        chunk.getChunkLock().lock();
        try {
            final ResourceHandle2 task = chunk.createResortTask();
            try {
                this.syncWorker.processTask(task);
            }
            catch (final Exception ex) {
                // processTask may rethrow an InterruptedException unchecked; it is ignored
                if (!(ex instanceof InterruptedException)) {
                    throw ex;
                }
            }
            return true;
        }
        finally {
            chunk.getChunkLock().unlock();
        }
    }
    public void clearFinished() {
        while (!this.finishedResults.isEmpty()) {
            final ResourceHandle2 task = this.finishedResults.poll();
            // poll can still return null if a worker took the last task after isEmpty was checked.
            if (task == null) {
                continue;
            }
            task.complete();
        }
    }
    /**
     * Queues a rebuild task for the workers. When the queue is full, the task is released and false
     * is returned.
     */
    public boolean offerResult(final RenderChunk chunk) {
        chunk.getChunkLock().lock();
        try {
            final ResourceHandle2 task = chunk.createResortTask();
            task.addListener(new DequeueTask(this, task));
            final boolean offered = this.finishedResults.offer(task);
            // With 100 tasks already queued, the offer fails at once and the task is completed
            // instead of waiting.
            if (!offered) {
                task.complete();
            }
            return offered;
        }
        finally {
            chunk.getChunkLock().unlock();
        }
    }
    public ResourceHandle2 takeFinished() throws InterruptedException {
        final int sleepLevel = GameContext.instance.settings.getSleepLevel();
        if (sleepLevel > 0) {
            // Levels 1 to 5 sleep 15, 50, 110, 150 or 200 ms. A level above 5 passes -1, which
            // Thread.sleep rejects with IllegalArgumentException. take then blocks until a task is
            // queued.
            Thread.sleep((sleepLevel == 1) ? 15L : ((sleepLevel == 2) ? 50L : ((sleepLevel == 3) ? 110L : ((sleepLevel == 4) ? 150L : ((sleepLevel == 5) ? 200L : -1L)))));
        }
        return this.finishedResults.take();
    }
    public void resetBuffers() {
        this.clearFinished();
        // Pending uploads are drained first, because workers return buffer sets from
        // RebuildCallback only after their upload futures complete.
        while (this.runPendingTasks(0L)) {}
        final List<RenderBufferSet> buffers = Lists.newArrayList();
        // Taking all five sets blocks until every pooled worker has given its set back; an
        // interruption just retries the take.
        while (buffers.size() != 5) {
            try {
                buffers.add(this.takeBuffer());
            }
            catch (final Exception ex) {
                // takeBuffer rethrows an InterruptedException unchecked; it is ignored
                if (!(ex instanceof InterruptedException)) {
                    throw ex;
                }
            }
        }
        this.freeBuffers.addAll(buffers);
    }
    /**
     * Lets the InterruptedException from take escape without a throws clause.
     */
    @SneakyThrows
    public RenderBufferSet takeBuffer() {
        return this.freeBuffers.take();
    }
    public boolean queueDeferredResult(final RenderChunk chunk) {
        chunk.getChunkLock().lock();
        try {
            final ResourceHandle2 task = chunk.createTask();
            // A null task means there is nothing to queue, which counts as success.
            if (task == null) {
                return true;
            }
            task.addListener(new DequeueOnDropTask(this, task));
            return this.finishedResults.offer(task);
        }
        finally {
            chunk.getChunkLock().unlock();
        }
    }
    static {
        threadFactory = new ThreadFactoryBuilder().setNameFormat(StringTable3.strings[0x4037 & 0x2a7]).setDaemon(true).build();
    }
}
