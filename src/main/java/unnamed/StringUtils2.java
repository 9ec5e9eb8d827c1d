/*
 * Null-tolerant string helpers: prefix and suffix tests and stripping, splitting, integer parsing
 * and a small wildcard matcher. The matchers build on matchesWildcard, which compares equal-length
 * strings position by position. startsWithWildcard, endsWithWildcard and indexOfWildcard cut a
 * window the length of the pattern and pass it to matchesWildcard, and matchesPattern combines all
 * three. Many methods return their input unchanged when an argument is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils2
{
    /**
     * Two nulls count as a match and exactly one null as a miss, through ==. Otherwise the last
     * suffix.length() characters are compared under the wildcard rules.
     */
    private static boolean endsWithWildcard(String str, String suffix, char wildcard)
    {
        if (str != null && suffix != null)
        {
            if (str.length() < suffix.length())
            {
                return false;
            }
            else
            {
                String tail = str.substring(str.length() - suffix.length());
                return matchesWildcard(tail, suffix, wildcard);
            }
        }
        else
        {
            return str == suffix;
        }
    }

    /**
     * Removes the prefix once if present: "aab" with prefix "a" gives "ab", not "b".
     */
    public static String stripPrefix(String str, String prefix)
    {
        if (str != null && prefix != null)
        {
            if (str.startsWith(prefix))
            {
                str = str.substring(prefix.length());
            }

            return str;
        }
        else
        {
            return str;
        }
    }

    /**
     * Strips one prefix and one suffix through stripPrefixAndSuffix and returns the resulting
     * string, not a boolean.
     */
    public static String matchesSuffix(String str, String prefix, String suffix)
    {
        return stripPrefixAndSuffix(str, new String[] {prefix}, new String[] {suffix});
    }

    /**
     * Lengths must be equal, and each pattern character equal to wildcard matches any one
     * character of str. Example with wildcard '?': "a?c" matches "abc" but not "abcd".
     */
    private static boolean matchesWildcard(String str, String pattern, char wildcard)
    {
        if (str != null && pattern != null)
        {
            if (str.length() != pattern.length())
            {
                return false;
            }
            else
            {
                for (int i = 0; i < pattern.length(); ++i)
                {
                    char c = pattern.charAt(i);

                    if (c != wildcard && str.charAt(i) != c)
                    {
                        return false;
                    }
                }

                return true;
            }
        }
        else
        {
            return str == pattern;
        }
    }

    /**
     * Linear scan; str must not be null.
     */
    private static boolean containsChar(char ch, String str)
    {
        for (int i = 0; i < str.length(); ++i)
        {
            char c = str.charAt(i);

            if (c == ch)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Mirror of endsWithWildcard that compares the first prefix.length() characters.
     */
    private static boolean startsWithWildcard(String str, String prefix, char wildcard)
    {
        if (str != null && prefix != null)
        {
            if (str.length() < prefix.length())
            {
                return false;
            }
            else
            {
                String head = str.substring(0, prefix.length());
                return matchesWildcard(head, prefix, wildcard);
            }
        }
        else
        {
            return str == prefix;
        }
    }

    /**
     * Removes indices from beg up to but not including end. Example: {a,b,c,d} with 1 and 3 gives
     * {a,d}. A null array, beg >= end, end <= 0 or beg past the last index returns the same array
     * object.
     */
    public static String[] removeRange(String[] strings, int beg, int end)
    {
        if (strings == null)
        {
            return strings;
        }
        else if (end > 0 && beg < strings.length)
        {
            if (beg >= end)
            {
                return strings;
            }
            else
            {
                List list = new ArrayList(strings.length);

                for (int i = 0; i < strings.length; ++i)
                {
                    String str = strings[i];

                    if (i < beg || i >= end)
                    {
                        list.add(str);
                    }
                }

                String[] arr = (String[])list.toArray(new String[0]);
                return arr;
            }
        }
        else
        {
            return strings;
        }
    }

    /**
     * Every character in separators splits the string, and empty parts are kept. Example: "a,,b"
     * with "," gives {"a","","b"}, and "a," gives {"a",""}. A null or empty str gives an empty
     * array.
     */
    public static String[] split(String str, String separators)
    {
        if (str != null && str.length() > 0)
        {
            if (separators == null)
            {
                return new String[] {str};
            }
            else
            {
                List list = new ArrayList();
                int start = 0;

                for (int i = 0; i < str.length(); ++i)
                {
                    char ch = str.charAt(i);

                    if (containsChar(ch, separators))
                    {
                        String part = str.substring(start, i);
                        list.add(part);
                        start = i + 1;
                    }
                }

                String part1 = str.substring(start);
                list.add(part1);
                String[] arr = (String[])list.toArray(new String[0]);
                return arr;
            }
        }
        else
        {
            return new String[0];
        }
    }

    /**
     * Returns the text from the start of tagBeg through the end of tagEnd, tags included, or null
     * if either tag is missing. Example: "x[ab]y" with "[" and "]" gives "[ab]". The search for
     * tagEnd starts at tagBeg's position, so a tagEnd equal to tagBeg matches itself and only the
     * tag is returned.
     */
    public static String substringBetween(String str, String tagBeg, String tagEnd)
    {
        if (str != null && tagBeg != null && tagEnd != null)
        {
            int begIndex = str.indexOf(tagBeg);

            if (begIndex < 0)
            {
                return null;
            }
            else
            {
                int endIndex = str.indexOf(tagEnd, begIndex);

                if (endIndex < 0)
                {
                    return null;
                }
                else
                {
                    String value = str.substring(begIndex, endIndex + tagEnd.length());
                    return value;
                }
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Integer.parseInt does not trim, so " 5" yields defVal, just as null or "abc" do.
     */
    public static int parseIntOr(String str, int defVal)
    {
        if (str == null)
        {
            return defVal;
        }
        else
        {
            try
            {
                return Integer.parseInt(str);
            }
            catch (NumberFormatException ex)
            {
                return defVal;
            }
        }
    }

    /**
     * Tries the suffixes in order and stops after the first one that shortens the string, so at
     * most one suffix is removed.
     */
    public static String stripSuffixes(String str, String[] suffixes)
    {
        if (str != null && suffixes != null)
        {
            int lenIn = str.length();

            for (String suffix : suffixes)
            {
                str = stripSuffix(str, suffix);

                if (str.length() != lenIn)
                {
                    break;
                }
            }

            return str;
        }
        else
        {
            return str;
        }
    }

    /**
     * anyStr matches exactly one character inside a part, while anyChar is among the delimiter
     * characters that cut the pattern into parts. With no anyChar in the pattern, the pattern must
     * match the whole string, with anyStr as its only wildcard. Otherwise the first part must
     * match at the start, the last part at the end, and each non-empty part must be found after
     * the previous one.
     */
    public static boolean matchesPattern(String str, String pattern, char anyChar, char anyStr)
    {
        if (pattern != null && str != null)
        {
            if (pattern.indexOf(anyChar) < 0)
            {
                return pattern.indexOf(anyStr) < 0 ? pattern.equals(str) : matchesWildcard(str, pattern, anyStr);
            }
            else
            {
                List parts = new ArrayList();
                // StringTokenizer treats every character of sepStr as a delimiter, not the string
                // as a whole.
                String sepStr = StringTableQ.strings[0x115 & ~0x35aa] + anyChar;

                if (pattern.startsWith(sepStr))
                {
                    parts.add(StringTableQ.strings[~0x5e0a & 0x521f]);
                }

                StringTokenizer st = new StringTokenizer(pattern, sepStr);

                while (st.hasMoreElements())
                {
                    String partEnd = st.nextToken();
                    parts.add(partEnd);
                }

                if (pattern.endsWith(sepStr))
                {
                    parts.add(StringTableQ.strings[0x1515 & 0x8d5]);
                }

                String firstPart = (String)parts.get(0);

                if (!startsWithWildcard(str, firstPart, anyStr))
                {
                    return false;
                }
                else
                {
                    String lastPart = (String)parts.get(parts.size() - 1);

                    if (!endsWithWildcard(str, lastPart, anyStr))
                    {
                        return false;
                    }
                    else
                    {
                        int strPos = 0;

                        // Parts must not overlap. With parts "ab" and "bc", "abc" passes the start
                        // and end checks but fails here: after "ab" is found at 0, the search for
                        // "bc" starts at 2 and runs out of characters.
                        for (Object partObj : parts)
                        {
                            String part = (String)partObj;

                            if (part.length() > 0)
                            {
                                int partPos = indexOfWildcard(str, part, strPos, anyStr);

                                if (partPos < 0)
                                {
                                    return false;
                                }

                                strPos = partPos + part.length();
                            }
                        }

                        return true;
                    }
                }
            }
        }
        else
        {
            return pattern == str;
        }
    }

    /**
     * As in stripSuffixes, only the first prefix that shortens the string is removed.
     */
    public static String stripPrefixes(String str, String[] prefixes)
    {
        if (str != null && prefixes != null)
        {
            int lenIn = str.length();

            for (String prefix : prefixes)
            {
                str = stripPrefix(str, prefix);

                if (str.length() != lenIn)
                {
                    break;
                }
            }

            return str;
        }
        else
        {
            return str;
        }
    }

    /**
     * Whitespace-only strings count as blank because of trim.
     */
    public static boolean isBlank(String str)
    {
        return str == null || str.trim().length() <= 0;
    }

    public static String stripSuffix(String str, String suffix)
    {
        if (str != null && suffix != null)
        {
            if (str.endsWith(suffix))
            {
                str = str.substring(0, str.length() - suffix.length());
            }

            return str;
        }
        else
        {
            return str;
        }
    }

    /**
     * Always appends sfTarget, whether or not sfSource was present. Example: "a.png" with ".png"
     * and ".txt" gives "a.txt", but "a.jpg" gives "a.jpg.txt". A null sfTarget is first replaced
     * with a fixed string.
     */
    public static String replaceSuffix(String s, String sfSource, String sfTarget)
    {
        if (s != null && sfSource != null)
        {
            if (sfTarget == null)
            {
                sfTarget = StringTableQ.strings[~0x7fc8 & 0x4815];
            }

            if (s.endsWith(sfSource))
            {
                s = s.substring(0, s.length() - sfSource.length());
            }

            return s + sfTarget;
        }
        else
        {
            return s;
        }
    }

    /**
     * Returns false for a null str or null prefixes. An empty prefix in the array matches any
     * string.
     */
    public static boolean startsWithAny(String str, String[] prefixes)
    {
        if (str == null)
        {
            return false;
        }
        else if (prefixes == null)
        {
            return false;
        }
        else
        {
            for (String prefix : prefixes)
            {
                if (str.startsWith(prefix))
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * True for the same reference, two nulls included, or when equals holds in either direction,
     * so a one-sided equals still counts.
     */
    public static boolean equalsNullable(Object o1, Object o2)
    {
        return o1 == o2 ? true : (o1 != null && o1.equals(o2) ? true : o2 != null && o2.equals(o1));
    }

    /**
     * Prefix removal runs before suffix removal, and each is done at most once.
     */
    public static String stripPrefixAndSuffix(String str, String[] prefixes, String[] suffixes)
    {
        str = stripPrefixes(str, prefixes);
        str = stripSuffixes(str, suffixes);
        return str;
    }

    /**
     * Same rules as startsWithAny, applied to the end of the string.
     */
    public static boolean endsWithAny(String str, String[] suffixes)
    {
        if (str == null)
        {
            return false;
        }
        else if (suffixes == null)
        {
            return false;
        }
        else
        {
            for (String suffix : suffixes)
            {
                if (str.endsWith(suffix))
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Returns the first index at or after startPos where a window the length of substr matches,
     * with anyStr as a one-character wildcard. It returns -1 for null input, for a startPos
     * outside 0 to length, or when nothing matches.
     */
    private static int indexOfWildcard(String str, String substr, int startPos, char anyStr)
    {
        if (str != null && substr != null)
        {
            if (startPos >= 0 && startPos <= str.length())
            {
                if (str.length() < startPos + substr.length())
                {
                    return -1;
                }
                else
                {
                    for (int i = startPos; i + substr.length() <= str.length(); ++i)
                    {
                        String wt = str.substring(i, i + substr.length());

                        if (matchesWildcard(wt, substr, anyStr))
                        {
                            return i;
                        }
                    }

                    return -1;
                }
            }
            else
            {
                return -1;
            }
        }
        else
        {
            return -1;
        }
    }
}
