/*
 * Maps a stack to a PlantType name using its damage plus 4, so damage 0 reads entry 4 and damage 1
 * reads entry 5.
 */
package unnamed;

import com.google.common.base.Function;

final class OffsetBlockNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        PlantType type = PlantType.lookup(ItemStack.getItemDamage() + 4);
        return type.getName();
    }

    @Override
    public String apply(ItemStack object)
    {
        return this.toDisplayName(object);
    }
}
