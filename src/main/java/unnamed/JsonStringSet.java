package unnamed;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Set;

/**
 * A set of names kept as a stat component and saved as a JSON array of strings. ServerPlayer keeps
 * the names of the biomes a player has visited in one.
 */
public class JsonStringSet extends ForwardingSet<String> implements JsonConvertible {
    private final Set<String> names = Sets.newHashSet();

    @Override
    public void fromJsonElement(JsonElement json) {
        // Anything but an array leaves the set as it is.
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                this.add(element.getAsString());
            }
        }
    }

    @Override
    public JsonElement toJsonElement() {
        JsonArray array = new JsonArray();

        for (String name : this) {
            array.add(new JsonPrimitive(name));
        }

        return array;
    }

    @Override
    protected Set<String> delegate() {
        return this.names;
    }
}
