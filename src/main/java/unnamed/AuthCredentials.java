/*
 * Holds one login result: a SkinPack profile together with its access token and refresh token
 * strings. All three fields are final and set only by the constructor, and the getters return them
 * unchanged, null included.
 */
package unnamed;

public class AuthCredentials
{
    private final String refreshToken;
    private final SkinPack profile;
    private final String accessToken;

    public AuthCredentials(SkinPack profile, String accessToken, String refreshToken)
    {
        this.profile = profile;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public SkinPack getProfile()
    {
        return this.profile;
    }

    public String getRefreshToken()
    {
        return this.refreshToken;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }
}
