/*
 * Using the item on a fence block moves every living entity within 7 blocks that is leashed to the
 * player onto a leash knot at that fence.
 */
package unnamed;

public class LeashItem
  extends Item
{
  public static boolean leashNearbyMobs(EntityPlayer entityplayer, World world, BlockPos place)
  {
    // An existing knot at the fence is reused. A new knot is created only when the first matching
    // entity is found, so no knot appears when no entity qualifies.
    LeashKnot entityleashknot = LeashKnot.findAt(world, place);
    boolean flag = false;
    double d = 7.0D;
    int i = place.getX();
    int j = place.getY();
    int k = place.getZ();
    for (Object obj : world.getEntitiesWithinAABB(LivingEntity.class, new AxisAlignedBB(i - d, j - d, k - d, i + d, j + d, k + d)))
    {
      LivingEntity entityliving = (LivingEntity)obj;
      if ((entityliving.getLeashed()) && (entityliving.getLeashedToEntity() == entityplayer))
      {
        if (entityleashknot == null) {
          entityleashknot = LeashKnot.create(world, place);
        }
        entityliving.bindEntity(entityleashknot, true);
        flag = true;
      }
    }
    return flag;
  }
  
  public LeashItem()
  {
    setCreativeTab(Biome2.TYPE_D);
  }
  
  @Override
  public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, BlockPos place, Direction facing, float posx, float posy, float posz)
  {
    unnamed.BlockState2 block = world.getBlockState(place);
    if ((block.getBlock() instanceof FenceBlock))
    {
      // The client only reports success; the rebinding runs on the server, and it also returns
      // true when no entity was moved.
      if (world.isRemote) {
        return true;
      }
      leashNearbyMobs(entityplayer, world, place);
      return true;
    }
    return false;
  }
}
