package unnamed;

/**
 * Immutable result carrying both tokens and the selected profile, with no list of available
 * profiles.
 */
public class RefreshResponse
{
    private final String accessToken;
    private final String clientToken;
    private final GameProfile2 selectedProfile;

    public RefreshResponse(String accessToken, String clientToken, GameProfile2 selectedProfile)
    {
        this.accessToken = accessToken;
        this.clientToken = clientToken;
        this.selectedProfile = selectedProfile;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }

    public String getClientToken()
    {
        return this.clientToken;
    }

    public GameProfile2 getSelectedProfile()
    {
        return this.selectedProfile;
    }
}
