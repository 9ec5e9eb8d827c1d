/*
 * Maps an item stack to the name of its SkullTypes entry, looked up from the stack's damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class SkullNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack stack)
    {
        return SkullTypes.lookup(stack.getItemDamage()).getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
