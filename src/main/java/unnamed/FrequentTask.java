package unnamed;

/**
 * The client core's fast scheduled task: each run rebuilds the core's scaled resolution and steps
 * the cosmetic animations (ClientCore.reloadResources).
 */
public class FrequentTask implements Runnable {
   private final ClientCore core;

   public FrequentTask(ClientCore core) {
      this.core = core;
   }

   @Override
   public void run() {
      this.core.reloadResources();
   }
}
