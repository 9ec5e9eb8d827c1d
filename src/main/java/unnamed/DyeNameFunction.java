package unnamed;

import com.google.common.base.Function;

/**
 * Guava Function that maps a stack's raw damage to its PlantVariant entry's name.
 */
final class DyeNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        PlantVariant dye = PlantVariant.lookup(ItemStack.getItemDamage());
        return dye.getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
