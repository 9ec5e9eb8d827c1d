/*
 * Removes one task from the dispatcher's finishedResults queue. offerResult registers it as a
 * listener on each task it creates.
 */
package unnamed;

class DequeueTask implements Runnable {
    final RenderDispatcher dispatcher;
    final ResourceHandle2 task;

    @Override
    public void run() {
        this.dispatcher.finishedResults.remove(this.task);
    }

    DequeueTask(final RenderDispatcher dispatcher, final ResourceHandle2 task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
