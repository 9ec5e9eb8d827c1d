package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs one step of a scroll animation every millisecond on the client's scheduler, from start
 * until the step itself calls stop.
 */
public class ScrollAnimation
{
    private final ClientCore client;
    private final Runnable step;
    private ScheduledFuture<?> task;

    public ScrollAnimation(ClientCore client, Runnable step)
    {
        this.client = client;
        this.step = step;
    }

    public synchronized void start()
    {
        if (!this.isAnimating())
        {
            this.task = this.client.scheduler.scheduleAtFixedRate(this.step, 0L, 1L, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stop()
    {
        if (this.task != null)
        {
            this.task.cancel(false);
            this.task = null;
        }
    }

    public synchronized boolean isAnimating()
    {
        return this.task != null;
    }
}
