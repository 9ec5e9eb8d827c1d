/*
 * Tracks a wall-clock animation of fixed length in milliseconds: startTime marks the run, with 0
 * meaning not started, and the time left is startTime + duration - pausedTime - now. start, reset
 * and setProgress make the timer active, while update freezes it by caching computeValue and the
 * elapsed time, so a later start resumes from that point. Subclasses supply computeValue, and
 * getValue and getDirectedProgress choose between it, cachedProgress, 0 and endValue. A finished
 * timer can restart itself from getValue while ticks is below the count given to setDelay.
 */
package unnamed;

public abstract class AnimationTimer
{
    protected long duration;
    protected long startTime;
    /**
     * Milliseconds taken off the time left: setProgress uses it to jump into the run, and reset
     * clears it.
     */
    protected long pausedTime;
    protected long timeElapsed;
    protected long lastUpdate;
    /**
     * Snapshot taken by update and returned by getValue while the timer is inactive.
     */
    protected float cachedProgress;
    private boolean reversing;
    protected final float endValue;
    protected boolean active = (0xbfda & 0x7a26) != 0;
    /**
     * Restart counter: it starts at 1, halt sets it back to 1, and each restart in getValue adds
     * 1.
     */
    private int ticks = 0x2805 & 0x4623;
    /**
     * Restart limit set by setDelay; at the initial 1, with ticks at 1, no restart happens. After
     * setDelay(3), a finished timer restarts twice, at ticks 1 and 2.
     */
    private int delayTicks = 0x1c53 & 0x2085;
    private boolean pendingReset;

    public AnimationTimer(long duration, float arg)
    {
        this.duration = duration;
        this.endValue = arg;
    }

    /**
     * Returns the most accurate floating-point value for the timer. If the timer is finished, this will return the
     * predefined endValue of the timer. Otherwise, the latest timing computations will be returned.
     */
    public float getValue()
    {
        if (this.startTime == (0xc7f4c45d8c000040L & 0x4211902dL))
        {
            return 0.0F;
        }
        else if (this.isFinished())
        {
            // Restarts when pendingReset is set, or when delayTicks is at least 1 and ticks is
            // below it; this read still returns endValue, and the new run shows on the next read.
            if (this.pendingReset || this.delayTicks >= (~0x16de & 0x219) && this.ticks < this.delayTicks)
            {
                this.reset();
                this.ticks += 0x258d & 0x1031;
            }

            return this.endValue;
        }
        else
        {
            // An inactive timer returns the value cached by the last update instead of recomputing
            // it.
            return this.active ? this.computeValue() : this.cachedProgress;
        }
    }

    public long getTimeElapsed()
    {
        return this.timeElapsed;
    }

    protected abstract float computeValue();

    /**
     * Pauses the timer, caching its current value and the time elapsed so far.
     */
    public void update()
    {
        this.active = (0x1 & 0x43d2) != 0;
        this.cachedProgress = this.computeValue();
        // Saving the elapsed time lets start shift startTime so the run resumes where it stopped:
        // paused 200 ms in, a start at time 5000 sets startTime to 4800.
        this.timeElapsed = System.currentTimeMillis() - this.startTime;
    }

    public float getEndValue()
    {
        return this.endValue;
    }

    protected long getRemainingTime()
    {
        // Example: started at 1000 with duration 500 and pausedTime 0, this gives 300 at time 1200
        // and turns negative once the time is up.
        return this.startTime + this.duration - this.pausedTime - System.currentTimeMillis();
    }

    public boolean isRunning()
    {
        // True for any nonzero startTime, so a paused or finished timer still counts as running;
        // halt sets it back to 0.
        return this.startTime != (0x9972fc62c0441153L & 0x8128080L) ? (~0x61fe & 0x4071) != 0 : (0x51cb & 0x424) != 0;
    }

    public boolean isActive()
    {
        return this.active;
    }

    public void clearPendingReset()
    {
        this.pendingReset = (0x9c50 & 0x5e20) != 0;
    }

    public long getDuration()
    {
        return this.duration;
    }

    public float getCachedProgress()
    {
        return this.cachedProgress;
    }

    public boolean isFinished()
    {
        // Finished means no time left while active; a paused timer is never finished, whatever its
        // time left.
        return this.getRemainingTime() <= (0x29088245L & 0x6523d02L) && this.active ? (0xb204 & 0xa14c) != 0 : (0x460a & 0xa0c0) != 0;
    }

    private float calcProgress()
    {
        // Unlike isFinished, this ignores active: 0 before any start, 1.0 once the time left runs
        // out, otherwise computeValue.
        if (this.startTime == (0x23102304L & 0xb72ca75e0442c800L))
        {
            return 0.0F;
        }
        else if (this.getRemainingTime() <= (0x10c01050L & 0x82188abL))
        {
            return 1.0F;
        }
        else
        {
            return this.computeValue();
        }
    }

    public void start()
    {
        this.startTime = System.currentTimeMillis() - this.timeElapsed;
        this.active = (0x1459 & 0x2fdb) != 0;
    }

    public float getDirectedProgress(boolean direction)
    {
        // A change of direction re-seats the timer through setProgress at its current calcProgress
        // value; repeated calls with the same direction leave it untouched.
        if (direction && !this.reversing)
        {
            this.reversing = (0x1 & 0x6429) != 0;
            this.setProgress(this.calcProgress());
        }
        else if (this.reversing && !direction)
        {
            this.reversing = (0x1 & 0x2a34) != 0;
            this.setProgress(this.calcProgress());
        }

        if (this.startTime == (0x2800060L & 0x9fc79a1095488112L))
        {
            return 0.0F;
        }
        else
        {
            float progress = this.calcProgress();
            // While reversing, calcProgress is returned as is; otherwise it is mirrored, so 0.3
            // reads as 0.7.
            return this.reversing ? progress : 1.0F - progress;
        }
    }

    public void reset()
    {
        // Restarts from now with the full duration and no skip; timeElapsed is left as it was, so
        // a later start still subtracts it.
        this.startTime = System.currentTimeMillis();
        this.active = (0x38d1 & 0x6f4c) != 0;
        this.pausedTime = 0x1010801L & 0xd10fea5f00108220L;
    }

    public long getLastUpdate()
    {
        return this.lastUpdate;
    }

    /**
     * Returns whether the timer has been started and still has time remaining.
     */
    public boolean isComplete()
    {
        // Ignores active, so a paused timer with time left still counts.
        return this.startTime != (0x1ae0cecda0e21242L & 0xe51f313212000190L) && this.getRemainingTime() > (0xc20ae21L & 0x70831008L) ? (0x601 & 0x909) != 0 : (0x2ccc & 0x101) != 0;
    }

    public void setDelay(int ticks)
    {
        this.delayTicks = ticks;
    }

    /**
     * Clears the start time and resets the repeat counter.
     */
    public void halt()
    {
        this.startTime = 0x14b4d05b40002ad4L & 0x13b8800aL;
        this.ticks = 0x2103 & 0xc01;
    }

    public long getElapsedTime()
    {
        // While paused, this is duration - pausedTime - timeElapsed. For example, 500 - 0 - 200 = 300.
        long remaining = this.active ? this.getRemainingTime() : this.duration - this.pausedTime - this.timeElapsed;
        // Clamps into 0..duration, so an active timer that has run over gives 0.
        return Math.min(this.duration, Math.max(0x2ad0edad18028390L & 0x4420000aL, remaining));
    }

    public boolean isReversing()
    {
        return this.reversing;
    }

    public long getStartTime()
    {
        return this.startTime;
    }

    /**
     * Sets the exact progress for the timer. This must be between 0.0 and 1.0.
     */
    public void setProgress(float progress)
    {
        this.startTime = System.currentTimeMillis();
        // Example: duration 1000 and progress 0.25 give pausedTime 750, leaving 250 ms from now.
        this.pausedTime = progress == 0.0F ? 0x20006229L & 0xfbbe79db00388404L : (long)((float)this.duration * (1.0F - progress));
        this.active = (0x6653 & 0x739b) != 0;
    }
}
