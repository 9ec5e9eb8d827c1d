/*
 * Stored entry holding a GameProfile, read from and written to JSON. parseProfile needs both of
 * its keys and a UUID that parses, otherwise the entry holds null. writeJson writes id and name,
 * putting a fixed string in place of a null id. It writes nothing, not even the superclass fields,
 * when the profile is null.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class ProfileSkullData extends StoredEntry<GameProfile> {
    public ProfileSkullData(GameProfile profile) {
        super(profile);
    }

    public ProfileSkullData(JsonObject json) {
        super(parseProfile(json), json);
    }

    private static GameProfile parseProfile(JsonObject json) {
        if (json.has(StringTableQ.strings[0x37d & 0x7075]) && json.has(StringTableQ.strings[~0x1b09 & 0x277])) {
            String s = json.get(StringTableQ.strings[~0x7f8a & 0x2175]).getAsString();
            UUID uuid;
            try {
                // Any Throwable from parsing, not only a malformed string, yields a null profile.
                uuid = UUID.fromString(s);
            } catch (Throwable e) {
                return null;
            }

            return new GameProfile(uuid, json.get(StringTableQ.strings[0x2a77 & 0x47e]).getAsString());
        } else {
            return null;
        }
    }

    @Override
    protected void writeJson(JsonObject json) {
        if (this.getValue() != null) {
            json.addProperty(StringTableQ.strings[0x75 & 0x975], this.getValue().getId() == null ? StringTableQ.strings[0x95 & 0x3135] : this.getValue().getId().toString());
            json.addProperty(StringTableQ.strings[0x2077 & 0x40f6], this.getValue().getName());
            super.writeJson(json);
        }

    }
}
