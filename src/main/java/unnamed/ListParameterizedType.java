package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Describes the generic type List<String> so Gson can read a pack name list of the options file
 * at once; no owner type.
 */
final class ListParameterizedType implements ParameterizedType {
	ListParameterizedType() {
	}

	@Override
	public Type getOwnerType() {
		return null;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return new Type[] { String.class };
	}

	@Override
	public Type getRawType() {
		return List.class;
	}
}
