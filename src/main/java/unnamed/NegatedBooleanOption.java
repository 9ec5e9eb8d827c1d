/*
 * A BooleanOption2 read with its own pattern: group 1 is the name, group 2 the start value and
 * group 3 the help. It keeps the parent's two fixed choices and the inherited matchesName. parse
 * creates each option disabled, and isBoolean reports false for it. toArgument writes the name and
 * value with its own text pieces.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NegatedBooleanOption extends BooleanOption2 {
    private static final Pattern negatedPattern = Pattern.compile(StringPool.strings[0x3f8&0x13fe]);

    @Override
    public boolean matchesPattern(String str) {
        Matcher matcher = negatedPattern.matcher(str);
        return matcher.matches() && matcher.group(1).matches(getName());
    }

    @Override
    public String toArgument() {
        return StringPool.strings[~0x540b&0x7f4] + getName() + StringPool.strings[0x23ff&0xbf5] + getValue() + StringPool.strings[~0x2408&0x3f6] + getValue();
    }

    public static Option parse(String str, String str2) {
        Matcher matcher = negatedPattern.matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        String str3 = StringPool.strings[0x5bf7&0x3f7];
        String group = matcher.group(1);
        String group2 = matcher.group(2);
        String group3 = matcher.group(3);
        if (group == null || group.length() <= 0) {
            return null;
        }
        // Group 2 is passed through unchanged as both value and default; it is not turned into
        // true or false here.
        Option booleanOption = new NegatedBooleanOption(group, group3, group2, StringUtils2.stripPrefix(str2, str3));
        // This turns off the enabled flag that Option's constructor always sets to true.
        booleanOption.setEnabled(false);
        return booleanOption;
    }

    @Override
    public boolean isBoolean() {
        return false;
    }

    public NegatedBooleanOption(String str, String str2, String str3, String str4) {
        super(str, str2, str3, str4);
    }
}
