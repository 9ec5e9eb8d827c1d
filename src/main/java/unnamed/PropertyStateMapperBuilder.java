/*
 * Collects an optional property, suffix and ignore list; build then passes them to a new
 * PropertyStateMapper.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class PropertyStateMapperBuilder {
    private final List<StateProperty<?>> ignoredProperties;
    private StateProperty<?> property;
    private String suffix;

    public PropertyStateMapperBuilder() {
        this.ignoredProperties = Lists.newArrayList();
    }

    public PropertyStateMapper build() {
        // The ignore list is handed over without copying, so ignore() calls after build still
        // change the built mapper, and all mappers from one builder share that list.
        return new PropertyStateMapper(this.property, this.suffix, this.ignoredProperties);
    }

    public PropertyStateMapperBuilder setSuffix(final String suffix) {
        this.suffix = suffix;
        return this;
    }

    public PropertyStateMapperBuilder ignore(final StateProperty<?>... array) {
        // Duplicates are kept, which does no harm because the mapper only removes entries.
        Collections.addAll(this.ignoredProperties, array);
        return this;
    }

    public PropertyStateMapperBuilder setProperty(final StateProperty<?> property) {
        this.property = property;
        return this;
    }

    /**
     * Every state of the block is named by the value of the given state's kind, its first property.
     */
    public PropertyStateMapperBuilder setDefaultState(final BlockState2 state) {
        // The iteration order of the state's property map decides which property is used; an empty
        // map makes next() throw NoSuchElementException.
        return this.setProperty(state.getProperties().keySet().iterator().next());
    }
}
