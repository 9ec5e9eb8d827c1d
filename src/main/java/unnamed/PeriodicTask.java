package unnamed;

/**
 * The client core's slow scheduled task: each run tells the client's service which server the
 * player is on (ClientCore.sendPresence).
 */
public class PeriodicTask implements Runnable {
   private final ClientCore core;

   public PeriodicTask(ClientCore core) {
      this.core = core;
   }

   @Override
   public void run() {
      this.core.sendPresence();
   }
}
