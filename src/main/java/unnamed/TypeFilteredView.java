/*
 * Lazy iterable view of one type's bucket in a TypeIndexedSet. Each iterator call re-reads the
 * bucket, so items added later are seen.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;

class TypeFilteredView<T, S extends T> implements Iterable<S> {
    final TypeIndexedSet<T> owner;
    final Class<S> type;

    TypeFilteredView(TypeIndexedSet<T> owner, Class<S> type) {
        this.owner = owner;
        this.type = type;
    }

    public Iterator<S> iterator() {
        // checkType registers the type on first use and throws IllegalArgumentException if it lies
        // outside the set's base type.
        List<T> bucket = this.owner.typeIndex.get(this.owner.checkType(this.type));
        if (bucket == null) {
            return Iterators.emptyIterator();
        } else {
            Iterator<T> unfiltered = bucket.iterator();
            return Iterators.filter(unfiltered, this.type);
        }
    }
}
