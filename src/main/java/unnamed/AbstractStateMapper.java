/*
 * Turns a block's valid states into VariantKeys through the subclass hook getVariantKey and
 * collects them in a cache that mapStates fills and returns. propertiesToString builds the
 * property-string half of those keys.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public abstract class AbstractStateMapper implements StateMapper {
    /**
     * Insertion-ordered, so entries come back in the order the states were listed. Nothing here
     * clears it, so calling mapStates for a second block returns one map holding both blocks'
     * states.
     */
    protected Map<BlockState2, VariantKey> modelCache;

    public AbstractStateMapper() {
        this.modelCache = Maps.newLinkedHashMap();
    }

    public String buildPropertyString(final Map<StateProperty, Comparable> map) {
        return this.propertiesToString(map);
    }

    public String propertiesToString(final Map<StateProperty, Comparable> map) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<Map.Entry<StateProperty, Comparable>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<StateProperty, Comparable> entry = iterator.next();
            // The separator goes only before the second and later pairs, so each pair reads name,
            // joiner, value.
            if (sb.length() != 0) {
                sb.append(StringTable.values[~0x7691 & 0x21ee]);
            }
            final StateProperty stateProperty = entry.getKey();
            final Comparable comparable = entry.getValue();
            sb.append(stateProperty.getPropertyName());
            sb.append(StringTable.values[0x5ab & ~0x1fc0]);
            sb.append(stateProperty.getName(comparable));
        }
        // An empty property map yields a fixed placeholder string rather than an empty one.
        if (sb.length() == 0) {
            sb.append(StringTable.values[~0x3c41 & 0x12fe]);
        }
        return sb.toString();
    }

    protected abstract VariantKey getVariantKey(final BlockState2 p0);

    @Override
    public Map<BlockState2, VariantKey> mapStates(final Block block) {
        for (final BlockState2 state : block.getStateContainer().getValidStates()) {
            this.modelCache.put(state, this.getVariantKey(state));
        }
        return this.modelCache;
    }
}
