package unnamed;

/**
 * Which characters may be typed into text and which may not appear in a file name.
 */
public class AllowedCharacters
{
    public static final char[] ILLEGAL_FILE_CHARACTERS = new char[] {'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};

    /**
     * Control characters, DEL and the formatting code marker are refused.
     */
    public static boolean isAllowedCharacter(char character)
    {
        return character != '\u00a7' && character >= ' ' && character != '\u007f';
    }

    public static String filterAllowedCharacters(String input)
    {
        StringBuilder builder = new StringBuilder();

        for (char c : input.toCharArray())
        {
            if (isAllowedCharacter(c))
            {
                builder.append(c);
            }
        }

        return builder.toString();
    }
}
