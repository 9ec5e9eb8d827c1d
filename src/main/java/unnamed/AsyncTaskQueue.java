/*
 * Runs one background thread that keeps polling queued tasks and drops each task once its
 * hasPendingChanges check returns false. enqueue and the worker share a synchronized list and a
 * pair of add and remove counters. waitUntilIdle turns off the per-task delay and blocks until the
 * two counts match, which means every added task has been dropped.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class AsyncTaskQueue
implements Runnable {
    private static final AsyncTaskQueue INSTANCE = new AsyncTaskQueue();
    private final List<Refreshable2> pendingTasks = Collections.synchronizedList(Lists.newArrayList());
    private volatile long addCount;
    private volatile long removeCount;
    private volatile boolean fastMode;

    private void processQueue() {
        for (int i = 0; i < this.pendingTasks.size(); ++i) {
            // Tasks report false once they have nothing left to do
            if (!this.pendingTasks.get(i).hasPendingChanges()) {
                // The i-- keeps the index on the element that shifted into the removed slot, so
                // that element is not skipped.
                this.pendingTasks.remove(i--);
                ++this.removeCount;
            }
            try {
                // Paces polling at 10 ms per task; fastMode, which only waitUntilIdle sets, drops
                // the delay to zero.
                Thread.sleep(this.fastMode ? 0L : 10L);
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
        if (this.pendingTasks.isEmpty()) {
            try {
                Thread.sleep(25L);
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
    }

    public void enqueue(Refreshable2 task) {
        // A task already queued (equal by equals) is neither added nor counted, so each add is
        // matched by exactly one later removal.
        if (!this.pendingTasks.contains(task)) {
            ++this.addCount;
            this.pendingTasks.add(task);
        }
    }

    private AsyncTaskQueue() {
        Thread thread = new Thread(this, StringTable.strings[0x1FA9 & 0x42C4]);
        // The thread gets the lowest priority and starts at once, so the worker runs as soon as
        // the class initializes INSTANCE.
        thread.setPriority(1);
        thread.start();
    }

    @Override
    public void run() {
        do {
            this.processQueue();
        } while (true);
    }

    public void waitUntilIdle() throws InterruptedException {
        this.fastMode = true;
        while (this.addCount != this.removeCount) {
            Thread.sleep(10L);
        }
        this.fastMode = false;
    }

    public static AsyncTaskQueue getInstance() {
        return INSTANCE;
    }
}
