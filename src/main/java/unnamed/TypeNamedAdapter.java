/*
 * A Gson deserializer that also names the JSON type it handles, which is the key GsonRegistry
 * registers it under.
 */
package unnamed;

import com.google.gson.JsonDeserializer;

public interface TypeNamedAdapter<T extends DataObject> extends JsonDeserializer<T>
{
	String getTypeName();
}
