/*
 * Takes progress values while world settings are applied and logs them at most once a second. The
 * text callbacks and reset do nothing, so only setIndex has any effect.
 */
package unnamed;

class ChunkProgressLogger implements TextWriter {
   private long lastLogTime;
   final GameServer server;

   ChunkProgressLogger(GameServer server) {
      this.server = server;
      this.lastLogTime = System.currentTimeMillis();
   }

   @Override
   public void setIndex(int progress) {
      // lastLogTime starts at construction, so the first value is logged only after a full second
      // has passed.
      if(System.currentTimeMillis() - this.lastLogTime >= 1000L) {
         this.lastLogTime = System.currentTimeMillis();
         GameServer.LOGGER.info(StringTable5.strings[0x7bd6 & 0x7fe] + progress + StringTable.strings[0x20c5 & ~0x62da]);
      }

   }

   @Override
   public void writeName(String text) {
   }

   @Override
   public void writeLabel(String text) {
   }

   @Override
   public void writeText(String text) {
   }

   @Override
   public void reset() {
   }
}
