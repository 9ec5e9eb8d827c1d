/*
 * Returns from call() the string form of the tutorial's primary value, read from the Minecraft
 * instance it was given.
 */
package unnamed;

import java.util.concurrent.Callable;

class SystemInfoCallable implements Callable {
   final Minecraft minecraft;

   SystemInfoCallable(Minecraft minecraft) {
      this.minecraft = minecraft;
   }

   public String getSystemInfo() {
      return this.minecraft.tutorial.getPrimary().toString();
   }

   public Object call() {
      return this.getSystemInfo();
   }
}
