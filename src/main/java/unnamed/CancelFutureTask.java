/*
 * Cancels the wrapped future with cancel(false), so a running future is not interrupted.
 * RenderWorker registers it as a task listener to stop that task's uploads.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

class CancelFutureTask implements Runnable {
    final RenderWorker worker;
    final ListenableFuture future;

    @Override
    public void run() {
        this.future.cancel(false);
    }

    CancelFutureTask(final RenderWorker worker, final ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }
}
