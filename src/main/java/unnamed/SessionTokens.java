package unnamed;

/**
 * Mutable pair of access and client token. The constructor takes the access token first.
 */
public class SessionTokens
{
    private String accessToken;
    private String clientToken;

    public SessionTokens(String accessToken, String clientToken)
    {
        this.accessToken = accessToken;
        this.clientToken = clientToken;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public String getClientToken()
    {
        return this.clientToken;
    }

    public void setClientToken(String clientToken)
    {
        this.clientToken = clientToken;
    }
}
