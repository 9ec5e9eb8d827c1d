/*
 * Turns the wall clock into a repeating hue; the offset sets the cycle period, and the stored
 * colour contributes only its alpha byte.
 */
package unnamed;

import java.awt.Color;

public class ColorCycle
{
  private int offset;

  private int color;

  private boolean active;

  /**
   * Period in milliseconds: offset 90 gives (100 - 90) * 100 = 1000. Offset 100 gives 0, and
   * cyclePhase then throws ArithmeticException on the long modulo.
   */
  public float speed()
  {
    return (100 - offset) * 100;
  }

  public int getColor()
  {
    return color;
  }

  public void setOffset(int offset)
  {
    this.offset = offset;
  }

  public void setColor(int color)
  {
    this.color = color;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public int currentColor()
  {
    return hueToRgb(cyclePhase());
  }

  public int getOffset()
  {
    return offset;
  }

  public boolean isActive()
  {
    return active;
  }

  /**
   * With a 1000 ms period and a clock ending in 250, this yields 250 / 1000 = 0.25.
   */
  public float cyclePhase()
  {
    return System.currentTimeMillis() % (long) speed() / speed();
  }

  public ColorCycle(int color, boolean active, int offset)
  {
    this.color = color;
    this.active = active;
    this.offset = offset;
  }

  public int hueToRgb(float hue)
  {
    return ColorUtil.withAlpha(Color.HSBtoRGB(hue, 1.0f, 1.0f), (color >> 24) & 0x00_FF);
  }
}
