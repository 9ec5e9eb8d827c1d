package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Describes the generic type Map<String, SpawnEntry2> so Gson can read a whole sound definition
 * file at once; no owner type.
 */
final class SpawnMapType implements ParameterizedType {
	SpawnMapType() {
	}

	@Override
	public Type getOwnerType() {
		return null;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return new Type[] { String.class, SpawnEntry2.class };
	}

	@Override
	public Type getRawType() {
		return Map.class;
	}
}
