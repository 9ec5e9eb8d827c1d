/*
 * Maps an item stack to the name of the ShapeType entry looked up from its damage value, for use
 * as a Guava Function.
 */
package unnamed;

import com.google.common.base.Function;

final class ArrowNameFunction implements Function<ItemStack, String>
{
    public String toDisplayName(ItemStack ItemStack)
    {
        ShapeType arrowType = ShapeType.lookup(ItemStack.getItemDamage());
        return arrowType.getName();
    }

    @Override
    public String apply(ItemStack o)
    {
        return this.toDisplayName(o);
    }
}
