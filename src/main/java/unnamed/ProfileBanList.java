/*
 * Keeps profile bans in a JSON-file-backed list, keyed by the profile's UUID string. isBanned only
 * tests for the key through containsKey, so it relies on keyOf and needs a profile that has an id.
 * Name lookups scan all entries without regard to case and return the first match or null.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class ProfileBanList extends JsonFileList<GameProfile, ProfileBanEntry> {
   public ProfileBanList(File file) {
      super(file);
   }

   @Override
   protected StoredEntry<GameProfile> createEntry(JsonObject object) {
      return new ProfileBanEntry(object);
   }

   public boolean isBanned(GameProfile user) {
      return this.containsKey(user);
   }

   @Override
   public String[] getKeys() {
      // The array is sized from the entry map and filled with names in the map's iteration order.
      String[] astring = new String[this.getEntryMap().size()];
      int i = 0;

      for(ProfileBanEntry entry : this.getEntryMap().values()) {
         astring[i++] = entry.getValue().getName();
      }

      return astring;
   }

   protected String getIdKey(GameProfile profile) {
      return profile.getId().toString();
   }

   public GameProfile findProfile(String key) {
      return this.getProfileByName(key);
   }

   public GameProfile getProfileByName(String key) {
      for(ProfileBanEntry profilebanentry : this.getEntryMap().values()) {
         if(key.equalsIgnoreCase(profilebanentry.getValue().getName())) {
            return profilebanentry.getValue();
         }
      }

      return null;
   }

   @Override
   protected String keyOf(GameProfile entry) {
      return this.getIdKey(entry);
   }
}
