package unnamed;

import com.google.common.base.Predicate;
import com.google.common.primitives.Floats;

/**
 * Text filter of ConfigScreen's number fields: the field may be empty or hold a finite number not
 * below 0. setString clamps the accepted number to the option's range.
 */
class NumberPredicate implements Predicate<String> {
	final ConfigScreen screen;

	NumberPredicate(ConfigScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean apply(String text) {
		Float value = Floats.tryParse(text);
		return text.length() == 0 || value != null && Floats.isFinite(value) && value >= 0.0F;
	}
}
