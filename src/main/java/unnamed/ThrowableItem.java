/*
 * A single-stack item that, when used on a block passing isPowerComponent, places a Minecart of
 * its projectileType centred on that block. The cart sits 0.0625 above the block, plus 0.5 more on
 * an ascending rail shape. The constructor registers the shared ThrowableDispenseBehavior so
 * dispensers can place carts too.
 */
package unnamed;

public class ThrowableItem
  extends Item
{
  final MinecartType projectileType;
  
  @Override
  public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, BlockPos place, Direction facing, float posx, float posy, float posz)
  {
    unnamed.BlockState2 iblockstate = world.getBlockState(place);
    if (BlockRail.isPowerComponent(iblockstate))
    {
      // Only the server spawns the cart, but both sides decrement the stack.
      if (!world.isRemote)
      {
        RailShape railShape = iblockstate.getBlock() instanceof BlockRail ? iblockstate.getValue(((BlockRail)iblockstate.getBlock()).getShapeProperty()) : RailShape.NORTH_SOUTH;
        double d0 = 0.0D;
        if (railShape.isAscending()) {
          d0 = 0.5D;
        }
        Minecart iprojectile = Minecart.create(world, place.getX() + 0.5D, place.getY() + 0.0625D + d0, place.getZ() + 0.5D, projectileType);
        if (itemstack.hasDisplayName()) {
          iprojectile.setCustomNameTag(itemstack.getDisplayNameString());
        }
        world.spawnEntityInWorld(iprojectile);
      }
      itemstack.stackSize -= 1;
      return true;
    }
    return false;
  }
  
  public ThrowableItem(MinecartType type)
  {
    maxStackSize = 1;
    projectileType = type;
    setCreativeTab(Biome2.TYPE_F);
    // dispenseBehavior is static, so it is set when the class loads, before any constructor reads
    // it, even though it is declared below.
    BlockComparator.signalCache.register(this, dispenseBehavior);
  }
  
  private static final Action dispenseBehavior = new ThrowableDispenseBehavior();
}
