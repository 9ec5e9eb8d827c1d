/*
 * A server record with version, address, index and port that converts to and from a flat JSON
 * object under four keys from the string tables.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class ServerEntry2 implements Serializable {

    public int version, index, port;
    public String address;
    /**
     * Marked transient and left out by toString, so selection is not kept through Java
     * serialization or a JSON round trip.
     */
    public transient boolean selected;
    /**
     * The key order matches version, address, index, port. Both toString and fromJson index this
     * array.
     */
    private static final String[] keys = {StringTable.strings[597], StringTable.strings[598], HudStrings.strings[198], HudStrings.strings[599]};

    public ServerEntry2(int version, String address, int index, int port) {
        this.version = version;
        this.address = address;
        this.index = index;
        this.port = port;
    }

    /**
     * All four keys must be present: JsonObject.get returns null for a missing one, and the call
     * then throws NullPointerException. A non-numeric value makes getAsInt throw.
     */
    public static ServerEntry2 fromJson(String json) {
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        return new ServerEntry2(
                object.get(keys[0]).getAsInt(),
                object.get(keys[1]).getAsString(),
                object.get(keys[2]).getAsInt(),
                object.get(keys[3]).getAsInt()
        );
    }

    /**
     * Produces the JSON that fromJson reads back.
     */
    @Override
    public String toString() {
        JsonObject object = new JsonObject();
        object.addProperty(keys[0], version);
        object.addProperty(keys[1], address);
        object.addProperty(keys[2], index);
        object.addProperty(keys[3], port);
        return object.toString();
    }
}
