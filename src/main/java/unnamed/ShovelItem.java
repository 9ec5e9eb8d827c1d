/*
 * A block item for waterlilies. Its colour comes from the waterlily's render colour for the
 * stack's damage, and a right click ray-traced onto water places a lily in the spot above.
 */
package unnamed;

public class ShovelItem
  extends ColoredItemBlock
{
  @Override
  public int getColor(ItemStack itemstack, int i)
  {
    return Blocks.waterlily.getRenderColor(Blocks.waterlily.getStateFromMeta(itemstack.getItemDamage()));
  }
  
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
      // The hit block must be modifiable and the neighbour on the hit face placeable before
      // anything changes; a failure returns the stack untouched.
      if (!entityplayer.canPlaceItemAt(place.offset(pn.owner), pn.owner, itemstack)) {
        return itemstack;
      }
      BlockPos place1 = place.up();
      unnamed.BlockState2 iblockstate = world.getBlockState(place);
      // A waterlily goes at place.up() only when the hit block has water material, AGE 0 and
      // air at that spot.
      if ((iblockstate.getBlock().getMaterial() == Material.water) && (iblockstate.getValue(GrowingCropBlock.AGE).intValue() == 0) && (world.isAirBlock(place1)))
      {
        world.setBlockState(place1, Blocks.waterlily.getDefaultState());
        // A creative player keeps the item, but the stat is recorded either way.
        if (!entityplayer.abilities.isCreativeMode) {
          itemstack.stackSize -= 1;
        }
        entityplayer.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
      }
    }
    return itemstack;
  }
  
  public ShovelItem(Block block)
  {
    super(block, false);
  }
}
