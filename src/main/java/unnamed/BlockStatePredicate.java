/*
 * Matches block states against one block and a set of per-property conditions. A caller creates it
 * with of(), adds conditions through where(), and then uses it as a Guava Predicate. apply
 * delegates to matches, which needs the same block and needs every registered condition to accept
 * that property's value.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Map;

public class BlockStatePredicate implements Predicate<BlockState2>
{
    private final Map<StateProperty, Predicate> predicates = Maps.<StateProperty, Predicate>newHashMap();
    private final BlockStateContainer block;

    /**
     * Throws IllegalArgumentException for a property the block's state container does not list. A
     * second call for the same property replaces the earlier condition, since the map is keyed by
     * property. Returns this so calls can be chained.
     */
    public <V extends Comparable<V>> BlockStatePredicate where(StateProperty<V> prop, Predicate<? extends V> condition)
    {
        if (!this.block.getProperties().contains(prop))
        {
            throw new IllegalArgumentException(this.block + StringTable3.strings[0x49be & 0x4b6] + prop);
        }
        else
        {
            this.predicates.put(prop, condition);
            return this;
        }
    }

    public boolean matches(BlockState2 state)
    {
        // A null state, or a state of a different block, fails before any condition runs. With no
        // conditions registered, any state of the block matches.
        if (state != null && state.getBlock().equals(this.block.getBlock()))
        {
            for (Map.Entry<StateProperty, Predicate> entry : this.predicates.entrySet())
            {
                // The conditions are raw Predicates, so the value is passed in without a type
                // check. The first condition that rejects its value ends the loop with false.
                Comparable<?> comparable = state.getValue(entry.getKey());

                if (!entry.getValue().apply(comparable))
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    private BlockStatePredicate(BlockStateContainer block)
    {
        this.block = block;
    }

    public static BlockStatePredicate of(Block blockIn)
    {
        return new BlockStatePredicate(blockIn.getStateContainer());
    }

    @Override
    public boolean apply(BlockState2 state)
    {
        return this.matches(state);
    }
}
