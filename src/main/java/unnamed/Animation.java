/*
 * Animates a double from a start value toward a target over a duration, driven by the wall clock.
 * startAnimation takes the current value as the new start, stamps the start time and stores the
 * duration in milliseconds. update must then be called repeatedly to ease the progress and
 * interpolate the value. Progress is recomputed from System.currentTimeMillis on every query, so
 * isAnimating and isFinished change as time passes even when update is not called.
 */
package unnamed;

public class Animation {
    private double target;
    private double value;
    private double from;
    private Easing easing = Easing2.linear;
    private double duration;
    private long startTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void animateTo(double target, double duration) {
        startAnimation(target, duration, Easing2.linear, false);
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public boolean isAnimating() {
        return !this.isFinished();
    }

    public Easing getEasing() {
        return this.easing;
    }

    public boolean isFinished() {
        return this.getProgress() >= 1.0D;
    }

    public void setTarget(double target) {
        this.target = target;
    }

    public void setFrom(double from) {
        this.from = from;
    }

    public void setEasing(Easing easing) {
        this.easing = easing;
    }

    /**
     * Eases the progress and interpolates from the start to the target. Example: from 0, target
     * 10, duration 1000 ms, 250 ms elapsed, linear easing gives progress 0.25 and value 2.5. The
     * return value reads the clock again after the value is set.
     */
    public boolean update() {
        double positionProgress = this.getProgress();
        double calculatedValue;
        if (this.isAnimating()) {
            Easing easing = this.getEasing();
            positionProgress = easing.ease(positionProgress);
            calculatedValue = this.lerp(this.getFrom(), this.getTarget(), positionProgress);
        } else {
            // With a zero start time the elapsed time is the whole epoch in milliseconds, so
            // progress stays far above 1 until the next start.
            this.setStartTime(0L);
            calculatedValue = this.getTarget();
        }

        this.setValue(calculatedValue);
        return this.isAnimating();
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }

    public double getTarget() {
        return this.target;
    }

    public void animateTo(double target, double duration, boolean ignoreStackedAnim) {
        this.startAnimation(target, duration, Easing2.linear, ignoreStackedAnim);
    }

    public double inverseLerp(double a, double b, double v) {
        return (v - a) / (b - a);
    }

    public double lerp(double a, double b, double f) {
        return a + (b - a) * f;
    }

    public double getDuration() {
        return this.duration;
    }

    public double getFrom() {
        return this.from;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void startAnimation(double target, double tm, Easing easing, boolean ignoreStackedAnim) {
        // With ignoreStackedAnim set, while an animation runs, a target equal to the current
        // start, target or value is ignored, so repeated calls do not restart it.
        if (!ignoreStackedAnim || !this.isAnimating() || target != this.getFrom() && target != this.getTarget() && target != this.getValue()) {
            this.setTarget(target);
            // Restarting from the current value rather than the old start keeps the motion
            // continuous; value is only as fresh as the last update.
            this.setFrom(this.getValue());
            this.setStartTime(System.currentTimeMillis());
            // Duration is given in seconds and stored in milliseconds
            this.setDuration(tm * 1000.0D);
            this.setEasing(easing);
        }
    }

    /**
     * Unclamped: 500 ms elapsed of 2000 ms gives 0.25, and later times exceed 1. A zero duration
     * gives infinity (finished), or NaN at zero elapsed time, which counts as animating.
     */
    public double getProgress() {
        return (double) (System.currentTimeMillis() - this.getStartTime()) / this.getDuration();
    }
}
