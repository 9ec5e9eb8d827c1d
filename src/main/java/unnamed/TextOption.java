/*
 * Describes a text input option whose validator becomes the text field's input filter.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class TextOption extends Option2 {
  private final Predicate<String> validator;

  public Predicate<String> getValidator() {
    return this.validator;
  }

  public TextOption(final int id, final String label, final boolean enabled, final Predicate<String> validator) {
    super(id, label, enabled);
    // A null validator becomes one that accepts every string, so getValidator never returns null.
    this.validator = Objects.firstNonNull(validator, Predicates.<String>alwaysTrue());
  }
}
