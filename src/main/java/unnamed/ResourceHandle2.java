/*
 * Tracks one chunk render task: its type, status, owning chunk, buffers, callback and completion
 * listeners. The lock guards status changes, the listener list and completion. complete() marks
 * the task done and runs each registered listener while still holding the lock. A listener added
 * after completion runs at once, so a listener fires whether it is added before or after
 * completion.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ResourceHandle2 {
    private RenderBufferSet resource;
    private ChunkRenderState callback;
    private TaskStatus status;
    private final List<Runnable> listeners;
    private final TaskType type;
    private final ReentrantLock lock;
    private final RenderChunk owner;
    /**
     * Set only in complete() and read without the lock by isDone().
     */
    private boolean done;

    public TaskStatus getStatus() {
        return this.status;
    }

    public boolean isDone() {
        return this.done;
    }

    public void setStatus(final TaskStatus status) {
        this.lock.lock();
        try {
            this.status = status;
        } finally {
            this.lock.unlock();
        }
    }

    public void setCallback(final ChunkRenderState callback) {
        this.callback = callback;
    }

    public RenderBufferSet getResource() {
        return this.resource;
    }

    public void setResource(final RenderBufferSet resource) {
        this.resource = resource;
    }

    public ResourceHandle2(final RenderChunk owner, final TaskType type) {
        this.lock = new ReentrantLock();
        this.listeners = Lists.newArrayList();
        this.status = TaskStatus.PENDING;
        this.owner = owner;
        this.type = type;
    }

    public void addListener(final Runnable runnable) {
        this.lock.lock();
        try {
            this.listeners.add(runnable);
            if (this.done) {
                // Runs on the caller's thread with the lock held; because ReentrantLock is
                // reentrant, the listener can take the same lock again without deadlocking.
                runnable.run();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public ReentrantLock getLock() {
        return this.lock;
    }

    public ChunkRenderState getCallback() {
        return this.callback;
    }

    public void complete() {
        this.lock.lock();
        try {
            // A REBUILD task that completes while its status is anything other than DONE flags its
            // chunk to be rebuilt again.
            if (this.type == TaskType.REBUILD && this.status != TaskStatus.DONE) {
                this.owner.setNeedsUpdate(true);
            }
            this.done = true;
            this.status = TaskStatus.DONE;
            final Iterator<Runnable> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().run();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public TaskType getType() {
        return this.type;
    }

    public RenderChunk getOwner() {
        return this.owner;
    }
}
