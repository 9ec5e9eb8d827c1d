/*
 * Eases a tracked point toward each new target position, moving further the more wall-clock time
 * has passed. The first call snaps straight to the target. Later calls return the stored point
 * unchanged when no millisecond has passed or the target is already close on every axis.
 */
package unnamed;

public class SmoothPosition {
   private Vec3 current = null;
   private long lastUpdate = System.currentTimeMillis();

   public Vec3 smooth(double x, double y, double z) {
      if (this.current == null) {
         this.current = new Vec3(x, y, z);
         return this.current;
      } else {
         long now = System.currentTimeMillis();
         long elapsed = now - this.lastUpdate;
         // lastUpdate only advances past this check, so calls within the same millisecond build up
         // time for the next call.
         if (elapsed == 0L) {
            return this.current;
         } else {
            this.lastUpdate = now;
            double epsilon = 0.004;
            // The timestamp is updated before this test, so time spent near the target is not
            // carried into a later move.
            if (Math.abs(x - this.current.x) < epsilon && Math.abs(y - this.current.y) < epsilon && Math.abs(z - this.current.z) < epsilon) {
               return this.current;
            } else {
               // move toward the target by the elapsed seconds, at most all the way
               double millisToSeconds = 0.001;
               double minFactor = 0.0;
               double maxFactor = 1.0;
               // For example, 250 ms moves a quarter of the way, and one second or more lands
               // exactly on the target.
               double factor = GameDisplay.clampDouble(elapsed * millisToSeconds, minFactor, maxFactor);
               double deltaX = x - this.current.x;
               double deltaY = y - this.current.y;
               double deltaZ = z - this.current.z;
               double newX = this.current.x + deltaX * factor;
               double newY = this.current.y + deltaY * factor;
               double newZ = this.current.z + deltaZ * factor;
               this.current = new Vec3(newX, newY, newZ);
               return this.current;
            }
         }
      }
   }
}
