package unnamed;

public class ShearsItem
  extends Item
{
  public ShearsItem()
  {
    setCreativeTab(Biome2.TYPE_D);
  }
  
  @Override
  public boolean interactWithEntity(ItemStack itemstack, EntityPlayer entityplayer, LivingEntity2 entityliving)
  {
    // Needs a named stack. An LivingEntity gets the name, setPickedUp and one item spent; other
    // living entities go to default handling.
    if (!itemstack.hasDisplayName()) {
      return false;
    }
    if ((entityliving instanceof LivingEntity))
    {
      LivingEntity entityliving1 = (LivingEntity)entityliving;
      entityliving1.setCustomNameTag(itemstack.getDisplayNameString());
      entityliving1.setPickedUp();
      itemstack.stackSize -= 1;
      return true;
    }
    return super.interactWithEntity(itemstack, entityplayer, entityliving);
  }
}
