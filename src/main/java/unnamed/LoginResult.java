package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * What an account sign-in gives: the account's profile and the access token for the session.
 */
public class LoginResult {
   private final GameProfile profile;
   private final String accessToken;

   public LoginResult(GameProfile profile, String accessToken) {
      this.profile = profile;
      this.accessToken = accessToken;
   }

   public GameProfile getProfile() {
      return this.profile;
   }

   public String getAccessToken() {
      return this.accessToken;
   }
}
