/*
 * Maps an item stack to the name of the PlantType entry found for its unmodified damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class StoneNameFunction implements Function<ItemStack, String>
{
    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }

    public String toDisplayName(ItemStack ItemStack)
    {
        PlantType type = PlantType.lookup(ItemStack.getItemDamage());
        return type.getName();
    }
}
