/*
 * Matches configuration sections against a set of options: findFirstMatch tries sections in array
 * order, matches compares each alias key's value with the same-named option, and findByName looks
 * that option up.
 */
package unnamed;

public class ModRegistry {
	public static Option findByName(
		String name,
		Option[] options) {
		if (options != null) {
			for (int i = 0; i < options.length; ++i) {
				// The scan is linear and the first option with the name wins, so duplicate names
				// after it are never returned.
				if (options[i].getName().equals(name)) {
					return options[i];
				}
			}
		}

		return null;
	}

	public static boolean matches(
		ConfigSection section,
		Option[] options,
		boolean defaults) {
		if (section == null) {
			return false;
		} else if (options == null) {
			return false;
		} else {
			String[] keys = section.getAliasKeys();

			for (int i = 0; i < keys.length; ++i) {
				String key = keys[i];
				Option option = findByName(key, options);

				// Keys with no same-named option are skipped, so a section whose keys match no
				// option, or that has no keys, counts as a match.
				if (option != null) {
					String currentValue = defaults ? option.getDefaultValue()
												   : option.getValue();

					if (!GameDisplay.equalsSafe(currentValue,
							section.getAlias(key))) {
						return false;
					}
				}
			}

			return true;
		}
	}

	public static ConfigSection findFirstMatch(
		ConfigSection[] sections,
		Option[] options,
		boolean defaults) {
		if (sections == null) {
			return null;
		} else {
			for (int i = 0; i < sections.length; ++i) {
				if (matches(sections[i], options, defaults)) {
					return sections[i];
				}
			}

			return null;
		}
	}
}
