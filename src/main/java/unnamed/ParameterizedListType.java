/*
 * Stands for the reflective generic type List<StoredEntry>: List is the raw type, StoredEntry is
 * the only type argument, and there is no owner type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

final class ParameterizedListType implements ParameterizedType {
   ParameterizedListType() {
   }

   @Override
   public Type getOwnerType() {
      return null;
   }

   @Override
   public Type[] getActualTypeArguments() {
      return new Type[]{StoredEntry.class};
   }

   @Override
   public Type getRawType() {
      return List.class;
   }
}
