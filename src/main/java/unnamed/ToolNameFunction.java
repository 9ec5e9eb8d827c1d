/*
 * Maps an item stack to the name of the PlantType2 entry looked up from its damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class ToolNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        PlantType2 type = PlantType2.lookup(ItemStack.getItemDamage());
        return type.getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return toDisplayName(o);
    }
}
