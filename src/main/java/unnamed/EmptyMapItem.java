package unnamed;

/**
 * Used in the air, makes a filled map with a new map id, centred on the player at scale 0.
 */
public class EmptyMapItem
  extends Item
{
  @Override
  public ItemStack onItemRightClick(ItemStack itemstack, World world, EntityPlayer entityplayer)
  {
    ItemStack filled = new ItemStack(Items.filledMap, 1, world.getUniqueDataId(StringTableQ.strings[0x16bf & 0x2abf]));
    String s = StringTable3.strings[0x13de & 0x6bde] + filled.getItemDamage();
    MapDataState worldmap = new MapDataState(s);
    worldmap.scale = 0;
    worldmap.calculateMapCenter(entityplayer.posX, entityplayer.posZ, worldmap.scale);
    worldmap.dimension = ((byte)world.provider.getDimensionId());
    worldmap.markDirty();
    world.saveData(s, worldmap);
    itemstack.stackSize -= 1;
    entityplayer.addStat(NodeRegistry.itemNodes[getIdFromItem(this)]);
    // On the last map, the filled map takes the place of the held stack.
    if (itemstack.stackSize <= 0) {
      return filled;
    }
    if (!entityplayer.inventory.insertStack(filled)) {
      entityplayer.dropItemNoSpread(filled, false);
    }
    return itemstack;
  }
  
  public EmptyMapItem()
  {
    setCreativeTab(Biome2.TYPE_K);
  }
}
