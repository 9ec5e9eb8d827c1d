/*
 * Holds one torch turn-off: its position and the world time it happened.
 */
package unnamed;

class ToggleRecord {
   long time;
   BlockPos pos;

   public ToggleRecord(BlockPos pos, long time)
   {
      this.pos = pos;
      this.time = time;
   }
}
