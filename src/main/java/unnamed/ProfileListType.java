package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;CachedProfile&gt;, so Gson reads UserCache's file into a list of entries.
 */
final class ProfileListType implements ParameterizedType {
    @Override
    public Type[] getActualTypeArguments() {
        return new Type[] { CachedProfile.class };
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
