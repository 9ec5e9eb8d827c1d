package unnamed;

/**
 * The client core's Windows-only worker thread, built with the game during startup. Its callers
 * only construct it; nothing in the client starts it.
 */
public class TelemetryThread extends Thread {
   private final Minecraft mc;

   public TelemetryThread(Minecraft mc) {
      this.mc = mc;
      this.setDaemon(true);
   }
}
