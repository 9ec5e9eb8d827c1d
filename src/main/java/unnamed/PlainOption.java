/*
 * An option that uses its name as its help text and has a single null choice, with no value or
 * default.
 */
package unnamed;

public class PlainOption extends Option {
    public PlainOption(String str) {
        super(str, str, null, new String[]{null}, null, null);
    }
}
