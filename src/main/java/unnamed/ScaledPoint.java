/*
 * Animation timer whose value rises linearly from 0 to 1 as time elapses: with duration 200 and 50
 * remaining, computeValue returns 0.75. The scale defaults to 1.
 */
package unnamed;

public class ScaledPoint extends AnimationTimer {
   public ScaledPoint(long duration, float scale) {
      super(duration, scale);
   }

   public ScaledPoint(long duration) {
      super(duration, 1.0F);
   }

   protected float computeValue() {
      return (float)(this.duration - this.getRemainingTime()) / (float)this.duration;
   }
}
