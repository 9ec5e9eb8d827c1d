/*
 * Contract for a named block-state property with a finite set of comparable values.
 */
package unnamed;

import java.util.Collection;

public interface StateProperty<T extends Comparable<T>> {

    Class<T> getValueClass();
    Collection<T> getValues();
    String getName(T obj);
    String getPropertyName();
}
