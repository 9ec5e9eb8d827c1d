/*
 * Holds an access token and a refresh token, set once by the constructor with no checks, so either
 * may be null.
 */
package unnamed;

public class Session {
    private final String accessToken;
    private final String refreshToken;

    public Session(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }
}
