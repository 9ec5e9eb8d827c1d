/*
 * Places a hanging entity of the configured class on the side of a block; only the Painting and
 * ItemFrame classes produce an entity.
 */
package unnamed;

public class VehicleItem
  extends Item
{
  private final Class<? extends HangingEntity> entityClass;
  
  private HangingEntity createEntity(World world, BlockPos target, Direction facing)
  {
    return entityClass == Painting.class ? new Painting(world, target, facing) : entityClass == ItemFrame.class ? new ItemFrame(world, target, facing) : null;
  }
  
  @Override
  public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, BlockPos place, Direction facing, float posx, float posy, float posz)
  {
    // Top and bottom faces are refused; only the four side faces can hold the entity.
    if (facing == Direction.DOWN) {
      return false;
    }
    if (facing == Direction.UP) {
      return false;
    }
    BlockPos target = place.offset(facing);
    if (!entityplayer.canPlaceItemAt(target, facing, itemstack)) {
      return false;
    }
    HangingEntity entityhanging = createEntity(world, target, facing);
    // The entity is spawned, and the item taken, only when onValidSurface accepts it. Only the
    // server spawns, but both sides decrement the stack.
    if ((entityhanging != null) && (entityhanging.onValidSurface()))
    {
      if (!world.isRemote) {
        world.spawnEntityInWorld(entityhanging);
      }
      itemstack.stackSize -= 1;
    }
    // Returns true even when nothing was placed.
    return true;
  }
  
  public VehicleItem(Class<? extends HangingEntity> entityClass)
  {
    this.entityClass = entityClass;
    setCreativeTab(Biome2.TYPE_I);
  }
}
