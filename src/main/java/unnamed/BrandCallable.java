/*
 * Returns a fixed string from a string table as the result of call(); the Minecraft reference it
 * holds is never read.
 */
package unnamed;

import java.util.concurrent.Callable;

class BrandCallable implements Callable {
   final Minecraft minecraft;

   BrandCallable(Minecraft minecraft) {
      this.minecraft = minecraft;
   }

   public Object call() {
      return this.getBrand();
   }

   public String getBrand() {
      return StringTable.strings[0xb7d & 0x33dd];
   }
}
