package unnamed;

/**
 * Same shape as SessionTokens. The constructor also takes the access token first.
 */
public class TokenState
{
    private String accessToken;
    private String clientToken;

    public TokenState(String accessToken, String clientToken)
    {
        this.accessToken = accessToken;
        this.clientToken = clientToken;
    }

    public String getClientToken()
    {
        return this.clientToken;
    }

    public void setClientToken(String clientToken)
    {
        this.clientToken = clientToken;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }
}
