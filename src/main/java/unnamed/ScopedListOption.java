/*
 * A list option whose matched line carries a scope ahead of the name: group 1 is the scope, group
 * 2 the name, group 3 the value and group 4 the help with its choice section. It reuses
 * ListOption.splitChoices and keeps the scope so toArgument can write scope, name and value back
 * out. Later lines are matched by testing group 2 against the name as a regex.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScopedListOption extends ListOption {
    private static final Pattern scopedPattern = Pattern.compile(StringTableI.strings[0xbb7&0x777]);
    private final String scope;
    public static Option parse(String str, String str2) {
        Matcher matcher = scopedPattern.matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        String str3 = StringPool.strings[0x3bf7&~0x3800];
        String group = matcher.group(1);
        String group2 = matcher.group(2);
        String group3 = matcher.group(3);
        String group4 = matcher.group(4);
        // As in ListOption.parse, the delimited choice section is cut out of the help text before
        // it is stored.
        String substringBetween = StringUtils2.substringBetween(group4, StringTableQ.strings[0x41d0&0x11d2], StringTableQ.strings[0x323&0x13]);
        if (substringBetween != null && substringBetween.length() > 0) {
            group4 = group4.replace(substringBetween, StringTableQ.strings[0x1015&~0x77e2]).trim();
        }
        String[] splitChoices = ListOption.splitChoices(group3, substringBetween);
        if (group2 == null || group2.length() <= 0) {
            return null;
        }
        // The constructor takes name, scope, help, value, choices and alias, in that order, which
        // differs from the group order.
        return new ScopedListOption(group2, group, group4, group3, splitChoices, StringUtils2.stripPrefix(str2, str3));
    }

    public ScopedListOption(String str, String str2, String str3, String str4, String[] strArr, String str5) {
        // The scope is kept aside, and the ListOption constructor still disables the option when
        // only one choice exists.
        super(str, str3, str4, strArr, str5);
        this.scope = str2;
    }

    @Override
    public String toArgument() {
        return StringTableI.strings[0x13b6&0x736] + this.scope + StringTableQ.strings[0x24f&0x5cd] + getName() + StringPool.strings[0x3f5&0xff5] + getValue() + StringPool.strings[0xbf7&0x27fe] + getValue();
    }

    @Override
    public boolean matchesPattern(String str) {
        Matcher matcher = scopedPattern.matcher(str);
        return matcher.matches() && matcher.group(2).matches(getName());
    }
}
