package unnamed;

public abstract class BaseBlock extends Block
{
  /**
   * Horizontal facing property for subclasses. It is not added to any state container here.
   */
  public static final PropertyDirection KEY = PropertyDirection.ofDirections(StringTable.strings[185], Plane.HORIZONTAL);
  // Name the diode blocks and the sleeping-camera code read KEY under.
  public static final PropertyDirection FACING = KEY;

  protected BaseBlock(Material materialIn, MapColor color)
  {
    super(materialIn, color);
  }

  protected BaseBlock(Material materialIn)
  {
    super(materialIn);
  }
}
