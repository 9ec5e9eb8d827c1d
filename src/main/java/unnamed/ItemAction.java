/*
 * An item that reports a GUI action; getGuiAction yields no packet here unless a subclass
 * overrides it.
 */
package unnamed;

public class ItemAction
  extends Item
{
  public Packet getGuiAction(ItemStack itemstack, World world, EntityPlayer player)
  {
    return null;
  }
  
  @Override
  public boolean hasGuiAction()
  {
    return true;
  }
}
