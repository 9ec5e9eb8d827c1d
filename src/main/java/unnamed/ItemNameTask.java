/*
 * Wraps an inventory and a stack so the stack's display name can be fetched through Callable;
 * PlayerInventory.insertStack adds one to a crash report.
 */
package unnamed;

import java.util.concurrent.Callable;

class ItemNameTask implements Callable
{
	final ItemStack itemstack;
	final PlayerInventory playerinventory;

	ItemNameTask(final PlayerInventory playerinventory, final ItemStack itemstack)
	{
		this.playerinventory = playerinventory;
		this.itemstack = itemstack;
	}

	public String getStackName()
	{
		return itemstack.getDisplayNameString();
	}

	@Override
	public Object call()
	{
		return getStackName();
	}
}
