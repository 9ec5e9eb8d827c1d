/*
 * Pairs a GameProfile with an operator level and a player-limit bypass flag, and converts them to
 * and from JSON. The JSON constructor rebuilds the profile through parseProfile before it reads
 * the level and the flag. writeJson writes the profile id and name first, then whatever the parent
 * writes, then the level and the flag.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class OpEntry extends StoredEntry<GameProfile> {
   private final int level;
   private final boolean bypassesPlayerLimit;

   public OpEntry(GameProfile player, int level, boolean bypassesPlayerLimit) {
      super(player);
      this.level = level;
      this.bypassesPlayerLimit = bypassesPlayerLimit;
   }

   public OpEntry(JsonObject object) {
      super(parseProfile(object), object);
      // A missing level key gives level 0.
      this.level = object.has(StringTable4.strings[0x267 & 0x604f])?object.get(StringTable4.strings[~0x4598 & 0xc7]).getAsInt():0;
      // The flag is false unless its key is present and holds true.
      this.bypassesPlayerLimit = object.has(StringTable4.strings[0x2178 & ~0x2534]) && object.get(StringTable4.strings[0x406a & 0x5d]).getAsBoolean();
   }

   private static GameProfile parseProfile(JsonObject object) {
      GameProfile gameprofile = null;
      // Both keys must be present, otherwise the profile stays null.
      if(object.has(StringTableQ.strings[0x77 & ~0x558a]) && object.has(StringTableQ.strings[0x576 & 0x40fe])) {
         String s = object.get(StringTableQ.strings[~0x6f8a & 0x2275]).getAsString();

         UUID uuid;
         try {
            uuid = UUID.fromString(s);
         } catch (Throwable e) {
            return null;
         }

         gameprofile = new GameProfile(uuid, object.get(StringTableQ.strings[0x877 & 0x276]).getAsString());
      }

      return gameprofile;
   }

   public int getLevel() {
      return this.level;
   }

   public boolean getBypassesPlayerLimit() {
      return this.bypassesPlayerLimit;
   }

   @Override
   protected void writeJson(JsonObject object) {
      // An entry holding a null profile writes nothing, so the object stays empty.
      if(this.getValue() != null) {
         // A profile with a null id writes a fixed table string in place of the id.
         object.addProperty(StringTableQ.strings[0x4675 & ~0x6f08], this.getValue().getId() == null?StringTableQ.strings[0x4615 & ~0x57c8]:this.getValue().getId().toString());
         object.addProperty(StringTableQ.strings[0x3a76 & 0x5f7], this.getValue().getName());
         super.writeJson(object);
         object.addProperty(StringTable4.strings[0x464f & 0x30e7], Integer.valueOf(this.level));
         object.addProperty(StringTable4.strings[0x6068 & ~0x6b27], Boolean.valueOf(this.bypassesPlayerLimit));
      }
   }
}
