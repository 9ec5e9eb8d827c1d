package unnamed;

/**
 * Holds one token string, fixed at construction.
 */
public class IdentityToken {

    //the identity token
    private final String identityToken;

    public IdentityToken(String identityToken) {
        this.identityToken = identityToken;
    }

    //gets the identity token
    public String getToken() {
        return identityToken;
    }

}
