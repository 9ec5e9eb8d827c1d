package unnamed;

/**
 * One entry of an ItemList as it comes from the sign-in service's JSON: the account sign-in reads
 * its name.
 */
public class NamedText {
    private String name;

    public String getName() {
        return this.name;
    }
}
