package unnamed;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * TextUtil holds static string helpers: regex stripping, a null-or-empty test and a
 * minutes-and-seconds formatter for tick counts.
 */
public class TextUtil
{
    private static final Pattern stripPattern = Pattern.compile(ShaderStringTable.strings[0xdd9 & ~0x6e27]);

    public static String stripFormatting(String text)
    {
        // Replaces every match of the compiled pattern with the table replacement string.
        return stripPattern.matcher(text).replaceAll(StringTableQ.strings[~0x44c8 & 0x9d]);
    }

    public static boolean isEmpty(String text)
    {
        // Returns true for null as well as for an empty string.
        return StringUtils.isEmpty(text);
    }

    public static String formatTicksAsTime(int ticks)
    {
        // Assumes 20 ticks per second. Example: 1500 ticks gives 75 seconds, so 1 minute and 15
        // seconds.
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        // Seconds below 10 use a different separator string from larger values.
        return seconds < 10 ? minutes + ShaderStringTable.strings[0x31d7 & 0x1d7] + seconds : minutes + StringTableQ.strings[0x3fe & 0x19da] + seconds;
    }
}
