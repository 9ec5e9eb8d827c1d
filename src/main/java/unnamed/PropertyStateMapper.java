/*
 * Names a state by one chosen property's value, or by the block's registry key when none is
 * chosen, plus an optional suffix. The remaining properties, minus the ignored ones, form the
 * property string.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PropertyStateMapper extends AbstractStateMapper {
    private final String suffix;
    private final StateProperty<?> property;
    private final List<StateProperty<?>> ignoredProperties;

    @Override
    protected VariantKey getVariantKey(final BlockState2 state) {
        // Works on a copy, so removing entries leaves the state's own property map untouched.
        final Map map = Maps.newLinkedHashMap(state.getProperties());
        String s;
        if (this.property == null) {
            s = Block.registry.getKey(state.getBlock()).toString();
        } else {
            // The chosen property is removed as it is read, so its value does not repeat in the
            // property string. For example, {facing=north, half=top} with facing chosen and half
            // ignored gives the name north and the placeholder string.
            s = ((StateProperty) this.property).getName((Comparable) map.remove(this.property));
        }
        if (this.suffix != null) {
            s += this.suffix;
        }
        final Iterator<StateProperty<?>> iterator = this.ignoredProperties.iterator();
        while (iterator.hasNext()) {
            map.remove(iterator.next());
        }
        return new VariantKey(s, this.propertiesToString((Map<StateProperty, Comparable>) map));
    }

    PropertyStateMapper(final StateProperty<?> property, final String suffix, final List<StateProperty<?>> ignoredProperties) {
        this.property = property;
        this.suffix = suffix;
        this.ignoredProperties = ignoredProperties;
    }
}
