/*
 * Supplies two fixed pairs of argument strings from a string table, and joins string arrays behind
 * a prefix.
 */
package unnamed;

public class ArgumentBuilder {
    public String[] getPrimaryArgs() {
        return new String[] {
            GhastNbtKeys.strings[319],
            GhastNbtKeys.strings[881]
        };
    }
    /**
     * Appends `strings` joined by the shared separator, then `other` joined the same way; nothing
     * is inserted between the two groups, so prefix "p" with {"a","b"} and {"c"} gives
     * "pa<sep>bc".
     */
    public String join(String prefix,String[] strings,String[] other){
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(String.join(StringTableQ.strings[21], strings));
        builder.append(String.join(StringTableQ.strings[21], other));
        return builder.toString();
    }
    public String[] getSecondaryArgs() {
        return new String[] {
            GhastNbtKeys.strings[882],
            GhastNbtKeys.strings[883]
        };
    }

}
