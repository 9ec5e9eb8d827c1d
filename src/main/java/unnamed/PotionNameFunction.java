package unnamed;

import com.google.common.base.Function;

/**
 * Guava Function that maps raw damage to the name of its POTION FlowerType entry.
 */
final class PotionNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        return FlowerType.lookup(RenderType.POTION, ItemStack.getItemDamage()).getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return toDisplayName(o);
    }
}
