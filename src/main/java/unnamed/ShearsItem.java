package unnamed;

public class ShearsItem
  extends Item
{
  public ShearsItem()
  {
    setCreativeTab(Biome2.TYPE_D);
  }
  
  @Override
  public boolean interactWith(ItemStack itemstack, EntityPlayer entityplayer, LivingEntity entityliving)
  {
    // Needs a named stack. An EntityLike gets the name, setPickedUp and one item spent; other
    // living entities go to default handling.
    if (!itemstack.hasDisplayName()) {
      return false;
    }
    if ((entityliving instanceof EntityLike))
    {
      EntityLike entityliving1 = (EntityLike)entityliving;
      entityliving1.setCustomNameTag(itemstack.getDisplayNameString());
      entityliving1.setPickedUp();
      itemstack.stackSize -= 1;
      return true;
    }
    return super.interactWith(itemstack, entityplayer, entityliving);
  }
}
