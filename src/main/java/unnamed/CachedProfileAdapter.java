/*
 * Converts a CachedProfile to and from a JSON object for Gson, and UserCache registers it for its
 * cache file. Serialization writes the profile name, the UUID and the formatted expiry under three
 * keys taken from StringTableQ. Deserialization reads them back and returns null for any entry it
 * cannot rebuild, and UserCache.load skips those entries. Dates pass through the shared
 * UserCache.dateFormat in both directions.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

class CachedProfileAdapter implements JsonDeserializer<CachedProfile>, JsonSerializer<CachedProfile>
{
    final UserCache owner;

    CachedProfileAdapter(UserCache owner)
    {
        this.owner = owner;
    }

    public JsonElement serialize(CachedProfile profile, Type type, JsonSerializationContext context)
    {
        return this.serializeProfile(profile, type, context);
    }

    public CachedProfile deserialize(JsonElement element, Type type, JsonDeserializationContext context)
    {
        return this.deserializeProfile(element, type, context);
    }

    public JsonElement serializeProfile(CachedProfile profile, Type type, JsonSerializationContext context)
    {
        JsonObject jsonobject = new JsonObject();
        jsonobject.addProperty(StringTableQ.strings[~0x2f88 & 0x2a76], profile.getProfile().getName());
        UUID uuid = profile.getProfile().getId();
        // A profile without a UUID gets a fixed StringTableQ string in place of the id.
        jsonobject.addProperty(StringTableQ.strings[0x20f7 & 0x5075], uuid == null ? StringTableQ.strings[0x315 & ~0x47ea] : uuid.toString());
        jsonobject.addProperty(StringTableQ.strings[~0x4982 & 0x4254], UserCache.dateFormat.format(profile.getExpiryDate()));
        return jsonobject;
    }

    public CachedProfile deserializeProfile(JsonElement element, Type type, JsonDeserializationContext context)
    {
        if (element.isJsonObject())
        {
            JsonObject jsonobject = element.getAsJsonObject();
            JsonElement jsonelement = jsonobject.get(StringTableQ.strings[0x18f7 & 0x476]);
            JsonElement jsonelement1 = jsonobject.get(StringTableQ.strings[0x1175 & 0x47f]);
            JsonElement jsonelement2 = jsonobject.get(StringTableQ.strings[0x2355 & ~0x252b]);

            // The name and id properties must both be present; the expiry is optional.
            if (jsonelement != null && jsonelement1 != null)
            {
                String s = jsonelement1.getAsString();
                String s1 = jsonelement.getAsString();
                Date date = null;

                if (jsonelement2 != null)
                    try
                    {
                        date = UserCache.dateFormat.parse(jsonelement2.getAsString());
                    }
                    catch (ParseException e)
                    {
                        // An absent or unparseable expiry stays null, so UserCache.addProfile
                        // later gives the entry a fresh one-month expiry.
                        date = null;
                    }

                if (s1 != null && s != null)
                {
                    UUID uuid;

                    try
                    {
                        // Any failure to parse the id, such as a malformed string, rejects the
                        // whole entry rather than keeping a profile without a UUID.
                        uuid = UUID.fromString(s);
                    }
                    catch (Throwable e)
                    {
                        return null;
                    }

                    return new CachedProfile(new GameProfile(uuid, s1), date);
                }
                else
                    return null;
            }
            else
                return null;
        }
        else
            return null;
    }
}
