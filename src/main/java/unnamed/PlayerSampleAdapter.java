/*
 * Gson adapter that converts PlayerSample to and from a JSON object. The object holds two counts
 * and an optional array of profile objects, each with an id and a name. serialize and deserialize
 * only forward to toJson and fromJson, and every property key is looked up in shared string tables
 * rather than written inline.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

public class PlayerSampleAdapter implements JsonSerializer<PlayerSample>, JsonDeserializer<PlayerSample> {
	public PlayerSample fromJson(final JsonElement element, final Type type,
			final JsonDeserializationContext context) {
		final JsonObject jsonobject = JsonHelper.getObject(element, StringPool.strings[0xaaa & ~0x5f5b]);
		// The first int read goes to online and the second to max, matching the PlayerSample
		// constructor's argument order.
		final PlayerSample sample = new PlayerSample(JsonHelper.getInt(jsonobject, GhastNbtKeys.strings[0x135a & 0x6378]),
				JsonHelper.getInt(jsonobject, GhastNbtKeys.strings[0x37f & 0x2759]));
		if (JsonHelper.hasArray(jsonobject, GhastNbtKeys.strings[~0x6c21 & 0x475a])) {
			final JsonArray jsonarray = JsonHelper.getArray(jsonobject, GhastNbtKeys.strings[0xffe & 0x735a]);
			// An empty array leaves profiles null, the same as a missing array. toJson likewise
			// writes no array when profiles is null or empty, so both cases come back as null.
			if (jsonarray.size() > 0) {
				final GameProfile[] profiles = new GameProfile[jsonarray.size()];
				for (int i = 0; i < profiles.length; ++i) {
					final JsonObject jsonobject2 = JsonHelper.getObject(jsonarray.get(i),
							GhastNbtKeys.strings[0x75b & ~0x6480] + i + StringTable.strings[0x40c3 & 0x807]);
					final String id = JsonHelper.getString(jsonobject2, StringTable.strings[~0x7d39 & 0xe7]);
					// UUID.fromString throws IllegalArgumentException for an id not in UUID form,
					// so one bad entry fails the whole sample.
					profiles[i] = new GameProfile(UUID.fromString(id),
							JsonHelper.getString(jsonobject2, StringTable.strings[0x4f6 & 0xa76]));
				}
				sample.setProfiles(profiles);
			}
		}
		return sample;
	}

	public JsonElement toJson(final PlayerSample sample, final Type type,
			final JsonSerializationContext context) {
		final JsonObject jsonobject = new JsonObject();
		jsonobject.addProperty(GhastNbtKeys.strings[~0x54a3 & 0x35a], Integer.valueOf(sample.getOnline()));
		jsonobject.addProperty(GhastNbtKeys.strings[0xb59 & 0x3df], Integer.valueOf(sample.getMax()));
		// The array is written only when there is at least one profile.
		if (sample.getProfiles() != null && sample.getProfiles().length > 0) {
			final JsonArray jsonarray = new JsonArray();
			for (int i = 0; i < sample.getProfiles().length; ++i) {
				final JsonObject jsonobject2 = new JsonObject();
				final UUID uuid = sample.getProfiles()[i].getId();
				// A profile whose id is null is written with a fixed table string in the id
				// property instead of a UUID.
				jsonobject2.addProperty(StringTable.strings[~0x7e38 & 0xd6],
						(uuid == null) ? StringTable.strings[0x497 & 0x355] : uuid.toString());
				jsonobject2.addProperty(StringTable.strings[~0x6701 & 0x76],
						sample.getProfiles()[i].getName());
				jsonarray.add(jsonobject2);
			}
			jsonobject.add(GhastNbtKeys.strings[0x637a & 0x3df], jsonarray);
		}
		return jsonobject;
	}

	@Override
	public JsonElement serialize(final PlayerSample sample, final Type type,
			final JsonSerializationContext context) {
		return this.toJson(sample, type, context);
	}

	@Override
	public PlayerSample deserialize(final JsonElement element, final Type type,
			final JsonDeserializationContext context) {
		return this.fromJson(element, type, context);
	}
}
