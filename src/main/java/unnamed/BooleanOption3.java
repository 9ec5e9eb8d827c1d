/*
 * Describes a toggle option whose checked flag becomes the toggle button's starting state in
 * OptionsPageList.
 */
package unnamed;

public class BooleanOption3 extends Option2 {
  private final boolean checked;

  public BooleanOption3(final int id, final String label, final boolean enabled, final boolean checked) {
    super(id, label, enabled);
    this.checked = checked;
  }

  public boolean getChecked() {
    return this.checked;
  }
}
