/*
 * Describes a slider option with a default value, a range and a label formatter; OptionsPageList
 * passes all of these to Slider2 unchanged.
 */
package unnamed;

public class SliderOption extends Option2 {
  private final float defaultValue;
  /**
   * Passed to Slider2 as its last argument. Neither the range nor the default value is checked
   * here, so the caller must keep the default within the range.
   */
  private final LabelFormatter type;
  private final float maxValue;
  private final float minValue;

  public float getDefaultValue() {
    return this.defaultValue;
  }

  public SliderOption(
      final int id,
      final String label,
      final boolean enabled,
      final LabelFormatter type,
      final float defaultValue,
      final float minValue,
      final float maxValue
  ) {
    super(id, label, enabled);
    this.type = type;
    this.defaultValue = defaultValue;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public float getMinValue() {
    return this.minValue;
  }

  public LabelFormatter getType() {
    return this.type;
  }

  public float getMaxValue() {
    return this.maxValue;
  }
}
