/*
 * Holds a ban on a GameProfile on top of DatedEntry's start date, banner, end date and reason. The
 * JSON constructor parses the profile first and then hands the object on to DatedEntry. writeJson
 * writes the id and name before calling the parent, so the dated fields follow them.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

public class ProfileBanEntry extends DatedEntry<GameProfile> {
   public ProfileBanEntry(GameProfile profile) {
      // The one-argument form leaves both dates, the banner and the reason null.
      this(profile, (Date)null, (String)null, (Date)null, (String)null);
   }

   public ProfileBanEntry(GameProfile profile, Date startDate, String banner, Date endDate, String reason) {
      super(profile, startDate, banner, endDate, reason);
   }

   public ProfileBanEntry(JsonObject object) {
      super(parseProfile(object), object);
   }

   private static GameProfile parseProfile(JsonObject object) {
      GameProfile gameprofile = null;
      // A missing key, or an id that UUID.fromString rejects, leaves the profile null.
      if(object.has(StringTableQ.strings[~0x7b88 & 0x40f5]) && object.has(StringTableQ.strings[0x76 & 0x18f6])) {
         String s = object.get(StringTableQ.strings[0x17d & ~0x5f88]).getAsString();

         UUID uuid;
         try {
            uuid = UUID.fromString(s);
         } catch (Throwable e) {
            return null;
         }

         gameprofile = new GameProfile(uuid, object.get(StringTableQ.strings[~0x5781 & 0x76]).getAsString());
      }

      return gameprofile;
   }

   @Override
   protected void writeJson(JsonObject object) {
      // A null profile writes nothing.
      if(this.getValue() != null) {
         // A null id is written as a fixed table string.
         object.addProperty(StringTableQ.strings[~0x6d88 & 0x175], this.getValue().getId() == null?StringTableQ.strings[0x4015 & 0x2017]:this.getValue().getId().toString());
         object.addProperty(StringTableQ.strings[0x476 & 0x876], this.getValue().getName());
         super.writeJson(object);
      }
   }
}
