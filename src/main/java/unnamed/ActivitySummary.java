/*
 * Holds a fixed snapshot of fifteen values and turns it into a nested Gson JsonObject. The
 * constructor only stores its arguments, and toJson is the only method that reads the private
 * fields. toJson groups them into a top-level object with child objects for timestamps, text,
 * version with player counts, and location data. Property keys come from the StringTable5 and
 * StringTableQ arrays by computed index, so changing a key means changing that table entry, not
 * this code.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.OffsetDateTime;

public class ActivitySummary {
    private final String state;
    private final String motd;
    private final int currentPlayers;
    private final String version;
    private final String realmId;
    private final OffsetDateTime createdAt;
    private final String owner;
    private final int maxPlayers;
    private final String ownerUuid;
    private final String description;
    private final boolean active;
    private final String region;
    private final String name;
    private final OffsetDateTime expiresAt;
    private final String worldUrl;

    /**
     * Arguments are stored as given with no null checks. Null text or time values are dealt with
     * in toJson, where most of them simply drop their property.
     */
    public ActivitySummary(String state, String name, OffsetDateTime createdAt, OffsetDateTime expiresAt, String realmId, String description, String motd, String owner, String version, int currentPlayers, int maxPlayers, String ownerUuid, String region, String worldUrl, boolean active) {
        this.state = state;
        this.name = name;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.realmId = realmId;
        this.description = description;
        this.motd = motd;
        this.owner = owner;
        this.version = version;
        this.currentPlayers = currentPlayers;
        this.maxPlayers = maxPlayers;
        this.ownerUuid = ownerUuid;
        this.region = region;
        this.worldUrl = worldUrl;
        this.active = active;
    }

    /**
     * Builds four child objects and attaches them to a fresh result on each call. The keys are
     * independent of each other, so reordering the additions changes only the property order in
     * the serialized text.
     */
    public JsonObject toJson() {
        JsonObject arrayOfJson = new JsonObject();
        JsonObject arrayOfIntegerList = new JsonObject();
        JsonObject booleanList = new JsonObject();
        JsonObject stringList = new JsonObject();
        JsonObject floatList = new JsonObject();
        // createdAt is always written. A null value goes in as JSON null, otherwise it is written
        // as whole epoch seconds, so an instant one second after the epoch becomes 1.
        arrayOfIntegerList.addProperty(StringTable5.strings[0x17D & 0x417D & (~0x2A02 & 0x77FD) | 0], this.createdAt == null ? null :
                this.createdAt.toEpochSecond());

        // Unlike createdAt, expiresAt is left out entirely when null.
        if (this.expiresAt != null) {
            arrayOfIntegerList.addProperty(StringTable5.strings[~0x1C01 & ~0x2A00 & (0x397F & 0x3BFE) | 0], this.expiresAt.toEpochSecond());
        }

        // realmId is added with no null check, so a null id appears as JSON null rather than being
        // omitted.
        stringList.addProperty(StringTable5.strings[0x3F7F & 0x7B7F & (0xDFF & ~0x5E00) | 0], this.realmId);

        if (this.description != null) {
            stringList.addProperty(StringTable5.strings[0x1F5 & ~0x7412 & (0x2B89 & 0x2FE8) | 0], this.description);
        }

        if (this.motd != null) {
            stringList.addProperty(StringTable5.strings[0x5A1 & ~0x7276 & (0x2DBB & 0x11ED) | 0], this.motd);
        }

        if (this.owner != null) {
            stringList.addProperty(StringTable5.strings[~0x5419 & ~0x1659 & (0x21FA & ~0x3639) | 0], this.owner);
        }

        // state and name sit directly on the top-level object. The timestamp and text children are
        // attached next even when they hold only their unconditional entries.
        arrayOfJson.addProperty(StringTable5.strings[0x7397 & 0x73D7 & (0x4D83 & ~0x7030) | 0], this.state);
        arrayOfJson.addProperty(StringTable5.strings[~0x3E23 & ~0x6C73 & (0x31BD & ~0x1E4B) | 0], this.name);
        arrayOfJson.add(StringTable5.strings[0x2B97 & 0x6F97 & (~0x7068 & 0x35A5) | 0], arrayOfIntegerList);
        arrayOfJson.add(StringTable5.strings[0x9DF & 0x3BD7 & (0x47FE & 0xDAF) | 0], stringList);
        // This object always gets the version and a two-element player array. It is attached only
        // when version is non-null, so a null version drops the player counts too.
        booleanList.addProperty(StringTableQ.strings[~0x728 & ~0x6F20 & (0x4AEE & 0x78EE) | 0], this.version);
        // Player counts form a positional pair, current first then max: 3 of 10 players gives
        // [3,10].
        JsonArray jsonarray = new JsonArray();
        jsonarray.add(new JsonPrimitive(this.currentPlayers));
        jsonarray.add(new JsonPrimitive(this.maxPlayers));
        booleanList.add(StringTableQ.strings[~0x2FCD & ~0x7EC9 & (0x5853 & 0x5A7B) | 0], jsonarray);

        if (this.version != null) {
            arrayOfJson.add(StringTable5.strings[0xBBF & ~0x7850 & (~0x3078 & ~0x3A70) | 0], booleanList);
        }

        // Region, world URL and owner UUID each appear only when non-null. Their object is
        // attached afterwards regardless, so it may be empty.
        if (this.region != null) {
            floatList.addProperty(StringTable5.strings[0x679C & ~0x7423 & (0x5DE8 & 0x4DAE) | 0], this.region);
        }

        if (this.worldUrl != null) {
            floatList.addProperty(StringTable5.strings[0x258F & 0x5589 & (0x23BB & ~0x5C02) | 0], this.worldUrl);
        }

        if (this.ownerUuid != null) {
            floatList.addProperty(StringTable5.strings[0x31CE & 0x4BDE & (~0x3871 & 0x438A) | 0], this.ownerUuid);
        }

        arrayOfJson.add(StringTable5.strings[0x4FEF & 0x43EB & (0x259F & 0x3F8B) | 0], floatList);
        // active is a primitive boolean, so it is always present.
        arrayOfJson.addProperty(StringTable5.strings[0x4DEC & ~0x7A21 & (~0x5462 & 0x3FAF) | 0], this.active);
        return arrayOfJson;
    }
}
