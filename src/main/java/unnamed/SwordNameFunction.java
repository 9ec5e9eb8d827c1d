/*
 * Maps an item stack to the name of the PlantStage entry looked up from its damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class SwordNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        PlantStage stage = PlantStage.lookup(ItemStack.getItemDamage());
        return stage.getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
