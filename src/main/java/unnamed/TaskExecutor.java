package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Something that runs work on its own thread: a server, or one of its worlds, which hands work
 * on to the server.
 */
public interface TaskExecutor {
   /**
    * Queues the task to run on this executor's thread.
    */
   ListenableFuture<Object> submit(Runnable runnable);

   /**
    * True when called from this executor's own thread.
    */
   boolean isOnServerThread();
}
