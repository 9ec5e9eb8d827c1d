package unnamed;

import com.google.common.base.Function;

/**
 * Guava Function that maps a stack's raw damage to the name of its PrismarineVariant entry.
 */
final class FoodNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        PrismarineVariant foodType = PrismarineVariant.lookup(ItemStack.getItemDamage());
        return foodType.getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
