/*
 * Immutable holder for a token, its issue and expiry instants as strings, and a set of display
 * claims, all set once by the constructor and read back through getters.
 */
package unnamed;

public class AuthToken {
    private final ItemList DisplayClaims;
    private final String IssueInstant;
    private final String Token;
    private final String NotAfter;

    public String getNotAfter()
    {
        return this.NotAfter;
    }

    public ItemList getDisplayClaims()
    {
        return this.DisplayClaims;
    }

    public String getIssueInstant()
    {
        return this.IssueInstant;
    }

    public AuthToken(String IssueInstant, String NotAfter, String Token, ItemList DisplayClaims)
    {
        this.IssueInstant = IssueInstant;
        this.NotAfter = NotAfter;
        this.Token = Token;
        this.DisplayClaims = DisplayClaims;
    }

    public String getToken()
    {
        return this.Token;
    }
}
