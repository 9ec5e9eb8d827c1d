/*
 * FrameTimer2 turns wall-clock progress into whole ticks plus a fraction, at ticksPerSecond scaled
 * by timerSpeed. Each updateTimer call measures time since the previous call and corrects it with
 * a smoothed ratio of the two clocks. It adds the result to partialTick and moves whole ticks into
 * elapsedTicks.
 */
package unnamed;

public class FrameTimer2
{
    /**
     * Sum of getSystemTime steps since the last ratio sample, reset once it passes 1000.
     */
    private long accumulatedTime;
    private long lastSystemTime;
    /**
     * nanoTime-based millisecond mark where the current ratio sample began.
     */
    private long sampleStartTime;
    public float timerSpeed = 1.0F;
    public float partialTick;
    public float renderPartialTick;
    public int elapsedTicks;
    /**
     * Smoothed ratio of getSystemTime progress to nanoTime progress, which corrects the seconds
     * delta.
     */
    private double timeScale = 1.0D;
    private double lastTimeSeconds;
    float ticksPerSecond;

    public FrameTimer2(float tickSpeed)
    {
        this.ticksPerSecond = tickSpeed;
        this.lastSystemTime = Minecraft.getSystemTime();
        this.sampleStartTime = System.nanoTime() / 1000000L;
    }

    public void updateTimer()
    {
        long now = Minecraft.getSystemTime();
        long elapsed = now - this.lastSystemTime;
        long nanoMillis = System.nanoTime() / 1000000L;
        double seconds = (double)nanoMillis / 1000.0D;

        // A step outside 0 to 1000, such as a backward jump or a long stall, skips sampling.
        if (elapsed <= 1000L && elapsed >= 0L)
        {
            this.accumulatedTime += elapsed;

            if (this.accumulatedTime > 1000L)
            {
                long sampleDuration = nanoMillis - this.sampleStartTime;
                double ratio = (double)this.accumulatedTime / (double)sampleDuration;
                // Moves timeScale 20% of the way toward the measured ratio. From 1.0 toward a
                // ratio of 1.1 it becomes 1.02.
                this.timeScale += (ratio - this.timeScale) * 0.20000000298023224D;
                this.sampleStartTime = nanoMillis;
                this.accumulatedTime = 0L;
            }

            if (this.accumulatedTime < 0L)
            {
                this.sampleStartTime = nanoMillis;
            }
        }
        else
        {
            // Resyncing the base time makes this call's delta zero, so the jump adds no ticks.
            this.lastTimeSeconds = seconds;
        }

        this.lastSystemTime = now;
        double delta = (seconds - this.lastTimeSeconds) * this.timeScale;
        this.lastTimeSeconds = seconds;
        // Caps one call's contribution at one second of scaled time.
        delta = MathHelper.clampDouble(delta, 0.0D, 1.0D);
        // Example at 20 ticks per second with timerSpeed 1: a delta of 0.06 on a partialTick of
        // 0.5 gives 1.7. That yields 1 elapsed tick and leaves 0.7 as the fraction.
        this.partialTick = (float)((double)this.partialTick + delta * (double)this.timerSpeed * (double)this.ticksPerSecond);
        this.elapsedTicks = (int)this.partialTick;
        this.partialTick -= (float)this.elapsedTicks;

        // Ticks above 10 are dropped, not carried to the next call.
        if (this.elapsedTicks > 10)
        {
            this.elapsedTicks = 10;
        }

        this.renderPartialTick = this.partialTick;
    }
}
