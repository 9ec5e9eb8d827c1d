/*
 * Describes a block-state property that can only be true or false, names each value by its Boolean
 * string form, and hands out one fixed immutable set of values.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

public class BooleanStateProperty extends AbstractProperty<Boolean> {

    private final ImmutableSet<Boolean> allowed = ImmutableSet.of(Boolean.valueOf(true), Boolean.valueOf(false));

    @Override
    public Collection<Boolean> getValues() {
        return this.allowed;
    }


    public static BooleanStateProperty create(String name) {
        return new BooleanStateProperty(name);
    }

    @Override
    public String getName(Boolean value) {
        // Throws NullPointerException for a null value.
        return value.toString();
    }


    protected BooleanStateProperty(String name) {
        super(name, Boolean.class);
    }
}
