/*
 * Removes one task from the dispatcher's finishedResults queue. queueDeferredResult registers it
 * as a listener on the task it queues.
 */
package unnamed;

class DequeueOnDropTask implements Runnable {
    final RenderDispatcher dispatcher;
    final ResourceHandle2 task;

    @Override
    public void run() {
        this.dispatcher.finishedResults.remove(this.task);
    }

    DequeueOnDropTask(final RenderDispatcher dispatcher, final ResourceHandle2 task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
