/*
 * Keeps the last 240 frame times in a ring buffer. addFrameTime writes at writeIndex and wraps it,
 * and displayIndex marks where a reader starts, staying 0 until the buffer first fills.
 */
package unnamed;

public class FrameTimer {
   private final long[] frameTimes = new long[240];
   private int frameCount;
   private int displayIndex;
   private int writeIndex;

   public int getDisplayIndex() {
      return this.displayIndex;
   }

   public int wrapIndex(int index) {
      return index % 240;
   }

   public void addFrameTime(long time) {
      this.frameTimes[this.writeIndex] = time;
      ++this.writeIndex;
      if (this.writeIndex == 240) {
         this.writeIndex = 0;
      }
      if (this.frameCount < 240) {
         this.displayIndex = 0;
         ++this.frameCount;
      } else {
         // Once the buffer is full, writing slot 239 sets writeIndex to 0, so display starts at 1.
         this.displayIndex = this.wrapIndex(this.writeIndex + 1);
      }
   }

   public long[] getFrameTimes() {
      return this.frameTimes;
   }

   public int toBarHeight(long time, int scale) {
      // Times are scaled against 1.6666666E7, so 33,333,332 with scale 10 gives 20.
      return (int) (time / 1.6666666E7 * (double) scale);
   }

   public int getWriteIndex() {
      return this.writeIndex;
   }
}
