/*
 * Immutable authentication result holding an access token, a client token, the available profiles
 * and the selected profile, all fixed at construction.
 */
package unnamed;

public class AuthResponse
{
    private final String accessToken;
    private final String clientToken;
    private final GameProfile2[] availableProfiles;
    private final GameProfile2 selectedProfile;

    public AuthResponse(String accessToken, String clientToken, GameProfile2[] availableProfiles, GameProfile2 selectedProfile)
    {
        this.accessToken = accessToken;
        this.clientToken = clientToken;
        this.availableProfiles = availableProfiles;
        this.selectedProfile = selectedProfile;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }

    public GameProfile2[] getAvailableProfiles()
    {
        // Returns the stored array itself, so changes a caller makes to its elements are seen by
        // every later caller.
        return this.availableProfiles;
    }

    public GameProfile2 getSelectedProfile()
    {
        return this.selectedProfile;
    }

    public String getClientToken()
    {
        return this.clientToken;
    }
}
