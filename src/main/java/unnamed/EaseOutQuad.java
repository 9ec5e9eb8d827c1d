/*
 * Reshapes the parent's progress p as p(2 - p), so 0.5 becomes 0.75.
 */
package unnamed;

public class EaseOutQuad extends ScaledPoint
{
  @Override
  public float computeValue()
  {
    final float p = super.computeValue();

    return (float) Math.pow(p * (2 - p), 1);
  }

  public EaseOutQuad(long duration)
  {
    super(duration);
  }
}
