/*
 * Keeps operator entries in a JSON-file-backed list, keyed by the profile's UUID string, and
 * builds OpEntry objects from JSON. getProfileByName scans every entry, compares names without
 * regard to case, and returns the first match or null. getKeys lists the stored names in the map's
 * iteration order.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class OpList extends JsonFileList<GameProfile, OpEntry> {
   public OpList(File file) {
      super(file);
   }

   @Override
   protected StoredEntry<GameProfile> createEntry(JsonObject object) {
      return new OpEntry(object);
   }

   @Override
   public String[] getKeys() {
      String[] astring = new String[this.getEntryMap().size()];
      int i = 0;

      for(OpEntry entry : this.getEntryMap().values()) {
         astring[i++] = entry.getValue().getName();
      }

      return astring;
   }

   protected String getIdKey(GameProfile profile) {
      // The profile must carry an id, because the key is that id's string form.
      return profile.getId().toString();
   }

   public GameProfile getOpProfile(String key) {
      return this.getProfileByName(key);
   }

   public GameProfile getProfileByName(String key) {
      for(OpEntry opentry : this.getEntryMap().values()) {
         if(key.equalsIgnoreCase(opentry.getValue().getName())) {
            return opentry.getValue();
         }
      }

      return null;
   }

   public boolean isOp(GameProfile player) {
      OpEntry opentry = this.getEntry(player);
      // The result is the entry's bypass flag, so a stored entry whose flag is false also gives
      // false.
      return opentry != null?opentry.getBypassesPlayerLimit():false;
   }

   @Override
   protected String keyOf(GameProfile entry) {
      return this.getIdKey(entry);
   }
}
