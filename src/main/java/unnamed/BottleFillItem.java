/*
 * Right-clicking ray-traces from the player, and a hit on a block of water material consumes one
 * item and hands back a potion item. The hit block must be modifiable, and the player must be
 * allowed to place at the neighbour on the hit face.
 */
package unnamed;

public class BottleFillItem
  extends Item
{
  @Override
  public ItemStack onItemRightClick(ItemStack itemstack, World world, EntityPlayer entityplayer)
  {
    Placement pn = rayTraceFromPlayer(world, entityplayer, true);
    if (pn == null) {
      return itemstack;
    }
    if (pn.kind == PlacementKind.BLOCK)
    {
      BlockPos place = pn.getSource();
      if (!world.isBlockModifiable(entityplayer, place)) {
        return itemstack;
      }
      if (!entityplayer.canPlaceItemAt(place.offset(pn.owner), pn.owner, itemstack)) {
        return itemstack;
      }
      unnamed.BlockState2 block = world.getBlockState(place);
      if (block.getBlock().getMaterial() == Material.water)
      {
        itemstack.stackSize -= 1;
        entityplayer.addStat(NodeRegistry.itemNodes[getIdFromItem(this)]);
        // When the last item was used, the potion stack replaces the held stack outright.
        // Otherwise the potion goes into the inventory, and it is dropped at the player if
        // insertion fails.
        if (itemstack.stackSize <= 0) {
          return new ItemStack(Items.potion);
        }
        if (!entityplayer.inventory.insertStack(new ItemStack(Items.potion))) {
          entityplayer.dropItemNoSpread(new ItemStack(Items.potion, 1, 0), false);
        }
      }
    }
    return itemstack;
  }
  
  public BottleFillItem()
  {
    setCreativeTab(Biome2.TYPE_C);
  }
}
