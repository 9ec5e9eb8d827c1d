/*
 * Base for a named setting with a fixed array of choice strings, a current value and a default.
 * setValue, nextValue and previousValue only ever store an entry of choices; reset restores the
 * default without that check. Subclasses override the matching, formatting and argument methods,
 * whose base versions match nothing and produce no argument. aliases starts as null or as the
 * single string given to the constructor, and grows through addAliases.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class Option {
    private final String name;
    private final String defaultValue;
    private boolean enabled;
    private String[] aliases = null;
    private boolean visible = true;
    private final String[] choices;
    private String value;
    private String help;

    public boolean isBoolean() {
        return false;
    }

    public String toArgument() {
        return null;
    }

    public void setHelp(String str) {
        this.help = str;
    }

    public String getName() {
        return this.name;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Linear search using each element's equals; a null str matches no non-null element. It
     * returns -1 when nothing matches.
     */
    private static int indexOf(String str, String[] strArr) {
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i].equals(str)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return StringTableQ.strings[~0x5fe8&0x1055] + this.name + ShaderStringTable.strings[~0x23c8&0x13f] + this.value + StringTable2.strings[0x778&0x6b2c] + this.defaultValue + StringTable2.strings[~0x1454&0x339] + GameDisplay.joinObjects(this.aliases);
    }

    public void reset() {
        this.value = this.defaultValue;
    }

    public String describeValue(String str) {
        return StringTableQ.strings[0x435&~0x7f20];
    }

    public String getTooltip() {
        // The help text, with one prefix stripped and null read as empty, serves as the fallback
        // when no translation exists for the name-based key.
        String stripPrefix = StringUtils2.stripPrefix(GameDisplay.nullToEmpty(this.help), ShaderStringTable.strings[0x631e&0x2be]);
        return Strings2.translateOrDefault(StringTable2.strings[0x436e&~0x78d9] + getName() + StringTableQ.strings[0xea&0xc9b], stripPrefix);
    }

    public String[] getChoices() {
        // A copy is returned so callers cannot rewrite the stored choices.
        return this.choices.clone();
    }

    public String formatValue(String str) {
        return Strings2.translateOrDefault(StringTable2.strings[~0x7cd8&0x3e7] + this.name + StringTableQ.strings[0x48d&~0x76f2] + str, str);
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public boolean containsChoice(String str) {
        return indexOf(str, this.choices) >= 0;
    }

    public void setVisible(boolean z) {
        this.visible = z;
    }

    public String getValue() {
        return this.value;
    }

    public void nextValue() {
        // When the current value is not among the choices, nothing changes.
        int indexOf = indexOf(this.value, this.choices);
        if (indexOf >= 0) {
            // The index wraps: with three choices, index 2 moves to index 0.
            this.value = this.choices[(indexOf + 1) % this.choices.length];
        }
    }

    public Option(String str, String str2, String str3, String[] strArr, String str4, String str5) {
        this.enabled = true;
        this.name = str;
        this.help = str2;
        this.value = str3;
        this.choices = strArr;
        this.defaultValue = str4;
        // A null alias leaves aliases null rather than holding a one-element array.
        if (str5 != null) {
            this.aliases = new String[]{str5};
        }
    }

    public String getDisplayName() {
        return Strings2.translateOrDefault(StringTable2.strings[~0x1448&0x726] + this.name, this.name);
    }

    public boolean matchesName(String str) {
        return false;
    }

    public void previousValue() {
        int indexOf = indexOf(this.value, this.choices);
        if (indexOf >= 0) {
            // Adding the length before the modulo keeps the index non-negative: index 0 of 3 gives
            // (−1 + 3) % 3 = 2.
            this.value = this.choices[((indexOf - 1) + this.choices.length) % this.choices.length];
        }
    }

    public boolean isChanged() {
        return !GameDisplay.equalsSafe(this.value, this.defaultValue);
    }

    public boolean setValue(String str) {
        // Values outside the choices are refused, and the method reports false.
        if (indexOf(str, this.choices) < 0) {
            return false;
        }
        this.value = str;
        return true;
    }

    public String getHelp() {
        return this.help;
    }

    public void addAliases(String[] strArr) {
        List asList = Arrays.asList(this.aliases);
        // Each string not already present is appended through GameDisplay.appendElement, whose
        // result replaces the array.
        for (String str : strArr) {
            if (!asList.contains(str)) {
                this.aliases = (String[]) GameDisplay.appendElement(this.aliases, str);
            }
        }
    }

    public String[] getAliases() {
        return this.aliases;
    }

    public boolean matchesPattern(String str) {
        return false;
    }
}
