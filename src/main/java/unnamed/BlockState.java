/*
 * Shared base for block states. It caches values derived from the block (registry name, state id,
 * block id and metadata index) on first use, builds cycle on top of getValue and withProperty, and
 * renders a state as the block's registry name followed by its property entries joined with
 * commas. The cached fields use -1 or null to mean "not yet computed", so each lookup runs once
 * per instance unless it returns a negative or null result.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Iterator;

public abstract class BlockState implements BlockState2
{
    /** The flower types under the names the item-model registrations use, in declaration order. */
    public static final FlowerType mq = FlowerType.DANDELION, mr = FlowerType.POPPY, ms = FlowerType.BLUE_ORCHID,
            mt = FlowerType.ALLIUM, mu = FlowerType.HOUSTONIA, mv = FlowerType.RED_TULIP, mw = FlowerType.ORANGE_TULIP,
            mx = FlowerType.WHITE_TULIP, my = FlowerType.PINK_TULIP, mz = FlowerType.OXEYE_DAISY;
    /**
     * Turns each property map entry into text for toString; it is assigned in the static block at
     * the end of the class.
     */
    private static final Function ENTRY_TO_STRING;
    private static final Joiner JOINER = Joiner.on(',');
    /**
     * -1 marks "not looked up yet" for this and the two fields below; a negative result from the
     * lookup leaves it unset, so the lookup repeats.
     */
    private int stateId = -1;
    private int blockId = -1;
    private int index = -1;
    private ResourceLocation registryName = null;

    public BlockState()
    {
    }

    public ResourceLocation getBlockRegistryName()
    {
        // A null result from the registry leaves the field null, so the lookup is repeated on the
        // next call.
        if (this.registryName == null)
        {
            this.registryName = Block.registry.getNameForObject(this.getBlock());
        }

        return this.registryName;
    }

    public int getStateId()
    {
        if (this.stateId < 0)
        {
            this.stateId = Block.getStateId(this);
        }

        return this.stateId;
    }

    public int getBlockId()
    {
        if (this.blockId < 0)
        {
            this.blockId = Block.getIdFromBlock(this.getBlock());
        }

        return this.blockId;
    }

    public int getIndex()
    {
        if (this.index < 0)
        {
            this.index = this.getBlock().getMetaFromState(this);
        }

        return this.index;
    }

    @Override
    public <T extends Comparable<T>> BlockState2 cycle(StateProperty<T> property)
    {
        // Picks the value after the current one in the property's value order and wraps at the
        // end. For values [a, b, c], b gives c and c gives a.
        return this.withProperty(property, (T)nextInCollection(property.getValues(), this.getValue(property)));
    }

    /**
     * Returns the next element in cyclic order. This method has undefined behavior for collections that can contain null.
     */
    protected static Object nextInCollection(Collection collection, Object current)
    {
        // Walks one iterator until it meets current, then returns the next element, or the first
        // element of a fresh iterator when current is last.
        Iterator<?> iterator = collection.iterator();

        while (iterator.hasNext())
        {
            if (iterator.next().equals(current))
            {
                if (iterator.hasNext())
                {
                    return iterator.next();
                }

                return collection.iterator().next();
            }
        }

        // Reached only when current is not in the collection; by then the iterator is exhausted,
        // so this next() throws NoSuchElementException.
        return iterator.next();
    }

    @Override
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(Block.registry.getNameForObject(this.getBlock()));

        // A state with no properties prints only the block's registry name.
        if (!this.getProperties().isEmpty())
        {
            stringbuilder.append(StringTableQ.strings[~0x3e21 & 0x11f1]);
            JOINER.appendTo(stringbuilder, Iterables.transform(this.getProperties().entrySet(), ENTRY_TO_STRING));
            stringbuilder.append(StringTableQ.strings[0x887 & 0x2573]);
        }

        return stringbuilder.toString();
    }

    public ImmutableTable<StateProperty, Comparable, BlockState2> getNeighbours()
    {
        return null;
    }

    static
    {
        ENTRY_TO_STRING = new EntryToString();
    }
}
