/*
 * Integer linear interpolation from start, with an extra step added per unit of elapsed time.
 */
package unnamed;

public class Interpolator
{
  private final int start, step;

  private final int end, duration;

  private boolean reversed = false;

  public Interpolator reverse()
  {
    reversed = !reversed;

    return this;
  }

  public int valueAt(int elapsedTime)
  {
    // Division comes before the multiply: start 0, end 100, step 2 and duration 10 give (100 - 18)
    // / 10 = 8, so each unit adds 10. With end -1, the rate is duration + step.
    return end != ~0 ? (reversed ? start - (end + step * (duration - 1)) / duration * elapsedTime + elapsedTime * step : start + (end - step
        * (duration - 1))
        / duration * elapsedTime + elapsedTime * step) : (reversed ? start - elapsedTime * (duration + step) : start + elapsedTime
        * (duration + step));
  }

  public int computeSteps()
  {
    return (end - (duration - 1) * step) / duration;
  }

  public Interpolator(int start, int end, int step, int duration)
  {
    this.start = start;
    this.end = end;
    this.step = step;
    this.duration = duration;
  }

  public Interpolator(int start, int step, int duration)
  {
    this(start, ~0, step, duration);
  }
}
