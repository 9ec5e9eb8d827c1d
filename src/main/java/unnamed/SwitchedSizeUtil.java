package unnamed;

public class SwitchedSizeUtil
{
  /**
   * Use this when you need to scale a size
   *
   * @param point point
   * @param size  the size to scale
   * @return 0 if left, size / 2 if center, size if right
   */
  public static int scaleSize(Module point, int size)
  {
    // Left-column anchors fall through to 0.
    switch (point.getPosition().getAnchor())
    {
      case CENTER:
      case BOTTOM_CENTER:
      case TOP_CENTER:
        // Odd sizes round down: 7 gives 3.
        return size / 2;
      case MIDDLE_RIGHT:
      case BOTTOM_RIGHT:
      case TOP_RIGHT:
        return size;
    }

    return 0;
  }

  /**
   * Use this with {@link #scaleSize(Module, int)} when you need to scale a size & offset
   *
   * @param point  point
   * @param offset the current offset
   * @param size   the size, unscaled
   * @return self, if left; scaled size subtracted from offset if center, or width subtracted from offset if right
   */
  public static int scaleOffset(Module point, int offset, int size)
  {
    switch (point.getPosition().getAnchor())
    {
      case CENTER:
      case BOTTOM_CENTER:
      case TOP_CENTER:
        return offset - size / 2;
      case MIDDLE_RIGHT:
      case BOTTOM_RIGHT:
      case TOP_RIGHT:
        return offset - size;
    }

    return offset;
  }

  /**
   * Vertical counterpart of scaleOffset. The middle row subtracts half and the bottom row the full
   * height, while the top row keeps x. For example x 100, width 30, CENTER gives 85.
   */
  public static int offsetFromSize(Module point, int x, int width)
  {
    switch (point.getPosition().getAnchor())
    {
      case MIDDLE_LEFT:
      case CENTER:
      case MIDDLE_RIGHT:
        return x - width / 2;
      case BOTTOM_CENTER:
      case BOTTOM_RIGHT:
      case BOTTOM_LEFT:
        return x - width;
    }

    return x;
  }

  /**
   * Like {@link #scaleSize(Module, int)}, for the other axis.
   *
   * @param point  point
   * @param height the size to scale
   * @return 0 if top, height / 2 if middle, height if bottom
   */
  public static int scaleSizeAlt(Module point, int height)
  {
    // Uses row groups, unlike scaleSize's column groups. Top-row anchors fall through to 0.
    switch (point.getPosition().getAnchor())
    {
      case MIDDLE_LEFT:
      case CENTER:
      case MIDDLE_RIGHT:
        return height / 2;
      case BOTTOM_CENTER:
      case BOTTOM_RIGHT:
      case BOTTOM_LEFT:
        return height;
    }

    return 0;
  }
}
