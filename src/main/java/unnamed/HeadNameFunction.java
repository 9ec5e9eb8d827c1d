/*
 * Maps an item stack to the name of the SkullTypes entry looked up from its damage value, as a
 * Guava Function.
 */
package unnamed;

import com.google.common.base.Function;

final class HeadNameFunction implements Function<ItemStack, String>
{
    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }

    public String toDisplayName(ItemStack ItemStack)
    {
        SkullTypes type = SkullTypes.lookup(ItemStack.getItemDamage());
        return type.getName();
    }
}
