/*
 * Builds every state a block can take. The properties are sorted by name, and the Cartesian
 * product of their value lists yields one StateImplementation per combination. Once all states
 * exist, each one links to its neighbours through a map keyed by property values. The resulting
 * list is immutable, and its first entry serves as both the default and the base state.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BlockStateContainer
{
    private final ImmutableList<BlockState2> states;
    private static final Joiner JOINER = Joiner.on(StringTableQ.strings[~0x7734 & 0x31db]);
    private static final Function<StateProperty, String> NAME_FUNCTION = new NameFunction();
    private final ImmutableList<StateProperty> properties;
    private final Block block;

    public ImmutableList<BlockState2> getStates()
    {
        return this.states;
    }

    public BlockStateContainer(Block blockIn, StateProperty... propertiesIn)
    {
        this.block = blockIn;
        // Sorts the caller's array in place. The name order fixes the property order, and with it
        // the order of states, so the default state does not depend on argument order.
        Arrays.sort(propertiesIn, new PropertyComparator(this));
        this.properties = ImmutableList.copyOf(propertiesIn);
        // Keyed by value maps. linkNeighbours looks states up with a HashMap copy, which finds the
        // right entry because Map equality compares contents, not map classes.
        Map<Map<StateProperty, Comparable>, StateImplementation> map = Maps.newLinkedHashMap();
        List<StateImplementation> list = Lists.newArrayList();

        // One list per value combination, in the order of this.properties; for example, properties
        // with 2 and 3 values give 6 combinations and so 6 states.
        for (List<Comparable> list1 : Cartesian.cartesianProductLists(this.getValueLists()))
        {
            Map<StateProperty, Comparable> map1 = PropertyValues.zip(this.properties, list1);
            StateImplementation BlockState = new StateImplementation(blockIn, ImmutableMap.copyOf(map1));
            map.put(map1, BlockState);
            list.add(BlockState);
        }

        // Linking waits until every state exists, because each state's neighbour table needs every
        // other combination to be in the map.
        for (StateImplementation BlockState : list)
        {
            BlockState.linkNeighbours(map);
        }

        this.states = ImmutableList.copyOf(list);
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(GhastNbtKeys.strings[0x204b & ~0x7d14], Block.registry.getNameForObject(this.block)).add(GhastNbtKeys.strings[0x7c & 0x114c], Iterables.transform(this.properties, NAME_FUNCTION)).toString();
    }

    public BlockState2 getDefaultState()
    {
        return this.states.get(0);
    }

    /**
     * The state every block starts from; the same as getDefaultState.
     */
    public BlockState2 getBaseState()
    {
        return this.getDefaultState();
    }

    public ImmutableList<BlockState2> getValidStates()
    {
        return this.states;
    }

    public Collection<StateProperty> getProperties()
    {
        return this.properties;
    }

    public Block getBlock()
    {
        return this.block;
    }

    /**
     * Returns the lists of values that are contained in the properties of the state.
     */
    private List<Iterable<Comparable>> getValueLists()
    {
        List<Iterable<Comparable>> list = Lists.newArrayList();

        for (int i = 0; i < this.properties.size(); ++i)
        {
            // Same order as this.properties, so each product list lines up with the properties it
            // is zipped with in the constructor.
            list.add(this.properties.get(i).getValues());
        }

        return list;
    }
}
