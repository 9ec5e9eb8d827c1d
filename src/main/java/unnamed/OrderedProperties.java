/*
 * Properties that keep the order in which keys were first put, so keys() and keySet() list them in
 * that order. keySet first drops any ordered keys no longer in the table, then returns a read-only
 * view of the ordering set.
 */
package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Properties that enumerate their keys in the order they were added.
 */
public class OrderedProperties extends Properties {
    private final Set<Object> insertionOrder = new LinkedHashSet<>();

    @Override
    public synchronized Object put(Object key, Object value) {
        insertionOrder.add(key);
        return super.put(key, value);
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(keySet());
    }

    @Override
    public Set<Object> keySet() {
        final Set<Object> keys = super.keySet();
        // Removals go straight to the table, so stale keys are pruned here. Putting an existing
        // key again keeps its first position.
        insertionOrder.retainAll(keys);
        return Collections.unmodifiableSet(insertionOrder);
    }
}
