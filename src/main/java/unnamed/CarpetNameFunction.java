/*
 * Maps an item stack to the name of the PlantType entry for its raw damage value, with no offset
 * applied.
 */
package unnamed;

import com.google.common.base.Function;

final class CarpetNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        PlantType type = PlantType.lookup(ItemStack.getItemDamage());
        return type.getName();
    }

    @Override
    public String apply(ItemStack object)
    {
        return this.toDisplayName(object);
    }
}
