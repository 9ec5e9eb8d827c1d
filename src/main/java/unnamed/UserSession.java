/*
 * Holds a user's name, UUID string, access token and user type, and builds an authlib GameProfile
 * or a launch-argument string from them.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import java.util.UUID;

public class UserSession {
   private final String accessToken;
   private final UserType userType;
   private final String username;
   private final String uuid;

   public GameProfile getProfile() {
      try {
         // UUIDTypeAdapter.fromString throws IllegalArgumentException for a malformed UUID; the
         // profile is then built with a null id, so a bad UUID still yields a profile by name.
         UUID id = UUIDTypeAdapter.fromString(this.getUuid());
         return new GameProfile(id, this.getUsername());
      } catch (IllegalArgumentException e) {
         return new GameProfile(null, this.getUsername());
      }
   }

   public String toLaunchArgs() {
      // Joins string-table text with the UUID and the access token, so the result carries the
      // token itself.
      return TextPool.strings[~0x5cc9 & 0x133e] + this.uuid + StringBank.strings[0x11fa & 0x63db] + this.accessToken;
   }

   public UserType getUserType() {
      return this.userType;
   }

   public String getUuid() {
      return this.uuid;
   }

   public UserSession(String username, String accessToken, String uuid, String userTypeName) {
      this.username = username;
      this.accessToken = accessToken;
      this.uuid = uuid;
      // The user type is resolved from its name once, here.
      this.userType = UserType.fromName(userTypeName);
   }

   public String getAccessToken() {
      return this.accessToken;
   }

   public String getUsername() {
      return this.username;
   }
}
