/*
 * One concrete block state: a block plus an immutable map from each property to its value. After
 * BlockStateContainer builds all states, linkNeighbours fills a table that gives, for each
 * property and each other value, the state that differs only in that value. withProperty therefore
 * answers by lookup and builds no new state. Identity equality fits because the container creates
 * one instance per value combination.
 */
package unnamed;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

class StateImplementation extends BlockState
{
    private final Block block;
    private final ImmutableMap<StateProperty, Comparable> values;
    /**
     * Null until linkNeighbours runs; withProperty needs it as soon as the requested value differs
     * from the current one.
     */
    private ImmutableTable<StateProperty, Comparable, BlockState2> neighbours;

    StateImplementation(Block blockIn, ImmutableMap<StateProperty, Comparable> valuesIn)
    {
        this.block = blockIn;
        this.values = valuesIn;
    }

    @Override
    public Collection<StateProperty> getPropertyKeys()
    {
        return Collections.unmodifiableCollection(this.values.keySet());
    }

    @Override
    public <T extends Comparable<T>> T getValue(StateProperty<T> property)
    {
        if (!this.values.containsKey(property))
        {
            throw new IllegalArgumentException(StringTable3.strings[0x212e & ~0x30d9] + property + StringTable3.strings[0x127 & ~0x6ed8] + this.block.getBlockState());
        }
        else
        {
            // cast checks the stored value against the property's value class and returns it with
            // the right type.
            return property.getValueClass().cast(this.values.get(property));
        }
    }

    @Override
    public <T extends Comparable<T>, V extends T> BlockState2 withProperty(StateProperty<T> property, V value)
    {
        if (!this.values.containsKey(property))
        {
            throw new IllegalArgumentException(StringTable3.strings[~0x3a56 & 0x12e] + property + StringTable3.strings[0x127 & 0x4377] + this.block.getBlockState());
        }
        else if (!property.getValues().contains(value))
        {
            throw new IllegalArgumentException(StringTable3.strings[0x49aa & 0x216c] + property + StringTable3.strings[~0x7e92 & 0x1f29] + value + StringTable3.strings[0xf2a & ~0x4ed1] + Block.registry.getNameForObject(this.block) + StringTable3.strings[0x112b & ~0x7014]);
        }
        else
        {
            // A reference comparison returns this state when the value object is the one already
            // held. Otherwise the neighbour table supplies the state with only that value changed;
            // for example, a state with age=2 asked for age=3 returns the entry stored under (age,
            // 3).
            return this.values.get(property) == value ? this : this.neighbours.get(property, value);
        }
    }

    @Override
    public ImmutableMap<StateProperty, Comparable> getProperties()
    {
        return this.values;
    }

    @Override
    public Block getBlock()
    {
        return this.block;
    }

    @Override
    public boolean equals(Object obj)
    {
        return this == obj;
    }

    @Override
    public int hashCode()
    {
        // Hashes the value map; since equals is identity, equal objects still hash alike.
        return this.values.hashCode();
    }

    public void linkNeighbours(Map<Map<StateProperty, Comparable>, StateImplementation> statesByValues)
    {
        // A second call is refused, so the table stays fixed once it is set.
        if (this.neighbours != null)
        {
            throw new IllegalStateException();
        }
        else
        {
            Table<StateProperty, Comparable, BlockState2> table = HashBasedTable.create();

            for (StateProperty iproperty : this.values.keySet())
            {
                for (Comparable comparable : (Collection<Comparable>)iproperty.getValues())
                {
                    // Skips this state's own value, so the table holds only the alternatives.
                    if (comparable != this.values.get(iproperty))
                    {
                        // The key is a HashMap copy with one value replaced; because Map equality
                        // compares contents, it matches the container's key for that combination.
                        table.put(iproperty, comparable, statesByValues.get(this.copyWith(iproperty, comparable)));
                    }
                }
            }

            this.neighbours = ImmutableTable.copyOf(table);
        }
    }

    private Map<StateProperty, Comparable> copyWith(StateProperty property, Comparable value)
    {
        // Copies the map so this state's own values stay unchanged.
        Map<StateProperty, Comparable> map = Maps.newHashMap(this.values);
        map.put(property, value);
        return map;
    }
}
