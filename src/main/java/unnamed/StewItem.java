/*
 * Food that stacks to one and, once eaten, returns an empty bowl in place of the stack after the
 * superclass finishes the use.
 */
package unnamed;

public class StewItem extends FoodItem {
	
    public StewItem(int healAmount) {
        super(healAmount, false);
        setMaxStackSize(1);
    }

	@Override
	public ItemStack onItemUseFinish(ItemStack stack, World world, EntityPlayer player)
    {
		super.onItemUseFinish(stack, world, player);
        return new ItemStack(Items.bowl);
    }
	
}
