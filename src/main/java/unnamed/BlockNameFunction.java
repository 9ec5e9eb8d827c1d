/*
 * Maps an item stack to the name of the PlantType entry looked up directly from its damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class BlockNameFunction implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack input)
    {
        return this.toDisplayName(input);
    }

    public String toDisplayName(ItemStack ItemStack)
    {
        PlantType type = PlantType.lookup(ItemStack.getItemDamage());
        return type.getName();
    }
}
