/*
 * An immutable holder of one value plus two strings.
 */
package unnamed;

public class TaggedValue<T> {
    private final String TokenType;
    private final T Properties;
    private final String RelyingParty;

    public T getValue() {
        return this.Properties;
    }

    /**
     * The second argument is returned by getName and the third by getType.
     */
    public TaggedValue(T t, String s, String s1) {
        this.Properties = t;
        this.RelyingParty = s;
        this.TokenType = s1;
    }

    public String getType() {
        return this.TokenType;
    }

    public String getName() {
        return this.RelyingParty;
    }
}
