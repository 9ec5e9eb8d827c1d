/*
 * Read and update contract for a block state: values are looked up per property, and withProperty
 * and cycle return a state object. StateImplementation takes that object from its precomputed
 * neighbours instead of changing itself.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

public interface BlockState2
{
    Collection<StateProperty> getPropertyKeys();

    <T extends Comparable<T>> T getValue(StateProperty<T> property);

    <T extends Comparable<T>, V extends T> BlockState2 withProperty(StateProperty<T> property, V value);

    <T extends Comparable<T>> BlockState2 cycle(StateProperty<T> property);

    Block getBlock();

    ImmutableMap<StateProperty, Comparable> getProperties();
}
