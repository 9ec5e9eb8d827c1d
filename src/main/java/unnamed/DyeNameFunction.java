package unnamed;

import com.google.common.base.Function;

/**
 * Guava Function that maps a stack's raw damage to its Dye entry's name.
 */
final class DyeNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        Dye dye = Dye.lookup(ItemStack.getItemDamage());
        return dye.getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
