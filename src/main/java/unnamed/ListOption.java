/*
 * Turns a line matching listPattern into an option: group 1 is the name, group 2 the current
 * value, and group 3 the help. A delimited choice section inside the help supplies the choices.
 * splitChoices tokenises that section and makes sure the current value is among the tokens. The
 * option is enabled only when more than one choice results. matchesPattern recognises later lines
 * for the same name, and toArgument writes the name and value back out.
 */
package unnamed;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListOption extends Option {
    private static final Pattern listPattern = Pattern.compile(StringTable2.strings[0x48ee&0x108c]);

    public ListOption(String str, String str2, String str3, String[] strArr, String str4) {
        super(str, str2, str3, strArr, str3, str4);
        // With no choice section the choices are just {value}, so the length is 1 and the option
        // is disabled, since cycling could not change it.
        setEnabled(getChoices().length > 1);
    }

    @Override
    public String toArgument() {
        return StringTable4.strings[0x11af&0x56e] + getName() + StringTableQ.strings[0x424f&0x104d] + getValue() + StringTable2.strings[~0x3970&0x1bb] + getValue();
    }

    public static Option parse(String str, String str2) {
        Matcher matcher = listPattern.matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        String str3 = StringPool.strings[0x3ff&0x13f7];
        String group = matcher.group(1);
        String group2 = matcher.group(2);
        String group3 = matcher.group(3);
        // The choice section is cut out of the help text, so the stored help keeps only the
        // remaining words.
        String substringBetween = StringUtils2.substringBetween(group3, StringTableQ.strings[0x41d8&0x5f3], StringTableQ.strings[~0x67ac&0x283]);
        if (substringBetween != null && substringBetween.length() > 0) {
            group3 = group3.replace(substringBetween, StringTableQ.strings[~0x6fea&0x15f]).trim();
        }
        String[] splitChoices = splitChoices(group2, substringBetween);
        // The name is checked only after the choices are split; an empty or absent name still
        // yields null.
        if (group == null || group.length() <= 0) {
            return null;
        }
        return new ListOption(group, group3, group2, splitChoices, StringUtils2.stripPrefix(str2, str3));
    }

    @Override
    public String describeValue(String str) {
        return StringTable5.strings[0x36e&0x77f];
    }

    /**
     * With no section, or one that is empty after the delimiters are stripped and it is split, the
     * result is just {str}. If the tokens lack str, it is put first: value "b" with tokens {a, c}
     * gives {b, a, c}. If "b" is already there, the token order is kept.
     */
    public static String[] splitChoices(String str, String str2) {
        String[] strArr = {str};
        if (str2 == null) {
            return strArr;
        }
        String stripPrefix = StringUtils2.stripPrefix(str2.trim(), StringTableQ.strings[0x35d5&0x1da]);
        String strip = StringUtils2.stripSuffix(stripPrefix, StringTableQ.strings[0x87&~0x49b4]).trim();
        if (strip.length() <= 0) {
            return strArr;
        }
        String[] splitTokens = GameDisplay.splitTokens(strip, StringTableQ.strings[0x44d&0x604d]);
        if (splitTokens.length <= 0) {
            return strArr;
        }
        if (!Arrays.asList(splitTokens).contains(str)) {
            splitTokens = (String[]) GameDisplay.insertElement(splitTokens, str, 0);
        }
        return splitTokens;
    }

    @Override
    public boolean matchesPattern(String str) {
        Matcher matcher = listPattern.matcher(str);
        // As in BooleanOption2, the option name is used as a regular expression against the
        // matched group.
        return matcher.matches() && matcher.group(1).matches(getName());
    }
}
