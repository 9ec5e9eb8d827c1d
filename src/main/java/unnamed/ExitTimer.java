/*
 * Countdown thread that decrements time once a second and, when the value read before the
 * decrement is 0, logs and asks the game to shut down.
 */
package unnamed;

public class ExitTimer extends Thread {
   private final Minecraft mc;
   public int time;

   @Override
   public void run() {
      while (!this.isInterrupted()) {
         try {
            Thread.sleep(1000L);
            int cachedTime = this.time;
            this.time -= 1;
            // Starting at 15, shutdown comes on the 16th tick, about 16 seconds in; raising time
            // from outside delays it.
            if (cachedTime == 0) {
               this.mc.client.getLogger().info(StringTableI.strings[759]);
               this.mc.requestShutdown();
               this.interrupt();
               return;
            }
         } catch (InterruptedException e) {
            return;
         } catch (Throwable e) {
            this.mc.client.getLogger().info(StringTableI.strings[760], e);
         }
      }
   }

   public ExitTimer(Minecraft mc) {
      super(StringTableI.strings[758]);
      this.mc = mc;
      this.time = 15;
   }
}
