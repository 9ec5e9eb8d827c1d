/*
 * Keeps the whitelist as a JSON-file-backed list of ProfileSkullData entries, keyed by the
 * profile's UUID string, and builds entries from JSON through createEntry. getKeys lists names in
 * map order, and getProfileByName scans every entry without regard to case and returns the first
 * match or null.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class WhitelistList extends JsonFileList<GameProfile, ProfileSkullData> {
   public WhitelistList(File file) {
      super(file);
   }

   @Override
   protected StoredEntry<GameProfile> createEntry(JsonObject object) {
      return new ProfileSkullData(object);
   }

   @Override
   public String[] getKeys() {
      String[] astring = new String[this.getEntryMap().size()];
      int i = 0;

      for(ProfileSkullData profileskulldata : this.getEntryMap().values()) {
         astring[i++] = profileskulldata.getValue().getName();
      }

      return astring;
   }

   protected String getIdKey(GameProfile profile) {
      // The profile must carry an id, because the key is that id's string form.
      return profile.getId().toString();
   }

   public GameProfile getProfileByName(String key) {
      for(ProfileSkullData profileskulldata : this.getEntryMap().values()) {
         if(key.equalsIgnoreCase(profileskulldata.getValue().getName())) {
            return profileskulldata.getValue();
         }
      }

      return null;
   }

   @Override
   protected String keyOf(GameProfile entry) {
      return this.getIdKey(entry);
   }
}
