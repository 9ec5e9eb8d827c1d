/*
 * Eases a 2D point toward a moving target. On each update the step for each axis grows with that
 * axis's distance and with the time since the previous update. The constructor sets the first
 * timestamp, so the first update measures from creation.
 */
package unnamed;

public final class SmoothPosition2 {
    private long lastUpdate;
    private float smoothY;
    private float smoothX;

    public void update(float targetX, float targetY, double speed) {
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - this.lastUpdate;
        this.lastUpdate = currentTime;
        double speedX = 0.0D;
        double speedY = 0.0D;

        if (speed != 0.0D) {
            // This equals distance × 0.035 × speed: a distance of 100 at speed 1 gives 3.5 per 16
            // ms. With speed 0 the factor stays 0, which avoids dividing by zero, yet the 0.5
            // minimum step still moves the point.
            speedX = Math.abs(targetX - this.smoothX) * 0.35F / (10.0D / speed);
            speedY = Math.abs(targetY - this.smoothY) * 0.35F / (10.0D / speed);
        }

        this.smoothX = this.smoothAxis(targetX, this.smoothX, deltaTime, speedX);
        this.smoothY = this.smoothAxis(targetY, this.smoothY, deltaTime, speedY);
    }

    private float smoothAxis(float target, float current, long deltaTime, double speed) {
        float diff = current - target;
        // Clamp the elapsed time used for the step size
        if (deltaTime < 1L) {
            deltaTime = 1L;
        }

        if (deltaTime > 1000L) {
            deltaTime = 16L;
        }

        float newValue;
        // The step is max(speed × dt / 16, 0.5) and is clamped at the target so it never
        // overshoots. For example, a gap of 100 with speed 3.5 and dt 32 gives a step of 7. Within
        // ±speed of the target the value snaps to it.
        if (diff > speed) {
            newValue = current - (float) Math.max(speed * (double) deltaTime / 16.0D, 0.5D);
            if (newValue < target) {
                newValue = target;
            }
        } else if (diff < -speed) {
            newValue = current + (float) Math.max(speed * (double) deltaTime / 16.0D, 0.5D);
            if (newValue > target) {
                newValue = target;
            }
        } else {
            newValue = target;
        }

        return newValue;
    }

    public float getSmoothX() {
        return this.smoothX;
    }

    public float getSmoothY() {
        return this.smoothY;
    }

    public SmoothPosition2(float initialX, float initialY) {
        this.smoothX = initialX;
        this.smoothY = initialY;
        this.lastUpdate = System.currentTimeMillis();
    }
}
