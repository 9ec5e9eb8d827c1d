/*
 * Picks one of two fixed name strings by the lowest bit of the stack's damage: odd damage takes
 * the first, even damage takes the second.
 */
package unnamed;

import com.google.common.base.Function;

final class BedNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack stack)
    {
        return (stack.getItemDamage() & 1) == 1 ? Messages.strings[~0x7c1e & 0x761] :
                StringTable5.strings[~0x382d & 0x21f5];
    }

    @Override
    public String apply(ItemStack object)
    {
        return this.toDisplayName(object);
    }
}
