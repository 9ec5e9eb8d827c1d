/*
 * Fills a format string with the name of the key bound to the inventory action. If formatting
 * throws, it returns a fixed prefix followed by the exception's message instead.
 */
package unnamed;

class DebugTextFormatter implements NameFormatter {
   final Minecraft minecraft;

   DebugTextFormatter(Minecraft minecraft) {
      this.minecraft = minecraft;
   }

   @Override
   public String translate(String format) {
      try {
         return String.format(format, GameSettings.keyCodeName(this.minecraft.gameSettings.keyInventory.getKeyCode()));
      } catch (Exception e) {
         return StringTableQ.strings[~0x7ecd & 0x733a] + e.getLocalizedMessage();
      }
   }
}
