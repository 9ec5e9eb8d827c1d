/*
 * Gson adapter for ServerEntry. toJson writes description, players and version through the
 * serialization context and the name as a plain string, each only when non-null, and fromJson
 * reads back whichever of those keys are present. The context hands each nested value to whatever
 * adapter it holds for TextComponent, PlayerSample or VersionInfo, and every key comes from shared
 * string tables.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerStatusAdapter implements JsonDeserializer<ServerEntry>, JsonSerializer<ServerEntry> {
	public JsonElement toJson(final ServerEntry status, final Type type,
			final JsonSerializationContext context) {
		// Null fields are left out entirely rather than written as JSON null, so a ServerEntry
		// with nothing set becomes an empty object.
		final JsonObject jsonobject = new JsonObject();
		if (status.getDescription() != null) {
			jsonobject.add(StringStore.strings[0x415b & 0x14a], context.serialize(status.getDescription()));
		}
		if (status.getPlayers() != null) {
			jsonobject.add(StringPool.strings[0xa1 & 0x45b6], context.serialize(status.getPlayers()));
		}
		if (status.getVersion() != null) {
			jsonobject.add(StringTable.strings[~0x7ec4 & 0x21ae], context.serialize(status.getVersion()));
		}
		if (status.getName() != null) {
			jsonobject.addProperty(StringTable5.strings[0x4359 & 0x6f9], status.getName());
		}
		return jsonobject;
	}

	@Override
	public JsonElement serialize(final ServerEntry status, final Type type,
			final JsonSerializationContext context) {
		return this.toJson(status, type, context);
	}

	@Override
	public ServerEntry deserialize(final JsonElement element, final Type type,
			final JsonDeserializationContext context) {
		return this.fromJson(element, type, context);
	}

	public ServerEntry fromJson(final JsonElement element, final Type type,
			final JsonDeserializationContext context) {
		final JsonObject jsonobject = JsonHelper.getObject(element, StringTable5.strings[0x4258 & 0x36dc]);
		// Starts from a fresh ServerEntry, so any key missing from the JSON leaves the matching
		// field at ServerEntry's default.
		final ServerEntry status = new ServerEntry();
		if (jsonobject.has(StringStore.strings[0x16a & ~0x5c25])) {
			status.setDescription(
					context.deserialize(jsonobject.get(StringStore.strings[0x275b & ~0x6e95]), TextComponent.class));
		}
		if (jsonobject.has(StringPool.strings[0x78e1 & ~0x7f5b])) {
			status.setPlayers(
					context.deserialize(jsonobject.get(StringPool.strings[~0x5a13 & 0x2a2]), PlayerSample.class));
		}
		if (jsonobject.has(StringTable.strings[0x3d2a & 0x412a])) {
			status.setVersion(
					context.deserialize(jsonobject.get(StringTable.strings[~0x7a11 & 0x413b]), VersionInfo.class));
		}
		if (jsonobject.has(StringTable5.strings[0xa5f & ~0x7986])) {
			// The name is read with JsonHelper.getString rather than the context, matching the
			// plain string property that toJson writes.
			status.setName(JsonHelper.getString(jsonobject, StringTable5.strings[~0x7922 & 0x279]));
		}
		return status;
	}
}
