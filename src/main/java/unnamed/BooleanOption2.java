/*
 * A two-valued option read from text by regular expressions. parse builds one from a line matching
 * booleanPattern, taking the name from group 2, the help from group 3 and a true/false start value
 * worked out from group 1. matchesPattern and matchesName recognise later lines for the same name.
 * The value is read through Boolean.parseBoolean, and formatValue, describeValue and toArgument
 * each pick one of two fixed texts from that result.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BooleanOption2 extends Option {
    private static final Pattern keyPattern;
    private static final Pattern booleanPattern = Pattern.compile(StringTableI.strings[0x1ffa&0x63fb]);

    static {
        keyPattern = Pattern.compile(StringTableI.strings[0x23fb&0x43ff]);
    }

    @Override
    public boolean isBoolean() {
        return true;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
     * including null, gives false.
     */
    public static boolean parseBoolean(String str) {
        return Boolean.parseBoolean(str);
    }

    @Override
    public boolean matchesPattern(String str) {
        Matcher matcher = booleanPattern.matcher(str);
        // The matched group is tested with the option's name used as a regular expression, so a
        // name holding regex metacharacters matches more loosely than the exact equals used in
        // matchesName.
        return matcher.matches() && matcher.group(2).matches(getName());
    }

    @Override
    public String formatValue(String str) {
        return parseBoolean(str) ? Strings2.getRegionName() : Strings2.getLanguageCode();
    }

    public BooleanOption2(String str, String str2, String str3, String str4) {
        // The choices are always the same two table entries. str3 becomes both the current value
        // and the default, so a new option starts equal to its default.
        super(str, str2, str3, new String[]{StringTable.strings[~0x7c99&0x1d66], StringTable.strings[0x2362&0x116e]}, str3, str4);
    }

    public static Option parse(String str, String str2) {
        Matcher matcher = booleanPattern.matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        String str3 = StringPool.strings[0x33ff&0x47f7];
        String group = matcher.group(1);
        String group2 = matcher.group(2);
        String group3 = matcher.group(3);
        // A line that matches but has an empty or absent name group is rejected just like a
        // non-matching line.
        if (group2 != null && group2.length() > 0) {
            // The start value is true unless group 1 equals this one table entry.
            boolean z = !GameDisplay.equalsSafe(group, ShaderStringTable.strings[0x3a5e&0x42be]);
            return new BooleanOption2(group2, group3, String.valueOf(z), StringUtils2.stripPrefix(str2, str3));
        }
        return null;
    }

    @Override
    public String describeValue(String str) {
        return parseBoolean(str) ? StringTable5.strings[0x37e&0x7ef] : StringTable.strings[0x5d6&0x1ef];
    }

    @Override
    public boolean matchesName(String str) {
        Matcher matcher = keyPattern.matcher(str);
        if (matcher.matches()) {
            // Unlike matchesPattern, the name here is compared exactly.
            return matcher.group(2).equals(getName());
        }
        return false;
    }

    @Override
    public String toArgument() {
        return parseBoolean(getValue()) ? StringTable4.strings[0x212e&0x51be] + getName() + StringTableI.strings[0x3ff&0x63f7] : StringTableI.strings[0x23fc&~0x2c07] + getName() + StringTableI.strings[0x63fb&0x7fd];
    }
}
