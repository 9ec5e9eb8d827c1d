package unnamed;

import com.google.gson.JsonElement;

/**
 * Extra per-stat state that is saved with the stat levels as JSON. Implementations need a public
 * no-argument constructor, since loading builds them from the stat's component class.
 */
public interface JsonConvertible {
    void fromJsonElement(JsonElement json);

    JsonElement toJsonElement();
}
