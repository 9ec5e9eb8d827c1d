package unnamed;

import com.google.common.base.Function;

/**
 * Guava Function that maps raw damage to its BannerPattern entry's name.
 */
final class BannerNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        return BannerPattern.lookup(ItemStack.getItemDamage()).getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
