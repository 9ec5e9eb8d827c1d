/*
 * Base option description with an id, a label and an enabled flag that later sets the built
 * widget's initial visibility.
 */
package unnamed;

public class Option2 {
  private final boolean enabled;
  private final String label;
  /**
   * The id becomes the widget's lookup key in OptionsPageList, so ids should be unique across all
   * pages.
   */
  private final int id;

  public boolean getEnabled() {
    return this.enabled;
  }

  public int getId() {
    return this.id;
  }

  public Option2(final int id, final String label, final boolean enabled) {
    this.id = id;
    this.label = label;
    this.enabled = enabled;
  }

  public String getLabel() {
    return this.label;
  }
}
