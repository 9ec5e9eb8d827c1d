package unnamed;

import com.google.common.base.Function;

/**
 * Guava Function that maps raw damage to the name of its ENCHANTMENT FlowerType entry.
 */
final class EnchantNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        return FlowerType.lookup(RenderType.ENCHANTMENT, ItemStack.getItemDamage()).getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
