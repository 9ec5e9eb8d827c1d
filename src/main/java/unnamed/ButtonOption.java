/*
 * Describes a button option drawn as a centered text block, carrying no extra data.
 */
package unnamed;

public class ButtonOption extends Option2 {
  public ButtonOption(final int id, final String label, final boolean enabled) {
    super(id, label, enabled);
  }
}
