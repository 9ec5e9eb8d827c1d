/*
 * A dispenser action that places a Minecart of the item's type on a rail in front of the
 * dispenser, and defers to a plain ProjectileAction when no rail qualifies. applyAction computes
 * the spawn point from the facing and the rail shape, spawns the cart with the stack's custom
 * name, and takes one item.
 */
package unnamed;

final class ThrowableDispenseBehavior
  extends ProjectileAction
{
  /**
   * When no rail qualifies, the stack is handled as a plain ProjectileAction would handle it.
   */
  private final ProjectileAction fallbackBehavior = new ProjectileAction();
  
  @Override
  protected void sendFailEffect(ActionContext source)
  {
    source.getWorld().playAuxSFX(1000, source.getPos(), 0);
  }
  
  @Override
  public ItemStack applyAction(ActionContext source, ItemStack item)
  {
    Direction enumfacing = BlockComparator.getFacingFromMeta(source.getSlot());
    World world = source.getWorld();
    // The spawn point is 1.125 blocks out horizontally from the source position and one block
    // along y from the floored y.
    double d0 = source.getX() + enumfacing.getFrontOffsetX() * 1.125D;
    double d1 = Math.floor(source.getY()) + enumfacing.getFrontOffsetY();
    double d2 = source.getZ() + enumfacing.getFrontOffsetZ() * 1.125D;
    BlockPos place = source.getPos().offset(enumfacing);
    unnamed.BlockState2 iblockstate = world.getBlockState(place);
    RailShape railShape = iblockstate.getBlock() instanceof BlockRail ? iblockstate.getValue(((BlockRail)iblockstate.getBlock()).getShapeProperty()) : RailShape.NORTH_SOUTH;
    

    // A rail block directly in front lifts the cart 0.6 on an ascending shape and 0.1 otherwise.
    if (BlockRail.isPowerComponent(iblockstate))
    {
      if (railShape.isAscending()) {
        d1 += 0.6D;
      } else {
        d1 += 0.1D;
      }
    }
    else
    {
      BlockPos place2;
      // Air in front makes the code check place.down(). It lowers the spawn 0.4 for an ascending
      // shape facing other than DOWN. Otherwise that block must pass isPowerComponent for a 0.9
      // drop, or the fallback is used.
      if (iblockstate.getBlock().getMaterial() == Material.air)
      {
        place2 = place.down();
        iblockstate = world.getBlockState(place2);
        railShape = iblockstate.getBlock() instanceof BlockRail ? iblockstate.getValue(((BlockRail)iblockstate.getBlock()).getShapeProperty()) : RailShape.NORTH_SOUTH;
        if ((enumfacing == Direction.DOWN) || (!railShape.isAscending()))
        {
          if (BlockRail.isPowerComponent(world.getBlockState(place2))) {
            d1 += -0.9D;
          } else {
            return fallbackBehavior.apply(source, item);
          }
        }
        else {
          d1 += -0.4D;
        }
      }
      else {
        // Any non-air block in front that fails isPowerComponent also goes to the fallback.
        return fallbackBehavior.apply(source, item);
      }
    }
    Minecart iprojectile = Minecart.create(world, d0, d1, d2, ((ThrowableItem)item.getItem()).projectileType);
    if (item.hasDisplayName()) {
      iprojectile.setCustomNameTag(item.getDisplayNameString());
    }
    world.spawnEntityInWorld(iprojectile);
    // Exactly one item is split off, and the rest of the stack is returned.
    item.split(1);
    return item;
  }
}
