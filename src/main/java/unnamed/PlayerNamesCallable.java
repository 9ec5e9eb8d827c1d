/*
 * Returns from call() a string listing each entry of favoriteServers in iteration order, with a
 * string-table separator between entries. A string-table marker is appended after each entry that
 * also appears in recentServers.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.Callable;

class PlayerNamesCallable implements Callable {
   final Minecraft minecraft;

   public Object call() {
      return this.getPlayerNames();
   }

   public String getPlayerNames() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.minecraft.gameSettings.favoriteServers.iterator();

      while(iterator.hasNext()) {
         Object entry = iterator.next();
         // The separator goes only between entries, so an empty collection yields an empty string.
         if (builder.length() > 0) {
            builder.append(StringTableQ.strings[0x22df & 0x45cb]);
         }

         builder.append(entry);
         if (this.minecraft.gameSettings.recentServers.contains(entry)) {
            builder.append(StringTable.strings[0x63f3 & 0x136f]);
         }
      }

      return builder.toString();
   }

   PlayerNamesCallable(Minecraft minecraft) {
      this.minecraft = minecraft;
   }
}
