/*
 * Maps an item stack to the name of the FireworkTypes entry returned for its damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class FireworkNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        return FireworkTypes.lookup(ItemStack.getItemDamage()).getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
