/*
 * Maps an item stack to the name of the ArmorTypes entry that ArmorTypes.lookup returns for the
 * stack's damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class ArmorNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        ArmorTypes type = ArmorTypes.lookup(ItemStack.getItemDamage());
        return type.getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
