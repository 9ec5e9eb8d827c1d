package unnamed;

/**
 * Mutable holder for a single access token.
 */
public class SessionToken
{
    private String accessToken;

    public SessionToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }
}
