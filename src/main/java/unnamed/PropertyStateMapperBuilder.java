package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * Unset property or suffix stays null, which means registry-key naming and no suffix.
 */
public class PropertyStateMapperBuilder {
    private final List<StateProperty<?>> ignoredProperties;
    private StateProperty<?> property;
    private String suffix;

    public PropertyStateMapperBuilder() {
        this.ignoredProperties = Lists.newArrayList();
    }

    /**
     * Every mapper built here shares this builder's ignored-property list.
     */
    public PropertyStateMapper build() {
        return new PropertyStateMapper(this.property, this.suffix, this.ignoredProperties);
    }

    public PropertyStateMapperBuilder setSuffix(final String suffix) {
        this.suffix = suffix;
        return this;
    }

    /**
     * Order and duplicates are kept; removing a property twice is harmless.
     */
    public PropertyStateMapperBuilder ignore(final StateProperty<?>... array) {
        Collections.addAll(this.ignoredProperties, array);
        return this;
    }

    public PropertyStateMapperBuilder setProperty(final StateProperty<?> property) {
        this.property = property;
        return this;
    }

    /**
     * Every state of the block maps to the key of the given state's block alone: all of the
     * state's properties are ignored.
     */
    public PropertyStateMapperBuilder setDefaultState(final BlockState2 state) {
        for (final StateProperty<?> property : state.getProperties().keySet()) {
            this.ignoredProperties.add(property);
        }
        return this;
    }
}
