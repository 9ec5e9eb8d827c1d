/*
 * Keeps a set of objects indexed by class. Every item sits in the base list and in one bucket per
 * registered type it is an instance of, so lookups by type avoid scanning. checkType registers
 * types lazily when ofType is iterated or contains is called, indexing existing items into the new
 * bucket. Registered types are also recorded in a static set shared by all instances, and each new
 * instance registers every type recorded so far.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TypeIndexedSet<T> extends AbstractSet<T> {
    private final List<T> items = Lists.newArrayList();
    /**
     * One bucket per known type; the base type maps to items itself.
     */
    final Map<Class<?>, List<T>> typeIndex = Maps.newHashMap();
    private final Class<T> baseType;
    private final Set<Class<?>> knownTypes = Sets.newIdentityHashSet();
    /**
     * Static, so a type registered in any instance is pre-registered in every instance created
     * afterwards.
     */
    private static final Set<Class<?>> registeredTypes = Sets.newHashSet();

    protected Class<?> checkType(Class<?> type) {
        if (this.baseType.isAssignableFrom(type)) {
            if (!this.knownTypes.contains(type)) {
                this.registerSubtype(type);
            }

            return type;
        } else {
            throw new IllegalArgumentException(CoreStrings.values[0x2349 & 0x1048] + type);
        }
    }

    public boolean contains(Object object) {
        // Searches only the bucket for the object's runtime class. An object outside the base type
        // makes checkType throw instead of returning false.
        return Iterators.contains(this.ofType(object.getClass()).iterator(), object);
    }

    public TypeIndexedSet(Class<T> baseType) {
        this.baseType = baseType;
        this.knownTypes.add(baseType);
        this.typeIndex.put(baseType, this.items);
        Iterator<Class<?>> classIterator = registeredTypes.iterator();

        while (classIterator.hasNext()) {
            Class<?> extraType = classIterator.next();
            this.registerSubtype(extraType);
        }

    }

    protected void registerSubtype(Class<?> type) {
        // Records the type globally before indexing, so later instances see it, then indexes the
        // matching existing items.
        registeredTypes.add(type);
        Iterator<T> itemIterator = this.items.iterator();

        while (itemIterator.hasNext()) {
            T item = itemIterator.next();
            if (type.isAssignableFrom(item.getClass())) {
                this.indexUnder(item, type);
            }
        }
        this.knownTypes.add(type);
    }

    public int size() {
        return this.items.size();
    }

    private void indexUnder(T object, Class<?> type) {
        List<T> bucket = this.typeIndex.get(type);
        if (bucket == null) {
            this.typeIndex.put(type, Lists.newArrayList(object));
        } else {
            bucket.add(object);
        }
    }

    /**
     * Removes the object from every known-type bucket it belongs to, and because the base bucket
     * is items, this also shrinks size. Only one occurrence per bucket goes, so an object added
     * twice needs two removals.
     */
    public boolean remove(Object object) {
        T item = (T) object;
        boolean result = false;
        for (Class<?> neededType : this.knownTypes) {
            if (neededType.isAssignableFrom(item.getClass())) {
                List<T> bucket = this.typeIndex.get(neededType);
                if (bucket != null && bucket.remove(item)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public Iterator<T> iterator() {
        // The iterator is unmodifiable, so removal must go through remove, which also updates the
        // type buckets.
        return this.items.isEmpty()
                ? Iterators.emptyIterator()
                : Iterators.unmodifiableIterator(this.items.iterator());
    }

    public <S> Iterable<S> ofType(Class<S> type) {
        return new TypeFilteredView(this, type);
    }

    // The base type's bucket is the item list itself, so indexing adds the item to the set.
    public boolean add(T object) {
        // Duplicates are appended again to every matching bucket, size grows, and the result is
        // always true.
        for (Class<?> neededType : this.knownTypes) {
            if (neededType.isAssignableFrom(object.getClass())) {
                this.indexUnder(object, neededType);
            }
        }
        return true;
    }
}
