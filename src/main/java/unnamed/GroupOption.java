/*
 * An option whose choices are the names of the given ConfigSection entries, plus one extra table
 * entry appended last. That same entry is the value used when no section matches. Choosing a
 * section pushes its alias values into the child options: nextValue advances, then
 * applyChildValues sets each child whose name is an alias key of the chosen section.
 * ensureValidValue falls back to a fresh pick when ModRegistry rejects the current section.
 * settings and options are kept as given and searched by the lookup helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GroupOption extends Option {
    private final ConfigSection[] settings;
    private final Option[] options;
    /**
     * The extra entry is always last, after every section name in array order.
     */
    private static String[] choiceNames(ConfigSection[] configSectionArr) {
        ArrayList arrayList = new ArrayList();
        for (ConfigSection configSection : configSectionArr) {
            arrayList.add(configSection.getName());
        }
        arrayList.add(StringTable5.strings[0x236a&0x137a]);
        return (String[]) arrayList.toArray(new String[0]);
    }

    /**
     * Returns the first section whose name equals str exactly. It returns null when none does,
     * including for the extra entry.
     */
    private ConfigSection findSetting(String str) {
        for (ConfigSection configSection : this.settings) {
            if (configSection.getName().equals(str)) {
                return configSection;
            }
        }
        return null;
    }

    @Override
    public void nextValue() {
        super.nextValue();
        // When the step lands on the extra entry, it steps once more, so cycling forward never
        // rests on it. With sections A and B the choices are {A, B, extra}, and the step from B
        // goes to extra and then on to A.
        if (getValue().equals(StringTable5.strings[0x36a&0x337a])) {
            super.nextValue();
        }
        applyChildValues();
    }

    public void ensureValidValue() {
        // When the section named by the current value fails ModRegistry.matches, the value is
        // replaced by the non-default pick. setValue keeps that pick only if it is among the
        // choices.
        if (!ModRegistry.matches(findSetting(getValue()), this.options, false)) {
            setValue(initialValue(this.settings, this.options));
        }
    }

    @Override
    public String describeValue(String str) {
        // The extra entry gets its own description; every section name shares the other.
        return str.equals(StringTable5.strings[0x136b&0x436a]) ? StringTable.strings[0x3c6&0x61c6] : StringTable5.strings[0xbee&~0x6c81];
    }

    public GroupOption(ConfigSection[] configSectionArr, Option[] optionArr) {
        // Both picks run before the fields are set, so they work only from the arrays passed in.
        // The current value uses pickValue with false, and the default uses pickValue with true.
        super(StringTable5.strings[~0x6094&0x36d], StringTableQ.strings[0x309f&0x35], initialValue(configSectionArr, optionArr), choiceNames(configSectionArr), pickValue(configSectionArr, optionArr, true), null);
        this.settings = configSectionArr;
        this.options = optionArr;
    }

    private static String initialValue(ConfigSection[] configSectionArr, Option[] optionArr) {
        return pickValue(configSectionArr, optionArr, false);
    }

    private Option findOption(String str) {
        for (Option option : this.options) {
            if (option.getName().equals(str)) {
                return option;
            }
        }
        return null;
    }

    /**
     * Alias keys with no child option of that name are skipped. A child keeps its old value when
     * the alias value is not among its own choices.
     */
    private void applyChildValues() {
        ConfigSection findSetting = findSetting(getValue());
        if (findSetting != null) {
            for (String str : findSetting.getAliasKeys()) {
                Option findOption = findOption(str);
                if (findOption != null) {
                    findOption.setValue(findSetting.getAlias(str));
                }
            }
        }
    }

    @Override
    public String formatValue(String str) {
        // Section names are translated under a prefixed key, falling back to the raw name. The
        // extra entry uses its own key and fallback.
        return str.equals(StringTable5.strings[0x177a&0x36a]) ? Strings2.translateOrDefault(StringTable5.strings[0x36f&0x2bec], StringTable5.strings[0x436b&0x137a]) : Strings2.translateOrDefault(StringTable5.strings[0xb6d&0x57fd] + str, str);
    }

    private static String pickValue(ConfigSection[] configSectionArr, Option[] optionArr, boolean z) {
        ConfigSection selectSection = ModRegistry.findFirstMatch(configSectionArr, optionArr, z);
        // If ModRegistry finds no section, the extra entry is returned instead of a section name.
        return selectSection == null ? StringTable5.strings[0x36a&~0x1c80] : selectSection.getName();
    }

    @Override
    public String getDisplayName() {
        return Strings2.translate(StringTable5.strings[~0x7494&0x176f]);
    }
}
